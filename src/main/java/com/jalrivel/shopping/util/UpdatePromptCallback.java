/*
 * Parses the version_updates reply and, when is_new is "0", opens UpdateManager's dialog with the
 * new version number and its notes, or a default text when the notes are empty. showError only
 * dismisses the loading indicator and shows nothing.
 */
package com.jalrivel.shopping.util;

import android.text.TextUtils;

import com.jalrivel.shopping.bean.Version;
import com.jalrivel.shopping.update.UpdateManager;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

/**
 * Reply of the start-up version check: is_new "0" opens the update dialog; nothing is shown
 * otherwise, failures included.
 */
class UpdatePromptCallback extends RequestCallback {

	@Override
	public void onSuccess(String result) throws Exception {
		Version version = (Version) ResultParser.parseVersionUpdate(result).getObject();
		if (version != null && "0".equals(version.isNew())) {
			UpdateManager.getInstance().showUpdateDialog(activity, version.getVersionNO(),
					TextUtils.isEmpty(version.getUpdateDetail()) ? "新版本发布拉" : version.getUpdateDetail());
		}
	}

	@Override
	public void showError(int errorCode, String errorMessage) {
		Toolkit.dismissLoading();
	}
}
