/*
 * Dialog button handler that closes the dialog and then starts the UnionPay payment flow through
 * UnionPayLauncher, using the activity's mContext.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

import com.payplugin.UnionPayLauncher;

class ConfirmDismissListener implements DialogInterface.OnClickListener
{
  private final OrderDetailActivity activity;

  ConfirmDismissListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    UnionPayLauncher.launch(this.activity.mContext);
  }
}
