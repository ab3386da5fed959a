/*
 * Holds nine independent Strings in three parallel sets. Nothing ties a name to its image or other
 * value, so a tile with an unset field just reads null for it.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;

/**
 * 首页楼层：左图(name/imgUrl/other)、右上(…1)、右下(…2)
 */
public class IndexInfo implements Serializable {

	/**
	 * An explicit serialVersionUID stops Java serialization from deriving one from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String imgUrl;
	private String other;
	/**
	 * name1 through other2 follow the same pattern as the unsuffixed trio; another tile would need
	 * three more fields and their accessors.
	 */
	private String name1;
	private String imgUrl1;
	private String other1;
	private String name2;
	private String imgUrl2;
	private String other2;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getImgUrl1() {
		return imgUrl1;
	}

	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public String getOther1() {
		return other1;
	}

	public void setOther1(String other1) {
		this.other1 = other1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getImgUrl2() {
		return imgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public String getOther2() {
		return other2;
	}

	public void setOther2(String other2) {
		this.other2 = other2;
	}
}
