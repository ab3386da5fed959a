/*
 * Click handler that opens the voucher selection dialog by calling showVoucherDialog on
 * OrderInfoActivity.
 */
package com.jalrivel.shopping.activity.order;

import android.view.View;

class ShowVoucherClickListener
  implements View.OnClickListener
{
  private final OrderInfoActivity activity;

  ShowVoucherClickListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showVoucherDialog();
  }
}
