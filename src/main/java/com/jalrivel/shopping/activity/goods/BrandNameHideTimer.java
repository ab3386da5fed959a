/*
 * Countdown that hides the filter screen's brand-name label when it runs out; ticks do nothing, so
 * only the total duration matters.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.CountDownTimer;

class BrandNameHideTimer extends CountDownTimer {
	final FilterSelectActivity filterSelectActivity;

	BrandNameHideTimer(FilterSelectActivity filterSelectActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.filterSelectActivity = filterSelectActivity;
	}

	@Override
	public void onFinish() {
		// 8 is View.GONE, so the label also gives up its layout space.
		this.filterSelectActivity.brandName_tv.setVisibility(8);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
