/*
 * Returns the brand in a tapped child row of the filter screen's grouped brand list through
 * returnData. The brand is looked up in groupAdapter by group and child position.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalrivel.shopping.bean.BrandNameThreeCode;

class FilterBrandChildClickListener implements ExpandableListView.OnChildClickListener {
	final FilterSelectActivity filterSelectActivity;

	FilterBrandChildClickListener(FilterSelectActivity filterSelectActivity) {
		this.filterSelectActivity = filterSelectActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
			View v, int groupPosition, int childPosition, long id) {
		BrandNameThreeCode brandNameThreeCode = (BrandNameThreeCode) this.filterSelectActivity.groupAdapter
				.getChild(groupPosition, childPosition);
		this.filterSelectActivity.returnData(brandNameThreeCode);
		// Returning true marks the child click as handled by this listener.
		return true;
	}
}
