/*
 * Click handler that jumps the special page's scroll view straight back to the top, with no
 * animation.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
	final SpecialActivity specialActivity;

	ScrollToTopClickListener(SpecialActivity specialActivity) {
		this.specialActivity = specialActivity;
	}

	@Override
	public void onClick(View view) {
		this.specialActivity.mScrollView.scrollTo(0, 0);
	}
}
