/*
 * Base activity for the shop's screens. onCreate inflates a shared frame with a top title bar, a
 * bottom bar with home and cart buttons and a center container, then calls initUI, initData and
 * initListener so a subclass can fill the center through setCenterView. Network calls go through
 * getWebData, which maps an integer call type to an API path, shows loading through loadingHandler
 * and passes the request to WebRequestDispatcher. Results come back through onCallbackFromThread
 * or onFail, which handle the add-to-cart and QR-code calls here. The cart count lives in
 * MyApplication.cartCount and is redrawn on resume and after a successful add.
 */
package com.jalrivel.shopping.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.lidroid.xutils.ViewUtils;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.login.LoginActivity;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.ResultDataExtra;
import com.jalrivel.shopping.bean.Total;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.ActivityHelper;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.AppManager;
import com.jalrivel.shopping.util.DensityUtil;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.webClient.NetManager;
import com.jalrivel.shopping.webClient.ThreadCallBack;
import com.jalrivel.shopping.webClient.WebRequestDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The type parameter T is declared but not used by any member shown here.
 */
public class MyActivity<T> extends InstrumentedActivity implements OnClickListener, ThreadCallBack {
	private static final long serialVersionUID = -3500228688684435448L;
	/** 商品列表每页记录条数 **/
	public final static int LIST_PAGE_SIZE = 10;

	/**
	 * Intent extra keys shared between screens; the same string must be used by the sender and the
	 * receiver of an extra.
	 */
	public static final String GOOD_CODE = "GOOD_CODE";

	public static final String GOOD_ID = "GOOD_ID";

	public static final String CATEGORY_ID = "CATEGORY_ID";

	public static final String CATEGORY_TYPE = "CATEGORY_TYPE";

	public static final String HAS_BIGBUY = "HAS_BIGBUY";

	public static final String CATEGORY_NAME = "CATEGORY_NAME";

	public static final String ADDRESS_VALUE = "ADDRESS_VALUE";

	public static final String ORDER_TOTAL_FEE = "ORDER_TOTAL_FEE";

	public static final String ORDER_LOGISTICS_FEE = "ORDER_LOGISTICS_FEE";

	public static final String SEARCH_KEYWORD = "SEARCH_KEYWORD";

	public static final String ORDER_NUMBER = "ORDER_NUMBER";

	/**
	 * Push payload keys are lower-case field names, unlike the upper-case extra keys above.
	 */
	public static final String PUSH_NUMBER = "number";

	public static final String PUSH_TYPE = "type";

	public static final String PUSH_NOTIFICATION_ID = "notification_id";

	public static final String PUSH_CONTENT = "PUSH_CONTENT";

	/**
	 * Also used as a preference key: setCartCountVisable reads it as a Boolean through
	 * Toolkit.getPreference.
	 */
	public static final String IS_SYNC_SHOPCART = "is_sync_shopcart";

	/**
	 * Request and result codes for startActivityForResult; startLogin falls back to LOGIN_RETURN
	 * when no code is passed.
	 */
	public static final int LOGIN_RETURN = 300;

	public static final int LOGIN_SUCCEED = 301;
	// 忘记密码界面返回
	public static final int RESET_PASS_RETURN = 322;
	// 重新设置密码界面返回
	public static final int RESET_PASS_SUCESS = 323;

	public static final int REGISTER_RETURN = 305;

	public static final int REGISTER_SUCCEED = 306;

	public static final String REGISTER_NAME = "REGISTER_NAME";

	public static final String REGISTER_PASSWORD = "REGISTER_PASSWORD";

	public static final int SHOPPINGCART_RETURN = 310;

	public static final int SHOPPINGCART_GOTO = 311;

	public static final int HOMEPAGE_GOTO = 312;

	public static final int ORDER_RETURN = 320;

	public static final int ORDER_STATUS_CHANGE_SUCCEED = 321;

	/**
	 * Integer codes grouped by value range (150s, 250s, 200s); none of them is read in this class.
	 */
	public static final int RECOMMENDATION_WINE = 150;

	public static final int RED_WINE = 151;

	public static final int WHITE_WINE = 152;

	public static final int OVERSERA_WINE = 153;

	public static final int BIGBUY_GOODS = 252;

	public static final int SIGLE_GOODS = 251;

	public static final int SEARCH_GOODS = 253;

	public static final String INVOICE_CONTENT = "INVOICE_CONTENT";

	public static final String URL_ADDRESS = "URL_ADDRESS";

	public static final int QCODE_SCAN_SUCCEED = 322;

	public static final int PRODUCT_IMG = 200;

	public static final int PORTRAIT_IMG = 201;

	public static final int REQUEST_ALLSITE = 324;

	public static final int RESULT_ALLSITE = 325;
	public static final int BANNER_IMG = 202;
	public static final int CATEGORY_IMG = 203;

	public static final int SHAKE_ONE_SHAKE = 326;

	
	public static final String SITE_CHANGE_ACTION = "siteChange";
	/**
	 * Static, so every activity shares these values and each onCreate overwrites them with the
	 * current display size.
	 */
	public static int screenWidth, screenHeight;// 初始化窗口尺寸
	public static int loginFailMaxCount = 5;

	public boolean isFirstFail = true;
	public boolean isFirstStart = true;

	/**
	 * Set to true by getWebData and set back to false only in the status-200 path of
	 * onCallbackFromThread.
	 */
	protected boolean isRequesting = false;
	// 界面UI效果
	public AutoCompleteTextView et_title;
	public TextView tv_title;
	public RelativeLayout layout_right;
	public LinearLayout layout_title_right;
	public LinearLayout layout_title_share;
	public Button btn_right, btn_left, btn_bottom_left, btn_bottom_right, btn_left_invisiable, btn_scan;
	public LinearLayout centerLayout;
	public View layout_top;
	private View layout_bottom;
	public ImageView iv_title,im_share,im_collect;
	public ImageView im_cart, icon;
	private TextView tv_count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The steps below run in order. The window feature must be requested before
		// setContentView, and initTitleBar needs the inflated activity_base layout before
		// initProcess hands control to the subclass hooks.
		super.onCreate(savedInstanceState);
		//单一竖屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		LayoutInflater inflaterContent = getLayoutInflater();
		View Viewused = inflaterContent.inflate(R.layout.activity_base, null);
		setContentView(Viewused);
		Viewused.setDrawingCacheEnabled(true);
		ActivityHelper.init(this);
		MyApplication mApplication = (MyApplication) this.getApplication();// 得到app对象
		// A WeakReference lets the application point at the current activity without keeping a
		// destroyed one from being collected.
		mApplication.currentActivityRef = new WeakReference<MyActivity>(this);// 设置为当前活动Activity
		// These Display getters report the current display size in pixels, so the title bar height
		// set in initTitleBar depends on them.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		initTitleBar();
		initProcess();
		AppManager.getInstance().push(this); 
		// The base URL is chosen after initProcess has run, so initData in a subclass sees the
		// value AppConfig.baseUrl held before this line.
		if (AppConfig.isOfflineMode) {
			AppConfig.baseUrl = "http://192.168.1.85:8081/phone/public/";
		} else {
			AppConfig.baseUrl = "http://api.example/";
		}

	}

	/**
	 * Template order: views are looked up first, then data is loaded, then listeners are attached.
	 * Subclasses override the three hooks rather than this method.
	 */
	protected void initProcess() {
		initUI();
		initData();
		initListener();
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {

	}

	protected void initUI() {

	}

	/**
	 * Looks up the shared title and bottom bar views from activity_base and wires their clicks to
	 * the listener fields declared further down. Those fields are created when the instance is
	 * constructed, so they are already non-null here.
	 */
	public void initTitleBar() {
		layout_top = this.findViewById(R.id.title_layout);
		layout_bottom = this.findViewById(R.id.bottom_title_layout);
		centerLayout = (LinearLayout) this.findViewById(R.id.centerlayout);
		layout_right = (RelativeLayout) this.findViewById(R.id.ll_right);
		layout_title_right = (LinearLayout) this.findViewById(R.id.ll_title_right);
		layout_title_share = (LinearLayout) this.findViewById(R.id.ll_title_share);
		tv_title = (TextView) layout_top.findViewById(R.id.tv_title);
		et_title = (AutoCompleteTextView) layout_top.findViewById(R.id.et_title);
		btn_left = (Button) layout_top.findViewById(R.id.btn_left);
		btn_right = (Button) layout_top.findViewById(R.id.btn_right);
		btn_scan = (Button) layout_top.findViewById(R.id.btn_right_scan);
		btn_bottom_left = (Button) layout_bottom.findViewById(R.id.btn_index);
		btn_bottom_right = (Button) layout_bottom.findViewById(R.id.btn_shopCart);
		btn_left_invisiable = (Button) this.findViewById(R.id.btn_left_invisiable);
		im_cart = (ImageView) layout_bottom.findViewById(R.id.im_cart);
		im_share=(ImageView)layout_top.findViewById(R.id.im_share);
		im_collect=(ImageView)layout_top.findViewById(R.id.im_collect);
		tv_count = (TextView) layout_bottom.findViewById(R.id.tv_bottom_count);
		
		im_cart.setOnClickListener(startShopCart);
		btn_scan.setOnClickListener(scanQcode);
		et_title.setOnClickListener(serachGood);
		btn_left.setOnClickListener(back);
		btn_bottom_left.setOnClickListener(index);
		btn_bottom_right.setOnClickListener(startShopCart);
		iv_title = (ImageView) this.findViewById(R.id.iv_title);
		// The title bar height is a fixed fraction of the screen width. A 720-px width gives
		// 720/10 = 72 px, while any other width uses /8, so 1080 px gives 135 px and 480 px gives
		// 60 px.
		layout_top.getLayoutParams().height = (MyActivity.screenWidth==720)?MyActivity.screenWidth/10:MyActivity.screenWidth/8;
		// The alpha scale runs 0 to 255, so 150 draws the cart icon background partly transparent.
		im_cart.getBackground().setAlpha(150);
	}

	public void startLogin(int... requestcode) {// 另外开启一个返回可获取结果的页面
		Intent intent = new Intent(this, LoginActivity.class);
		// The varargs may be empty: startLogin() uses LOGIN_RETURN (300), and startLogin(x) uses
		// x. Any values after the first are ignored.
		this.startActivityForResult(intent, (requestcode != null&&requestcode.length > 0) ? requestcode[0] : LOGIN_RETURN);
	}

	/**
	 * 初始化事件
	 */
	protected void initListener() {

	}

	/**
	 * 调整右边按钮的布局大小
	 * 
	 * @param layoutParams
	 */
	protected void setRightBtnLayoutParams(LayoutParams layoutParams) {
		btn_right.setLayoutParams(layoutParams);
	}

	/**
	 * 调整右边按钮的布局大小，传-1保持原值
	 * 
	 * @param widthDp
	 * @param heightDp
	 */
	protected void setRightBtnLayoutParams(int widthDp, int heightDp) {
		LayoutParams lp = btn_right.getLayoutParams();
		// -1 is the sentinel for keeping the old value. Other sizes are taken as dp and converted
		// to px, so (40, -1) sets the width to 40 dp in px and leaves the height unchanged.
		// Because of the sentinel, MATCH_PARENT cannot be requested through this overload.
		lp.width = widthDp != -1 ? DensityUtil.dip2px(this, widthDp) : lp.width;
		lp.height = heightDp != -1 ? DensityUtil.dip2px(this, heightDp) : lp.height;
		this.setRightBtnLayoutParams(lp);
	}

	/**
	 * 调整左边按钮的布局大小
	 * 
	 * @param layoutParams
	 */
	protected void setLeftBtnLayoutParams(LayoutParams layoutParams) {
		btn_left.setLayoutParams(layoutParams);
	}

	/**
	 * 调整左边按钮的布局大小，传-1保持原值
	 * 
	 * @param widthDp
	 * @param heightDp
	 */
	protected void setLeftBtnLayoutParams(int widthDp, int heightDp) {
		LayoutParams lp = btn_left.getLayoutParams();
		lp.width = widthDp != -1 ? DensityUtil.dip2px(this, widthDp) : lp.width;
		lp.height = heightDp != -1 ? DensityUtil.dip2px(this, heightDp) : lp.height;
		this.setLeftBtnLayoutParams(lp);
	}

	/**
	 * 设置顶部标题的可见性
	 */
	protected void setTopVisable(int visable) {
		// Null checks let these be called even if the layout lacks the bar views.
		if (layout_top != null)
			layout_top.setVisibility(visable);
	}

	protected void setBottomVisable(int visable) {
		if (layout_bottom != null)
			layout_bottom.setVisibility(visable);
	}

	/**
	 * The badge is shown only when the cart icon is visible and the count is non-zero.
	 */
	public void setCartCountVisable() {
		if (im_cart.getVisibility() == View.VISIBLE && MyApplication.cartCount != 0) {
			tv_count.setVisibility(View.VISIBLE);
			// Shows the letter N instead of a number when the user is logged in, the cart-sync
			// preference is false and the count is positive. For example, cartCount 3 while logged
			// in and not synced shows N, and logged out shows 3. A negative count fails the > 0
			// test, so the number itself is shown.
			boolean flag = MyApplication.isLoggedIn && !(Boolean) Toolkit.getPreference(this, IS_SYNC_SHOPCART, Boolean.class) && MyApplication.cartCount > 0;
			tv_count.setText(flag ? "N" : String.valueOf(MyApplication.cartCount));
		} else {
			tv_count.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置顶部标题背景
	 */
	protected void setTopBg(int resID) {
		layout_top.setBackgroundResource(resID);
	}

	/**
	 * 设置右边按钮的可见性
	 */
	protected void setRightButton(int visable) {
		btn_right.setVisibility(visable);
	}

	protected void setTopLogo(int resID) {
		// Clears the text so that only the logo image shows in the title.
		tv_title.setText("");
		iv_title.setBackgroundResource(resID);
	}

	/**
	 * Listener fields are built at construction with this activity and attached in initTitleBar.
	 * Subclasses can read or reuse them, for example to wire another cart button.
	 */
	public OnClickListener startShopCart = new ShoppingCartClickListener(this);
	public OnClickListener scanQcode = new CaptureClickListener(this);
	public OnClickListener serachGood = new SearchGoodsClickListener(this);
	public OnClickListener back = new BackPressedClickListener(this);
	public OnClickListener index = new CloseResultClickListener(this);

	/**
	 * 隐藏虚拟键盘
	 */
	public void hideSoftInput(View root) {
		if (!(root instanceof EditText))
			root.setOnTouchListener(new HideKeyboardTouchListener(this));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View childView = ((ViewGroup) root).getChildAt(i);
				hideSoftInput(childView);
			}
		}
	}

	/**
	 * The window token comes from the focused view; with nothing focused there is no token to pass
	 * and the call is skipped.
	 */
	final void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocus = getCurrentFocus();
		if (currentFocus != null)
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
	}

	public void showSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
		// up hides it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 初始化中间布局的的view
	 * 
	 * @param resId
	 */
	public void setCenterView(int resId) {
		LayoutInflater inflate = getLayoutInflater();
		View centerView = inflate.inflate(resId, null);
		// -1 is MATCH_PARENT for both width and height, so the inflated layout fills centerLayout.
		LayoutParams lp = new LayoutParams(-1, -1);
		centerView.setLayoutParams(lp);
		setCenterView(centerView);
	}

	public void setCenterView(View view) {
		view.setDrawingCacheEnabled(true);
		// Only one center view is kept at a time; the old content is removed before the new one
		// goes in.
		centerLayout.removeAllViews();
		hideSoftInput(view);
		centerLayout.addView(view);
		// xUtils injection runs after the view is attached so that annotated fields in the
		// subclass resolve against the new content. Each call to setCenterView re-injects.
		ViewUtils.inject(this);
	}

	public void startToNextActivity(Class<?> activityClass) {
		// Builds a plain explicit Intent and starts it without a request code, so no result is
		// delivered back.
		startToNextActivity(activityClass, new Intent(this, activityClass));
	}

	/**
	 * 启动新的activity
	 * 
	 * @param activityClass
	 * @param intent
	 * @param requestcode 需要监听对方页面返回的activity传值：为页面请求的 result值
	 */
	public void startToNextActivity(Class<?> activityClass, Intent intent, int... requestcode) {
		// Only the first request code is used. With none, the activity is started without
		// expecting a result.
		if (requestcode != null&&  requestcode.length > 0) {// 另外开启一个返回可获取结果的页面
			this.startActivityForResult(intent, requestcode[0]);
		} else {
			this.startActivity(intent);
		}
	}

	/**
	 * 分享信息
	 * 
	 * @param content
	 *            分享文本内容
	 * @param imageUrl
	 *            分享图片URL
	 * @param linkUrl
	 *            分享链接URL，为空时提示出错
	 */
	public void shareInfo(String content, String imageUrl, String linkUrl) {
		FrontiaSocialShare share = Frontia.getSocialShare();
		share.setContext(this);

		FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
		mImageContent.setTitle("便民购物网");
		// The WeChat and QQ type values are passed to the Frontia share content as given.
		mImageContent.setWXMediaObjectType(5);
		mImageContent.setQQRequestType(1);
		if (!TextUtils.isEmpty(content))
			mImageContent.setContent(content);
		if (!TextUtils.isEmpty(imageUrl))
			mImageContent.setImageUri(Uri.parse(imageUrl));
		// The share panel opens only when a link URL is present. An empty linkUrl shows an error
		// toast and shares nothing, even if content and image are set.
		if (!TextUtils.isEmpty(linkUrl)) {
			mImageContent.setLinkUrl(linkUrl);
			share.show(this.getWindow().getDecorView(), mImageContent, FrontiaSocialShare.FrontiaTheme.LIGHT, new ShareListener());
		} else
			Toolkit.showToastLong(this, "分享出错了，再试试");
	}

	/**
	 * Reports the outcome of the Frontia share panel to the user and to the debug log.
	 */
	private class ShareListener implements FrontiaSocialShareListener {
		@Override
		public void onSuccess() {
			Toolkit.showToast(MyActivity.this, "分享成功");
			Toolkit.logDebug("SHOP", "share success");
		}

		@Override
		public void onFailure(int errCode, String errMsg) {
			// The numeric error code is appended to the toast only in debug mode; the log always
			// gets both the code and the message.
			Toolkit.showToast(MyActivity.this, "分享失败，请稍候重试" + (AppConfig.isDebugMode ? String.valueOf(errCode) : ""));
			Toolkit.logDebug("SHOP", "share errCode " + errCode + "_errMsg:" + errMsg);
		}

		@Override
		public void onCancel() {
			Toolkit.showToast(MyActivity.this, "分享已经取消");
			Toolkit.logDebug("SHOP", "cancel ");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics and push resume calls are skipped in debug mode and must stay paired with the
		// matching pause calls in onPause.
		if (!AppConfig.isDebugMode) {
			MobclickAgent.onResume(this);
			JPushInterface.onResume(this);
		}

		this.setCartCountVisable();// 添加购物车数量
		// Refreshes the badge from MyApplication.cartCount, then broadcasts so that other
		// receivers can update their cart display.
		this.sendBroadcast(new Intent("addCartsReceiver"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!AppConfig.isDebugMode) {
			MobclickAgent.onPause(this);
			JPushInterface.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();// 要求垃圾收集
		this.finish();// 关闭当前activity

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A top-level activity uses default key handling. When hosted inside a parent activity,
		// returning false reports the key as unhandled so the host can act on it.
		if (getParent() == null) {
			return super.onKeyDown(keyCode, event);
		} else {
			return false;
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int callType) {
		// Message 0 dismisses the loading indicator that getWebData shows with message 1, whatever
		// the outcome.
		loadingHandler.sendEmptyMessage(0);// 取消加载框
		if (resultData.getResult_status() == 200) {
			switch (callType) {
				// For the add-to-cart call the server puts a numeric code in result_message. Codes
				// 50 to 59 and 70 map to messages, 50 also opens login, and 60 is success.
				case 26:
					String resultMessage = resultData.getResult_message();
					if (Toolkit.isDecimal(resultMessage)) {
						int code = Integer.parseInt(resultMessage);
						switch (code) {
							case 50:
								Toolkit.showToastLong(this, R.string.u_r_not_login);
								this.startLogin();
								break;
							case 51:
								Toolkit.showToastLong(this, R.string.this_good_not_exist);
								break;
							case 52:
								Toolkit.showToastLong(this, R.string.no_basic_goods);
								break;
							case 53:
								Toolkit.showToastLong(this, R.string.this_good_is_not_for_sale);
								break;
							case 54:
								Toolkit.showToastLong(this, R.string.this_good_can_not_sale_alone);
								break;
							case 55:
								Toolkit.showToastLong(this, R.string.inventory_shortage);
								break;
							case 56:
								Toolkit.showToastLong(this, R.string.specifications_inadequate_for_specifications_product);
								break;
							case 58:
								Toolkit.showToastLong(this, R.string.add_to_shopping_cart_fail);
								break;
							case 59:
								Toolkit.showToastLong(this, R.string.quota);
								break;
							case 70:
								Toolkit.showToastLong(this, resultData.getTips());
								break;
							case 60:
								Toolkit.showToastLong(this, R.string.add_to_cart_succeed);
								ResultDataExtra resultDataExtra = resultData.getResultDataExtra();
								if (resultDataExtra != null && resultDataExtra.getShopObject() != null)
									MyApplication.cartCount = ((Total) resultDataExtra.getShopObject()).totalNumber;
								else
									MyApplication.cartCount++;
								this.setCartCountVisable();
								// The same broadcast as in onResume, so other screens learn of the
								// new count straight away.
								this.sendBroadcast(new Intent("addCartsReceiver"));

								break;

							default:
								break;
						}
					} else
						Toolkit.showToastLong(this, resultData.getResult_message());
				default:
					break;
			}
			// Stores the session cookie after each successful response so that later requests keep
			// the login.
			if (NetManager.getInstance().getCookie() != null)
				Toolkit.saveCookie(this, NetManager.getInstance().getCookie());
			isRequesting = false;
		} else {// 请求有问题
			// On a non-200 status only the QR-code lookup shows a toast; other call types fail
			// silently here.
			switch (callType) {
				case 34:
					Toast.makeText(this, "该码无对应商品", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 请求网络数据，url为空时根据callType选择接口
	 */
	public void getWebData(int callType, HashMap<String, String> prams, boolean showLoading, String url) {
		// Set before the request is dispatched so that subclasses can check it and avoid starting
		// a duplicate request.
		isRequesting = true;
		if (showLoading) {
			loadingHandler.sendEmptyMessage(1);
		}
		// An explicit url takes priority. Otherwise the call type selects the endpoint, and a call
		// type with no case leaves url as it came in (null or empty) when it is passed on.
		if (TextUtils.isEmpty(url)) {// 如果为空，则根据callType来选择API
			switch (callType) {
				case 0:
					url = AppConfig.baseUrl + "index?op=package_goods_list";
					break;
				case 1:
					url = AppConfig.baseUrl + "more?op=help_list";
					break;
				case 2:
					// Paths ending in & already carry an op parameter and expect more query
					// parameters after it; the others are complete as written.
					url = AppConfig.baseUrl + "category?op=category_list&";
					break;
				case 3:
					url = AppConfig.baseUrl + "category?op=goods_list_by_cat_id&";
					break;
				case 4:
					url = AppConfig.baseUrl + "category?op=goods_info&";
					break;
				case 6:
					url = AppConfig.baseUrl + "user?op=login";
					break;
				case 7:
					url = AppConfig.baseUrl + "steward?op=my_info";
					break;
				case 8:
					url = AppConfig.baseUrl + "steward?op=account_detail";
					break;
				case 9:
					url = AppConfig.baseUrl + "steward?op=order_list&";
					break;
				case 10:
					url = AppConfig.baseUrl + "steward?op=order_info&";
					break;
				case 11:
					url = AppConfig.baseUrl + "steward?op=my_goods_list";
					break;
				case 12:
					url = AppConfig.baseUrl + "steward?op=collect_goods_list";
					break;
				case 13:
					url = AppConfig.baseUrl + "steward?op=address_list&";
					break;
				case 14:
					url = AppConfig.baseUrl + "steward?op=region_list&";
					break;
				case 15:
					url = AppConfig.baseUrl + "steward?op=update_address";
					break;
				case 16:
					url = AppConfig.baseUrl + "steward?op=del_address";
					break;
				case 17:
					url = AppConfig.baseUrl + "steward?op=add_address";
					break;
				case 19:
					url = AppConfig.baseUrl + "index?op=sale";
					break;
				case 20:
					url = AppConfig.baseUrl + "index?op=bigbuy_list";
					break;
				case 21:
					url = AppConfig.baseUrl + "index?op=bigbuy_list&";
					break;
				case 22:
					url = AppConfig.baseUrl + "index?op=wine&";
					break;
				case 23:
					url = AppConfig.baseUrl + "index?op=wine";
					break;
				case 24:
					url = AppConfig.baseUrl + "cart?op=add_cart_goods_list";
					break;
				case 25:
					url = AppConfig.baseUrl + "cart?op=cart_goods_list";
					break;
				case 26:
					url = AppConfig.baseUrl + "cart?op=add_cart_goods";
					break;
				case 27:
					url = AppConfig.baseUrl + "steward?op=new_order";
					break;
				case 28:
					url = AppConfig.baseUrl + "cart?op=delete_cart_goods";
					break;
				case 29:
					url = AppConfig.baseUrl + "steward?op=pay_order";
					break;
				case 30:
					url = AppConfig.baseUrl + "recharge?op=recharge_order_test&";
					break;
				case 31:
					url = AppConfig.baseUrl + "recharge?op=recharge_order&";
					break;
				case 32:
					url = AppConfig.baseUrl + "recharge?op=deposit_recharge&";
					break;
				case 33:
					url = AppConfig.baseUrl + "index?op=img_list";
					break;
				case 34:
					url = AppConfig.baseUrl + "index?op=goods_info_by_qr_code&";
					break;
				case 35:
					url = AppConfig.baseUrl + "steward?op=add_collect_goods";
					break;
				case 36:
					url = AppConfig.baseUrl + "more?op=feedback";
					break;
				case 37:
					url = AppConfig.baseUrl + "more?op=agreement";
					break;
				case 38:
					url = AppConfig.baseUrl + "more?op=version_updates&";
					break;
				case 39:
					url = AppConfig.baseUrl + "steward?op=delete_collect_goods";
					break;
				case 40:
					url = AppConfig.baseUrl + "cart?op=update_cart_goods";
					break;
				case 41:
					url = AppConfig.baseUrl + "user?op=send_mobile_vcode&";
					break;
				case 42:
					url = AppConfig.baseUrl + "user?op=register";
					break;
				case 43:
					url = AppConfig.baseUrl + "steward?op=cancel_order";
					break;
				case 44:
					url = AppConfig.baseUrl + "user?op=logout";
					break;
				case 45:
					url = AppConfig.baseUrl + "index?op=bonus";
					break;
				case 46:
					url = AppConfig.baseUrl + "steward?op=bonus_list&";
					break;
				case 47:
					url = AppConfig.baseUrl + "steward?op=ubonus_list";
					break;
				case 48:
					url = AppConfig.baseUrl + "search?op=search&";
					break;
				case 49:
					url = AppConfig.baseUrl + "search?op=search_hot";
					break;
				case 50:
					url = AppConfig.baseUrl + "steward?op=order_amount&";
					break;
				case 51:
					url = AppConfig.baseUrl + "steward?op=send_time&";
					break;
				case 52:
					// Paired call types such as 52/53, 54/55 and 69/70 resolve to the same shoppe
					// endpoint, so callers can tell two uses of one endpoint apart in the
					// callback.
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=meijia&";
					break;
				case 53:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=meijia&";
					break;
				case 54:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=morningmarket&";
					break;
				case 55:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=morningmarket&";
					break;
				case 56:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=weekdaybuy&";
					break;
				case 57:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=weekdaybuy&";
					break;
				case 58:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=weekendbuy&";
					break;
				case 59:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=weekendbuy&";
					break;
				case 60:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=snack&";
					break;
				case 61:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=snack&";
					break;
				case 63:
					url = AppConfig.baseUrl + "user?op=forget";
					break;
				case 64:
					url = AppConfig.baseUrl + "othersite?op=getsite&";
					break;
				case 65:
					url = AppConfig.baseUrl + "othersite?op=getallsite";
					break;
				case 66:
					url = AppConfig.baseUrl + "steward?op=address&";
					break;
				case 69:
				case 70:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=tuangou&";
					break;
				case 72:
					url = AppConfig.baseUrl + "Upmp?op=payOrder&";
					break;
				case 73:
				case 74:
					url = AppConfig.baseUrl + "index?op=get_shoppe&shoppe_name=baiguohui&";
					break;
				case 75:
					url = AppConfig.baseUrl + "new/get-index-view-list";
					break;

			}

		}
		// The call type is passed along so that the dispatcher's callback can report which request
		// finished.
		WebRequestDispatcher.execute(this, callType, prams, url);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onFail(int errorCode, int whichRequest, String errorMessage) {
		Toolkit.dismissLoading();
		// Error code 6 keeps the message from the network layer. For other codes, the QR-code and
		// add-to-cart requests get fixed messages, and all other requests keep the message they
		// were given.
		if (errorCode != 6) {// 网络错误保留原始错误信息
			switch (whichRequest) {
				case 34:
					errorMessage = "该码无对应商品";
					break;
				case 26:
					errorMessage = "添加购物车失败，请重试";
					break;
				default:
					break;

			}
		}
		Toolkit.showToastLong(this, errorMessage);
	}

	/**
	 * Built during construction, so it is ready before onCreate. getWebData sends it 1 to show
	 * loading and onCallbackFromThread sends it 0 to dismiss it.
	 */
	private ActivityHandler loadingHandler = new MyActivityMessageHandler(this, this);

}
