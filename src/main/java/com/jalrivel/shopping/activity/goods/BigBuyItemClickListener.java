package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Good;

/**
 * Opens goods detail for a tapped big-buy item.
 */
class BigBuyItemClickListener implements AdapterView.OnItemClickListener {
	final BigBuyGoodsListActivity activity;

	BigBuyItemClickListener(BigBuyGoodsListActivity paramBigBuyGoodsListActivity) {
		this.activity = paramBigBuyGoodsListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The item is read through the list's own adapter, so the position matches even if the
		// list wraps its adapter.
		Good localGood = (Good) ((Adapter) paramAdapterView.getAdapter())
				.getItem(paramInt);
		Intent localIntent = new Intent(this.activity, GoodsInfoActivity.class);
		localIntent.putExtra("GOOD_ID", localGood.getGoodId());
		// The category type passed on is the item's getGoodType value.
		localIntent.putExtra("CATEGORY_TYPE", localGood.getGoodType());
		this.activity.startActivityForResult(localIntent, 310);
	}
}
