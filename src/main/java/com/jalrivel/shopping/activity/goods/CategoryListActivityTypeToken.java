/*
 * Calling getType() on an instance gives the parameterized ArrayList<Category> type, which a Gson
 * read such as ActivityHelper.readFromFile takes as its Type argument.
 */
package com.jalrivel.shopping.activity.goods;

import com.google.gson.reflect.TypeToken;
import com.jalrivel.shopping.bean.Category;

import java.util.ArrayList;

/**
 * The subclass keeps the full ArrayList<Category> type so Gson can deserialize into it.
 */
class CategoryListActivityTypeToken extends TypeToken<ArrayList<Category>> {
	final CategoryListActivity categoryListActivity;

	CategoryListActivityTypeToken(CategoryListActivity categoryListActivity) {
		this.categoryListActivity = categoryListActivity;
	}
}
