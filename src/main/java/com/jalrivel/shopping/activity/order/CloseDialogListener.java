/*
 * Dialog button handler for OrderDetailActivity that dismisses the dialog it is attached to and
 * takes no other action.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
  private final OrderDetailActivity activity;

  CloseDialogListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
