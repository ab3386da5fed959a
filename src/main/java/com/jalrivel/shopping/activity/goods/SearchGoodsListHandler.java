/*
 * Applies each search result message, on the main looper, to the SearchGoodsListActivity it holds.
 * obj must be a ResultData; its goods list and page count set MAXCOUNT and the adapter, and decide
 * whether the list or the empty hint is visible. Whatever the outcome, the pull-to-refresh state
 * ends and the loading dialog is dismissed, and any exception becomes a retry toast plus a log
 * line.
 */
package com.jalrivel.shopping.activity.goods;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.Toolkit;

import java.util.ArrayList;

/**
 * Applies search results to the list screen. message.what carries loadType: 0 builds a new
 * adapter, 1 appends a page, and 2 replaces the list and scrolls to the top.
 */
class SearchGoodsListHandler extends ActivityHandler {

	/**
	 * Held strongly, unlike the weak reference in ActivityHandler, so the null check below tests
	 * the parent activity, not this one.
	 */
	final SearchGoodsListActivity searchActivity;

	SearchGoodsListHandler(SearchGoodsListActivity activity, Activity parentActivity) {
		super(parentActivity);
		this.searchActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);

		Activity activity = getActivity();
		// Once getActivity() gives null, no view is touched.
		if (activity == null) {
			return;
		}

		try {

			// The pull-to-refresh indicator is ended for every message, whatever its what value.
			searchActivity.mPullListView.onRefreshComplete();

			// A what outside 0 to 2 matches no case, so only the refresh end and the loading
			// dismissal take effect.
			switch (message.what) {

			case 0:

				// 查询到商品
				ResultData result = (ResultData) message.obj;
				// 设置SearchEditText内容为搜索的关键字
				String keyWordHasCount = searchActivity.searchKyWord + "("
						+ result.getPage_count() + ")";
				// The title shows the keyword with the page count, e.g. keyword "tea" and page
				// count 5 give "tea(5)".
				searchActivity.et_title.setText(keyWordHasCount);

				final ArrayList<Good> goods = result.getArrayList();

				if (goods != null && goods.size() > 0) {

					searchActivity.tv_empty_hints.setVisibility(View.GONE);

					// MAXCOUNT is refreshed from the page count only on non-empty results; an
					// empty result keeps the previous value.
					searchActivity.MAXCOUNT = result.getPage_count();
					searchActivity.lv_goods_list.setVisibility(View.VISIBLE);

					// Only case 0 creates the adapter; cases 1 and 2 reuse it, so they need an
					// earlier case 0.
					searchActivity.goodsListAdapter = new GoodsListAdapter(
							searchActivity, searchActivity.lv_goods_list, goods,
							101,
							searchActivity.category_type);

					searchActivity.lv_goods_list.setAdapter(searchActivity.goodsListAdapter);
				} else {
					// 无搜索结果，显示无商品
					searchActivity.tv_empty_hints.setVisibility(View.VISIBLE);
					searchActivity.tv_empty_hints.setText("没有搜索到商品哦");
					searchActivity.lv_goods_list.setVisibility(View.GONE);
				}
				break;
			case 1:
				ResultData result2 = (ResultData) message.obj;
				final ArrayList<Good> goods2 = result2.getArrayList();

				if (goods2 != null && goods2.size() > 0) {
					searchActivity.MAXCOUNT = result2.getPage_count();
					// appendGoods needs the adapter built by case 0; if it is still null, the
					// NullPointerException goes to the catch and shows the retry toast.
					searchActivity.goodsListAdapter.appendGoods(goods2);
				} else {
					Toolkit.showToastLong(searchActivity, "已加载完所有商品");
					// This is the only place in this handler that sets hasMoreData to false;
					// nothing here sets it back to true on a new search.
					searchActivity.mPullListView.setHasMoreData(false);
				}
				break;
			case 2:
				// 查询到商品
				ResultData result3 = (ResultData) message.obj;
				final ArrayList<Good> goods3 = result3.getArrayList();

				if (goods3 != null && goods3.size() > 0) {

					searchActivity.tv_empty_hints.setVisibility(View.GONE);

					searchActivity.MAXCOUNT = result3.getPage_count();
					searchActivity.lv_goods_list.setVisibility(View.VISIBLE);
					searchActivity.goodsListAdapter.replaceGoods(goods3);
					// Scrolling to row 0 at offset 0 shows the replaced list from its first item
					// instead of keeping the old scroll position.
					searchActivity.lv_goods_list.setSelectionFromTop(0, 0);

				} else {
					// 无搜索结果，显示无商品
					searchActivity.tv_empty_hints.setVisibility(View.VISIBLE);
					searchActivity.tv_empty_hints.setText("没有搜索到商品哦");
					searchActivity.lv_goods_list.setVisibility(View.GONE);
				}
				break;
			}



			// The loading dialog is dismissed on both the normal and the exception path.
			Toolkit.dismissLoading();

		} catch (Exception e) {
			// Any exception lands here, including a null or mistyped message.obj.
			Toolkit.dismissLoading();
			// The same message is shown whichever exception occurred; only the log line carries
			// the exception's text.
			Toolkit.showToastLong(searchActivity, "没搜索到哦，再试一次");
			Toolkit.logError("Search", e.toString());
		}
	}

}
