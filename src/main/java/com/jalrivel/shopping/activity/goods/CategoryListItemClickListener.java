/*
 * Drives drill-down in CategoryListActivity by writing straight into its fields. Every tap sets
 * the title and extends categoryNameList. A leaf tap starts GoodsListActivity for result with
 * request code 310, passing the category's id, name, the stored top-level id and the bean itself.
 * A non-leaf tap advances categoryPathLevelIndex within categoryPath, records the tapped id, sets
 * the back button and reloads the list.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.Toolkit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Leaf categories open the goods list; other categories descend one level inside this screen.
 */
class CategoryListItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryListActivity activity;

	CategoryListItemClickListener(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The trail of names is created on the first tap.
		if (this.activity.categoryNameList == null) {
			this.activity.categoryNameList = new ArrayList();
		}
		// The name is appended before the leaf check, so the trail grows on both branches,
		// including taps that leave this screen.
		String str1 = ((Category) this.activity.categoryList.get(position))
				.getCategoryName();
		this.activity.tv_title.setText(str1);
		this.activity.categoryNameList.add(str1);
		String str2 = ((Category) this.activity.categoryList.get(position))
				.is_least();
		// Only is_least equal to "0" is a non-leaf; an empty value or any other value opens the
		// goods list.
		if ((TextUtils.isEmpty(str2)) || (!str2.equals("0"))) {
			Intent intent = new Intent(this.activity, GoodsListActivity.class);
			// The category id must be numeric, or parseInt throws.
			intent.putExtra("CATEGORY_ID", Integer.parseInt(((Category) this.activity.categoryList
					.get(position)).getCategoryId()));
			intent.putExtra("category_name", ((Category) this.activity.categoryList
					.get(position)).getCategoryName());
			intent.putExtra("categoryLevelId", this.activity.categoryLevelId);
			// Casting to Serializable needs Category to implement it, or the cast throws
			// ClassCastException.
			intent.putExtra("category", (Serializable) this.activity.categoryList
					.get(position));
			// Returning here skips all the path bookkeeping below, so a leaf tap leaves
			// categoryPath and the level index as they were.
			this.activity.startActivityForResult(intent, 310);
			return;
		}

		// not a leaf category: descend one level inside this screen
		this.activity.lv_category.setVisibility(View.GONE);
		// A negative index is clamped to 0 before descending.
		if (this.activity.categoryPathLevelIndex < 0) {
			this.activity.categoryPathLevelIndex = 0;
		}
		 // The top-level id is kept only when descending from level 0.
		 if (activity.categoryPathLevelIndex==0) {
			 // Integer.valueOf throws NumberFormatException on a non-numeric id, just as parseInt
			 // does below.
			 this.activity.categoryLevelId = Integer.valueOf(((Category) this.activity.categoryList.get(position)).getCategoryId());
			 Toolkit.logError("test", "====limian=="+activity.categoryLevelId);
		 } 
		Toolkit.logError("test", "======"+(((Category) this.activity.categoryList.get(position)).getCategoryId())); 
		// The tapped id is published in the static AppConfig.parentCategoryId and then copied into
		// the path, so after a descent both hold the same value.
		AppConfig.parentCategoryId = Integer.parseInt(((Category) this.activity.categoryList.get(position)).getCategoryId());
		int i = this.activity.categoryPathLevelIndex;
		int j = this.activity.categoryPath.length;
		// At the last slot the index stays put and that slot is overwritten; for example, with
		// path length 3 and index 2, a further descent replaces categoryPath[2].
		if (i != j - 1) {
			// Each descent moves one level deeper, so from 0 the tapped id goes into
			// categoryPath[1].
			this.activity.categoryPathLevelIndex = (1 + this.activity.categoryPathLevelIndex);
		}
		this.activity.categoryPath[this.activity.categoryPathLevelIndex] = AppConfig.parentCategoryId;
		// The back button shows below the top level; at the top it shows only when tp_id is empty.
		if (this.activity.categoryPathLevelIndex > 0) {
			this.activity.btn_left.setVisibility(View.VISIBLE);
		} else {
			this.activity.btn_left.setVisibility(TextUtils.isEmpty(this.activity.tp_id) ? View.VISIBLE : View.INVISIBLE);
		}
			// The list is fetched only when getCaceFile returns false.
			if (!this.activity.getCaceFile())
			this.activity.getCategoryList();
	}
}
