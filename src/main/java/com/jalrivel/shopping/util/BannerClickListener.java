/*
 * Keeps the context and the path the push carried; on click it starts SaleActivity with the sale
 * promotion title, that path under "others" and type "1".
 */
package com.jalrivel.shopping.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.goods.SaleActivity;

/**
 * "see_sale" button of a pushed sale notice: opens the sale list whose request path the push
 * carried, as a type-4 banner does.
 */
class BannerClickListener implements View.OnClickListener {
	private final Context context;
	private final String others;

	BannerClickListener(Context context, String others) {
		this.context = context;
		this.others = others;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, SaleActivity.class);
		intent.putExtra("title", context.getString(R.string.sale_promotion_title));
		intent.putExtra("others", others);
		intent.putExtra("type", "1");
		context.startActivity(intent);
	}
}
