/*
 * Returns the hot brand at the tapped button's position through the filter screen's returnData.
 * The position must therefore index the activity's hotBrands list in the same order as the
 * buttons.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;

import com.jalrivel.shopping.adapter.CategoryButtonAdapter.OnCategoryClickListener;
import com.jalrivel.shopping.bean.BrandNameThreeCode;

class FilterHotBrandClickListener implements OnCategoryClickListener {
	final FilterSelectActivity filterSelectActivity;

	FilterHotBrandClickListener(FilterSelectActivity filterSelectActivity) {
		this.filterSelectActivity = filterSelectActivity;
	}

	@Override
	public void onCategoryClick(View button, int position) {
		BrandNameThreeCode brandNameThreeCode = (BrandNameThreeCode) this.filterSelectActivity.hotBrands
				.get(position);
		this.filterSelectActivity.returnData(brandNameThreeCode);
	}
}
