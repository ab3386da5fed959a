/*
 * Shows a special-topic page. onCreate reads specialuid from the launching intent and posts it to
 * the getactivitylist endpoint, and SpecialLoadCallback handles the reply. initUI builds a banner
 * ViewFlow with a circle indicator, a floor grid, and an expandable floor list. The floor list's
 * group clicks go to SpecialGroupClickListener, and its image loading pauses during flings. A
 * bottom-right button scrolls the page back to the top.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.CategoryButtonAdapter;
import com.jalrivel.shopping.adapter.CategoryGoodsAdapter;
import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.Special;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.BitmapHelper;
import com.jalrivel.shopping.util.DensityUtil;
import com.jalrivel.shopping.view.ExpandableListViewNoScroll;
import com.jalrivel.shopping.view.GridViewNoScroll;
import com.jalrivel.shopping.view.ViewFlow;
import com.jalrivel.shopping.view.ViewFlowCircleIndicator;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;

import java.util.Comparator;
import java.util.HashMap;

/**
 * 专题列表页面
 * 
 */
public class SpecialActivity extends MyActivity {

	private static final long serialVersionUID = -532102069454983720L;

	// 列表滚动栏
	FrameLayout bannerview;
	ViewFlow viewFlow;
	private ViewFlowCircleIndicator indic;
	ScrollView mScrollView;

	// 楼层推荐
	GridViewNoScroll gv_floorInfo;

	ResultData resultData;
	// 展开栏
	ExpandableListViewNoScroll floorDetail;
	View ll_indic;

	CategoryGoodsAdapter expandableListAdapter;
	private final int DOWNNEXTBANNER = 0;
	
	HttpRequestAsyncTask httpRequestTask;

	private String specialuid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing extra leaves specialuid null, and the null is put into the request map as is.
		specialuid = getIntent().getStringExtra("specialuid");
		
		// 加载list数据
		initWebData();
	}

	@Override
	protected void initUI() {
		setCenterView(R.layout.activity_special);
		setBottomVisable(View.VISIBLE);
		btn_left.setVisibility(View.GONE);
		btn_scan.setVisibility(View.VISIBLE);
		et_title.setVisibility(View.VISIBLE);
		et_title.setFocusable(false);
		btn_left_invisiable.setVisibility(View.GONE);

		btn_bottom_left.setVisibility(View.GONE);
		btn_bottom_right.setText("");
		btn_bottom_right.setVisibility(View.VISIBLE);
		ll_indic = findViewById(R.id.ll_indic);

		bannerview = (FrameLayout) findViewById(R.id.bannerview);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		indic = (ViewFlowCircleIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setSelection(1);

		// 向上滚动
		ViewGroup.LayoutParams bottom_right_params = btn_bottom_right.getLayoutParams();
		// The scroll-to-top button is sized to 45 by 45 dp.
		bottom_right_params.height = DensityUtil.dip2px(this, 45);
		bottom_right_params.width = DensityUtil.dip2px(this, 45);
		btn_bottom_right.setLayoutParams(bottom_right_params);
		btn_bottom_right.setBackgroundResource(R.drawable.indicator_up);
		btn_bottom_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mScrollView is assigned a few lines below. The listener reads it only when
				// clicked, after initUI has finished.
				mScrollView.scrollTo(0, 0);
			}
		});

		mScrollView = (ScrollView) findViewById(R.id.sl_special);

		gv_floorInfo = (GridViewNoScroll) findViewById(R.id.gv_floorInfo);
		floorDetail = (ExpandableListViewNoScroll) findViewById(R.id.el_floorDetail);

		// In the xUtils PauseOnScrollListener, false means loading continues during a normal
		// scroll, and true means it pauses while the list flings.
		floorDetail.setOnScrollListener(new PauseOnScrollListener(BitmapHelper.init(this),
				false, true));

		floorDetail.setChildDivider(getResources().getDrawable(
				android.R.color.transparent));
		// Groups are separated by 10 px, and child dividers are transparent.
		floorDetail.setDividerHeight(10);
		floorDetail.setOnGroupClickListener(new SpecialGroupClickListener(
				SpecialActivity.this));

		floorDetail.setOnScrollListener(new PauseOnScrollListener(BitmapHelper.init(this),
				false, true));
	}

	CategoryButtonAdapter.OnCategoryClickListener onGridItemClickListener = new SpecialScrollListener(
			this);

	int[] locs = new int[2];

	Special special;
	
	Handler showSpecial = new SpecialHandler(SpecialActivity.this, SpecialActivity.this);

	/**
	 * 加载专题数据
	 */
	private void initWebData() {
		HashMap<String, String> commMap = new HashMap<String, String>();
		commMap.put("specialuid", specialuid);
		httpRequestTask = new HttpRequestAsyncTask(SpecialActivity.this, new SpecialLoadCallback(SpecialActivity.this),
				commMap, 0, true);
		httpRequestTask.execute(AppConfig.baseUrl + "new?op=getactivitylist&");
	}

	// 楼层排序
	class CategoryIdComparator implements Comparator {
		public int compare(Object object1, Object object2) {// 实现接口中的方法
			return compareCategoryIds((Category) object1, (Category) object2);
		}

		public int compareCategoryIds(Category p1, Category p2) { // 按分类id升序
			// Order is lexicographic on the id strings, so "10" sorts before "9", and a null id
			// throws NullPointerException.
			return p1.getCategoryId().compareTo(p2.getCategoryId());
		}
	}


}
