/*
 * Consumes every group-header click on the wine category list by returning true, so groups never
 * collapse or expand on tap.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.ExpandableListView;

class WineGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final WineListActivity wineListActivity;

	WineGroupClickListener(WineListActivity wineListActivity) {
		this.wineListActivity = wineListActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		return true;
	}
}
