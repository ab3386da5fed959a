/*
 * Serializable category with its goods. id, name and goods are write-only here, and addGood
 * appends to a list that starts empty and is never reassigned.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 促销分类及其商品
 */
public class SaleCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private int categoryId;
	private String categoryName;
	private ArrayList<Good> goods = new ArrayList<Good>();

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void addGood(Good good) {
		goods.add(good);
	}
}
