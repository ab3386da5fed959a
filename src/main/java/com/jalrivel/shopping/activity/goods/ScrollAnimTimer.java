/*
 * Countdown that moves the special page's scroll view toward targetY on each tick and lands
 * exactly on targetY when it finishes.
 */
package com.jalrivel.shopping.activity.goods;

import android.os.CountDownTimer;

class ScrollAnimTimer extends CountDownTimer {
	private final int targetY;
	final SpecialScrollListener parent;

	ScrollAnimTimer(SpecialScrollListener parent, long millisInFuture,
			long countDownInterval, int targetY) {
		super(millisInFuture, countDownInterval);
		this.parent = parent;
		this.targetY = targetY;
	}

	@Override
	public void onFinish() {
		this.parent.specialActivity.mScrollView.scrollTo(0, this.targetY);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The offset is targetY minus the remaining milliseconds: with targetY 1200 and 700 ms
		// left, it scrolls to 500.
		this.parent.specialActivity.mScrollView.scrollTo(0, (int) (this.targetY - millisUntilFinished));
	}
}
