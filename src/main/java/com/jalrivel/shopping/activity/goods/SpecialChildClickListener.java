/*
 * Opens the goods detail screen for a good tapped in the special page's floor list, fetched from
 * the expandable adapter by group and child position. Unlike the other list handlers, it sends a
 * fixed category type of 251 rather than the good's own type.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;

import com.jalrivel.shopping.adapter.CategoryGoodsAdapter.OnChildClickListener;
import com.jalrivel.shopping.bean.Good;

class SpecialChildClickListener implements OnChildClickListener {
	final SpecialHandler parent;

	SpecialChildClickListener(SpecialHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onChildClick(View childView, int groupPosition, int childPosition) {
		Good good = (Good) this.parent.specialActivity.expandableListAdapter
				.getChild(groupPosition, childPosition);
		Intent intent = new Intent(this.parent.specialActivity,
				GoodsInfoActivity.class);
		intent.putExtra("GOOD_ID", good.getGoodId());
		intent.putExtra("CATEGORY_TYPE", 251);
		this.parent.specialActivity.startActivityForResult(intent, 310);
	}
}
