/*
 * Handles the confirm button of the cancel-order dialog. It reads the note typed in the dialog; a
 * non-blank note is sent with the order number through OrderDetailActivity.getWebData, and a blank
 * one only raises a warning.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.util.Toolkit;

import java.util.HashMap;

class CancelOrderListener implements DialogInterface.OnClickListener
{
  private final EditText noteInput;
  private final OrderDetailActivity activity;

  CancelOrderListener(OrderDetailActivity activity, EditText noteInput)
  {
    this.activity = activity;
    this.noteInput = noteInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("order_id", this.activity.orderNUm);
    String str = this.noteInput.getText().toString();
    // A note made only of whitespace counts as empty, but a valid note is sent untrimmed.
    if ((str != null) && (str.trim().length() > 0))
    {
      localHashMap.put("note", str);
      this.activity.getWebData(43, localHashMap, true, null);
    }
    else
    {
      Toolkit.showWarningRes(this.activity, R.string.canelorder_null);
    }
  }
}
