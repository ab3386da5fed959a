/*
 * Title and content feed HelpListAdapter's group and child rows; id can be set but has no getter,
 * and the setters store values unchanged.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;

/**
 * 帮助条目
 */
public class Help implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
