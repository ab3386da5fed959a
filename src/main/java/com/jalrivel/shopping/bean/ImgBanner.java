/*
 * Banner entry whose setters store values unchanged; the URL accessors are spelled getURL and
 * setURL over the field url.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;

/**
 * 顶部广告图片
 */
public class ImgBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id has a setter but no getter.
	 */
	private String id;
	private String title;
	private String url;
	private String type;
	private String others;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}
}
