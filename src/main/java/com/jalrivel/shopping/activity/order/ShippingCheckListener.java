/*
 * Reacts to the shipping checkbox on OrderInfoActivity. Both states clear tv_shipping; checking
 * disables the shipping-payment row, while unchecking enables it, clears the bonus sum and reloads
 * bonuses through getOrderBoundsList.
 */
package com.jalrivel.shopping.activity.order;

import android.widget.CompoundButton;

class ShippingCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final OrderInfoActivity activity;

  ShippingCheckListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      this.activity.tv_shipping.setText("");
      this.activity.rl_shipping_payment.setEnabled(false);
    }
    else
    {
      this.activity.tv_shipping.setText("");
      this.activity.rl_shipping_payment.setEnabled(true);
      this.activity.tv_bonus_sum.setText("");
      this.activity.getOrderBoundsList();
    }
  }
}
