/*
 * Cancel handler for a dialog of OrderInfoActivity: cancelling the dialog calls abortRequests on
 * the shared NetManager instance, which is its only action.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

import com.jalrivel.shopping.webClient.NetManager;

class WebRequestCancelListener
  implements DialogInterface.OnCancelListener
{
  private final OrderInfoActivity activity;

  WebRequestCancelListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    NetManager.getInstance().abortRequests();
  }
}
