/*
 * Opens the detail screen for a tapped good in the order detail list. The adapter item at the
 * tapped position is read as a Good, and its id is passed to GoodsInfoActivity as the GOOD_ID
 * extra.
 */
package com.jalrivel.shopping.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.activity.goods.GoodsInfoActivity;
import com.jalrivel.shopping.bean.Good;

class GoodItemClickListener implements AdapterView.OnItemClickListener
{
  private final OrderDetailActivity activity;

  GoodItemClickListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Good good = (Good)((Adapter)parent.getAdapter()).getItem(position);
    // A null item opens nothing.
    if (good != null)
    {
      Intent intent = new Intent(this.activity, GoodsInfoActivity.class);
      intent.putExtra("GOOD_ID", good.getGoodId());
      this.activity.startActivityForResult(intent, 310);
    }
  }
}
