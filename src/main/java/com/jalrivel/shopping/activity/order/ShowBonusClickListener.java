/*
 * Click handler that opens the bonus selection dialog by calling showBonusDialog on
 * OrderInfoActivity.
 */
package com.jalrivel.shopping.activity.order;

import android.view.View;

class ShowBonusClickListener
  implements View.OnClickListener
{
  private final OrderInfoActivity activity;

  ShowBonusClickListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showBonusDialog();
  }
}
