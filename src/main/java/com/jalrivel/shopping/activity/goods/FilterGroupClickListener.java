/*
 * Consumes every group-header click on the filter brand list by returning true, so tapping a
 * header never collapses or expands that group.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.ExpandableListView;

class FilterGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final FilterSelectActivity filterSelectActivity;

	FilterGroupClickListener(FilterSelectActivity filterSelectActivity) {
		this.filterSelectActivity = filterSelectActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		return true;
	}
}
