/*
 * Parses a special-page response, stores the ResultData on the activity and posts it to
 * showSpecial as message 0, the only code SpecialHandler acts on. Error code 6 keeps its own text;
 * other codes get a generic failure message.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.Message;

import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

class SpecialLoadCallback extends RequestCallback {
	final SpecialActivity specialActivity;

	SpecialLoadCallback(SpecialActivity specialActivity) {
		this.specialActivity = specialActivity;
	}

	@Override
	public void onSuccess(String result) throws Exception {
		this.specialActivity.resultData = ResultParser.parseSpecialInfo(result);
		Message message = new Message();
		message.obj = this.specialActivity.resultData;
		message.what = 0;
		this.specialActivity.showSpecial.sendMessage(message);
	}

	@Override
	public void showError(int errorCode, String errorMessage) {
		if (errorCode != 6) {
			errorMessage = "获取专题失败了，请稍候重试";
		}
		super.showError(errorCode, errorMessage);
	}
}
