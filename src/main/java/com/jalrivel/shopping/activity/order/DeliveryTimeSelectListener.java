/*
 * Keeps OrderInfoActivity.chosenDeliveryTimeIndex in step with the delivery-time selector. Each
 * selection stores its position, and losing the selection leaves the last stored index unchanged.
 */
package com.jalrivel.shopping.activity.order;

import android.view.View;
import android.widget.AdapterView;

class DeliveryTimeSelectListener
  implements AdapterView.OnItemSelectedListener
{
  private final OrderInfoActivity activity;

  DeliveryTimeSelectListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.chosenDeliveryTimeIndex = position;
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
