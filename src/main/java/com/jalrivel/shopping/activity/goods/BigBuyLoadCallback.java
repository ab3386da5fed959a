package com.jalrivel.shopping.activity.goods;

import android.os.Message;

import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;

/**
 * Parses big-buy goods and sends the list to the activity handler, using the current loadType as
 * the message code.
 */
class BigBuyLoadCallback extends RequestCallback {
	final BigBuyGoodsListActivity bigBuyActivity;

	BigBuyLoadCallback(BigBuyGoodsListActivity paramBigBuyGoodsListActivity) {
		this.bigBuyActivity = paramBigBuyGoodsListActivity;
	}

	@Override
	public void onSuccess(String paramString) throws Exception {
		Object localObject = new ResultData();
		ResultData localResultData;
		// A null body is not parsed, so an empty ResultData is checked instead.
		if (paramString != null) {
			localResultData = ResultParser.parseTypedGoods(paramString);
			localObject = localResultData;
		}
		// A missing list is reported as message -1, and the page count is left unchanged.
		if (((ResultData) localObject).getArrayList() == null) {
			this.bigBuyActivity.handler.sendEmptyMessage(-1);
			return;
		}
		// The page count is updated before the list message is queued.
		this.bigBuyActivity.MAXCOUNT = ((ResultData) localObject).getPage_count();
		if (((ResultData) localObject).getArrayList() == null) {
			this.bigBuyActivity.handler.sendEmptyMessage(-1);
			return;
		}
		Message localMessage = new Message();
		localMessage.obj = ((ResultData) localObject).getArrayList();
		localMessage.what = this.bigBuyActivity.loadType;
		this.bigBuyActivity.handler.sendMessage(localMessage);

	}

	@Override
	public void showError(int paramInt, String paramString) {
		// For any failure code other than 6, a fixed failure message replaces the one passed in.
		if (paramInt != 6) {
			paramString = "获取商品列表失败了，请稍候重试";
		}
		super.showError(paramInt, paramString);
	}
}
