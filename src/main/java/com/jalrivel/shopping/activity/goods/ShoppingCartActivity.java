/*
 * Shows the shopping cart: each resume clears the lists and, when the network is up, asks the
 * server for the cart with request 25. If the network is down, it offers a retry dialog instead.
 * Replies come back to onCallbackFromThread by request code, and a code-25 reply goes through
 * splitGoods and then showCartGoodsList, which binds a GoodsAdapter and recomputes the totals with
 * countGoodsFee. goodList is the one list instance the adapter shows, so the activity refills it
 * in place rather than replacing it. The header button toggles a delete mode, which lists only
 * non-gift goods with checkboxes and deletes the selection (request 28) once confirmed; outside
 * that mode, submit opens the order page or the login.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.activity.order.OrderInfoActivity;
import com.jalrivel.shopping.bean.Cart;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.ResultDataExtra;
import com.jalrivel.shopping.bean.Total;
import com.jalrivel.shopping.cart.GoodsCartDao;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.BitmapHelper;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.view.FrameImageView;
import com.jalrivel.shopping.view.ListViewNoScroll;
import com.jalrivel.shopping.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingCartActivity<T> extends MyActivity<T> implements ObservableScrollView.OnScrollViewListener {
	private static final long serialVersionUID = 2406612991734300574L;
	private LinearLayout ll_totalPrice;
	CheckBox cart_all_good_selected;
	private Button btn_submit_order;
	private Button btn_pick_good;
	private ListViewNoScroll lv_shopCart;
	private TextView tv_goods_total_fee;
	private TextView tv_noGoods;
	/**
	 * The three lists are cleared and refilled in place; goodList is also the list the adapter
	 * reads.
	 */
	private ArrayList<Good> goodList = new ArrayList<Good>();
	private ArrayList<Good> webGoodList = new ArrayList<Good>();
	private ArrayList<Good> localGoodList = new ArrayList<Good>();
	/**
	 * Sum of price times quantity over non-gift goods, recomputed by countGoodsFee and sent to the
	 * order page.
	 */
	private float goodsFee = 0f;
	private int goodNum = 0;
	/**
	 * Index at which a successful request-40 reply writes updating into goodList, allGoodsList and
	 * goodsArrayList.
	 */
	int currentPosition = 0;
	private GoodsAdapter cartGoodsAdapter;
	private Cart cart = null;
	private Total total = null;
	/**
	 * Goods ticked in delete mode; its size is the count shown while deleting.
	 */
	Set<Good> selectedGoods;
	private String tp_id;
	boolean isDeleteMode;
	/**
	 * Good whose quantity change (request 40) is pending; a failed reply restores its previous
	 * quantity from getLastGoodNum.
	 */
	Good updating;
	private TextView check_all_title;
	private GoodsCartDao cartData;
	final Handler handler = new ActivityHandler(this);
	/**
	 * Every cart good with non-gifts first, so the first goodsArrayList.size() entries are exactly
	 * goodsArrayList in the same order.
	 */
	private ArrayList<Good> allGoodsList;
	private ArrayList<Good> goodsArrayList;
	@ViewInject(R.id.rl_cart_submit_pop) private RelativeLayout rl_cart_submit_pop;
	@ViewInject(R.id.btn_submit_pop) private Button submit_pop;
	@ViewInject(R.id.tv_total_pop) private TextView tv_total_pop;
	@ViewInject(R.id.sl_cart) private ObservableScrollView sl_cart;
	/**
	 * Names from an upload (24) reply, shown once in a dialog after the next cart fetch and then
	 * set to null.
	 */
	private ArrayList<Good> noSendGoodsList;

	private String exception_message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views have no height until layout, so the bottom bar height is read here and kept as
		// scroll margin so the last rows stay reachable.
		sl_cart.setMarginHeight(rl_cart_submit_pop.getHeight());
	}
	
	@Override
	protected void initUI() {
		setCenterView(R.layout.activity_shopping_cart);
		tp_id = getIntent().getStringExtra("tp_id");
		// A tp_id of "2" hides the back button here and also keeps the floating submit bar hidden
		// in the callback and onScroll.
		btn_left.setVisibility("2".equals(tp_id) ? View.GONE : View.VISIBLE);
		sl_cart.setOnScrollViewListener(this);
		tv_title.setText("购物车");
		btn_right.setText("编辑");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		tv_noGoods = (TextView) findViewById(R.id.tv_noGoods);
		ll_totalPrice = (LinearLayout) findViewById(R.id.ll_totalPrice);
		cart_all_good_selected = (CheckBox) findViewById(R.id.cart_all_good_selected);
		cart_all_good_selected.setVisibility(View.GONE);
		lv_shopCart = (ListViewNoScroll) findViewById(R.id.lv_shopCart);
		// Image loading is paused only during flings, not plain scrolls.
		lv_shopCart.setOnScrollListener(new PauseOnScrollListener(BitmapHelper.init(this), false, true));
		tv_goods_total_fee = (TextView) findViewById(R.id.tv_goods_total_fee);
		tv_goods_total_fee.setText("0.00");
		btn_submit_order = (Button) findViewById(R.id.btn_submit_order);
		btn_submit_order.setOnClickListener(this);
		btn_pick_good = (Button) findViewById(R.id.btn_pick_good);
		btn_pick_good.setOnClickListener(this);
		check_all_title = (TextView) findViewById(R.id.check_all_title);
		goodList = new ArrayList<Good>();
		webGoodList = new ArrayList<Good>();
		localGoodList = new ArrayList<Good>();
		selectedGoods = new HashSet<Good>();
	}
	

	@Override
	protected void initListener() {
		super.initListener();
		cart_all_good_selected.setOnClickListener(new CartCheckAllClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears stale data before the fetch; the adapter still holds the now-empty goodList, so
		// notifying it blanks the rows.
		clearList();
		if (cartGoodsAdapter != null) cartGoodsAdapter.notifyDataSetChanged();
		tv_goods_total_fee.setText("0.00");
		checkConnect();
		// Every resume leaves delete mode, matching the edit label set below.
		isDeleteMode = false;
		btn_right.setText("编辑");
	}

	final void checkConnect() {
		if (Toolkit.isNetworkConnected(this)) {
			getWebData(25, null, true, null);
			isFirstFail = false;
		} else {
			// Without a connection nothing is fetched; the retry button's listener decides what
			// happens next.
			Toolkit.showConfirmDialog(this, getResources().getString(R.string.pls_check_network_status), new CartConnectClickListener(this),getResources().getString(R.string.retry), null,getResources().getString(R.string.cancel), new boolean[0]);
		}
	}
	
	/**
	 * When isLoggedIn is set, any goods saved on the device are first uploaded with request
	 * 24, and the server cart is then fetched with 25. With no saved goods, only 25 is sent. When
	 * the flag is not set, only local data is read.
	 */
	public void refresList() {
		if (cartData == null) cartData = new GoodsCartDao(this);
		cartData.open();
		if(MyApplication.isLoggedIn){
			clearList();
			if(!cartData.isEmpty()){
				// These goods are read before the upload map is built from them;
				// uploadLocalGoodsList then clears this list.
				localGoodList = cartData.getCartGoods();
				getWebData(24, uploadLocalGoodsList(), true, null);
			}else{
				getWebData(25, null, true, null);
			}
		}else{
			clearList();
			getLocalData();
		}
	}

	private void clearList() {
		localGoodList.clear();
		goodList.clear();
		webGoodList.clear();
		if (selectedGoods != null) selectedGoods.clear();
	}


	private void getLocalData() {
	}

	// Orders the cart so that non-gift goods come first, gifts after
	private void splitGoods(List<Good> list) {
		// Appends to goodList, which the callers have just cleared. Example: [A gift, B, C gift,
		// D] gives goodsArrayList [B, D]; allGoodsList becomes [A, C] after removeAll and [B, D,
		// A, C] after the insert at 0, and goodList is refilled with that order.
		goodList.addAll(list);
		if (allGoodsList == null)
			allGoodsList = new ArrayList<Good>();
		allGoodsList.clear();
		if (goodsArrayList == null)
			goodsArrayList = new ArrayList<Good>();
		goodsArrayList.clear();
		allGoodsList.addAll(goodList);
		for (Good goodsBean : goodList) {
			if (goodsBean.getIsGift() == 0) {
				goodsArrayList.add(goodsBean);
			}
		}
		// removeAll drops every element equal to a non-gift, so duplicates go too, and gifts keep
		// their relative order.
		allGoodsList.removeAll(goodsArrayList);
		allGoodsList.addAll(0, goodsArrayList);
		goodList.clear();
		goodList.addAll(allGoodsList);
		showCartGoodsList();
	}
	
	
	final void checkAllGoods(boolean checked) {
		if (cartGoodsAdapter != null) {
			cartGoodsAdapter.setAllChecked(checked);
			if (checked) {
				// Ticking all selects only non-gifts, while unticking removes everything, so no
				// gift can stay selected.
				selectedGoods.addAll(goodsArrayList);
			}else {
				selectedGoods.removeAll(allGoodsList);
			}
			// The adapter states only take effect on the next getView, so rows already on screen
			// have their checkboxes set directly.
			for (int i = 0; i < lv_shopCart.getChildCount(); i++) {
				CheckBox cb = (CheckBox) lv_shopCart.getChildAt(i).findViewById(R.id.cart_item_good_selected);
				cb.setChecked(checked);
			}
			// Posted so the fee is recomputed after the current click handling finishes.
			handler.post(new CartFeeRunnable(this));
		}
	}
	
	@OnClick(R.id.btn_submit_pop)
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit_pop:
		case R.id.btn_submit_order:
			// Deleting needs at least one ticked good; checkout only needs a non-empty cart, since
			// every good is sent whether ticked or not.
			if (isDeleteMode ? (selectedGoods != null && selectedGoods.size() > 0): (allGoodsList != null && allGoodsList.size() > 0)) {
				if (isDeleteMode) {
					Toolkit.showConfirmDialog(this, "确定要删除吗?", new CartEditClickListener(this), "确定", null, "取消", new boolean[]{true});
				}else {
					if (MyApplication.isLoggedIn) {
						Intent intent = new Intent(this, OrderInfoActivity.class);
						intent.putExtra("ORDER_TOTAL_FEE", goodsFee);
						// Gifts are included; the fee sent is the local goodsFee, not the server
						// total shown on screen.
						intent.putExtra("all_good_info", new ArrayList<Good>(allGoodsList));
						startActivity(intent);
					}else {
						startLogin();
					}
				}
			}else {
				Toolkit.showToastLong(this, isDeleteMode ? "请选择要删除的商品" : "请选择要结算的商品");
			}
			break;
		case R.id.btn_pick_good:
			pickGoods();
			break;
		case R.id.btn_right:
			isDeleteMode = !isDeleteMode;
			// Any selection is dropped both when entering and when leaving delete mode.
			checkAllGoods(false);
			btn_right.setText(isDeleteMode ? "取消" : "编辑");
			cart_all_good_selected.setChecked(false);
			cart_all_good_selected.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
			rl_cart_submit_pop.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
			ll_totalPrice.setVisibility(isDeleteMode ? View.INVISIBLE : View.VISIBLE);
			btn_submit_order.setText(isDeleteMode ? "删除商品" : "去结算");
			goodList.clear();
			// Delete mode lists only non-gifts; refilling goodList in place and calling
			// setEditable, which notifies, redraws the same adapter.
			if (goodsArrayList != null && allGoodsList != null) goodList.addAll(isDeleteMode ? goodsArrayList : allGoodsList);
			if (cartGoodsAdapter != null) cartGoodsAdapter.setEditable(!isDeleteMode);
			tv_total_pop.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
			submit_pop.setText(isDeleteMode ? "删除商品" : "去结算");
			break;

		default:
			break;
		}
	}
	
	final void pickGoods() {
		// A non-null parent means the activity is embedded in a tab host, so the tab is switched
		// instead of starting a new activity.
		if (getParent() != null) {
			((MyApplication)getApplication()).animationTabHost.setCurrentTab(1);
		}else {
			startToNextActivity(CategoryListActivity.class);
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int methodCode) {
		switch (methodCode) {
		case 25:
			// Only a numeric result message is treated as a code; any other text is shown as a
			// toast as it stands.
			if(Toolkit.isDecimal(resultData.getResult_message())){
				switch (Integer.parseInt(resultData.getResult_message())) {
				// 60 is the only code this screen loads goods for; the rest only show a message.
				case 60:
					if (resultData.getArrayList() != null) {
						clearList();
						if (resultData.getArrayList().size() > 0) {
							cart = (Cart) resultData.getArrayList().get(0);
							total = cart.getTotal();
							webGoodList = (ArrayList<Good>) cart.getGoodsList();
							// Bigbuy entries are appended so they are listed and priced like
							// ordinary goods.
							if (cart.getBigbuyList() != null) webGoodList.addAll(cart.getBigbuyList());
							Toolkit.logError("ShoppingCartActivity", "webGoodList:"+webGoodList.size());
						}else {
							webGoodList.clear();
						}
						splitGoods(webGoodList);
						// splitGoods has just run, so allGoodsList is non-null here.
						rl_cart_submit_pop.setVisibility("2".equals(tp_id) ? View.GONE : (allGoodsList.size() > 0 ? View.VISIBLE : View.GONE));
						cart_all_good_selected.setChecked(false);
						// The server total's count is preferred; otherwise goodNum, which
						// countGoodsFee set during showCartGoodsList.
						MyApplication.cartCount = total != null ? total.totalNumber : goodNum;
						Toolkit.putPreference(this, "is_sync_shopcart", true);
						if (noSendGoodsList != null && noSendGoodsList.size() > 0) {
							StringBuffer sf = new StringBuffer();
							for (Good good : noSendGoodsList) {
								sf.append(good.getGoodName() + "\n");
							}
							// The substring drops the last newline; names "A" and "B" build
							// "A\nB\n" and show as "A\nB".
							Toolkit.showFullDialog(this, exception_message, sf.substring(0, sf.length() - 1), null, "确定", new CartPickClickListener(this), "去凑单", true);
							noSendGoodsList = null;
						}
					}
					break;
				case 50:
					Toolkit.showToastLong(this, R.string.u_r_not_login);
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
				default:
					break;
				}
			}else {
				Toast.makeText(ShoppingCartActivity.this, resultData.getResult_message(), Toast.LENGTH_LONG).show();
			}
			break;
		case 24:
			Toolkit.dismissLoading();
			// The cart is fetched again after every upload reply; one with error goods first shows
			// a dialog for each of them.
			if (resultData.getArrayList() != null && resultData.getArrayList().size() > 0) {
				ArrayList<Good> errorGoods = resultData.getArrayList();
				noSendGoodsList = resultData.getArrayListSecondTemp();
				exception_message = resultData.getException_message();
				for (Good good : errorGoods) {
					// Goods carrying 60 get no dialog; each other good gets its own dialog, built
					// by createAlertContent.
					if(good.getMessageId() != 60){
						Toolkit.showTwoButtonDialog(this, getString(R.string.alert_friendly), createAlertContent(good), getString(R.string.ok), null, new boolean[0]);
					}
				}
				Toolkit.showLoading(ShoppingCartActivity.this, true);
			}
			// Sent for every upload reply, error goods or not, so the screen always shows the
			// server cart.
			getWebData(25, null
					, true, null);
			break;
		case 28:
		case 40:
			// Both replies may carry a fresh server Total; without one the previous total stays.
			ResultDataExtra extra = resultData.getResultDataExtra();
			if (extra != null && extra.getShopObject() != null) {
				total = (Total) extra.getShopObject();
			}
			countGoodsFee();
			MyApplication.cartCount = total != null ? total.totalNumber : goodNum;
			switch (methodCode) {
			case 28:
				Toolkit.showToastLong(this, R.string.delete_from_cart_succeed);
				isDeleteMode = false;
				goodList.clear();
				// Deletion is mirrored locally instead of refetching: the selected goods leave
				// both lists, and goodList is rebuilt from allGoodsList.
				allGoodsList.removeAll(selectedGoods);
				goodsArrayList.removeAll(selectedGoods);
				selectedGoods.clear();
				goodList.addAll(allGoodsList);
				btn_right.setText("编辑");
				btn_submit_order.setText("去结算");
				submit_pop.setText("去结算");
				tv_total_pop.setVisibility(View.VISIBLE);
				// Binds a new adapter over the rebuilt list and hides the select-all box.
				showCartGoodsList();
				Toolkit.logError("ShoppingCartActivity", "POST_DELETE_CART_GOODS ok");
				break;
			case 40:
				boolean hasErrorMessage = false;
				// A server message takes the place of the code-based message, but the code still
				// decides whether the change is kept or rolled back.
				if (resultData.getResultDataExtra() != null && resultData.getResultDataExtra().isMsg()) {
					Toolkit.showToastLong(this, resultData.getResultDataExtra().getMsg());
					hasErrorMessage = true;
				}
				if (resultData.getResult_message() != null && resultData.getResult_message().trim().length() > 0) {
					if(Toolkit.isDecimal(resultData.getResult_message().trim())){
						switch (Integer.parseInt(resultData.getResult_message().trim())) {
						case 60:
							if (!hasErrorMessage) Toolkit.showToastLong(this, R.string.modify_commodity_quantity_success);
							// Only non-gifts have a quantity field, and they occupy the first
							// indices of allGoodsList, so one index addresses the same good in all
							// three lists.
							goodList.remove(currentPosition);
							goodList.add(currentPosition, updating);
							allGoodsList.set(currentPosition, updating);
							goodsArrayList.set(currentPosition, updating);
							cartGoodsAdapter.notifyDataSetChanged();
							countGoodsFee();
							break;
						case 50:
							if (!hasErrorMessage) Toolkit.showToastLong(this, R.string.u_r_not_login);
							updating.setGoodNum(updating.getLastGoodNum());
							break;
						case 51:
							// Builds the good's name followed by two fixed lines of text, each
							// ending in a newline except the last.
							StringBuffer sBuffer = new StringBuffer().append(updating.getGoodName() + "\n").append("库存不足\n").append("请回到购物车减少数量");
							if (!hasErrorMessage) Toolkit.showWarning(this, sBuffer.toString());
							updating.setGoodNum(updating.getLastGoodNum());
							break;
						case 53:
							if (!hasErrorMessage) Toolkit.showToastLong(this, R.string.quota);
							updating.setGoodNum(updating.getLastGoodNum());
							break;
						case 52:
							if (!hasErrorMessage) Toolkit.showToastLong(this, R.string.edit_failed_pls_try_latter);
							updating.setGoodNum(updating.getLastGoodNum());
							break;
						default:
							// Unknown codes also roll the quantity back; a blank or non-numeric
							// message leaves it as set.
							updating.setGoodNum(updating.getLastGoodNum());
							break;
						}
					}
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Every reply, whatever its code, ends by closing the loading indicator.
		Toolkit.dismissLoading();
	}

	private String createAlertContent(Good good){
		StringBuffer sb = new StringBuffer();
		// Unlisted ids give an empty string; 50 and 58 give text without the good's name.
		switch (good.getMessageId()) {
		case 50:
			sb.append("用户未登录");
			break;

		case 51:
			sb.append("该商品不存在:" + good.getGoodName());
			break;

		case 52:
			sb.append("没有基础商品:" + good.getGoodName());
			break;

		case 53:
			sb.append("该商品不在销售:" + good.getGoodName());
			break;

		case 54:
			sb.append("不允许单独销售:" + good.getGoodName());
			break;

		case 55:
			sb.append("库存不足:" +good.getGoodName()); 
			break;

		case 56:
			sb.append("规格产品规格不足:" +good.getGoodName());
			break;

		case 58:
			sb.append("添加失败");
			break;

		default:
			break;
		}
		return sb.toString();
	}
	
	@Override
	public void onFail(int statusCode, int requestCode, String errorMsg) {
		String message = "";
		switch (requestCode) {
		case 25:
			message = getString(R.string.sync_cart_fail);
			break;
		case 24:
			message = getString(R.string.update_cart_fail);
			break;
		case 28:
			message = getString(R.string.delete_from_cart_fail);
			break;
		case 40:
			message = getString(R.string.modify_commodity_quantity_fail);
			break;

		default:
			break;
		}
		// With status 6, the caller's own message is passed on; otherwise the per-request message
		// is used, and an unknown request gives an empty one.
		super.onFail(statusCode, requestCode, statusCode != 6 ? message : errorMsg);
	}

	/**
	 * Renders the rows of the activity's goodList; editable true means quantity mode, false means
	 * the delete-mode checkboxes.
	 */
	public class GoodsAdapter extends BaseAdapter{
		LayoutInflater inflater;
		ShoppingCartActivity activity;
		final ShoppingCartActivity cartActivity = ShoppingCartActivity.this;
		private BitmapUtils bitmapUtils;
		private boolean editable;
		/**
		 * Same instance as the activity's goodList, so changes made there show up after
		 * notifyDataSetChanged.
		 */
		private ArrayList<Good> goodList;
		ViewHolder holder = null;
		/**
		 * Tick states are keyed by row position, not by good, so they follow the index if the list
		 * changes.
		 */
		private SparseBooleanArray checkedStates;
		public GoodsAdapter(ShoppingCartActivity activity, ArrayList<Good> goodList) {
			init(activity, goodList, true);
		}
		
		private void init(ShoppingCartActivity activity, ArrayList<Good> goodList, boolean editable){
			this.activity = activity;
			this.goodList = goodList;
			this.editable = editable;
			inflater = LayoutInflater.from(activity);
			bitmapUtils = BitmapHelper.init(activity);
			if (checkedStates == null) checkedStates = new SparseBooleanArray();
		}
		
		/**
		 * Only updates the states; visible rows are set by the caller.
		 */
		public void setAllChecked(boolean checked) {
			for (int i = 0; i < getCount(); i++) {
				checkedStates.put(i, checked);
			}
		}
		
		public void setEditable(boolean editable) {
			this.editable = editable;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return goodList != null ? goodList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return goodList != null ? goodList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across list changes.
			return goodList != null ? position : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_cart_good_item, null);
				holder.image = (FrameImageView) convertView.findViewById(R.id.iv_good_image);
				holder.name = (TextView) convertView.findViewById(R.id.tv_itme_name);
				holder.price = (TextView) convertView.findViewById(R.id.tv_cartprice);
				holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_marketprice);
				holder.brief = (TextView) convertView.findViewById(R.id.cart_item_good_brief);
				holder.brief.setVisibility(View.GONE);
				holder.numLayout = (LinearLayout) convertView.findViewById(R.id.ll_good_num);
				holder.numEdit = (EditText) convertView.findViewById(R.id.et_good_num);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cart_item_good_selected);
				holder.giftTag = (TextView) convertView.findViewById(R.id.tv_gift);
				convertView.setTag(holder);
			}else {
				holder = (GoodsAdapter.ViewHolder) convertView.getTag();
			}
			Good goodsBean = (Good) getItem(position);
			holder.numEdit.setText(String.valueOf(goodsBean.getGoodNum()));
			holder.numEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
			// Gifts keep the field's space but hide it; non-gifts show it only in quantity mode.
			holder.numEdit.setVisibility(goodsBean.getIsGift() == 1 ? View.INVISIBLE : (editable ? View.VISIBLE : View.INVISIBLE));
			holder.numEdit.setOnClickListener(new CartModifyNumClickListener(this, goodsBean, position));
			String name = goodsBean.getGoodName();
			holder.name.setText(name);
			holder.price.setText("￥"+goodsBean.getOKPrice());
			holder.marketPrice.setText("￥"+goodsBean.getMarketPrice());
			// A market price of 0 is treated as none and hidden.
			holder.marketPrice.setVisibility(goodsBean.getMarketPrice() == 0 ? View.GONE : View.VISIBLE);
			if (goodsBean.getIsGift() == 1) {
				holder.giftTag.setVisibility(View.VISIBLE);
				holder.giftTag.setText("赠");
			}else {
				holder.giftTag.setVisibility(View.GONE);
			}
			// Checkboxes appear only in delete mode, and never for gifts.
			holder.checkBox.setVisibility(goodsBean.getIsGift() == 1 ? View.GONE : (editable ? View.GONE : View.VISIBLE));
			holder.checkBox.setChecked(checkedStates.get(position));
			if (!"".equals(goodsBean.getGoods_brief())) {
				holder.brief.setText(goodsBean.getGoods_brief());
				holder.brief.setVisibility(View.VISIBLE);
			}else{
				holder.brief.setVisibility(View.GONE);
			}
			bitmapUtils.display(holder.image, goodsBean.getImgURL(), BitmapHelper.displayConfig);
			holder.image.setOnClickListener(new CartGoodClickListener(this, goodsBean));
			holder.checkBox.setOnCheckedChangeListener(new CartGoodCheckedListener(this, goodsBean));
			// Only even rows set a background colour here.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(activity.getResources().getColor(R.color.homebackgroup));
			}
			return convertView;
		}
		
		private class ViewHolder{
			FrameImageView image;
			TextView name;
			TextView price;
			TextView brief;
			TextView marketPrice;
			EditText numEdit;
			LinearLayout numLayout;
			CheckBox checkBox;
			TextView giftTag;
		}
	}
	
	private HashMap<String, String> uploadLocalGoodsList() {
		HashMap<String, String> uploadmap = new HashMap<String, String>();
		Good goods;
		for (int i = 0; i < localGoodList.size(); i++) {
			goods = localGoodList.get(i);
			// Keys are indexed per good; two goods give goods[0][id], goods[0][number],
			// goods[0][name], then the same three keys for goods[1].
			uploadmap.put("goods[" + i + "][id]", goods.getGoodId());
			uploadmap.put("goods[" + i + "][number]", String.valueOf(goods.getGoodNum()));
			uploadmap.put("goods[" + i + "][name]", goods.getGoodName());
		}
		// Runs while the request arguments are built, so the lists are empty and loading is shown
		// before request 24 is sent.
		localGoodList.clear();
		goodList.clear();
		Toolkit.showLoading(this, true);
		return uploadmap;
	}
	
	public void countGoodsFee() {
		goodsFee = 0f;
		goodNum = 0;
		if (selectedGoods != null) {
			Good g;
			// Requires allGoodsList to be non-null; all goods are summed, not only the ticked
			// ones.
			for (int i = 0, size = allGoodsList.size(); i < size; i++) {
				g = allGoodsList.get(i);
				// Gifts add quantity but no price: B at 10 times 2 plus one gift gives a fee of 20
				// and goodNum 3.
				goodsFee += (g.getIsGift() == 1 ? 0 : g.getOKPrice()) * g.getGoodNum();
				goodNum += g.getGoodNum();
			}
		}
		// The server's total price is shown when one is known, otherwise the local sum.
		tv_goods_total_fee.setText("￥" + Toolkit.formatDouble(total != null ? total.totalGoodsPrice : goodsFee));
		CharSequence totalfee = tv_goods_total_fee.getText();
		tv_total_pop.setText(Html.fromHtml("总计:<font color = 'red'>" + (!TextUtils.isEmpty(totalfee) ? totalfee.toString() : "0.00") + "</font>"));
		check_all_title.setText("");
		// Delete mode counts ticked goods; otherwise it counts total quantity.
		check_all_title.setText("已选" + (isDeleteMode ? (selectedGoods != null ? (selectedGoods.size()) : 0) : goodNum) + "件商品");
	}

	private void showCartGoodsList() {
		cart_all_good_selected.setVisibility(View.GONE);
		if (goodList != null && goodList.size() > 0) {
			// A new adapter is made on every call, so tick states start empty.
			cartGoodsAdapter = new GoodsAdapter(this, goodList);
			lv_shopCart.setAdapter(cartGoodsAdapter);
			check_all_title.setVisibility(View.VISIBLE);
			ll_totalPrice.setVisibility(View.VISIBLE);
			btn_submit_order.setVisibility(View.VISIBLE);
			btn_pick_good.setVisibility(View.GONE);
			tv_noGoods.setVisibility(View.GONE);
			btn_right.setVisibility(View.VISIBLE);
		} else {
			check_all_title.setVisibility(View.INVISIBLE);
			ll_totalPrice.setVisibility(View.INVISIBLE);
			btn_submit_order.setVisibility(View.GONE);
			btn_pick_good.setVisibility(View.VISIBLE);
			tv_noGoods.setVisibility(View.VISIBLE);
			btn_right.setVisibility(View.GONE);
		}
		countGoodsFee();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cartData != null) {
			// The cart store opened in refresList is closed here and reopened on the next
			// refresList call.
			cartData.close();
		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
	}

	@Override
	public void onScroll(int arg0) {
		if (tp_id == null || !"2".equals(tp_id)) {
			// Reshows the floating bar on any scroll while the cart has goods; scrollToBottom
			// hides it again.
			rl_cart_submit_pop.setVisibility((allGoodsList != null && allGoodsList.size() > 0) ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void scrollToBottom() {
		rl_cart_submit_pop.setVisibility(View.GONE);
	}


}
