/*
 * Dialog button handler for OrderDetailActivity that dismisses the dialog it is attached to and
 * does nothing else.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
  private final OrderDetailActivity activity;

  DismissDialogListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
