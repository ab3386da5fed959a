/*
 * Handles a tap on a goods-attribute row in GoodsListActivity. It opens FilterAttrSelectActivity
 * with request code 10004, passing the tapped GoodAttr, its attr_name as the title and the value
 * name currently chosen for it.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.GoodAttr;

/**
 * 商品属性单击事件监听
 */
class GoodAttrItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListActivity activity;

	GoodAttrItemClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GoodAttr goodAttr = (GoodAttr) parent.getAdapter().getItem(position);

		Intent intent = new Intent(activity, FilterAttrSelectActivity.class);
		intent.putExtra("goodAttr", goodAttr);
		intent.putExtra("title", goodAttr.attr_name);

		// goodAttr.attrItem must be non-null here, or reading value_name throws
		// NullPointerException.
		intent.putExtra("currentAttr", goodAttr.attrItem.value_name);
		activity.startActivityForResult(intent, 10004);
	}
}
