/*
 * Opens the goods detail screen for a good tapped in the wine category list. The good is looked up
 * in the categories list given at construction, first by group index and then by child index. The
 * screen starts with request code 310, and no category type extra is sent.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.bean.Good;

import java.util.ArrayList;

class WineChildClickListener implements ExpandableListView.OnChildClickListener {
	final WineListActivity wineListActivity;
	/**
	 * Must list categories in the same order as the expandable list's groups, and each category's
	 * goods in child order.
	 */
	private final ArrayList categories;

	WineChildClickListener(WineListActivity wineListActivity,
			ArrayList categories) {
		this.wineListActivity = wineListActivity;
		this.categories = categories;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
			View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(this.wineListActivity,
				GoodsInfoActivity.class);
		intent.putExtra("GOOD_ID", ((Good) ((Category) this.categories
				.get(groupPosition)).getGoodsList().get(childPosition)).getGoodId());
		this.wineListActivity.startActivityForResult(intent, 310);
		// Returning false leaves the click unmarked as handled by this listener.
		return false;
	}
}
