/*
 * Lists the goods of one category in a pull-to-load list, with two drop-down popups and a side
 * filter panel. getGoodList puts the current category, sort, page, brand, price and attribute
 * choices into one shared map and sends it through a single reused request task, and paging raises
 * pageIndex until MAXCOUNT is reached. The category popup shows third-level categories and, on a
 * pick, their children; each level is read from a JSON cache file first and otherwise requested as
 * request 2. The iscategory3 flag and pendingCategory4 counter decide which list a category result
 * fills. Filter choices come back from child screens through onActivityResult and are kept in
 * fields until the next getGoodList call.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.GoodAttrAdapter;
import com.jalrivel.shopping.adapter.GoodsGridAdapter;
import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.adapter.SmallCategoryAdapter;
import com.jalrivel.shopping.bean.AttrItem;
import com.jalrivel.shopping.bean.BrandNameThreeCode;
import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.bean.GoodAttr;
import com.jalrivel.shopping.bean.PriceRang;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.ActivityHelper;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.view.ListViewNoScroll;
import com.jalrivel.shopping.view.SlideLayout;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshBase;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshListView;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity<T> extends MyActivity<T> implements PullToRefreshBase.OnRefreshListener<ListView>{
	private static final long serialVersionUID = 5976740410650028052L;
	private final String TAG = "GoodsListActivity";
	private View bigbuy_goodslist_leftbtn;
	EditText bigbuy_goodslist_search_edt;
	
	/**
	 * Category whose goods are listed; every getGoodList call in this class passes it as the
	 * category_id parameter.
	 */
	int categoryId;
	private int categoryLevelId;
	private Category category;

	int category_type;
	private ArrayList<Category> categoryList3;
	private SmallCategoryAdapter categorysmallAdapter;
	
	private Button btnIndex;
	private ImageView im_cart;
	private TextView tv_cartCount;
	public static final String ADDCART_RECEIVER_ACTION = "addCartsReceiver";
	private AddCartsReceiver addCartsReceiver;
	PullToRefreshListView mPullListView;
    ListView lv_goods_list;
    GoodsListAdapter goodsListAdapter;
    GoodsGridAdapter goodsGridAdapter;
    private ImageView goodslist_modelist;
    private ImageView goodslist_modepicture;
    private LinearLayout goodslist_modellayout;
    private LinearLayout goodslist_orderlayout;
    GestureDetector mGestureDetector;
	private SlideGestureListener leftGesture;
	private RelativeLayout shortcutsCategory;
	TextView category_tv;
	private RelativeLayout shortcutsPopulCategory;
	TextView order_tv;
	ListView populistview;
	
	/**
	 * One-based page number sent as "page"; reset to 1 on a new order or cleared filter and raised
	 * by one per load-more.
	 */
	int pageIndex = 1;
	/**
	 * Total goods count that loadMoreDate compares against; while it stays 0, any count stops
	 * paging.
	 */
	int MAXCOUNT = 0;
	/**
	 * Values of load_type, which getGoodList reads to decide whether the loading indicator is
	 * shown when the task is reused.
	 */
	private final int OPERATE_NEW = 0;
	private final int OPERATE_LOADMOR = 1;
	private final int OPERATE_SWITCH_ORDER = 2;
	private final int BRANDNAMES_SUC = 10001;//brand
	private final int PRICERANGE_SUC = 10003;//price	
	private final int ATTR_SUC = 10004;//attr
	private HashMap<String,String> publicHashMap;//all hashMap
	private LinearLayout brandName;//品牌
	private LinearLayout priceBetween;//价格区间
	private Button selectExit, clearSelect, selected;//确认，清除，默认
	TextView brandNameSelect, pricebetweenSelect;//品牌，价格区间选择
	boolean isSelectname = false;//品牌选择
	boolean isSelectprice = false;//价格区间选择
	/**
	 * Fourth-level categories already loaded, keyed by the list position of their third-level
	 * parent in categoryList3, so reopening a parent needs no cache read or request.
	 */
	HashMap<Integer, ArrayList<Category>> hashMap;
	SlideLayout slideLayout;
	//选择属性的商品属性
	ListViewNoScroll lv_attr;
	GoodAttrAdapter attrAdapter;
	//品牌名字列表
	ArrayList<BrandNameThreeCode> hotBrands;
	Map<String, List<BrandNameThreeCode>> brandNames = new HashMap<String, List<BrandNameThreeCode>>();
	//价格区间
	ArrayList<PriceRang> priceRangs = new ArrayList<PriceRang>();
	//goodattrlist
	ArrayList<GoodAttr> attrList = new ArrayList<GoodAttr>();
	//select good attr list
	ArrayList<GoodAttr> selectAttrList;
	int parentCatePosition = 0;// 3级分类所在的父级分类的位置
	private int pendingCategory4 = 0;// 未返回的4级分类请求数
	private final int GETBRANDNAME_SUC = 10002;
	private final int GETPRICE_SUC = 10008;
	String brandId = "", priceStrart = "", priceEnd = "";
	ListView lv_category4, lv_category3;
	
	ImageView im_left, im_right;
	boolean isTitleOnClickLeft = false;
	boolean isTitleOnClickRight = false;
	int onclickType = 0;
	private View contentView, contentView1;
	private final int MIN_DINTANCE_MODELY = 75;
	private final int MIN_DINTANCE_ORDERY = 150;
	private TextView filter;
	/**
	 * 0 shows goods as a list and 1 as a grid; it is saved as a preference on every click and read
	 * back in onCreate.
	 */
	int layoutMode = 0;
	int load_type = -1;
	int width;
	boolean bMove = false;
	/**
	 * When true, the next category result fills the third-level list; showNextCategory clears it,
	 * and a fourth-level result sets it back.
	 */
	private boolean iscategory3 = true;
	float downX;
	float startX;
	float upX;

	HttpRequestAsyncTask httpRequestTask;// http请求网络异步类
	String category_name;
	View view_split;
	
	private RelativeLayout goodslist_filterlayout;
	
	String order = "0";// 排序规则sort
	String sort = "1";// 升降序1,0

	boolean isFirstOrder = true;
	/**
	 * Divider views that onCreate resizes to four fifths of the screen width, the same width as
	 * the filter panel.
	 */
	private int[] imSplits = new int[] { R.id.im_split_1, R.id.im_split_2,
			R.id.im_split_3, R.id.im_split_4 };
	private final static String SHOW_TYPE = "show_type";
    private int selection = 0;// 记录选择行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Four fifths of the screen width, e.g. 1080 px gives 864 px, shared by the dividers, the
		// top bar and the bottom filter bar.
		width = getApplicationContext().getResources().getDisplayMetrics().widthPixels*4/5;
		
		for (int i = 0; i < imSplits.length; i++) {
			View view = (View)findViewById(imSplits[i]);
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = width;
			view.setLayoutParams(layoutParams);
		}
		
		View ll_top = (View)findViewById(R.id.ll_top);
		View rl_bottom_filter = (View)findViewById(R.id.rl_bottom_filter);
		
		ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
		layoutParams.width = width;
		ll_top.setLayoutParams(layoutParams);
		
		layoutParams = rl_bottom_filter.getLayoutParams();
		layoutParams.width = width;
		rl_bottom_filter.setLayoutParams(layoutParams);
		
		// The passed Category is optional; when present, getCaceFile uses its parent id to open
		// that parent's children right away.
		category = (Category) getIntent().getSerializableExtra("category");//获取父传值
		category_type = getIntent().getIntExtra("CATEGORY_TYPE", 251);
		categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
		categoryLevelId = getIntent().getIntExtra("categoryLevelId", 0);
		
		publicHashMap = new HashMap<String, String>();
        
		lv_goods_list.setOnTouchListener(new GoodsListTouchListener(this));
		lv_goods_list.setOnItemClickListener(onItemOnclick);
		
		// The saved mode only sets the mode icons here; switching adapters happens in onClick.
		layoutMode = (Integer)Toolkit.getPreference(this, SHOW_TYPE, Integer.class);
		changeShowType();
		load_type = OPERATE_NEW;
		// The first load uses OPERATE_NEW, so the loading indicator is shown.
		getGoodList(String.valueOf(categoryId));
		//三级分类列表
		contentView =LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_good_category, null);
		lv_category3 = (ListView)contentView.findViewById(R.id.lv_category3);
		lv_category4 = (ListView)contentView.findViewById(R.id.lv_category4);
		
		lv_category3.setOnItemClickListener(new ThirdLevelCategoryClickListener(this));
		lv_category4.setOnItemClickListener(new SubCategoryItemClickListener(this));
		// The cache file is tried first, and the network request for the third-level list goes out
		// only when no valid cache file exists.
		if (!getCaceFile(String.valueOf(categoryLevelId))) {
			getCategoryList(String.valueOf(categoryLevelId));
		}
		
		contentView1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_good_poup, null);
		populistview = (ListView)contentView1.findViewById(R.id.populistview);
		//人气,价格,销量,最新
		final String[] orders = new String[]{"人气","价格","销量","最新"};
		populistview.setAdapter(new ArrayAdapter<String>(this, R.layout.adapter_populistitem, orders));
		populistview.setDivider(null);
		populistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the label already shown sends nothing and just closes the popup.
				// Otherwise, position 0 sorts with sort "1" and positions 1 to 3 with sort "0",
				// and paging restarts from page 1 under OPERATE_SWITCH_ORDER.
				if (!order_tv.getText().equals(orders[position])) {
					order_tv.setText(orders[position]);
					order_tv.setTextColor(getResources().getColor(R.color.green_42B18F));
					switch(position){
					case 0:
						order = "0";
						sort = "1";
						break;
					case 1:
						order = "1";
						sort = "0";
						break;
					case 2:
						order = "2";
						sort = "0";
						break;
					case 3:
						order = "3";
						sort = "0";
						break;
					}
					selection = 0;
					pageIndex = 1;
					isFirstOrder = false;
					load_type = OPERATE_SWITCH_ORDER;
					//发送请求
					getGoodList(String.valueOf(categoryId));
				};
				window.dismiss();
			}
		});

		
		
		addCartsReceiver = new AddCartsReceiver();
		// Each broadcast with this action refreshes the cart badge; the receiver is removed again
		// in onDestroy.
		registerReceiver(addCartsReceiver, new IntentFilter(ADDCART_RECEIVER_ACTION));
	}

	/**
	 * Shows the children of the third-level category at pos. It tries the in-memory map first,
	 * then the cache file, then the network. For a network request, categoryLevelId is set to the
	 * parent id, so the reply is saved under that id's cache file, and pendingCategory4 counts the
	 * reply still to come. An empty id is treated as 0.
	 */
	final void showNextCategory(int pos) {
		Category category3 = categoryList3.get(pos);
		iscategory3 = false;
		parentCatePosition = pos;
		if (hashMap != null && hashMap.get(parentCatePosition) != null
				&& hashMap.get(parentCatePosition).size() != 0) {
			lv_category4.setAdapter(new SmallCategoryAdapter(this,
					hashMap.get(parentCatePosition), true 
					, category_name));
			lv_category4.setDivider(null);
		} else if (!getCaceFile(category3.getCategoryId())) {
			int cateId = 0;
			if (!TextUtils.isEmpty(category3.getCategoryId())) {
				cateId = Integer.parseInt(category3.getCategoryId());
			}
			categoryLevelId = cateId;
			pendingCategory4++;
			getCategoryList(category3.getCategoryId());
		}
	}

	/**
	 * Recolours only the title picked by onclickType, 0 for the category title and 1 for the order
	 * title, from that title's open flag: green with the "on" icon while its popup is open, grey
	 * otherwise.
	 */
	final void changedCateTitle() {
		int color = 0;
		int imId = 0;
		switch (onclickType) {
		case 0:
			color = isTitleOnClickLeft ? R.color.green_42B18F:R.color.grayc; //颜色
			imId = isTitleOnClickLeft ? R.drawable.img_order_on:R.drawable.img_order_down;
			category_tv.setTextColor(getResources().getColor(color));
			im_left.setImageResource(imId);
			break;
		case 1:
			color = isTitleOnClickRight ? R.color.green_42B18F : R.color.grayc;
			imId = isTitleOnClickRight ? R.drawable.img_order_on : R.drawable.img_order_down;
			order_tv.setTextColor(getResources().getColor(color));
			im_right.setImageResource(imId);
			break;
		}
	}
	
	/**
	 * Rebuilds the shared parameter map from scratch for each request. Selected attributes become
	 * two parallel comma lists with the trailing comma cut off; for example, attributes 3 and 7
	 * with values 12 and 40 give attr_id "3,7" and value_id "12,40". Brand is left out only when
	 * brandId is "0", and the price range only when the start is "全部"; empty strings from
	 * clearFilter are still sent. Page size is fixed at 10.
	 */
	final void getGoodList(final String category_id) {
		publicHashMap.clear();
		if (selectAttrList != null && selectAttrList.size() > 0) {
			StringBuffer bufferAttrID = new StringBuffer();// 属性单个属性的id
			StringBuffer bufferValueID = new StringBuffer();// 属性单个属性值的id
			for (int i = 0; i < selectAttrList.size(); i++) {
				bufferAttrID.append(selectAttrList.get(i).attr_id + ",");
				bufferValueID.append(selectAttrList.get(i).attrItem.value_id
						+ ",");
			}
			publicHashMap.put("attr_id", bufferAttrID.substring(0,
					bufferAttrID.length() - 1));
			publicHashMap.put("value_id", bufferValueID.substring(0,
					bufferValueID.length() - 1));
		}
		if (!brandId.equals("0")) {
			publicHashMap.put("brand_id", brandId);
		}
		if (!priceStrart.equals("全部")) {
			publicHashMap.put("min_price", priceStrart);
			publicHashMap.put("max_price", priceEnd);
		}
		publicHashMap.put("category_id", category_id);
		publicHashMap.put("order", order);
		publicHashMap.put("sort", sort);
		publicHashMap.put("page", String.valueOf(pageIndex));
		publicHashMap.put("page_size", "10");
		// One task object is kept for the screen's whole life. It is created on first use with
		// loading shown, and later calls only update its loading flag and parameters before
		// executing again.
		if (httpRequestTask == null) {
			httpRequestTask = new HttpRequestAsyncTask(GoodsListActivity.this,
					new GoodsListWebCallback(GoodsListActivity.this),
					publicHashMap, 0, true);
		} else {
			httpRequestTask.setShowLoading(load_type == OPERATE_NEW ? true : false);
			httpRequestTask.setParams(publicHashMap);
		}
		httpRequestTask.execute(AppConfig.baseUrl +"category?op=getgoodslistbycatidnew&");
	}
	
	/**
	 * Request id 2 is the id that onCallbackFromThread and onFail treat as a category request.
	 */
	private void getCategoryList(String parentId) {
		HashMap<String, String> publicHashMap = new HashMap<String, String>();
		publicHashMap.put("parent_id", parentId);
		getWebData(2, publicHashMap, true, null);
	}
	
	/**
	 * 获取 三级分类（父级为二级分类） 缓存后的数据（缓存3+4级分类数据）
	 * @param catId 缓存父级分类
	 */
	private boolean getCaceFile(String catId) {
		// Returns true when a valid cache file for catId exists and its list was applied. It fills
		// the third-level list while iscategory3 is true, and otherwise fills the fourth-level
		// list and stores it in hashMap. With a passed category, the loop keeps the last position
		// whose id equals that category's parent id (0 if none) and opens it through
		// showNextCategory, which can call back in here for the fourth level.
		boolean isCache = false;
		String path = ActivityHelper.getCachePath("categoryList_" + catId + ".json");
		Toolkit.logInfoTag(TAG, path);
		if (ActivityHelper.isCacheValid(path)) {
			isCache = true;
			ArrayList<Category> categorys = (ArrayList<Category>)ActivityHelper.parseJson(path, new CategoryListTypeToken(this).getType());
			if (iscategory3) {
				if (categoryList3 == null) {
					categoryList3 = new ArrayList<Category>();
				}
				categoryList3.clear();
				categoryList3.addAll(categorys);
				categorysmallAdapter = category != null
						? new SmallCategoryAdapter(this,categoryList3, category.getParentCategoryId())
						: new SmallCategoryAdapter(this, categoryList3);
				lv_category3.setAdapter(categorysmallAdapter);
				lv_category3.setDivider(null);
				int position = 0; 
				if (category != null) {
					//获取4级分类父级id
					for (int i = 0; i < categoryList3.size(); i++) {
						if (categoryList3.get(i).getCategoryId().equals(String.valueOf(category.getParentCategoryId()))) {
							position = i;
						}
					}
					showNextCategory(position);
				}
			} else {
				if (hashMap == null) {
					hashMap = new HashMap<Integer, ArrayList<Category>>();
				}
				iscategory3 = true;
				// An entry already loaded for this parent position is kept, and the list is still
				// shown from the fresh data.
				if (hashMap.get(parentCatePosition) == null
						|| hashMap.get(parentCatePosition).size() == 0) {
					hashMap.put(parentCatePosition, categorys);
				}
				lv_category4.setAdapter(new SmallCategoryAdapter(this, categorys, true, category_name));
				lv_category4.setDivider(null);
			}
		}
		return isCache;
	}

    @Override
    public void onCallbackFromThread(ResultData resultData, int actionId) {
    	super.onCallbackFromThread(resultData, actionId);
    	switch (actionId) {
		case 2:
			// While a later fourth-level request is still out, an earlier reply is dropped.
			if (!iscategory3 && pendingCategory4 > 0 && --pendingCategory4 > 0) {
				break;
			}
			if (resultData.getArrayList() != null
					&& resultData.getArrayList().size() > 0) {
				ArrayList<Category> categorys = resultData.getArrayList();
				if (iscategory3) {
					if (categoryList3 == null) {
						categoryList3 = new ArrayList<Category>();
					}
					categoryList3.clear();
					categoryList3.addAll(categorys);
					// Unlike the cache path, the network path builds the third-level adapter
					// without the parent category id.
					categorysmallAdapter = new SmallCategoryAdapter(this,
							categoryList3);
					lv_category3.setAdapter(categorysmallAdapter);
					lv_category3.setDivider(null);
				} else {
					iscategory3 = true;
					if (hashMap == null) {
						hashMap = new HashMap<Integer, ArrayList<Category>>();
					}
					if (hashMap.get(parentCatePosition) == null
							|| hashMap.get(parentCatePosition).size() == 0) {
						hashMap.put(parentCatePosition, categorys);
					}
					lv_category4.setAdapter(new SmallCategoryAdapter(this,
							categorys, true,
							category_name));
					lv_category4.setDivider(null);
				}
				//save file
				String path = ActivityHelper.getCachePath("categoryList_" + categoryLevelId + ".json");
				if (!ActivityHelper.isCacheValid(path)) {
					ActivityHelper.saveList(categorys, path);
				}
			}
			break;
		}
    }

	@Override
	public void onFail(int errorCode, int whichRequest, String msg) {
		// Failures of category requests (request 2) are silent. All other failures go to the base
		// handling.
		if (whichRequest != 2) {
			super.onFail(errorCode, whichRequest, msg);
		} else if (!iscategory3 && pendingCategory4 > 0) {
			pendingCategory4--;
		}
	}

	PopupWindow window;

	/**
	 * Optional params give width then height; the defaults are MATCH_PARENT wide and 400 px high,
	 * e.g. the order popup passes its title's width and WRAP_CONTENT. Each call creates a new
	 * PopupWindow and stores it in window, which the order list closes after a pick.
	 */
	public void showPopupWindow(View view, View contentView, int... params) {
		int width;
		int height;
		if (params != null && params.length > 0) {
			width = params[0];
		} else {
			width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (params != null && params.length > 1) {
			height = params[1];
		} else {
			height = 400;
		}

		window = new PopupWindow(view, width, height);
		window.setContentView(contentView);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// A background drawable is set so that touches outside close the popup together with
		// setOutsideTouchable.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.update();

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Closing either popup clears both open flags, but only the title picked by
				// onclickType is redrawn.
				isTitleOnClickLeft = false;
				isTitleOnClickRight = false;
				changedCateTitle();
			}
		});
		window.showAsDropDown(view, 10, 0);

	}

	/**
	 * The badge shows MyApplication.cartCount and is hidden when that value is 0.
	 */
	public void setCarts() {
		tv_cartCount.setVisibility(MyApplication.cartCount==0?View.GONE:View.VISIBLE);
		tv_cartCount.setText(String.valueOf(MyApplication.cartCount));
	}


	@Override
	protected void initUI() {
		// The goods list view comes from the pull-to-refresh wrapper here. Pull-down and pull-up
		// are off and scroll loading is on, so reaching the end calls onPullUpToRefresh, which
		// runs loadMoreDate.
		setCenterView(R.layout.activity_goods_list);
		setBottomVisable(View.GONE);
		btnIndex = (Button) findViewById(R.id.btn_index);
		im_cart = (ImageView) findViewById(R.id.im_cart);
		im_cart.setVisibility(View.VISIBLE);
		btnIndex.setOnClickListener(index);
		im_cart.setOnClickListener(startShopCart);
		tv_cartCount = (TextView) findViewById(R.id.tv_bottom_count);
		im_cart.getBackground().setAlpha(150);
		//滑动菜单View
		slideLayout = (SlideLayout) findViewById(R.id.goodslist_showlayout);
		layout_top.setVisibility(View.GONE);
		view_split = (View)findViewById(R.id.im_split_3);
		
		initRightView();
		
		order_tv = (TextView) findViewById(R.id.goodslist_popularityorder);
		//展示全部分类
		category_tv = (TextView) findViewById(R.id.goodslist_allcategory);
		im_left = (ImageView) findViewById(R.id.im_left);
		im_right = (ImageView) findViewById(R.id.im_right);
		
		bigbuy_goodslist_leftbtn = (View) findViewById(R.id.btn_back);
		bigbuy_goodslist_search_edt = (EditText) findViewById(R.id.et_search);
		bigbuy_goodslist_search_edt.setFocusable(false);
		//显示分类标题
		category_name = getIntent().getStringExtra("category_name");
		category_tv.setText(category_name);
		bigbuy_goodslist_search_edt.setText(category_name);
		//监听搜索及返回
		bigbuy_goodslist_leftbtn.setOnClickListener(this);
		bigbuy_goodslist_search_edt.setOnClickListener(this);
		// 注册回调
        mPullListView = (PullToRefreshListView) findViewById(R.id.lv_goods_list);
        mPullListView.setPullRefreshEnabled(false);//下拉刷新
        mPullListView.setPullLoadEnabled(false);//底部分页加载
        mPullListView.setScrollLoadEnabled(true);//自动加载
        mPullListView.setOnRefreshListener(this);
        lv_goods_list = mPullListView.getRefreshableView();
        
        goodslist_modelist = (ImageView) findViewById(R.id.goodslist_modelist);
        goodslist_modepicture = (ImageView) findViewById(R.id.goodslist_modepicture);
        goodslist_modelist.setOnClickListener(this);
        goodslist_modepicture.setOnClickListener(this);
        goodslist_modellayout = (LinearLayout) findViewById(R.id.goodslist_modellayout);
        goodslist_orderlayout = (LinearLayout) findViewById(R.id.goodslist_orderlayout);
		leftGesture = new SlideGestureListener();
		mGestureDetector = new GestureDetector(this, leftGesture);
		
		shortcutsCategory = (RelativeLayout) findViewById(R.id.shortcutsCategory);
		shortcutsPopulCategory = (RelativeLayout) findViewById(R.id.shortcutsPopulCategory);
		shortcutsCategory.setOnClickListener(this);
		shortcutsPopulCategory.setOnClickListener(this);
		
		//不显示切换布局按钮
		goodslist_modellayout.setVisibility(View.GONE);
	}

	//右侧筛选
	private void initRightView() {
		brandName = (LinearLayout)findViewById(R.id.brandName);
		brandNameSelect = (TextView)findViewById(R.id.brandNameSelect);
		pricebetweenSelect = (TextView)findViewById(R.id.pricebetweenSelect);
		priceBetween = (LinearLayout)findViewById(R.id.priceBetween);
		selectExit = (Button)findViewById(R.id.selectExit);
		clearSelect = (Button)findViewById(R.id.clearSelect);
		selected = (Button)findViewById(R.id.selected);
		brandName.setOnClickListener(new BrandFilterClickListener(this));
		priceBetween.setOnClickListener(new PriceFilterClickListener(this));
		selectExit.setOnClickListener(new ResetFilterClickListener(this));
		clearSelect.setOnClickListener(new ReloadGoodsClickListener(this));
		selected.setOnClickListener(new SortDefaultClickListener(this));
		
		goodslist_filterlayout = (RelativeLayout)findViewById(R.id.goodslist_filterlayout);
		width = getApplicationContext().getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
		goodslist_filterlayout.setLayoutParams(layoutParams);
		
		//筛选
		filter = (TextView)findViewById(R.id.btn_filter);
		filter.setText("筛选");
		
		goodslist_modellayout = (LinearLayout)findViewById(R.id.goodslist_modellayout);
		goodslist_orderlayout = (LinearLayout)findViewById(R.id.goodslist_orderlayout);
		filter.setOnClickListener(this);
		//筛选属性列表
		lv_attr = (ListViewNoScroll) findViewById(R.id.lv_attr);
		lv_attr.setOnItemClickListener(new GoodAttrItemClickListener(this));
	}

	/**
	 * Resets brand, price, sort and paging to their starting values and re-enables loading more.
	 * It then clears the attribute selection, gives every attribute an empty AttrItem and slides
	 * back to the goods screen. It sends no request itself.
	 */
	final void clearFilter() {
		brandNameSelect.setText("");
		pricebetweenSelect.setText("");
		brandId = "";
		priceEnd = "";
		priceStrart = "";
		pageIndex = 1;
		load_type = OPERATE_NEW;
		order = "0";
		sort = "1";
		order_tv.setText("默认");
		isFirstOrder = true;
		mPullListView.setHasMoreData(true);
		selectAttrList = null;
		//恢复属性选择
		slideLayout.snapToScreen(0, false);
		if (attrList != null) {
			for (int i = 0; i < attrList.size(); i++) {
				attrList.get(i).attrItem = new AttrItem();
				attrAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode, so each child screen chooses its branch by
		// the code it returns.
		switch (resultCode) {
		case ATTR_SUC:
			Bundle extras = data.getExtras();
			AttrItem attrItem = (AttrItem) extras.getSerializable("attrItem");
			GoodAttr attr = (GoodAttr) extras.getSerializable("goodAttr");
			if (attr != null && attrItem != null) {
				if (selectAttrList == null) {
					selectAttrList = new ArrayList<GoodAttr>();
				}
				int position = -1;
				// The returned attribute replaces the entry with the same attr_id at the same
				// position, carrying the picked value. The earlier selection for that attribute is
				// removed, and the new one is kept unless its value_id is "0". A returned attr_id
				// not found in attrList changes nothing.
				for (int i = 0; i < attrList.size(); i++) {
					if (attrList.get(i).attr_id.equals(attr.attr_id)) {
						position = i; 
						break;
					}
				}
				//attr num change
				if (position != -1) {
					attrList.remove(position);
					attr.attrItem = attrItem;
					attrList.add(position, attr);
					for (int i = 0; i < selectAttrList.size(); i++) {
						if (attr.attr_id.equals(selectAttrList.get(i).attr_id)) {
							selectAttrList.remove(i);
						}
					}
					if (!attr.attrItem.value_id.equals("0")) {
						selectAttrList.add(attr);
					}
					attrAdapter.notifyDataSetChanged();
				}
			}
			break;
		case GETBRANDNAME_SUC:
			Bundle brandNameListbundle = data.getExtras();
			brandId = brandNameListbundle.getString("brandNameId");
			String brandNameSeleteName = brandNameListbundle.getString("brandName");
			if (brandNameSeleteName != null) {
				brandNameSelect.setText(brandNameSeleteName);
			}
	        break;
		case GETPRICE_SUC:
        	Bundle priceBundle = data.getExtras();
        	priceStrart = priceBundle.getString("priceStrart");
            priceEnd = priceBundle.getString("priceEnd");
            // An empty start leaves the label unchanged. "全部" is shown alone, and any other start
            // is shown as "start - end".
            if(!priceStrart.equals(""))
                pricebetweenSelect.setText(priceStrart.equals("全部") ?
                		priceStrart : priceStrart + " - " + priceEnd);
            break;
		// Result 311 is passed on to this screen's caller and the screen closes.
		case 311:
			setResult(311);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The first visible row is saved before any click handling so that the position survives
		// an adapter switch.
		selection = lv_goods_list.getFirstVisiblePosition();
		switch (v.getId()) {
			case R.id.btn_filter:
				slideLayout.snapToScreen(1, false);
				break;
	        case R.id.btn_back:
	            finish();
	            break;
	        case  R.id.et_search:
	            Intent searchAct = new Intent(this,SearchGoodsActivity.class);
	        	startActivityForResult(searchAct,0);
	            break;
	        case R.id.goodslist_modelist:
	        	// A mode switch reuses the goods already held by the other adapter; if that
	        	// adapter was never created, only the mode value and icons change.
	        	layoutMode = 0;
	        	if (goodsGridAdapter != null) {
    				lv_goods_list.setDivider(getResources().getDrawable(R.drawable.line_list));
    				goodsListAdapter = new GoodsListAdapter(this, lv_goods_list, goodsGridAdapter.getGoods(), 101, category_type);
    				lv_goods_list.setAdapter(goodsListAdapter);
    			}
	            break;
	        case R.id.goodslist_modepicture:
	        	layoutMode = 1;
	    		if (goodsListAdapter != null) {
	    			lv_goods_list.setDivider(null);
	    			goodsGridAdapter = new GoodsGridAdapter(this, goodsListAdapter.getGoods(), 2, 101, true);
	    			goodsGridAdapter.setOnItemClickListener(onGridItemClickListener);
	    			lv_goods_list.setAdapter(goodsGridAdapter);
	    		}
	            break;
	        case R.id.shortcutsCategory:
	        	onclickType = 0;
				isTitleOnClickLeft = !isTitleOnClickLeft;
				changedCateTitle();
				showPopupWindow(v, contentView);
	            break;
	        case R.id.shortcutsPopulCategory:
	        	onclickType = 1;
	        	isTitleOnClickRight = !isTitleOnClickRight;
				changedCateTitle();
				showPopupWindow(v, contentView1, shortcutsPopulCategory.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
	            break;
		}
		changeShowType();
		// Scrolls back to one row before the saved row; for example, row 5 returns to 4 and row 0
		// stays at 0. The mode is then saved for the next launch.
		lv_goods_list.setSelection(selection>0?selection-1:0);
		Toolkit.putPreference(this, SHOW_TYPE, layoutMode);
	}

	private void changeShowType() {
		switch (layoutMode) {
		case 0:
			goodslist_modelist.setImageResource(R.drawable.goodsmodellist_down);
			goodslist_modepicture.setImageResource(R.drawable.goodsmodelpicture_up);
			break;
		case 1:
			goodslist_modelist.setImageResource(R.drawable.goodsmodellist_up);
			goodslist_modepicture.setImageResource(R.drawable.goodsmodelpicture_down);
			break;

		default:
			break;
		}
	}

	GoodsGridAdapter.OnItemClickListener onGridItemClickListener = new GoodsGridClickListener(this);
	
	private AdapterView.OnItemClickListener onItemOnclick = new GoodsItemClickListener(this);

	Handler myHandler = new GoodsListResultHandler(this, this);
	
	private void loadMoreDate() {
			// The count comes from the adapter of the current mode. For example, 20 loaded against
			// MAXCOUNT 35 requests page pageIndex+1; 40 against 35 shows the "all loaded" toast
			// and turns off further loading.
			int count = layoutMode == 0 ? goodsListAdapter.getCount() : goodsGridAdapter.getCount();
			if (count < MAXCOUNT) {
				load_type = OPERATE_LOADMOR;
				pageIndex ++;
				getGoodList(String.valueOf(categoryId));
			} else {
				mPullListView.setLoadingLabels(new CharSequence[0]);
				mPullListView.setHasMoreData(false);
				Toolkit.showToastLong(this, "已加载所有商品");
			}
	}

	@Override
	protected void onDestroy() {
		if (addCartsReceiver != null) {
			unregisterReceiver(addCartsReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// While the filter panel is open (screen 1), back slides to the goods screen instead of
		// leaving.
		if (slideLayout.getCurrentScreen() == 0) {
			super.onBackPressed();
		} else {
			slideLayout.snapToScreen(0, false);
		}
	}
	
	private class AddCartsReceiver extends BroadcastReceiver {
		public AddCartsReceiver() {
		}

        @Override
        public void onReceive(Context context, Intent intent) {
        	setCarts();
        }
	}
	
	class SlideGestureListener extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if(e1 != null && e2 != null){
				// A vertical drag beyond 150 px hides the mode buttons when moving up and shows
				// them when moving down; drags between 75 and 150 px do nothing.
				if (e1.getY() - e2.getY() > MIN_DINTANCE_MODELY) {//向上滑动
					if (e1.getY() - e2.getY() > MIN_DINTANCE_ORDERY ) {
						if (goodslist_modellayout != null) {
							goodslist_modellayout.setVisibility(View.GONE);
						}
					}
				} else if(e2.getY() - e1.getY() > MIN_DINTANCE_MODELY ){//向下滑动
					if (e2.getY() - e1.getY() > MIN_DINTANCE_ORDERY ) {
						if (goodslist_modellayout != null) {
							goodslist_modellayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
	

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Called through the scroll-load setting in initUI once the list end is reached.
		loadMoreDate();
	}
}
