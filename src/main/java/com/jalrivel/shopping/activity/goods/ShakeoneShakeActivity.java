/*
 * Runs a shake-to-win screen. A ShakeListener calls shake(), which uses onePageDataLoaded so that
 * one shake starts one round. Each round stops the listener, animates the hand image, vibrates and
 * posts a ShakeResultRunnable. handleWebData() sends either a shake request (dataType 0) or a
 * voucher claim (dataType 1), and a ShakeWebCallback handles the reply. Results appear in one
 * Dialog built in onCreate, whose close, select and add-to-cart buttons are wired to helper
 * listener classes that are given this activity.
 */
package com.jalrivel.shopping.activity.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.Voucher;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.DensityUtil;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.ShakeListener;
import com.jalrivel.shopping.util.ShakeListener.OnShakeListener;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 摇一摇页面
 * 
 */
public class ShakeoneShakeActivity<T> extends MyActivity<T> implements View.OnClickListener{

	private static final long serialVersionUID = -2542035257910596276L;

	private ImageView im_shake;

	// 摇一摇监听
	ShakeListener mShakeListener = null;
	/**
	 * Relative path appended to AppConfig.baseUrl for the shake request when dataType is 0.
	 */
	private String other = "index?op=getshoppeshakenew";
	/**
	 * Round guard for shake(): while it is true, further shakes are ignored. shake() and
	 * handleWebData() only ever set it to true.
	 */
	boolean onePageDataLoaded = false;
	// 震动
	Vibrator mVibrator;

	/**
	 * Voucher whose prize id is sent on a claim; if it is null, the claim sends voucher_id "0".
	 */
	Voucher voucher = null;
	// 返回这次摇出的是商品（0）还是优惠券(1)
	int dataType = 0;

	Dialog dialog;
	private RelativeLayout rl_shake_dialog;
	RelativeLayout rl_dialog;
	TextView tv_desc;
	ImageView im_logo;
	View rl_goods;
	ImageView delimg;
	ImageView good_image;
	TextView good_name, okprice, marketprice;
	Button btn_select, addshopcart;
	View ll_select, ll_cart;

	String goodId;
	String goodName;
	ArrayList<Good> goods;
	String imgURL;
	float marketPrice;
	float shop_price;
	String specialuid;

	ActivityHandler showDialogHandler = new ShakeDialogHandler(ShakeoneShakeActivity.this, ShakeoneShakeActivity.this);

	BitmapDisplayConfig bitmapDisplayConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCenterView(R.layout.activity_shake);

		bitmapDisplayConfig = new BitmapDisplayConfig();
		bitmapDisplayConfig.a(getResources().getDrawable(
				R.drawable.good_img_temp));
		bitmapDisplayConfig.b(getResources().getDrawable(
				R.drawable.good_img_temp));

		tv_title.setText("摇一摇");
		btn_right.setText("摇一摇");
		btn_right.setVisibility(View.GONE);
		btn_right.setOnClickListener(new ShakeClickListener(this));

		im_shake = (ImageView) findViewById(R.id.im_shake);
		// Reads the stored picture version for the background image. If none is stored, version
		// "0" is passed to loadImage.
		String fileName = (String) Toolkit.getPreference(ShakeoneShakeActivity.this, "yaoyiyao_bg-picVersion",
				String.class);
		((MyApplication) getApplication()).loadImage(im_shake, "yaoyiyao_bg",
				fileName == null ? "0" : fileName);

		dialog = new Dialog(ShakeoneShakeActivity.this, R.style.MyshakeDialog);
		dialog.setContentView(R.layout.dialog);
		// Touches outside the result dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		rl_shake_dialog = (RelativeLayout) dialog
				.findViewById(R.id.rl_shake_dialog);
		
		// ******* 动态设置界面大小 *******
		ViewGroup.LayoutParams rl_dialog_params = rl_shake_dialog.getLayoutParams();
		// The dialog is square. On a screen exactly 720 px wide it takes four fifths of the width
		// (576 px); otherwise it takes nine tenths (972 px on a 1080 px screen).
		rl_dialog_params.width = screenWidth == 720 ? (screenWidth * 4 / 5): screenWidth * 9 / 10;
		rl_dialog_params.height = screenWidth == 720 ? (screenWidth * 4 / 5): screenWidth * 9 / 10;
		rl_shake_dialog.setLayoutParams(rl_dialog_params);

		rl_dialog = (RelativeLayout) dialog.findViewById(R.id.rl_dialog);

		tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
		btn_select = (Button) dialog.findViewById(R.id.btn_select);
		btn_select.setOnClickListener(new ShakeVoucherClickListener(this));
		ll_select = dialog.findViewById(R.id.ll_select);
		ll_cart = dialog.findViewById(R.id.ll_cart);
		
		im_logo = (ImageView) dialog.findViewById(R.id.im_logo);
		ViewGroup.LayoutParams im_logo_params = im_logo.getLayoutParams();
		im_logo_params.width = rl_dialog_params.width * 3 / 5;
		// The logo width is three fifths of the dialog and its height keeps a 289:155 ratio. With
		// a 576 px dialog, width is 345 and height is 345*155/289 = 185.
		im_logo_params.height = im_logo_params.width * 155 / 289;
		im_logo.setLayoutParams(im_logo_params);

		rl_goods = dialog.findViewById(R.id.rl_goods);
		delimg = (ImageView) dialog.findViewById(R.id.delimg);
		good_image = (ImageView) dialog.findViewById(R.id.good_image);
		good_name = (TextView) dialog.findViewById(R.id.good_name);
		okprice = (TextView) dialog.findViewById(R.id.okprice);
		marketprice = (TextView) dialog.findViewById(R.id.marketprice);
		addshopcart = (Button) dialog.findViewById(R.id.addshopcart);
		addshopcart.setOnClickListener(new ShakeAddToCartClickListener(this));
		
		// On tablets the dialog size set above is overwritten with four fifths of the width
		// whatever the screen width, and the text and goods image are enlarged.
		if (MyApplication.isTabletDevice()) {
			tv_desc.setPadding(0, DensityUtil.dip2px(this, 25), 0, 0);
			tv_desc.setTextSize(DensityUtil.dip2px(this, 25));
			good_name.setTextSize(DensityUtil.dip2px(this, 25));
			ViewGroup.LayoutParams good_img_params = good_image.getLayoutParams();
			good_img_params.width = DensityUtil.dip2px(this, 110);
			good_img_params.height = DensityUtil.dip2px(this, 110);
			good_image.setLayoutParams(good_img_params);
			ViewGroup.LayoutParams rl_dialog_tb_params = rl_shake_dialog.getLayoutParams();
			rl_dialog_tb_params.width = (int) (screenWidth * 4 / 5);
			rl_dialog_tb_params.height = (int) (screenWidth
					* 4 / 5);
			rl_shake_dialog.setLayoutParams(rl_dialog_tb_params);
		}

		delimg.setOnClickListener(new ShakeDialogCancelListener(this));

		mVibrator = (Vibrator) getApplication().getSystemService(
				Context.VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(ShakeoneShakeActivity.this);
		// shake() is only reached while mShakeListener is non-null.
		mShakeListener.setOnShakeListener(new OnShakeListener() {
			public void onShake() {
				if (mShakeListener != null) {
					shake();
				}
			}
		});
	}

	/**
	 * 摇动
	 */
	final void shake() {
		// Only a shake that finds onePageDataLoaded false starts a round. Stopping the listener
		// means no further onShake calls arrive during the round.
		if (!onePageDataLoaded) {
			onePageDataLoaded = true;
			startAnim(); // 开始 摇一摇手掌动画
			mShakeListener.stop(); // 停止摇一摇监听
			startVibrato(); // 开始 震动

			// Every shake requests goods data, so any earlier voucher state is cleared here.
			dataType = 0;
			// The request goes out 1000 ms after the shake; then shaking is detected again.
			new ActivityHandler(ShakeoneShakeActivity.this).postDelayed(new ShakeResultRunnable(ShakeoneShakeActivity.this), 1000);

		}
	}

	/**
	 * Dismisses the dialog and resends through handleWebData(), which sends a voucher claim only
	 * when dataType is 1.
	 */
	final void addVoucher(){
		// The claim is sent only while MyApplication.isLoggedIn is true. Otherwise the user
		// gets a toast and the login screen.
		if (MyApplication.isLoggedIn) {
			dialog.dismiss();
			handleWebData();
		} else {
			Toolkit.showToastLong(ShakeoneShakeActivity.this, "登陆后才能领取哦");
			startLogin();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
	}

	/**
	 * 处理网络数据
	 */
	final void handleWebData() {
		// For goods data the dialog is closed before loading; on the claim path addVoucher() has
		// already closed it.
		if (dataType == 0) {
			dialog.dismiss();
		}
		Toolkit.showLoadingText(ShakeoneShakeActivity.this,
				dataType == 0 ? "正在加载..." : (dataType == 1 ? "正在领取..." : "正在加载..."));
		onePageDataLoaded = true;

		// For a shake request the map stays null and is passed to the task as null. For a claim it
		// carries the voucher's prize id as voucher_id.
		HashMap<String, String> voucherMap = null;
		if (dataType == 1) {
			voucherMap = new HashMap<String, String>();
			voucherMap.put("voucher_id", voucher != null ? voucher.getPrize_id()+"" : 0 + "");
		}
		
		HttpRequestAsyncTask httpRequestTask = new HttpRequestAsyncTask(ShakeoneShakeActivity.this, new ShakeWebCallback(ShakeoneShakeActivity.this), voucherMap, 0);
		// dataType 0 uses the shake path in other; any other value uses the getshakevouchers path.
		String url = AppConfig.baseUrl + (dataType == 0 ? other : "index?op=getshakevouchers&");
		httpRequestTask.execute(url);
	}

	/**
	 * 定义 摇一摇动画动画
	 */
	public void startAnim() { // 定义摇一摇动画动画
		// The first set moves im_shake up by half its own height during the first second. It then
		// moves it down by half its height during the next second, through the 1000 ms start
		// offset on ta2.
		AnimationSet as = new AnimationSet(true);
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		ta.setDuration(1000);
		TranslateAnimation ta2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ta2.setDuration(1000);
		ta2.setStartOffset(1000);
		as.addAnimation(ta);
		as.addAnimation(ta2);

		AnimationSet as2 = new AnimationSet(true);
		TranslateAnimation ta3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ta3.setDuration(1000);
		TranslateAnimation ta4 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		ta4.setDuration(1000);
		ta4.setStartOffset(1000);
		as2.addAnimation(ta3);
		as2.addAnimation(ta4);
		im_shake.startAnimation(as);
	}

	/**
	 * 开始震动
	 */
	public void startVibrato() {
		// The pattern waits 1000 ms, vibrates 2000 ms, pauses 1000 ms and vibrates 2000 ms. Repeat
		// index -1 plays it once.
		mVibrator.vibrate(new long[] { 1000, 2000, 1000, 2000 }, -1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result 301 for request 326 resends the request, using the current dataType; every
		// other result is ignored here.
		if (requestCode == 326 && resultCode == 301) {
			handleWebData();
		}
	}
}
