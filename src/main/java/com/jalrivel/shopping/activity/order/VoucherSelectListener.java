/*
 * Confirm handler of the voucher dialog. It copies the adapter's selected vouchers into
 * CheckVoucherList, rebuilds the voucher detail area with one TextView per voucher name and shows
 * their summed amount. A non-empty selection also unchecks and clears any bonus, so vouchers and a
 * bonus are not applied together. A null or empty selection unchecks the voucher box and shows a
 * placeholder label instead.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;
import android.widget.TextView;

import com.jalrivel.shopping.adapter.VoucherAdapter;
import com.jalrivel.shopping.bean.Voucher;
import com.jalrivel.shopping.util.Toolkit;

class VoucherSelectListener implements DialogInterface.OnClickListener
{
  private final OrderInfoActivity activity;
  private final VoucherAdapter voucherAdapter;

  VoucherSelectListener(OrderInfoActivity activity, VoucherAdapter voucherAdapter)
  {
    this.activity = activity;
    this.voucherAdapter = voucherAdapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.CheckVoucherList = this.voucherAdapter.getSelectedVouchers();
    this.activity.ll_voucehr_detail_info.removeAllViews();
    if ((this.activity.CheckVoucherList != null) && (this.activity.CheckVoucherList.size() > 0))
    {
      // Worked sum: vouchers worth 10.0 and 5.5 give f = 15.5, shown through Toolkit.formatFloat
      // without the yuan sign that the bonus amounts carry.
      float f = 0.0F;
      for (int j = 0; j < this.activity.CheckVoucherList.size(); j++)
      {
        f += ((Voucher)this.activity.CheckVoucherList.get(j)).getTypeMoney();
        TextView textView = new TextView(this.activity);
        textView.setText(((Voucher)this.activity.CheckVoucherList.get(j)).getName());
        this.activity.ll_voucehr_detail_info.addView(textView);
      }
      this.activity.tv_voucehr_sum.setText(Toolkit.formatFloat(f));
      this.activity.cb_voucher.setChecked(true);
      // Choosing vouchers removes the bonus entirely, the reverse of BonusSelectListener.
      this.activity.cb_bonus.setChecked(false);
      this.activity.tv_bonus_detail_info.setText("不能使用优惠券");
      this.activity.chosenBonus = null;
      this.activity.tv_bonus_sum.setText("");
    }
    else
    {
      this.activity.cb_voucher.setChecked(false);
      this.activity.ll_voucehr_detail_info.removeAllViews();
      TextView textView = new TextView(this.activity);
      textView.setText("没有选择抵用券");
      this.activity.ll_voucehr_detail_info.addView(textView);
    }
    // Runs in both branches, after CheckVoucherList and chosenBonus are settled, so payment
    // reflects this selection.
    this.activity.checkPayInfo();
  }
}
