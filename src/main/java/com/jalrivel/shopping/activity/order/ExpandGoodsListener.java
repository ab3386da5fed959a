/*
 * Toggles how many goods the order screen lists. It counts the adapter's items minus one footer,
 * then rebinds neworder_goods_list with a new GoodsAdapter over either the first three entries of
 * arrayList or the whole list. The toggle label and arrow are then set to match the list now
 * shown.
 */
package com.jalrivel.shopping.activity.order;

import android.view.View;
import android.widget.TextView;

import com.jalrivel.shopping.adapter.GoodsAdapter;

class ExpandGoodsListener implements View.OnClickListener
{
  private final OrderInfoActivity activity;
  private final TextView toggleView;

  ExpandGoodsListener(OrderInfoActivity activity, TextView toggleView)
  {
    this.activity = activity;
    this.toggleView = toggleView;
  }

  @Override
  public void onClick(View view)
  {
    // Item count without the footer view
    int i = this.activity.neworder_goods_list.getAdapter().getCount()
        - (this.activity.neworder_goods_list.getFooterViewsCount() > 0 ? 1 : 0);
    // Worked case: with 5 items shown and no footer, i is 5, so tempList becomes
    // arrayList.subList(0, 3), a view backed by arrayList; with 3 or fewer, tempList is arrayList
    // itself.
    this.activity.tempList = i > 3 ? this.activity.arrayList.subList(0, 3) : this.activity.arrayList;
    this.activity.neworder_goods_list.setAdapter(new GoodsAdapter(view.getContext(), this.activity.tempList));
    // Label and arrow follow tempList's size: more than three rows gives 收起 with upDrawable,
    // otherwise 展开 with downDrawable.
    this.toggleView.setText(this.activity.tempList.size() > 3 ? "收起" : "展开");
    this.toggleView.setCompoundDrawables(null, null, this.activity.tempList.size() > 3 ? this.activity.upDrawable : this.activity.downDrawable, null);
  }
}
