/*
 * Handles the wine category response. An empty or missing list switches the screen to an
 * empty-list hint with both lists hidden. Otherwise the list is stored as recommendationList, the
 * three wine-type buttons are tagged with matching category ids, and showCategoryList displays it.
 * Error code 6 keeps its own message; other codes use a generic wine-list failure text.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;

import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

import java.util.ArrayList;
import java.util.Iterator;

class WineCategoryCallback extends RequestCallback {
	final WineListActivity wineListActivity;

	WineCategoryCallback(WineListActivity wineListActivity) {
		this.wineListActivity = wineListActivity;
	}

	@Override
	public void onSuccess(String result) throws Exception {
		// Starts from an empty ResultData so that a null response is never handed to the parser.
		Object localObject = new ResultData();
		ResultData resultData;
		if (result != null) {
			resultData = ResultParser.parseCategoryGoods(result);
			localObject = resultData;
		}

		ArrayList localArrayList = ((ResultData) localObject).getArrayList();
		// Both a null list and a zero-length list take the empty path; visibility 0 is
		// View.VISIBLE.
		if ((localArrayList == null) || (localArrayList.size() <= 0)) {
			wineListActivity.tv_empty_hints.setVisibility(0);
			wineListActivity.tv_empty_hints.setText("当前列表为空");
			wineListActivity.lv_wine_cat_list.setVisibility(View.GONE);
			wineListActivity.lv_wine_list.setVisibility(View.GONE);
			return;
		}
		wineListActivity.recommendationList = localArrayList;
		// tag each wine-type button with the id of the category bearing its label
		Iterator localIterator = wineListActivity.recommendationList
				.iterator();
		while (localIterator.hasNext()) {
			Category category = (Category) localIterator.next();
			// Only entries marked as categories are matched. A name matching none of the three
			// button labels changes no tag, and a later entry with the same name overwrites an
			// earlier tag.
			if (category.isCat()) {
				String str1 = category.getCategoryId();
				String str2 = category.getCategoryName();
				if (str2.equals(wineListActivity.btn_red_wine.getText())) {
					wineListActivity.btn_red_wine.setTag(str1);
				} else if (str2.equals(wineListActivity.btn_white_wine
						.getText())) {
					wineListActivity.btn_white_wine.setTag(str1);
				} else if (str2.equals(wineListActivity.btn_overseas_wine
						.getText())) {
					wineListActivity.btn_overseas_wine.setTag(str1);
				}
			}
		}
		wineListActivity.showCategoryList(wineListActivity.recommendationList);
		return;

	}

	@Override
	public void showError(int errorCode, String errorMessage) {
		if (errorCode != 6) {
			errorMessage = "获取名酒列表失败了，请稍候再试";
		}
		super.showError(errorCode, errorMessage);
	}
}
