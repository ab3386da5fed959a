/*
 * Closes the remark dialog opened by RemarkCheckListener and leaves the stored remark unchanged.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

class CancelRemarkListener
  implements DialogInterface.OnClickListener
{
  private final RemarkCheckListener listener;

  CancelRemarkListener(RemarkCheckListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
