/*
 * Runs a wine section screen with four tabs. The recommendation tab shows an expandable category
 * list, while the red, white and overseas tabs each load a paged goods list for the category id
 * stored in that button's tag. onCreate first requests the wine category data through
 * WineCategoryCallback, and showCategoryList builds the expanded category tree from the chosen
 * groups. Tab requests go through getRedWine to WineLoadCallback using commMap and currentPage.
 * Scrolling to the last row while onceLoadDataOver is set calls loadMoreDate, which asks for the
 * next page until the adapter holds MAXCOUNT items.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.CategoryExpandableAdapter;
import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

public class WineListActivity extends MyActivity implements AbsListView.OnScrollListener {
	private final String TAG = "WineListActivity";
	Button btn_red_wine, btn_white_wine, btn_overseas_wine;
	ExpandableListView lv_wine_cat_list;
	ListView lv_wine_list;

	// 最大数
	int MAXCOUNT = 0;
	/**
	 * Sent as "page". Each tab click resets it to 1, and loadMoreDate increments it.
	 */
	private int currentPage = 1;
	// 一次数据加载完成
	boolean onceLoadDataOver = false;
	/**
	 * Set by onScroll whenever the last item is on screen.
	 */
	private boolean isLastRow = false;

	// 推荐商品
	private Button btn_recommendation;
	ArrayList recommendationList;
	private View footer;

	private final int OPERATE_LOADMOR = 1;
	private final int OPERATE_SWITCH_ORDER = 2;
	// 0列表加载，1loadMore，2切换排序
	int loadType = OPERATE_SWITCH_ORDER;

	/**
	 * Parameters for the current tab. It is null until the first non-search click, so getRedWine
	 * must not run before onClick has created it.
	 */
	private HashMap<String, String> commMap;

	private int wineType;
	
	/* 二级分类列表 */
	private CategoryExpandableAdapter wineListAdapter;
	/* 商品列表 */
	GoodsListAdapter wineAdapter;
	/** 无结果提示 */
	TextView tv_empty_hints;

	Handler myHandler = new WineListHandler(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// lv_wine_list is assigned in initUI, so that method must have run by this point.
		getRecommendWine();

		lv_wine_list.setOnItemClickListener(new WineItemClickListener(
				WineListActivity.this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initUI() {
		setCenterView(R.layout.activity_wine);

		// 酒饮
		wineType = 150;
		tv_title.setText("OK名酒汇");
		btn_right.setVisibility(View.VISIBLE);
		setRightBtnLayoutParams(32, 32);
		btn_right.setBackgroundResource(R.drawable.ic_action_search);

		btn_right.setOnClickListener(this);
		lv_wine_cat_list = (ExpandableListView) findViewById(R.id.lv_wine_cat_list);
		lv_wine_list = (ListView) findViewById(R.id.lv_wine_list);
		btn_recommendation = (Button) findViewById(R.id.btn_recommendation);
		btn_red_wine = (Button) findViewById(R.id.btn_red_wine);
		btn_white_wine = (Button) findViewById(R.id.btn_white_wine);
		btn_overseas_wine = (Button) findViewById(R.id.btn_overseas_wine);
		btn_white_wine.setOnClickListener(this);
		btn_red_wine.setOnClickListener(this);
		btn_recommendation.setOnClickListener(this);
		btn_overseas_wine.setOnClickListener(this);
		/** 无结果提示 */
		tv_empty_hints = (TextView) findViewById(R.id.tv_empty_hints);
		// 显示为加载
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Footer for the goods list. onScrollStateChanged shows it, and onScroll removes it once
		// the row count reaches MAXCOUNT plus one.
		footer = inflater.inflate(R.layout.listview_footerview, null);
	}
	
	private void getRecommendWine() {
		// A local map with no parameters, separate from the commMap field.
		HashMap<String, String> commMap = new HashMap<String, String>();
		HttpRequestAsyncTask httpRequestTask = new HttpRequestAsyncTask(WineListActivity.this, new WineCategoryCallback(WineListActivity.this), commMap,
				0);
		httpRequestTask.execute(AppConfig.baseUrl + "index?op=wine&");
	}
	private void getRedWine(){
		// Overwrites page in the shared commMap, so load-more requests reuse the tab's cat_id and
		// page_size.
		commMap.put("page", currentPage + "");
		HttpRequestAsyncTask httpRequestTask = new HttpRequestAsyncTask(this, new WineLoadCallback(this), commMap, 0, true);
		httpRequestTask.execute(AppConfig.baseUrl + "index?op=wine&");
	}

	@Override
	public void onClick(View view) {
		// A new map on every click except search, including recommendation, drops the previous tab's
		// parameters.
		if (view.getId() != R.id.btn_right) {
			commMap = new HashMap<String, String>();
			loadType = OPERATE_SWITCH_ORDER;
		}
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_recommendation:
			wineType = 150;
			tv_empty_hints.setVisibility(View.GONE);
			lv_wine_list.setVisibility(View.GONE);
			lv_wine_cat_list.setVisibility(View.VISIBLE);

			btn_red_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_white_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_overseas_wine.setBackgroundResource(R.drawable.tab_3_up);
			break;
		case R.id.btn_red_wine:
			// cat_id comes from the tab button's tag; a button without a tag throws
			// NullPointerException here.
			commMap.put("cat_id", btn_red_wine.getTag().toString());
			currentPage = 1;
			commMap.put("page", currentPage + "");
			// Every tab asks for ten items per page.
			commMap.put("page_size", "10");
			getRedWine();
			btn_red_wine.setBackgroundResource(R.drawable.tab_2_down);
			btn_white_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_overseas_wine.setBackgroundResource(R.drawable.tab_3_up);
			break;
		case R.id.btn_white_wine:
			commMap.put("cat_id", btn_white_wine.getTag().toString());
			currentPage = 1;
			commMap.put("page", currentPage + "");
			commMap.put("page_size", "10");
			getRedWine();
			btn_red_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_white_wine.setBackgroundResource(R.drawable.tab_2_down);
			btn_overseas_wine.setBackgroundResource(R.drawable.tab_3_up);
			break;
		case R.id.btn_overseas_wine:
			commMap.put("cat_id", btn_overseas_wine.getTag().toString());
			currentPage = 1;
			commMap.put("page", currentPage + "");
			commMap.put("page_size", "10");
			getRedWine();
			btn_red_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_white_wine.setBackgroundResource(R.drawable.tab_2_up);
			btn_overseas_wine.setBackgroundResource(R.drawable.tab_3_down);
			break;
		case R.id.btn_right:
			// 搜索
			intent = new Intent(WineListActivity.this, SearchGoodsActivity.class);
			// Search opens with request code 0; onActivityResult looks only at the result code.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示分类目录
	 */
	final void showCategoryList(ArrayList<Category> categoryList) {
		// Only categories whose id is null become groups. For example, ids null, "12", null give
		// two groups.
		ArrayList<Category> categoryFirstList = new ArrayList<Category>();
		for(Category firstCategory : categoryList){
			if(firstCategory.getCategoryId() == null){
				categoryFirstList.add(firstCategory);
			}
		}
		wineListAdapter = new CategoryExpandableAdapter(WineListActivity.this,
				categoryFirstList);
		lv_wine_cat_list.setAdapter(wineListAdapter);
		// Every group is expanded right after the adapter is set, so all children show at once.
		int cnt = wineListAdapter.getGroupCount();
		for (int i = 0; i < cnt; i++) {
			lv_wine_cat_list.expandGroup(i);
		}
		lv_wine_cat_list.setOnGroupClickListener(new WineGroupClickListener(WineListActivity.this));
		lv_wine_cat_list.setOnChildClickListener(new WineChildClickListener(WineListActivity.this, categoryFirstList));
		tv_empty_hints.setVisibility(View.GONE);
		lv_wine_list.setVisibility(View.GONE);
		lv_wine_cat_list.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (resultCode) {
		// Result 311 from any screen launched here closes this one and switches the app's tab host
		// to index 2.
		case 311:
			finish();
			((MyApplication) getApplication()).animationTabHost.setCurrentTab(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 监听listview滚动情况接口
	 * 
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The last row counts as reached when first plus visible equals total, for example 5 + 6 =
		// 11. An empty list never counts.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount
				&& totalItemCount > 0) {
			isLastRow = true;
		} else {
			isLastRow = false;
		}
		// The footer is removed when the row count less one equals MAXCOUNT, for example 21 rows
		// with MAXCOUNT 20.
		if ((totalItemCount - 1) == MAXCOUNT) {
			lv_wine_list.removeFooterView(footer);
		}
	}

	/**
	 * 监听滚动状态
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Until a goods list adapter exists, scroll state changes are ignored.
		if (wineAdapter == null) {
			return;
		}
		Toolkit.logInfoTag(TAG, "  onScrollStateChanged  ");
		// More data loads only when scrolling stops at the last row. The footer is shown even when
		// no request follows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (isLastRow) {
				footer.setVisibility(View.VISIBLE);
				if (onceLoadDataOver) {
					onceLoadDataOver = false;
					loadMoreDate();
				}
			}
		}
	}

	/**
	 * 加载更多数据
	 */
	private synchronized void loadMoreDate() {
		try {
			// Requests the next page only while the adapter holds fewer than MAXCOUNT items. For
			// example, with 20 of 35 loaded, the page goes from 2 to 3.
			if (wineAdapter.getCount() < MAXCOUNT) {
				++currentPage;
				loadType = OPERATE_LOADMOR;
				getRedWine();
			}
		} catch (Exception e) {
		}
	}
}
