/*
 * Swallows every group-header click on the special page's floor list by returning true, so groups
 * keep the expanded state they were given.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.ExpandableListView;

class SpecialGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SpecialActivity specialActivity;

	SpecialGroupClickListener(SpecialActivity specialActivity) {
		this.specialActivity = specialActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		return true;
	}
}
