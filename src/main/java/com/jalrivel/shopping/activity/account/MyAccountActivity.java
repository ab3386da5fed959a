package com.jalrivel.shopping.activity.account;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.activity.address.MyAddressActivity;
import com.jalrivel.shopping.activity.goods.MyGoodsActivity;
import com.jalrivel.shopping.activity.order.MyOrdersActivity;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.User;
import com.jalrivel.shopping.util.MyApplication;
import com.jalrivel.shopping.util.Toolkit;

/**
 * Account home tab. It loads user details with request tag 7 on every resume, logs out with tag
 * 44, and links to the detail screens.
 */
public class MyAccountActivity extends MyActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so tab switches can reach animationTabHost.
		myApplication = (MyApplication) getApplication();
	}

	@Override
	public void onResume() {
		super.onResume();
		//if tabtitleList is not null, do the refresh
		//else switch to the default page
		if(MyApplication.sessionCookie != null){
			// Fetched on each resume, so balances and counts changed on other screens show on
			// return. Without tab titles the request is skipped and the first tab is shown.
			getWebData(7, null, true, null);
		}else{
			myApplication.animationTabHost.setCurrentTab(0);
		}
	}

	@Override
	protected void initUI() {
		setCenterView(R.layout.activity_my_account);
		
		tv_title.setText("我的管家");
		btn_left.setVisibility(View.GONE);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("退出登录");
		btn_right.setOnClickListener(this);
		//头像
		rank_icon = (ImageView) findViewById(R.id.rank_icon);
		//欢迎
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		//充值账户余额
		tv_recharge_account_balance = (TextView) findViewById(R.id.tv_recharge_account_balance);
		//优惠返还余额
		tv_bonus_account_balance = (TextView) findViewById(R.id.tv_bonus_account_balance);
		//会员等级名
		tv_rank_name = (TextView) findViewById(R.id.tv_rank_name);
		//订单数量
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		//收藏数
		tv_bookmark_number = (TextView) findViewById(R.id.tv_bookmark_number);
		//分享优惠
		tv_bonus = (TextView) findViewById(R.id.tv_bonus);
		//优惠券数量
		tv_bonus_number = (TextView) findViewById(R.id.tv_bonus_number);
		// 账户明细
		//布局可以点击
		rl_account_detail = (RelativeLayout)findViewById(R.id.rl_account_detail);
		//订单数量的布局可以点击
		rl_order_number = (RelativeLayout)findViewById(R.id.rl_order_number);
		//我的收藏数量的布局可以点击
		rl_my_bookmark = (RelativeLayout)findViewById(R.id.rl_my_bookmark);
		//收货地址管理的布局可以点击
		rl_address_management = (RelativeLayout)findViewById(R.id.rl_address_management);
		rl_my_bonus = (RelativeLayout)findViewById(R.id.rl_my_bonus);
		//账户充值
		rl_recharge = (RelativeLayout)findViewById(R.id.rl_recharge);
		//我的商品
		rl_my_goods = (RelativeLayout)findViewById(R.id.rl_my_goods);
		
		//设置点击事件
		rl_my_bonus.setOnClickListener(this);
		rl_account_detail.setOnClickListener(this);
		rl_order_number.setOnClickListener(this);
		rl_my_bookmark.setOnClickListener(this);
		rl_address_management.setOnClickListener(this);
		rl_recharge.setOnClickListener(this);
		rl_my_goods.setOnClickListener(this);
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int tag) {
		super.onCallbackFromThread(resultData, tag);
		switch (tag) {
		case 7:
			
			// Only the first element is used. It replaces the shared MyApplication.currentUser
			// before the views are filled.
			if(null != resultData.getArrayList() && resultData.getArrayList().size() > 0){
				// if the user logined in
				User currentUser = (User) resultData.getArrayList().get(0);
				if(currentUser != null){
					// update current user
					MyApplication.currentUser = currentUser;
					// add username into my account activity
					tv_user_name.setText(currentUser.getUserName());
					// add recharge money
					tv_recharge_account_balance.setText(String.valueOf(currentUser.getRechargeMoney()));
					// add bonus
					tv_bonus_account_balance.setText(String.valueOf(currentUser.getBonusMoney()));
					// add rank name
					tv_rank_name.setText(currentUser.getRankName());
					// change the rank icon according to user's rank
		            Resources allResources = getResources();

					// Ranks 0 to 5 each have an icon; any other rank leaves the current icon in
					// place.
					switch (currentUser.getRank()) {
					case 0:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.normal_menbership));
						break;
					case 1:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.silver_menbership));
						break;
					case 2:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.gold_menbership));
						break;
					case 3:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.pt_menbership));
						break;
					case 4:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.diamond_menbership));
						break;
					case 5:
						rank_icon.setImageDrawable(allResources.getDrawable(R.drawable.crown_menbership));
						break;
					default:
						break;
					}
					// add order_number
					tv_order_number.setText(String.valueOf(currentUser.getOrderCount()));
					// add bookmark_number
					tv_bookmark_number.setText(String.valueOf(currentUser.getCollectCount()));
					// add bonus
					tv_bonus_number.setText(String.valueOf(currentUser.getBonusNum()));
				}
				
			}
						
			break;
			//退出登陆
		case 44:
			// check if the operation success or fail
			if(resultData.getResult_message() == null || !Toolkit.isDecimal(resultData.getResult_message()))
				return;
			
			// Reached only with a numeric reply; a missing or non-numeric one has already returned
			// with no message. Only 60 acts, and other codes change nothing.
			switch (Integer.parseInt(resultData.getResult_message())) {
			case 60:
				//刷新用户数据
				MyApplication.cartCount = 0;
				// On success, local login state is cleared: cartCount is 0, isLoggedIn is
				// false and the shopcart sync preference is false, before moving to the first tab.
				MyApplication.isLoggedIn = false;
				Toolkit.putPreference(this, "is_sync_shopcart",false);
				//重定向回首页
				myApplication.animationTabHost.setCurrentTab(0);
				break;

			default:
				break;
			}
			break;
		}		
	}

	/*
	 * Different click listener should not process in the same way
	 * switch resId and get the fit operation.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.rl_account_detail:
			//账户明细
			intent = new Intent(this, AccountDetailActivity.class);
			startActivity(intent);
			break;
		// Orders, collections and my goods start for result with 310, so a 311 result from them can
		// switch tabs in onActivityResult.
		case R.id.rl_order_number:
			//我的订单
			startActivityForResult(new Intent(this, MyOrdersActivity.class), 310);
			break;
			//我的收藏
		case R.id.rl_my_bookmark:
			startActivityForResult(new Intent(this, MyCollectionActivity.class), 310);
			break;
			
		case R.id.rl_my_bonus:	
			startActivity(new Intent(this, BonusListActivity.class));
			break;
		case R.id.rl_recharge:
			startActivity(new Intent(this, RechargeActivity.class));
			break;
		case R.id.rl_my_goods:
			startActivityForResult(new Intent(this, MyGoodsActivity.class), 310);
			break;
			
		case R.id.rl_address_management:
			intent = new Intent(this, MyAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_right:
			// The loading text goes up before the request, so the user sees the logout in
			// progress.
			Toolkit.showLoadingText(this, "注销中...");
			getWebData(44, null, false, null);
			break;
		default:
			break;
		}
	}
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only resultCode is checked, not requestCode, so 311 from any started screen moves to tab
    	// 2. MyCollectionActivity passes 311 up from its own child screens.
    	if (resultCode == 311) {
    		myApplication.animationTabHost.setCurrentTab(2);
    	}
    	
    }  

	private MyApplication myApplication;
	
	private ImageView rank_icon;
	
	private TextView tv_user_name;
	//充值
	private TextView tv_recharge_account_balance;
	//优惠
	private TextView tv_bonus_account_balance;
	//会员等级
	private TextView tv_rank_name;
	//定单
	private TextView tv_order_number;
	//收藏商品
	private TextView tv_bookmark_number;
	//分享优惠
	private TextView tv_bonus;	
	private TextView tv_bonus_number;
	//账户明细
	private RelativeLayout rl_account_detail;
	//订单数量
	private RelativeLayout rl_order_number;
	//我的收藏
	private RelativeLayout rl_my_bookmark;
	//我的优惠券
	private RelativeLayout rl_my_bonus;
	//我的收获地址
	private RelativeLayout rl_address_management;
	//账户充值
	private RelativeLayout rl_recharge;
	//我的商品
	private RelativeLayout rl_my_goods;
	
}
