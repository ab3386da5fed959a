/*
 * Parses a wine goods response into a ResultData and posts it to the activity's myHandler. The
 * message code is the activity's loadType, read when the response arrives rather than when the
 * request was sent.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.Message;

import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

class WineLoadCallback extends RequestCallback {
	final WineListActivity wineListActivity;

	WineLoadCallback(WineListActivity wineListActivity) {
		this.wineListActivity = wineListActivity;
	}

	@Override
	public void onSuccess(String result) throws Exception {
		ResultData resultData = ResultParser.parseGoodsItems(result);
		Message message = new Message();
		message.obj = resultData;
		message.what = this.wineListActivity.loadType;
		this.wineListActivity.myHandler.sendMessage(message);
	}
}
