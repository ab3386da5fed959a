/*
 * Shows wine-list pages on the main thread and switches the screen from the category list to the
 * goods list. Code 1 appends a further page to the existing adapter. Code 2 builds the adapter on
 * the first load, or otherwise replaces its goods and scrolls back to the top. Both codes update
 * MAXCOUNT from the page count, show an empty hint when the list is missing or empty, and set
 * onceLoadDataOver to true. Any exception ends in a long failure toast.
 */
package com.jalrivel.shopping.activity.goods;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.Toolkit;

import java.util.ArrayList;

class WineListHandler extends ActivityHandler {
	final WineListActivity wineListActivity;

	WineListHandler(WineListActivity wineListActivity,
			Activity activity) {
		super(activity);
		this.wineListActivity = wineListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that arrive after the activity is gone are dropped.
		if (getActivity() == null) {
			return;
		}
		try {
			ResultData resultData = (ResultData) msg.obj;
			// The list views are switched for every message code, including codes with no case
			// below.
			this.wineListActivity.lv_wine_cat_list.setVisibility(View.GONE);
			this.wineListActivity.lv_wine_list.setVisibility(View.VISIBLE);
			switch (msg.what) {
			default:
				break;
			case 1: {
				ArrayList localArrayList = resultData.getArrayList();
				if (localArrayList != null && localArrayList.size() > 0) {
					this.wineListActivity.MAXCOUNT = resultData
							.getPage_count();
					// Appending needs wineAdapter to exist already; if it is null, this call
					// throws and the catch below shows the toast.
					this.wineListActivity.wineAdapter
							.appendGoods(localArrayList);
				} else {
					this.wineListActivity.tv_empty_hints.setVisibility(0);
					this.wineListActivity.tv_empty_hints.setText("当前列表为空");
					this.wineListActivity.lv_wine_list.setVisibility(View.GONE);
				}
				this.wineListActivity.onceLoadDataOver = true;
				break;
			}
			case 2: {
				ArrayList localArrayList = resultData.getArrayList();
				if (localArrayList != null && localArrayList.size() > 0) {
					// First load: the adapter is created with this page and the activity is
					// registered as the list's scroll listener.
					if (this.wineListActivity.wineAdapter == null) {
						this.wineListActivity.MAXCOUNT = resultData
								.getPage_count();
						this.wineListActivity.wineAdapter = new GoodsListAdapter(
								this.wineListActivity,
								this.wineListActivity.lv_wine_list,
								localArrayList, 101, 251);
						this.wineListActivity.lv_wine_list.setAdapter(this.wineListActivity.wineAdapter);
						this.wineListActivity.lv_wine_list.setOnScrollListener(this.wineListActivity);
					} else {
						this.wineListActivity.MAXCOUNT = resultData
								.getPage_count();
						this.wineListActivity.tv_empty_hints.setVisibility(View.GONE);
						this.wineListActivity.MAXCOUNT = resultData
								.getPage_count();
						this.wineListActivity.wineAdapter
								.replaceGoods(localArrayList);
						// After the goods are replaced, the list is reset to its first row at
						// offset 0.
						this.wineListActivity.lv_wine_list.setSelectionFromTop(0, 0);
					}
				} else {
					this.wineListActivity.tv_empty_hints.setVisibility(0);
					this.wineListActivity.tv_empty_hints.setText("当前列表为空");
					this.wineListActivity.lv_wine_list.setVisibility(View.GONE);
				}
				this.wineListActivity.onceLoadDataOver = true;
				break;
			}
			}
			// Loading is dismissed only when no exception occurred; on failure only the toast is
			// shown.
			Toolkit.dismissLoading();
		} catch (Exception e) {
			Toolkit.showToastLong(this.wineListActivity, "加载名酒列表失败了，请稍候再试");
		}

	}
}
