package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.TextView;

import com.jalrivel.shopping.adapter.CategoryButtonAdapter.OnCategoryClickListener;

/**
 * Scrolls the special page so the floor whose title view id is passed in lands near the top,
 * animated over one second in 30 ms steps.
 */
class SpecialScrollListener implements OnCategoryClickListener {
	final SpecialActivity specialActivity;

	SpecialScrollListener(SpecialActivity specialActivity) {
		this.specialActivity = specialActivity;
	}

	@Override
	public void onCategoryClick(View button, int position) {
		// position is used as a view id; if no view has that id, findViewById returns null and the
		// next line throws.
		TextView textView = (TextView) this.specialActivity.findViewById(position);
		textView.getLocationOnScreen(this.specialActivity.locs);
		int i = this.specialActivity.locs[1];
		int j = textView.getHeight();
		// k is three fifths of the title height, so a 50 px title gives 30 px.
		int k = textView.getHeight() * 3 / 5;
		// target scroll offset that places the tapped floor title just below the top bar
		int m = i - j - k - this.specialActivity.layout_top.getHeight();
		new ScrollAnimTimer(this, 1000L, 30L, m).start();
	}
}
