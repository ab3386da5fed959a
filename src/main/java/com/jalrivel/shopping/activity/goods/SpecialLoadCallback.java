package com.jalrivel.shopping.activity.goods;

import android.os.Message;

import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

/**
 * Parses the special response and passes it to the special handler as message 0.
 */
class SpecialLoadCallback extends RequestCallback {
	final SpecialActivity specialActivity;

	SpecialLoadCallback(SpecialActivity paramSpecialActivity) {
		this.specialActivity = paramSpecialActivity;
	}

	@Override
	public void onSuccess(String paramString) throws Exception {
		this.specialActivity.resultData = ResultParser.parseSpecialInfo(paramString);
		Message localMessage = new Message();
		localMessage.obj = this.specialActivity.resultData;
		localMessage.what = 0;
		this.specialActivity.showSpecial.sendMessage(localMessage);
	}

	@Override
	public void showError(int paramInt, String paramString) {
		// For any failure code other than 6, a fixed failure message replaces the one passed in.
		if (paramInt != 6) {
			paramString = "获取专题失败了，请稍候重试";
		}
		super.showError(paramInt, paramString);
	}
}
