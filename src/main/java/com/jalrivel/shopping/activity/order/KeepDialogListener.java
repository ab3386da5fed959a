/*
 * Dialog button handler for OrderDetailActivity that dismisses the dialog it belongs to and takes
 * no other step.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

class KeepDialogListener implements DialogInterface.OnClickListener
{
  private final OrderDetailActivity activity;

  KeepDialogListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
