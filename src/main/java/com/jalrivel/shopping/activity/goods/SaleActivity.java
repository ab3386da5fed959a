/*
 * Shows a paged list of promotional goods for one activity, requested from AppConfig.baseUrl plus
 * the "others" intent extra. initUI sets up a scroll-to-load list with pull gestures disabled,
 * optionally sizes a banner image, and requests page 1. Each response with request id 62 arrives
 * in onCallbackFromThread, which builds the adapter on the first filled page and appends later
 * pages. Reaching the bottom calls onPullUpToRefresh and then loadMoreDate, which compares the
 * adapter's item count with MAXCOUNT to decide whether to request the next page. pageIndex and
 * MAXCOUNT are shared by these steps.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.ImageUtil;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.view.pullRefresh.ILoadingLayout;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshBase;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SaleActivity<T> extends MyActivity<T> implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	private static final long serialVersionUID = -8794908655979868687L;
	private PullToRefreshListView mPullListView;
	private ImageView iv_indicate_sale;
	
	private Handler handler;
	
	private ListView lv_goods_sale;
	private GoodsListAdapter adapter;
	private ArrayList<Good> goods;
	/**
	 * Overwritten on every non-empty response with response.getPage_count(); loadMoreDate compares
	 * it against the adapter's item count.
	 */
	private int MAXCOUNT=0;//默认值
	private String title;
	/**
	 * Starts at 1 and is only incremented by loadMoreDate, so pages are requested in order.
	 */
	private int pageIndex=1;
	private String requsetUrl;
	/**
	 * Reused for every request and cleared in getSearchList, so no key from an earlier page
	 * survives into the next one.
	 */
	private HashMap<String, String> hasMap = new HashMap<String, String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new ActivityHandler(this);
	}

	@Override
	protected void initUI() {

		setCenterView(R.layout.activity_sale);

		setBottomVisable(View.VISIBLE);
		

		et_title.setFocusable(false);
		et_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		layout_right.setVisibility(View.GONE);//先禁用按钮
		im_cart.setVisibility(View.VISIBLE);

		mPullListView = (PullToRefreshListView)findViewById(R.id.lv_goods_sale);
		mPullListView.setPullRefreshEnabled(false);
		mPullListView.setPullLoadEnabled(false);
		// Only scroll loading is on: reaching the list end fires onPullUpToRefresh, and
		// onPullDownToRefresh stays unused.
		mPullListView.setScrollLoadEnabled(true);
		mPullListView.setOnRefreshListener(this);
		lv_goods_sale = mPullListView.getRefreshableView();
		
		lv_goods_sale.setDivider(getResources().getDrawable(R.drawable.line_list));
		title = getIntent().getStringExtra("title");
		
		requsetUrl=AppConfig.baseUrl + getIntent().getStringExtra("others");
		String url =getIntent().getStringExtra("url");
		String type =getIntent().getStringExtra("type");
		et_title.setText(title);
		
		//活动背景图片
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The banner is set up only when no "type" extra was passed.
		if(type==null){
			View hotListHeprView = inflater.inflate(R.layout.listview_headerview, null);
			iv_indicate_sale = (ImageView)hotListHeprView.findViewById(R.id.iv_indicate_sale);
			DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();  
			ViewGroup.LayoutParams layoutParams =   iv_indicate_sale.getLayoutParams();
			double  scale = 0.265625;
			// Example: a 1080 px wide screen gives 1080 * 0.265625 = 286.875, cast down to 286 px
			// high.
			layoutParams.height  =  (int) (dm.widthPixels  *  scale);//热区的高=屏幕宽*高宽比
			iv_indicate_sale.setLayoutParams(layoutParams);
			// Loading is deferred 100 ms through the handler created in onCreate, so loadImage
			// runs on the handler's thread.
			handler.postDelayed(new LoadImageRunnable(url), 100);//加载图片
		}
		
		lv_goods_sale.setOnItemClickListener(new SaleItemClickListener(this));
		
		getSaleGoodsList();
	}
	
	/**
	 * 促销商品
	 */
	private void getSaleGoodsList(){
		hasMap.clear();
		hasMap.put("cat_id","1");//促销固定的分类ID 1
		hasMap.put("page_size","10");//一页展示多少条数据
		hasMap.put("page",String.valueOf(pageIndex));//请求第几页的数据  
		// Passes true only for page 1; for example pageIndex 3 sends page=3 with false.
		getWebData(62, hasMap, pageIndex==1?true:false, requsetUrl);
	}	
	
	@Override
	public void onCallbackFromThread(ResultData response, int source) {
		super.onCallbackFromThread(response, source);
		switch (source) {
		// 获取商品
		case 62:
			// Ends the footer's loading state before either branch, so the list can trigger the
			// next scroll load.
			mPullListView.onPullUpRefreshComplete();
			// A null or empty page is taken as the end of the data: a toast is shown and further
			// scroll loading is turned off.
			if (response.getArrayList() != null && response.getArrayList().size() > 0)// 如果返回的结果既不为空，又有数据
			{
				ArrayList<Good> temp =(ArrayList<Good>)response.getArrayList();
				// The title shows the reported page_count in brackets, for example "Sale(35)".
				et_title.setText(title+"("+response.getPage_count()+")");
				goods=temp;
				MAXCOUNT=response.getPage_count();
				// The first non-empty page creates the adapter; every later page is appended to
				// the same adapter.
				if (adapter == null) {
					showCategoryGoodsList();
				} else {
					adapter.appendGoods(goods);
				}
			} else {
				Toolkit.showToastLong(this, "已加载完所有数据");
				mPullListView.setHasMoreData(false);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onFail(int errorCode, int whichRequest, String msg) {
		// For any error code other than 6 (no network), the message is replaced by the generic
		// load-failure string. The footer then shows FAIL.
		super.onFail(errorCode, whichRequest, errorCode != 6 ? getString(R.string.get_goods_fail) : msg);
		mPullListView.setFooterState(ILoadingLayout.State.FAIL);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch (resultCode) {
		// Result code 311 closes this screen and switches the application's tab host to tab index
		// 2.
		case 311:{
				finish();
				((MyApplication) getApplication()).animationTabHost.setCurrentTab(2);
			}
		  break;
		
		}
  } 
	
	/**
	 * 网络加载图片（活动背景广告）
	 */
	private void loadImage(final String imageUrl) {
		Drawable drawable = Toolkit.toDrawable(ImageUtil.loadBitmap(imageUrl));
		// A failed download yields a null drawable, which clears the banner background.
		if (drawable != null) {
			iv_indicate_sale.setBackgroundDrawable(drawable);
		} else {
			iv_indicate_sale.setBackgroundDrawable(null);
		}
	}

	/**
	 * 显示活动所有商品列表
	 */
	private void showCategoryGoodsList() {
		// The adapter is created only when the page has items, so adapter can stay null while
		// nothing has loaded.
		if (goods != null && goods.size() > 0) {
			adapter = new GoodsListAdapter(this, lv_goods_sale, goods,62,3,77);
			lv_goods_sale.setAdapter(adapter);
		}
	}
	
	//活动图片加载的线程
	private class LoadImageRunnable implements Runnable{
		private String imageUrl;
		public  LoadImageRunnable(String url){
			this.imageUrl=url;
		}
		@Override
		public void run() {
			loadImage(imageUrl);
		}
		
	}
	/**
	 * 加载更多数据
	 */
	private synchronized void loadMoreDate() {
		try {
			// Example: 20 items shown and MAXCOUNT 35 requests page 3. If no page has arrived yet,
			// adapter is null and the exception is swallowed, so the scroll does nothing.
			if(adapter.getCount() < MAXCOUNT) {
				pageIndex++;
				getSaleGoodsList();
			} else {
				mPullListView.onPullUpRefreshComplete();
				// Stops further scroll loads once the shown count reaches MAXCOUNT.
				mPullListView.setHasMoreData(false);
				Toolkit.showToastLong(this, "已加载所有商品");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Left empty because pull-down refresh is disabled in initUI.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMoreDate();
	}
	
}
