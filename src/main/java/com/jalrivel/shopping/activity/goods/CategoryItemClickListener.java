/*
 * Handles a tap on a category row shown by BigBuyActivity. It reads the tapped Category from the
 * list adapter, copies its name into the activity's category title, and opens
 * BigBuyGoodsListActivity for that category with request code 310.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Category;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final BigBuyActivity activity;
	
	CategoryItemClickListener(BigBuyActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category clickCategory = (Category) parent.getAdapter().getItem(position);
		String category_id = clickCategory.getCategoryId();
		// 进入商品列表
		Intent intent = new Intent(activity, BigBuyGoodsListActivity.class);
		// The category id string must be numeric, because Integer.parseInt throws
		// NumberFormatException for null or non-digit text. The goods list receives the id as an
		// int extra.
		intent.putExtra("CATEGORY_ID", Integer.parseInt(category_id));
		intent.putExtra("list_type", 252);
		intent.putExtra("title_name", clickCategory.getCategoryName());
		activity.category_title.setText(clickCategory.getCategoryName());
		activity.startActivityForResult(intent, 310);
	}

}
