/*
 * Handles the confirm button of the pay-password dialog in OrderDetailActivity. It first sets the
 * dialog's private mShowing flag to false by reflection, so the following dismiss leaves the
 * window on screen. A non-blank password is then submitted with the order id and a fixed pay_id of
 * "1" through getWebData, and a blank one is flagged on the input. ShowingResetListener sets the
 * flag back to true so a later dismiss really closes the dialog.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalrivel.shopping.util.Toolkit;

import java.lang.reflect.Field;
import java.util.HashMap;

class PayPasswordListener implements DialogInterface.OnClickListener
{
  private final EditText passwordInput;
  private final OrderDetailActivity activity;

  PayPasswordListener(OrderDetailActivity activity, EditText passwordInput)
  {
    this.activity = activity;
    this.passwordInput = passwordInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // Clear the dialog's showing flag so dismiss() leaves it open
      Field localField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      localField.setAccessible(true);
      localField.set(dialog, Boolean.valueOf(false));
      dialog.dismiss();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    String str = this.passwordInput.getText().toString();
    // Whitespace-only input counts as blank and is shown as an error on the field; a valid
    // password is submitted untrimmed.
    if ((str != null) && (str.trim().length() > 0))
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("order_id", String.valueOf(this.activity.aOrderInfo.getOrderId()));
      localHashMap.put("pay_password", str);
      localHashMap.put("pay_id", "1");
      this.activity.getWebData(29, localHashMap, true, null);
    }
    else
    {
      Toolkit.showBlankError(this.activity, this.passwordInput);
    }
  }
}
