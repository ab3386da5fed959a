/*
 * Dialog button handler that drops every selected voucher by unchecking the voucher box and
 * nulling CheckVoucherList, then recalculates payment.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;
import android.widget.TextView;

class ClearVoucherListener
  implements DialogInterface.OnClickListener
{
  private final OrderInfoActivity activity;

  ClearVoucherListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.cb_voucher.setChecked(false);
    this.activity.CheckVoucherList = null;
    // Old rows are removed first so only the placeholder label remains, matching what
    // VoucherSelectListener shows for an empty selection.
    this.activity.ll_voucehr_detail_info.removeAllViews();
    TextView textView = new TextView(this.activity);
    textView.setText("没有选择抵用券");
    this.activity.ll_voucehr_detail_info.addView(textView);
    this.activity.checkPayInfo();
  }
}
