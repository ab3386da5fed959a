/*
 * Builds the order confirmation screen: it lists the cart goods passed in the intent and lets the
 * user pick address, delivery slot, payment method, invoice, remark and coupons, then submits the
 * order. Server data arrives through a chain of requests started in onResume: request 13 loads
 * addresses, 51 loads delivery times for the chosen address, 47 loads bonuses and vouchers, and 50
 * loads the fee breakdown. Each reply lands in onCallbackFromThread keyed by its request code and
 * usually fires the next request, and failures go to onFail. Fields such as thisAddress,
 * deliveryTime, the chosen indices, chosenBonus, CheckVoucherList, thisLogisticsFee and payment
 * carry state from those replies to the submit request 27.
 */
package com.jalrivel.shopping.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.adapter.ChoiceBonusAdapter;
import com.jalrivel.shopping.adapter.GoodsAdapter;
import com.jalrivel.shopping.adapter.VoucherAdapter;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.activity.address.MyAddressActivity;
import com.jalrivel.shopping.bean.Address;
import com.jalrivel.shopping.bean.Bonus;
import com.jalrivel.shopping.bean.DeliveryTime;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.Invoice;
import com.jalrivel.shopping.bean.OrderFee;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.ResultDataExtra;
import com.jalrivel.shopping.bean.TimePart;
import com.jalrivel.shopping.bean.Voucher;
import com.jalrivel.shopping.util.BitmapHelper;
import com.jalrivel.shopping.util.DensityUtil;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.view.ListViewNoScroll;
import com.jalrivel.shopping.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order confirmation activity that also listens to its scroll view, showing the floating submit
 * bar while the user scrolls and hiding it at the bottom.
 */
public class OrderInfoActivity<T> extends MyActivity<T> implements
		ObservableScrollView.OnScrollViewListener {

	private static final long serialVersionUID = 789259546672417709L;
	private RelativeLayout rl_shipping_info, rl_invoice_info, rl_bonus,
			rl_voucher, rl_bonus_detail,
			rl_overage_payment, rl_online_payment;
	RelativeLayout rl_voucehr_detail, rl_shipping_payment;
	private CheckBox cb_invoice, cb_remark;
	CheckBox cb_bonus, cb_voucher;
	private Address thisAddress;
	Drawable downDrawable;
	Drawable upDrawable;
	Invoice thisInvoice;
	private OrderFee thisLogisticsFee;
	TextView tv_bonus_sum, tv_voucehr_sum,
			tv_remark, tv_invoice_detail_info, tv_shipping,
			tv_bonus_deduction;

	LinearLayout ll_voucehr_detail_info;

	/**
	 * Vouchers picked by the user; both creatBonusOrVoucher and checkPayInfo join their ids with
	 * "|" for the server.
	 */
	ArrayList<Voucher> CheckVoucherList = new ArrayList<Voucher>();

	TextView tv_bonus_detail_info;

	/**
	 * Account balance from the fee reply (request 50); set to Double.MAX_VALUE when the reply has
	 * no extra data, so the balance check at submit then never blocks.
	 */
	private double userRemainder;

	private TextView tv_overage, tv_online, tv_goods_price,
			tv_ship_fee, tv_weight_fee, tv_discount, tv_amount_payable,
			tv_bonus, tv_shipping_desc;

	/**
	 * Starts at 11 to match the tick that initUI puts on the online-payment row.
	 */
	private int payment =11;//0为没有选择支付方式，1为余额，3为货到付款,11为在线支付
	private ObservableScrollView slv_orderinfo;
	/**
	 * True only when the delivery-time reply gave selectable slots; decides which send_time fields
	 * the submit request carries.
	 */
	private boolean is_allow_select;
	private TextView send_time_haspresale;

	/**
	 * Injected by the xUtils ViewInject annotation instead of findViewById.
	 */
	@ViewInject(R.id.tv_total_pop)
	private TextView tv_total_top;
	@ViewInject(R.id.rl_submit_pop)
	private RelativeLayout rl_submit_pop;
	/**
	 * At most the first three goods, shown while the list is collapsed; arrayList keeps the full
	 * list.
	 */
	List<Good> tempList;
	ArrayList<Good> arrayList;
	
	@Override
	protected void initUI() {
		// The layout must be set before any findViewById below, or every lookup returns null.
		setCenterView(R.layout.activity_order_info);
		tv_title.setText("生成订单");
		rl_shipping_info = (RelativeLayout) findViewById(R.id.ll_consignee_info);
		rl_invoice_info = (RelativeLayout) findViewById(R.id.rl_invoice_info);
		rl_bonus = (RelativeLayout) findViewById(R.id.rl_bonus);
		rl_voucher = (RelativeLayout) findViewById(R.id.rl_voucher);
		rl_bonus_detail = (RelativeLayout) findViewById(R.id.rl_bonus_detail);
		rl_voucehr_detail = (RelativeLayout) findViewById(R.id.rl_voucehr_detail);
		rl_overage_payment = (RelativeLayout) findViewById(R.id.rl_overage);
		tv_overage = (TextView) findViewById(R.id.tv_overage_payment);
		rl_shipping_payment = (RelativeLayout) findViewById(R.id.rl_shipping);
		tv_shipping = (TextView) findViewById(R.id.tv_shipping_payment);
		rl_online_payment = (RelativeLayout) findViewById(R.id.rl_online);
		tv_online = (TextView) findViewById(R.id.tv_online_payment);
		// Online payment is preselected, matching the default payment value 11.
		tv_online.setText("√");
		tv_shipping_desc = (TextView) findViewById(R.id.tv_shipping_desc);
		
		rl_overage_payment.setOnClickListener(this);
		rl_shipping_payment.setOnClickListener(this);
		rl_online_payment.setOnClickListener(this);
		btn_submit_order = (Button) findViewById(R.id.btn_submit_order);

		tv_bonus = (TextView) findViewById(R.id.tv_bonus);
		tv_bonus_detail_info = (TextView) findViewById(R.id.tv_bonus_detail_info);
		tv_bonus_sum = (TextView) findViewById(R.id.tv_bonus_sum);
		tv_voucehr_sum = (TextView) findViewById(R.id.tv_voucehr_sum);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_bonus_deduction = (TextView) findViewById(R.id.tv_bonus_deduction);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_ship_fee = (TextView) findViewById(R.id.tv_ship_fee);
		tv_weight_fee = (TextView) findViewById(R.id.tv_weight_fee);
		tv_discount = (TextView) findViewById(R.id.tv_discount);
		tv_amount_payable = (TextView) findViewById(R.id.tv_amount_payable);
		tv_orderinfo_siteaddress = (TextView) findViewById(R.id.tv_orderinfo_siteaddress);
		btn_edit = (TextView) findViewById(R.id.btn_edit);
		tv_consignee_name = (TextView) findViewById(R.id.tv_consignee_name);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_consignee_region = (TextView) findViewById(R.id.tv_consignee_region);
		tv_consignee_address = (TextView) findViewById(R.id.tv_consignee_address);
		// The edit button is hidden here and again whenever the address is shown or reset.
		btn_edit.setVisibility(View.GONE);
		tv_invoice_detail_info = (TextView) findViewById(R.id.tv_invoice_detail_info);
		// Default text until InvoiceActivity returns invoice data in onActivityResult.
		tv_invoice_detail_info.setText("不需要发票");
		ll_voucehr_detail_info = (LinearLayout) findViewById(R.id.ll_voucehr_detail_info);
		cb_invoice = (CheckBox) findViewById(R.id.cb_invoice);
		cb_remark = (CheckBox) findViewById(R.id.cb_remark);
		cb_bonus = (CheckBox) findViewById(R.id.cb_bonus);
		cb_voucher = (CheckBox) findViewById(R.id.cb_voucher);
		sp_shipping_time_date = (Spinner) findViewById(R.id.sp_shipping_time_date);
		sp_shipping_time_hour = (Spinner) findViewById(R.id.sp_shipping_time_hour);
		slv_orderinfo = (ObservableScrollView) findViewById(R.id.slv_orderinfo);
		slv_orderinfo.setOnScrollViewListener(this);
		btn_submit_order.setOnClickListener(this);
		rl_shipping_info.setOnClickListener(this);
		rl_invoice_info.setOnClickListener(this);
		// setCompoundDrawables draws nothing unless bounds are set, so both arrows get an explicit
		// 35dp square.
		downDrawable = getResources().getDrawable(R.drawable.indicator_down);
		downDrawable.setBounds(0, 0, DensityUtil.dpToPx(this, 35),
				DensityUtil.dpToPx(this, 35));
		upDrawable = getResources().getDrawable(R.drawable.indicator_up);
		upDrawable.setBounds(0, 0, DensityUtil.dpToPx(this, 35),
				DensityUtil.dpToPx(this, 35));
		// Footer row with an "expand" label; clicking it hands the footer text to
		// ExpandGoodsListener along with this activity.
		LinearLayout ll_footer = new LinearLayout(this);
		ll_footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		TextView tv_footer = new TextView(this);
		tv_footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				DensityUtil.dpToPx(this, 30)));// 宽高
		tv_footer.setText("展开");
		tv_footer.setPadding(0, 2, 0, 2);
		tv_footer.setGravity(Gravity.CENTER);
		tv_footer.setCompoundDrawables(null, null, downDrawable, null);
		tv_footer.setTextColor(getResources().getColor(R.color.graya));
		ll_footer.setOnClickListener(new ExpandGoodsListener(this, tv_footer));
		ll_footer.setGravity(Gravity.CENTER);
		ll_footer.addView(tv_footer);
		neworder_goods_list = (ListViewNoScroll) findViewById(R.id.neworder_goods_list);
		// Image loading pauses while the goods list is flung, through the xUtils
		// PauseOnScrollListener.
		neworder_goods_list.setOnScrollListener(new PauseOnScrollListener(BitmapHelper
				.init(OrderInfoActivity.this), false, true));
		// Goods arrive serialized under "all_good_info"; when the extra is missing the goods list
		// gets no adapter.
		arrayList = (ArrayList<Good>) getIntent().getSerializableExtra(
				"all_good_info");
		if (arrayList != null) {
			// The expand footer appears only with more than three goods.
			if (arrayList.size() > 3) {
				neworder_goods_list.addFooterView(ll_footer);
			}
			// subList is a view of the first three items; with five goods, tempList holds items 0
			// to 2 and the footer leads to the rest.
			tempList = arrayList.size() > 3 ? arrayList.subList(0, 3)
					: arrayList;
			neworder_goods_list.setAdapter(new GoodsAdapter(
					OrderInfoActivity.this, tempList));
		}

		send_time_haspresale = (TextView) findViewById(R.id.send_time_haspresale);// 当有预售品的时候
		/* 侦听开发票的改变 */
		cb_invoice.setOnCheckedChangeListener(new InvoiceCheckListener(this));
		/* 侦听留言的改变 */
		cb_remark.setOnCheckedChangeListener(new RemarkCheckListener(this));
		/* 侦听奖金的改变 */
		cb_bonus.setOnCheckedChangeListener(new ShippingCheckListener(this));
		// The select-all checkbox in the shared layout has no use on this screen.
		findViewById(R.id.ck_select).setVisibility(View.GONE);
		lv_discount_list = (ListViewNoScroll) findViewById(R.id.lv_discount_list);
		tv_discount_up = (TextView) findViewById(R.id.tv_discount_up);
		tv_discount_up.setOnClickListener(this);
		tr_discount = (TableRow) findViewById(R.id.tr_discount);
		tv_goodsList_up = (TextView) findViewById(R.id.tv_goodsList_up);
		tv_goodsList_up.setOnClickListener(this);
		// The discount list starts collapsed (down arrow) and the goods list starts expanded (up
		// arrow).
		tv_discount_up.setCompoundDrawables(null, null, downDrawable, null);
		tv_goodsList_up.setCompoundDrawables(null, null, upDrawable, null);
		ll_discount_show = (LinearLayout) findViewById(R.id.ll_discount_show);
		// The floating bar shows an empty amount until showOrderFee fills it in.
		tv_total_top.setText(Html
				.fromHtml("应付金额<font color = 'red'><br/>￥</font>"));
	}

	@Override
	protected void onResume() {
		// Reloads everything on each resume, except when an address was just picked; request 66
		// from onActivityResult then drives the reload.
		super.onResume();
		if (!isOnActivityResult)
			getOrderInfo();
	}

	/* 得到订单选项 */
	private void getOrderInfo() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Only the first element returned by Toolkit.getSite is sent as the site id.
		paramsMap.put("site_id", Toolkit.getSite(OrderInfoActivity.this)[0]);
		getWebData(13, paramsMap, true, null);
	}

	/* 得到订单送货时间 */
	private void getOrderSendTime() {
		// Without an address no request is sent, so the chain stops here and bonuses (47) and fees
		// (50) are not loaded.
		if (thisAddress != null) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("address_id", thisAddress.getAddressId());
			getWebData(51, paramsMap, true, null);
		}

	}

	/* 得到订单红包和红包 */
	final void getOrderBoundsList() {
		// Same request 47 the delivery-time reply sends, but with the loading flag set to true.
		getWebData(47, null, true, null);
	}

	/* 初始化订单费用 */
	private void getOrderFee() {
		// Fees need an address id; an empty bonus value asks for the total with no coupon applied.
		if (thisAddress != null) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("bonus", "");
			paramsMap.put("address_id", thisAddress.getAddressId() + "");
			paramsMap.put("version", getResources().getString(R.string.version_code));
			getWebData(50, paramsMap, true, null);
		}
	}

	/**
	 * Guards the one-time width fix in onWindowFocusChanged.
	 */
	private boolean flag;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views have real sizes only after layout, so the discount list is widened to match its
		// container on the first focus change only.
		if (!flag) {
			int width = ll_discount_show.getWidth();
			ViewGroup.LayoutParams layoutParams = lv_discount_list.getLayoutParams();
			layoutParams.width = width;
			lv_discount_list.setLayoutParams(layoutParams);
			flag = true;
		}
		// Runs on every focus change so the scroll view's margin tracks the current height of the
		// floating submit bar.
		slv_orderinfo.setMarginHeight(rl_submit_pop.getHeight());
	}

	/**
	 * The annotation binds btn_submit_pop through xUtils; every other view here was given this
	 * listener in initUI.
	 */
	@OnClick(R.id.btn_submit_pop)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 查看商品列表
		case R.id.tv_goodsList_up:
			// isDownGoodList starts false, so the first tap shows the down arrow and hides the
			// goods list; the next tap reverses both.
			tv_goodsList_up.setCompoundDrawables(null, null,
					!isDownGoodList ? downDrawable : upDrawable, null);
			if (!isDownGoodList) {
				neworder_goods_list.setVisibility(View.GONE);
			} else {
				neworder_goods_list.setVisibility(View.VISIBLE);
			}
			isDownGoodList = isDownGoodList ? false : true;
			break;
		// 跳转到选择地址
		case R.id.ll_consignee_info:
			// The address picker is told it was opened from here; its reply is handled by result
			// code 67 in onActivityResult.
			Intent intent = new Intent();
			intent.setClass(this, MyAddressActivity.class);
			intent.putExtra("fromOrderInfo", true);
			this.startActivityForResult(intent, 0);
			break;
		case R.id.rl_invoice_info:
			// 跳转到发票信息
			intent = new Intent();
			intent.setClass(this, InvoiceActivity.class);
			// The invoice reply is handled by result code 101 in onActivityResult.
			startActivityForResult(intent, 101);
			break;

		// The three payment rows act as one radio group: each tap ticks its own row, clears the
		// other two and sets payment to 1, 3 or 11.
		case R.id.rl_overage:
			tv_overage.setText("√");
			tv_online.setText("");
			tv_shipping.setText("");
			payment = 1;
			break;
		case R.id.rl_shipping:
			tv_shipping.setText("√");
			tv_overage.setText("");
			tv_online.setText("");
			payment = 3;
			break;
		case R.id.rl_online:
			tv_online.setText("√");
			tv_shipping.setText("");
			tv_overage.setText("");
			payment = 11;
			break;
		case R.id.tv_discount_up:// 优惠列表
			// isDownDiscontList starts false, so the first tap shows the discount row with an up
			// arrow.
			tv_discount_up.setCompoundDrawables(null, null,
					isDownDiscontList ? downDrawable : upDrawable, null);
			if (!isDownDiscontList) {
				tr_discount.setVisibility(View.VISIBLE);
			} else {
				tr_discount.setVisibility(View.GONE);
			}
			isDownDiscontList = !isDownDiscontList;
			break;

		case R.id.btn_submit_order:
		// Both the in-page button and the floating bar button submit the same order.
		case R.id.btn_submit_pop:
			// 判断输入的数据
			if (checkOrderData()) {
				// The loading dialog opens before the payment and balance checks, and the balance
				// check below dismisses it when it stops.
				Toolkit.showLoadingWithCancel(OrderInfoActivity.this,
						"正在提交订单，请稍候", new WebRequestCancelListener(
								OrderInfoActivity.this));
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("address_id", thisAddress.getAddressId());
				if (payment == 0) {
					Toolkit.showWarningRes(OrderInfoActivity.this,
							R.string.payment_null);
					break;
				}
				// 余额支付，判断余额是否够了
				if (payment == 1) {
					// Balance payment is refused when the amount due exceeds the balance, e.g.
					// amount 120 with balance 100 shows the warning and sends nothing; with no fee
					// loaded yet the check is skipped.
					if (thisLogisticsFee != null && thisLogisticsFee.getAmount() > userRemainder) {
						Toolkit.dismissLoading();
						Toolkit.showWarningWithButton(OrderInfoActivity.this,
								"您的余额不足，请选择其他支付方式", "我知道了");
						break;
					}
				}
				paramsMap.put("payment", payment + "");
				paramsMap.put("is_invoice", isInvoice());
				// checkOrderData already rejected a checked invoice without data, so thisInvoice
				// is set here.
				if (cb_invoice.isChecked()) {
					paramsMap.put("invoice_content",
							thisInvoice.getInvoiceContent());// 发票内容
					paramsMap.put("invoice_title",
							thisInvoice.getInvoiceTitle() + "");
					paramsMap
							.put("invoice_name", thisInvoice.getInvoiceName());
				}
				paramsMap.put("reconment", tv_remark.getText().toString());
				// Without selectable slots the server's own text is sent back; otherwise the day,
				// slot label and slot timestamp come from the spinner indices.
				if (is_allow_select == false) {
					paramsMap.put("send_time_content", send_time_haspresale
							.getText().toString());
				} else {
					paramsMap.put("send_time_content",
							deliveryTime.get(chosenDeliveryDateIndex).getDay());
					paramsMap.put("send_time_time", deliveryTime
							.get(chosenDeliveryDateIndex).getTimePartList()
							.get(chosenDeliveryTimeIndex).getView());
					paramsMap.put(
							"send_time",
							deliveryTime.get(chosenDeliveryDateIndex)
									.getTimePartList()
									.get(chosenDeliveryTimeIndex).getTimestamp()
									+ "");
				}

				// Because && binds tighter than ||, bonus_id is sent when vouchers are checked and
				// chosen, or when a bonus is checked and chosen.
				if (cb_voucher.isChecked()
						&& CheckVoucherList != null
						&& CheckVoucherList.size() > 0 || cb_bonus.isChecked() && chosenBonus!=null) {
					paramsMap.put("bonus_id", creatBonusOrVoucher());
				}
				paramsMap.put("client", "Android");// 加入类型
				paramsMap.put("version", getResources().getString(R.string.version_code));
				// The reply to request 27 is handled in onCallbackFromThread.
				getWebData(27, paramsMap, false, null);
			}
			break;
		}
	}

	// 判断是否开发票
	private String isInvoice() {
		// The server expects "1" or "0" for the invoice flag.
		return cb_invoice.isChecked() ? "1" : "0";
	}

	// 判断选择了什么，并且拼出字符串数组
	private String creatBonusOrVoucher() {
		// Vouchers win over a bonus: with vouchers 7 and 9 the loop builds "7|9|", the trailing
		// pipe is cut to give "7|9", and the bonus is sent only when no voucher is chosen.
		StringBuffer tbs = new StringBuffer();
		if (CheckVoucherList != null && CheckVoucherList.size() > 0) {
			for (Voucher voucher : CheckVoucherList) {
				tbs.append(voucher.getVoucherId());
				tbs.append("|");
				}
			    tbs.setLength(tbs.length() - 1);
		} else {
			if (chosenBonus!=null){
				tbs.append(chosenBonus.getBonusId());
			}
		}

		return tbs.toString();
	}

	// 判断提交数据是否完整
	private boolean checkOrderData() {
		// Only address and invoice data are checked here; payment and balance are checked later in
		// onClick.
		if (thisAddress == null) {
			Toolkit.showToast(OrderInfoActivity.this,
					R.string.pls_input_consigee_info);
			return false;
		}
		if (cb_invoice.isChecked() && thisInvoice == null) {
			Toolkit.showToast(OrderInfoActivity.this, R.string.pls_enter_invoice_info);
			return false;
		}
		return true;
	}

	/**
	 * Set from the "selected" extra when the address picker returns, and read by onResume to skip
	 * the full reload.
	 */
	private boolean isOnActivityResult = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String content = "";
		// Dispatches on resultCode, not requestCode: 100 reloads, 67 carries a picked address, 101
		// carries invoice data.
		switch (resultCode) {
		case 100:
			getOrderInfo();
			break;

		case 67:
			// Result 67 is assumed to come with data; the chosen address is fetched again by id
			// through request 66.
			String address_id = data.getStringExtra("address_id");
			isOnActivityResult = data.getBooleanExtra("selected", false);
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("address_id", address_id);
			getWebData(66, paramsMap, true, null);
			break;

		case 101:
			// An invoice reply without data unchecks the invoice box, so no invoice fields are
			// sent at submit.
			if (null != data) {
				content = data.getStringExtra("content");
				String name = data.getStringExtra("name");
				int title = data.getIntExtra("title", 0);
				thisInvoice = new Invoice();
				thisInvoice.setInvoiceContent(content);
				thisInvoice.setInvoiceName(name);
				thisInvoice.setInvoiceTitle(title);
				showInvoiceContent();
				cb_invoice.setChecked(true);
			} else {
				cb_invoice.setChecked(false);
				tv_invoice_detail_info.setText("不需要发票");
			}

			break;
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int requestCode) {
		super.onCallbackFromThread(resultData, requestCode);
		ArrayList<?> arrayList = null;
		switch (requestCode) {
		case 13://刚开始进来查找最近的地址
			if (resultData.getArrayList() != null
					&& resultData.getArrayList().size() > 0) {
				arrayList = resultData.getArrayList();
				// The last address in the returned list becomes the delivery address.
				thisAddress = (Address) arrayList.get(arrayList.size() - 1);
				showShippingAddress(thisAddress);
			} else {
				resetShippingAddress();
			}

			// Called even when no address was found; getOrderSendTime then does nothing.
			getOrderSendTime();//还需要获取时间
			break;
		case 51://查找收取时间
			// When is_allow_select is 0 a fixed delivery text replaces the spinners; otherwise
			// slots come from the list.
			if (resultData.getResultDataExtra() != null) {
				// 提示用户不能够选取，写一个时间
				if (resultData.getResultDataExtra().getIs_allow_select() == 0) {
					showTimerTextView(resultData.getResultDataExtra()
							.getView_text());
					is_allow_select = false;
				} else {// 否则可以选取
					if (resultData.getArrayList() != null
							&& resultData.getArrayList().size() > 0) {
						deliveryTime = resultData.getArrayList();
						showTimePicker();
						is_allow_select = true;
					}
				}
				//是否显示货到付款
				if (resultData.getResultDataExtra().isCOD()) {
					rl_shipping_payment.setVisibility(View.VISIBLE);
				} else {
					rl_shipping_payment.setVisibility(View.GONE);
				}
				
			} else {
				if (resultData.getArrayList() != null
						&& resultData.getArrayList().size() > 0) {
					deliveryTime = resultData.getArrayList();
					showTimePicker();
					is_allow_select = true;
				}
				//是否显示货到付款
				if (resultData.getResultDataExtra() != null && resultData.getResultDataExtra().isCOD()) {
					rl_shipping_payment.setVisibility(View.VISIBLE);
				} else {
					rl_shipping_payment.setVisibility(View.GONE);
				}
			}
			// This pay_type check runs last, so it sets the final cash-on-delivery visibility: "2"
			// shows the row with a cash-only note, "3" hides it, and any other value falls back to
			// isCOD.
			String p_type=resultData.getResultDataExtra() != null ? resultData.getResultDataExtra().getPay_type() : null;//从服务器返回是否支持货到付款
			if("2".equals(p_type)){
				rl_shipping_payment.setVisibility(View.VISIBLE);
				tv_shipping_desc.setText("货到付款仅支持现金支付," + getResources().getString(R.string.shipping_payDesc));
			}else if("3".equals(p_type)){
				rl_shipping_payment.setVisibility(View.GONE);
			}else{
				//是否显示货到付款
				if (resultData.getResultDataExtra() != null && resultData.getResultDataExtra().isCOD()) {
					rl_shipping_payment.setVisibility(View.VISIBLE);
				} else {
					rl_shipping_payment.setVisibility(View.GONE);
				}
				tv_shipping_desc.setText(getResources().getString(R.string.shipping_payDesc));
			}
			// Continues the chain with the coupon request and no loading dialog.
			getWebData(47, null, false, null);
			break;
		case 47://获得红包和优惠券
			// Checkboxes and lists are reset so a repeated reply (after an address change) does
			// not keep old picks.
			cb_bonus.setChecked(false);
			cb_voucher.setChecked(false);
			if (resultData.getArrayList() != null
					&& resultData.getArrayList().size() > 0) {
				arrayList = resultData.getArrayList();
				if (this.voucherList != null && this.voucherList.size() > 0) {
					this.voucherList.clear();
				}
				if (this.bonusList != null && this.bonusList.size() > 0) {
					this.bonusList.clear();
				}
				for (int i = 0; i < arrayList.size(); i++) {
					if (arrayList.get(i) instanceof Voucher) {
						Voucher voucher = (Voucher) arrayList.get(i);
						// Only items with status 4 are kept as usable.
						if (4 == voucher.getStatus()) {
							this.voucherList.add(voucher);
						}
					} else if (arrayList.get(i) instanceof Bonus) {
						Bonus bonus = (Bonus) arrayList.get(i);
						if (4 == bonus.getStatus()) {
							this.bonusList.add(bonus);
						}
					}

				}

				if (voucherList != null && voucherList.size() > 0) {
					// Adds a new summary line to the voucher area on each reply.
					TextView tv_voucher = new TextView(
							OrderInfoActivity.this);
					tv_voucher.setText("您有" + voucherList.size() + "张抵用券");
					ll_voucehr_detail_info.addView(tv_voucher);
					rl_voucehr_detail
							.setOnClickListener(new ShowVoucherClickListener(
									this));
				} else {
					rl_voucher.setVisibility(View.GONE);
				}
				if (bonusList != null && bonusList.size() > 0) {
					tv_bonus_detail_info.setText("您有" + bonusList.size()
							+ "张优惠券可用");
					rl_bonus_detail
							.setOnClickListener(new ShowBonusClickListener(
									this));
				} else {
					rl_bonus.setVisibility(View.GONE);
				}

			} else {
				rl_bonus.setVisibility(View.GONE);
				rl_voucher.setVisibility(View.GONE);
			}
			// The fee request follows whether or not any coupons were found.
			getOrderFee();
			break;
		case 50:
			if (resultData.getArrayList() != null
					&& resultData.getArrayList().size() > 0) {

				// The second list of the reply carries the discount descriptions shown in the
				// collapsible discount row.
				ArrayList<String> discountString = (ArrayList<String>) resultData
						.getArrayListSecondTemp();
				if (discountString != null && discountString.size() > 0) {
					tv_discount_up.setVisibility(View.VISIBLE);
					lv_discount_list.setAdapter(new ArrayAdapter<String>(
							OrderInfoActivity.this,
							R.layout.adapter_child_text, R.id.tv_child_name,
							discountString));
				} else {
					tv_discount_up.setVisibility(View.GONE);
				}
				ResultDataExtra resultDataExtra = resultData
						.getResultDataExtra();
				userRemainder = resultDataExtra != null ? Double
						.parseDouble(resultDataExtra.getUserRemainder())
						: Double.MAX_VALUE;
				// The first element of the main list holds the fee breakdown used by showOrderFee
				// and the balance check.
				thisLogisticsFee = (OrderFee) resultData.getArrayList().get(0);
				if (thisLogisticsFee != null) {
					showOrderFee();
				}
			}
			break;
		case 66:
			if (resultData.getArrayList() != null) {
				// The refreshed address is shown and the chain reruns from delivery time, so
				// coupons and fees are reloaded for it.
				thisAddress = (Address) resultData.getArrayList().get(0);
				showShippingAddress(thisAddress);
				getOrderSendTime();
			}
			break;
		case 27:
			if (resultData.getResult_message() == null) {
				break;
			}

			// A numeric message is a result code; any other text is shown to the user as is.
			if (Toolkit.isDecimal(resultData.getResult_message())) {
				int responseCode = Integer.parseInt(resultData
						.getResult_message());
				switch (responseCode) {
				case 60:
					if (resultData.getArrayList() != null
							&& resultData.getArrayList().size() > 0) {
						// Code 60 is success: the cart badge count is zeroed and the order detail
						// screen opens with the returned order number while this screen closes.
						MyApplication.cartCount = 0;
						Toolkit.showToastLong(OrderInfoActivity.this,
								R.string.submit_order_succeed);
						Intent orderNumberIntent = new Intent();
						orderNumberIntent.putExtra("ORDER_NUMBER",
								(String) resultData.getArrayList().get(0));
						orderNumberIntent.setClass(OrderInfoActivity.this,
								OrderDetailActivity.class);
						orderNumberIntent.putExtra("from_myorder", "orderinfo");
						startActivityForResult(orderNumberIntent, 320);
						finish();
					}
					break;
				case 50:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.u_r_not_login);
					break;
				case 51:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.no_goods_in_cart);
					break;

				case 52:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.consignee_info_blank);
					break;
				case 53:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.goods_total_not_enough);
					break;
				case 54:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.shipping_fee_cant_be_blank);
					break;
				case 55:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.still_need_to_pay_must_more_than_zero);
					break;
				case 56:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.goods_must_more_than_zero);
					break;
				case 57:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.submit_order_fail);
					break;
				case 58:
					Toolkit.showToastLong(OrderInfoActivity.this,
							R.string.bigbuy_must_more_than_500);
					break;
				case 81:
					// Code 81 shows the server's message, or a fallback text, in a two-button
					// dialog.
					Toolkit.showTwoButtonDialog(this, "温馨提示", resultData
							.getResultDataExtra() != null ? resultData
							.getResultDataExtra().getMsgContent()
							: "订单中含有无法配送到您指定地址的商品，请修改后提交",
							"我知道了", new OrderInfoClickListener(this));
					break;
				case 61:
					if (resultData.getArrayList() != null
							&& resultData.getArrayList().size() > 0) {
						// Code 61 names the first returned good whose stock is short and shows its
						// remaining stock.
						Good good = (Good) resultData.getArrayList().get(0);
						StringBuffer sb = new StringBuffer();
						sb.append(good.getGoodName() + "\n");
						sb.append("库存不足，目前库存：" + good.getGoodNum() + "\n");
						sb.append("请回到购物车减少数量");
						Toolkit.showWarning(OrderInfoActivity.this,
								sb.toString());
					}
					break;
				default:
					ResultDataExtra resultDataExtra = resultData.getResultDataExtra();
					Toolkit.showToastLong(
							OrderInfoActivity.this,
							resultDataExtra != null ? resultDataExtra
									.getMsgContent() : "提交订单失败了，请稍后重试");
					break;
				}
			} else {
				Toolkit.showToastLong(OrderInfoActivity.this,
						resultData.getResult_message());
			}
			break;
		}
	}

	@Override
	public void onFail(int result_type, int option_type, String result_message) {
		String content = "获取数据失败了，请稍候重试";
		switch (option_type) {
		case 13:
			// A failed address query clears the address, so checkOrderData blocks submission until
			// one is chosen.
			thisAddress = null;
			resetShippingAddress();
			content = "查询收货地址列表失败了，请稍候重试";
			break;
		case 50:
			content = "获取订单金额失败了，请稍候重试";
			break;
		case 27:
			content = "生成订单失败，请重试";
			break;
		case 51:
			content = "查询送货时间失败了，请稍候重试";
			break;
		case 47:
			content = "获取优惠券列表失败了，请稍候重试";
			break;
		case 66:
			content = "更新收货地址失败，请重试";
			break;
		}
		super.onFail(result_type, option_type,
				result_type == 6 ? result_message : content);
	}

	// 显示送货时间有多少个，选择是空对象
	private void showTimerTextView(String sendtime) {
		send_time_haspresale.setText(sendtime);
		send_time_haspresale.setVisibility(View.VISIBLE);
		sp_shipping_time_date.setVisibility(View.GONE);
		sp_shipping_time_hour.setVisibility(View.GONE);
	}

	/**
	 * Fills the date spinner from deliveryTime and the time spinner from the slots of day 0,
	 * matching the default chosen indices of 0.
	 */
	private void showTimePicker() {
		send_time_haspresale.setVisibility(View.GONE);
		sp_shipping_time_date.setVisibility(View.VISIBLE);
		sp_shipping_time_hour.setVisibility(View.VISIBLE);
		// 日期选择器
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getDeliveryDate());
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_shipping_time_date.setAdapter(dayAdapter);
		// 时间选择器
		ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getDeliveryTime(0));
		timeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_shipping_time_hour.setAdapter(timeAdapter);

		sp_shipping_time_date
				.setOnItemSelectedListener(new DeliveryDateSelectedListener(
						this));
		sp_shipping_time_hour
				.setOnItemSelectedListener(new DeliveryTimeSelectListener(this));
	}

	// 按所选的优惠券和抵用券重新请求订单金额
	final void checkPayInfo() {
		StringBuffer bonus_ids = new StringBuffer();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		if (chosenBonus != null) {
			bonus_ids.append(chosenBonus.getBonusId());
			bonus_ids.append("|");
		}
		if (CheckVoucherList != null && CheckVoucherList.size() > 0) {
			for (Voucher voucher : CheckVoucherList) {
				bonus_ids.append(voucher.getVoucherId());
				bonus_ids.append("|");
			}
		}
		// An empty buffer means nothing is chosen, so no new fee request is made and the shown fee
		// stays.
		if (bonus_ids.toString() == null || bonus_ids.toString().length() <= 0) {
			return;
		}
		// Unlike getOrderFee, no address_id is put in this request.
		paramsMap.put("bonus",
				bonus_ids.substring(0, bonus_ids.toString().length() - 1));
		paramsMap.put("version", getResources().getString(R.string.version_code));
		getWebData(50, paramsMap, true, null);
	}

	private void showInvoiceContent() {
		tv_invoice_detail_info.setText(thisInvoice.getInvoiceName() + " "
				+ thisInvoice.getInvoiceContent());
	}

	/**
	 * Voucher picker: the OK button gets VoucherSelectListener with the adapter and the cancel
	 * button gets ClearVoucherListener.
	 */
	final void showVoucherDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final android.app.AlertDialog alertDailog = builder.create();
		VoucherAdapter lva = new VoucherAdapter(this, voucherList);
		ListView lv_list = new ListView(this);
		lv_list.setBackgroundColor(Color.WHITE);
		lv_list.setAdapter(lva);
		alertDailog.setIcon(R.drawable.hint_icon);
		alertDailog.setTitle(getResources().getString(R.string.pls_input_remark));
		alertDailog.setView(lv_list);
		alertDailog.setButton(getResources().getString(R.string.ok),
				new VoucherSelectListener(this, lva));
		alertDailog.setButton2(getResources().getString(R.string.cancel),
				new ClearVoucherListener(this));
		alertDailog.show();
	}

	/**
	 * Bonus picker: each bonus is wrapped in a map with "checked" false; item clicks go to
	 * BonusSelectListener together with the dialog and adapter, and the only button is cancel.
	 */
	final void showBonusDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final android.app.AlertDialog alertDailog = builder.create();
		ArrayList<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < bonusList.size(); i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("bonus", bonusList.get(i));
			item.put("checked", false);
			itemList.add(item);
		}

		// 使用自定义的Adapter
		ChoiceBonusAdapter mAdapter = new ChoiceBonusAdapter(this, itemList);
		ListView lv_list = new ListView(this);
		lv_list.setBackgroundColor(Color.WHITE);
		lv_list.setAdapter(mAdapter);
		alertDailog.setIcon(R.drawable.hint_icon);
		alertDailog.setTitle(getResources().getString(R.string.pls_input_remark));
		alertDailog.setView(lv_list);
		lv_list.setOnItemClickListener(new BonusSelectListener(this, itemList,
				alertDailog, mAdapter));
		alertDailog.setButton(getResources().getString(R.string.cancel),
				new ClearBonusListener(this));

		alertDailog.show();
	}

	/**
	 * Shows the name, mobile, tab-separated region parts and street address, and hides the
	 * no-address prompt.
	 */
	private void showShippingAddress(Address thisAddress) {
		btn_edit.setVisibility(View.GONE);
		tv_consignee_name.setText(thisAddress.getConsignee());
		tv_mobile.setText(thisAddress.getMobile());
		tv_consignee_region.setText(thisAddress.getProvinceName() + "\t"
				+ thisAddress.getCityName() + "\t"
				+ thisAddress.getDistrictName() + "\t"
				+ thisAddress.getVillageName());
		tv_consignee_address.setText(thisAddress.getAddress());
		tv_orderinfo_siteaddress.setVisibility(View.GONE);
		tv_consignee_name.setVisibility(View.VISIBLE);
		tv_mobile.setVisibility(View.VISIBLE);
		tv_consignee_region.setVisibility(View.VISIBLE);
		tv_consignee_address.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the address fields and shows a red prompt; tapping the row still opens the address
	 * picker.
	 */
	private void resetShippingAddress() {
		btn_edit.setVisibility(View.GONE);
		tv_consignee_name.setVisibility(View.GONE);
		tv_mobile.setVisibility(View.GONE);
		tv_consignee_region.setVisibility(View.GONE);
		tv_consignee_address.setVisibility(View.GONE);
		tv_orderinfo_siteaddress.setText("您在本地区还没有地址！\n为了确保您能够顺利收货请点击这里设置收货地址");
		tv_orderinfo_siteaddress.setVisibility(View.VISIBLE);
		tv_orderinfo_siteaddress.setTextColor(Color.RED);
	}

	// 显示需要支付的金额
	private void showOrderFee() {
		tv_bonus_deduction = (TextView) findViewById(R.id.tv_bonus_deduction);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_ship_fee = (TextView) findViewById(R.id.tv_ship_fee);
		tv_weight_fee = (TextView) findViewById(R.id.tv_weight_fee);
		tv_discount = (TextView) findViewById(R.id.tv_discount);
		tv_amount_payable = (TextView) findViewById(R.id.tv_amount_payable);
		tv_bonus_deduction.setText("- ￥"
				+ Toolkit.formatDouble(thisLogisticsFee.getBonus()));
		tv_goods_price.setText("￥"
				+ Toolkit.formatDouble(thisLogisticsFee.getGoodsPrice()));
		tv_ship_fee.setText("+ ￥"
				+ Toolkit.formatDouble(thisLogisticsFee.getShipFee()));
		tv_weight_fee.setText("+ ￥"
				+ Toolkit.formatDouble(thisLogisticsFee.getWeightFee()));
		tv_discount.setText("- ￥"
				+ Toolkit.formatDouble(thisLogisticsFee.getDiscount()));

		String amount = Toolkit.formatDouble(thisLogisticsFee.getAmount());
		tv_amount_payable.setText("￥" + amount);
		String total = "应付金额<font color = 'red'><br/>￥" + amount + "</font>";
		tv_total_top.setText(Html.fromHtml(total));

	}

	// 显示送货时间的日期
	private String[] getDeliveryDate() {
		String[] deliveryDate = new String[deliveryTime.size()];
		for (int i = 0; i < deliveryTime.size(); i++) {
			deliveryDate[i] = deliveryTime.get(i).getDay();
		}
		return deliveryDate;
	}

	// 显示送货时间的时间段
	final String[] getDeliveryTime(int selectedItem) {
		ArrayList<TimePart> timePartList = deliveryTime.get(selectedItem)
				.getTimePartList();
		String[] deliveryTime = new String[timePartList.size()];
		for (int i = 0; i < timePartList.size(); i++) {
			deliveryTime[i] = timePartList.get(i).getView();
		}
		return deliveryTime;
	}

	Bonus chosenBonus;
	/**
	 * Both indices default to 0, the first day and first slot shown by showTimePicker.
	 */
	int chosenDeliveryDateIndex;
	int chosenDeliveryTimeIndex;
	private boolean isDownDiscontList;
	private boolean isDownGoodList;
	private TableRow tr_discount;
	private Button btn_submit_order;
	ArrayList<Voucher> voucherList = new ArrayList<Voucher>();
	ArrayList<Bonus> bonusList = new ArrayList<Bonus>();
	private TextView tv_consignee_name, tv_consignee_region,
			tv_consignee_address, tv_mobile, tv_orderinfo_siteaddress, btn_edit;
	private TextView tv_discount_up, tv_goodsList_up;
	private LinearLayout ll_discount_show;
	ListViewNoScroll neworder_goods_list;
	private ListViewNoScroll lv_discount_list;
	private Spinner sp_shipping_time_date;
	Spinner sp_shipping_time_hour;
	private ArrayList<DeliveryTime> deliveryTime;

	// 当开始滚动的时候，需要显示浮动的窗口 滚动到底部时浮动窗口消失
	@Override
	public void onScroll(int scrollViewScrollY) {

		rl_submit_pop.setVisibility(View.VISIBLE);
	}

	@Override
	public void scrollToBottom() {
		rl_submit_pop.setVisibility(View.GONE);
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollview, int l, int t,
			int oldl, int oldt) {

	}
}
