/*
 * Dialog button handler that removes the chosen bonus from the order by unchecking the bonus box,
 * showing the no-bonus label, emptying the bonus sum and clearing chosenBonus.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;

class ClearBonusListener
  implements DialogInterface.OnClickListener
{
  private final OrderInfoActivity activity;

  ClearBonusListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.cb_bonus.setChecked(false);
    this.activity.tv_bonus_detail_info.setText("没有选择优惠券");
    this.activity.tv_bonus_sum.setText("");
    this.activity.chosenBonus = null;
    // Recalculate only after chosenBonus is null, so the total no longer deducts it.
    this.activity.checkPayInfo();
  }
}
