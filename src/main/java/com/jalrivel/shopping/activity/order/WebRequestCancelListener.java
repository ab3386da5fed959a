package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

import com.jalrivel.shopping.webClient.NetManager;

/**
 * Backing out of the progress dialog cancels every pending NetManager request, not only this
 * screen's.
 */
class WebRequestCancelListener
  implements DialogInterface.OnCancelListener
{
  private final OrderInfoActivity activity;

  WebRequestCancelListener(OrderInfoActivity paramOrderInfoActivity)
  {
    this.activity = paramOrderInfoActivity;
  }

  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    NetManager.getInstance().abortRequests();
  }
}
