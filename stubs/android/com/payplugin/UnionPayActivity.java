// Stand-in for the UnionPay plug-in's payment screen: shows the trade number and answers "pay_result" = "fail" (pay) or "cancel" (cancel/back).
package com.payplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UnionPayActivity extends Activity {
	/** Answer of the pay button; null (the default) means "fail". Only a test's own call may set it. */
	public static String testResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tn = new TextView(this);
		tn.setText("交易流水号: " + getIntent().getStringExtra("tn"));
		layout.addView(tn);
		Button pay = new Button(this);
		pay.setText("支付");
		pay.setOnClickListener(v -> answer(testResult != null ? testResult : "fail"));
		layout.addView(pay);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(v -> answer("cancel"));
		layout.addView(cancel);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		answer("cancel");
	}

	private void answer(String result) {
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
