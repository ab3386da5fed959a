/*
 * Turns a big-buy list response into a message for the owning activity's handler. The text is
 * parsed into a ResultData, and the page count is stored in the activity's MAXCOUNT. The item list
 * is then posted with the activity's loadType as the message code. A missing list is posted as
 * message -1 instead. loadType is read when the response arrives, not when the request was sent.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.Message;

import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

class BigBuyLoadCallback extends RequestCallback {
	final BigBuyGoodsListActivity bigBuyActivity;

	BigBuyLoadCallback(BigBuyGoodsListActivity bigBuyActivity) {
		this.bigBuyActivity = bigBuyActivity;
	}

	@Override
	public void onSuccess(String result) throws Exception {
		// Starts from an empty ResultData so that a null response is never handed to the parser.
		Object localObject = new ResultData();
		ResultData resultData;
		if (result != null) {
			resultData = ResultParser.parseTypedGoods(result);
			localObject = resultData;
		}
		if (((ResultData) localObject).getArrayList() == null) {
			this.bigBuyActivity.handler.sendEmptyMessage(-1);
			return;
		}
		this.bigBuyActivity.MAXCOUNT = ((ResultData) localObject).getPage_count();
		if (((ResultData) localObject).getArrayList() == null) {
			this.bigBuyActivity.handler.sendEmptyMessage(-1);
			return;
		}
		Message message = new Message();
		message.obj = ((ResultData) localObject).getArrayList();
		message.what = this.bigBuyActivity.loadType;
		this.bigBuyActivity.handler.sendMessage(message);

	}

	@Override
	public void showError(int errorCode, String errorMessage) {
		// Error code 6 keeps its own message; any other code is shown with the generic list-load
		// failure text.
		if (errorCode != 6) {
			errorMessage = "获取商品列表失败了，请稍候重试";
		}
		super.showError(errorCode, errorMessage);
	}
}
