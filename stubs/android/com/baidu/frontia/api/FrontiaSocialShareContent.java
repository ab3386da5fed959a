// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShareContent (what a share carries).
package com.baidu.frontia.api;

import android.net.Uri;

public class FrontiaSocialShareContent {
	String title;
	String content;
	Uri imageUri;
	String linkUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/** WeChat message type; the stand-in share sheet has no WeChat channel. */
	public void setWXMediaObjectType(int type) {
	}

	/** QQ request type; the stand-in share sheet has no QQ channel. */
	public void setQQRequestType(int type) {
	}
}
