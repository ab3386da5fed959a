package com.jalrivel.shopping.order;

import static com.jalrivel.shopping.order.CartTest.*;
import static com.jalrivel.shopping.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.jalrivel.shopping.AppTest;
import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.account.RechargeActivity;

/** Recharge by card. Nothing in the app starts RechargeActivity, so the test starts it itself. */
public class RechargeTest extends AppTest {
	static String rechargeBalance(TabActivity tabs) {
		tabs.getTabWidget().getChildAt(0).performClick();
		tabs.getTabWidget().getChildAt(3).performClick();
		Activity account = tabs.getLocalActivityManager().getCurrentActivity();
		String before = text(account, R.id.tv_recharge_account_balance);
		assertTrue(await(() -> !text(account, R.id.tv_recharge_account_balance).equals(before), 10000));
		return text(account, R.id.tv_recharge_account_balance);
	}

	static void card(Activity recharge, String no, int toast) {
		((EditText) recharge.findViewById(R.id.et_ok_card_no)).setText(no);
		recharge.findViewById(R.id.btn_deposit_recharge).performClick();
		if (toast != 0) assertTrue(await(() -> recharge.getString(toast).equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	@Test
	public void rechargeCardAddsToTheBalanceOnce() {
		TabActivity tabs = loggedIn();
		double before = Double.parseDouble(rechargeBalance(tabs));
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		recharge.findViewById(R.id.btn_recharge_card).performClick();
		card(recharge, "8800001", 0);
		card(recharge, "8800001", R.string.ok_card_out_date);
		card(recharge, "8800099", R.string.ok_card_no_exsit);
		assertEquals(before + 100, Double.parseDouble(rechargeBalance(tabs)), 0.001);
	}
}
