/*
 * Opens the goods detail screen for a tapped row of the big-buy goods list. It passes the row
 * item's good id and good type as extras and starts the screen for a result with request code 310.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Good;

class BigBuyItemClickListener implements AdapterView.OnItemClickListener {
	final BigBuyGoodsListActivity activity;

	BigBuyItemClickListener(BigBuyGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter's item at the tapped position must be a Good, or this cast throws.
		Good good = (Good) ((Adapter) parent.getAdapter())
				.getItem(position);
		Intent intent = new Intent(this.activity, GoodsInfoActivity.class);
		intent.putExtra("GOOD_ID", good.getGoodId());
		// The category type passed on is the item's getGoodType value.
		intent.putExtra("CATEGORY_TYPE", good.getGoodType());
		this.activity.startActivityForResult(intent, 310);
	}
}
