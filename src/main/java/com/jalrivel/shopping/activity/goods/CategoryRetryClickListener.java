/*
 * Retry button handler for the category list: it clears any message Toolkit is showing, then asks
 * the activity to check the connection again.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;

import com.jalrivel.shopping.util.Toolkit;

class CategoryRetryClickListener implements View.OnClickListener {
	final CategoryListActivity categoryListActivity;

	CategoryRetryClickListener(CategoryListActivity categoryListActivity) {
		this.categoryListActivity = categoryListActivity;
	}

	@Override
	public void onClick(View view) {
		Toolkit.dismissMessage();
		this.categoryListActivity.checkConnect();
	}
}
