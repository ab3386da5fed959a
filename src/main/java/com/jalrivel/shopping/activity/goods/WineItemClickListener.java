/*
 * Opens the goods detail screen for a tapped row in the flat wine list. It takes the Good from the
 * list's adapter at that position, passes only its good id, and uses request code 310.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Good;

class WineItemClickListener implements AdapterView.OnItemClickListener {
	final WineListActivity wineListActivity;

	WineItemClickListener(WineListActivity wineListActivity) {
		this.wineListActivity = wineListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Good good = (Good) ((Adapter) parent.getAdapter())
				.getItem(position);
		Intent intent = new Intent(this.wineListActivity,
				GoodsInfoActivity.class);
		intent.putExtra("GOOD_ID", good.getGoodId());
		this.wineListActivity.startActivityForResult(intent, 310);
	}
}
