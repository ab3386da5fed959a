/*
 * Handles the all-brands choice on the filter screen. It builds a brand entry with id "0" and name
 * 全部 and returns it through returnData, the same path a real brand selection takes.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;

import com.jalrivel.shopping.bean.BrandNameThreeCode;

class FilterAllBrandClickListener implements View.OnClickListener {
	final FilterSelectActivity filterSelectActivity;

	FilterAllBrandClickListener(FilterSelectActivity filterSelectActivity) {
		this.filterSelectActivity = filterSelectActivity;
	}

	@Override
	public void onClick(View view) {
		BrandNameThreeCode brandNameThreeCode = new BrandNameThreeCode();
		brandNameThreeCode.setBrandNameId("0");
		brandNameThreeCode.setBrandName("全部");
		this.filterSelectActivity.returnData(brandNameThreeCode);
	}
}
