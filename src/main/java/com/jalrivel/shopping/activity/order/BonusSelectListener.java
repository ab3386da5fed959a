/*
 * Handles a tap on a row of the bonus-choice list. It marks that row as checked, stores its Bonus
 * on the owning OrderInfoActivity, closes the dialog and refreshes the adapter. It then rewrites
 * the order screen so the chosen bonus replaces any vouchers, and finally recalculates payment.
 */
package com.jalrivel.shopping.activity.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.adapter.ChoiceBonusAdapter;
import com.jalrivel.shopping.bean.Bonus;
import com.jalrivel.shopping.util.Toolkit;

import java.util.ArrayList;
import java.util.HashMap;

class BonusSelectListener implements AdapterView.OnItemClickListener
{
  private final ChoiceBonusAdapter bonusAdapter;
  private final ArrayList bonusList;
  private final AlertDialog bonusDialog;
  private final OrderInfoActivity activity;

  BonusSelectListener(OrderInfoActivity activity, ArrayList bonusList, AlertDialog bonusDialog, ChoiceBonusAdapter bonusAdapter)
  {
    this.activity = activity;
    this.bonusList = bonusList;
    this.bonusDialog = bonusDialog;
    this.bonusAdapter = bonusAdapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (position < 0)
      return;
    ((HashMap)this.bonusList.get(position)).put("checked", Boolean.valueOf(false));
    HashMap localHashMap = (HashMap)this.bonusList.get(position);
    Bonus bonus = (Bonus)localHashMap.get("bonus");
    this.activity.chosenBonus = bonus;
    localHashMap.put("checked", Boolean.valueOf(true));
    this.bonusDialog.dismiss();
    this.bonusAdapter.notifyDataSetChanged();
    this.activity.tv_bonus_detail_info.setText(this.activity.chosenBonus.getName());
    // Both the sum and the deduction show the bonus amount, formatted by Toolkit.formatFloat and
    // prefixed with the yuan sign.
    this.activity.tv_bonus_sum.setText("￥" + Toolkit.formatFloat(this.activity.chosenBonus.getTypeMoney()));
    this.activity.tv_bonus_deduction.setText("￥" + Toolkit.formatFloat(this.activity.chosenBonus.getTypeMoney()));
    // Choosing a bonus disables the shipping-payment row and drops any chosen vouchers, so a bonus
    // and vouchers are not applied together; VoucherSelectListener does the reverse.
    this.activity.tv_shipping.setText("");
    this.activity.rl_shipping_payment.setEnabled(false);
    this.activity.CheckVoucherList = null;
    this.activity.cb_bonus.setChecked(true);
    this.activity.cb_voucher.setChecked(false);
    this.activity.tv_voucehr_sum.setText("不能使用抵用券");
    this.activity.ll_voucehr_detail_info.removeAllViews();
    // checkPayInfo runs last so it sees the new chosenBonus and the cleared voucher list.
    this.activity.checkPayInfo();
  }
}
