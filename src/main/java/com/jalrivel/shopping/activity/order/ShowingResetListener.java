/*
 * Dialog button handler that pairs with PayPasswordListener. It sets the dialog's private mShowing
 * flag back to true by reflection and then dismisses it, so a dialog kept open earlier actually
 * closes.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class ShowingResetListener implements DialogInterface.OnClickListener
{
  private final OrderDetailActivity activity;

  ShowingResetListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // Restore the dialog's showing flag so dismiss() really closes it
      Field localField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      localField.setAccessible(true);
      localField.set(dialog, Boolean.valueOf(true));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Dismiss runs even when the reflection step failed and only printed its error.
    dialog.dismiss();
  }
}
