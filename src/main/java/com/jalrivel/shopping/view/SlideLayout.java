/*
 * Measures every child to exactly its own size and lays the children out one width apart. Showing
 * a page is a scroll to page index times width, e.g. page 1 of a 480 px layout is scrollX 480.
 */
package com.jalrivel.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pages side by side, each as large as the layout (the goods list, then the filter panel);
 * snapToScreen shows one of them.
 */
public class SlideLayout extends ViewGroup {

	private int currentScreen;

	public SlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		}
		// Reapplies the scroll after each layout, so the chosen page stays shown when the width
		// changes or when snapToScreen ran before the first layout.
		scrollTo(currentScreen * w, 0);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void snapToScreen(int screen, boolean smooth) {
		currentScreen = screen;
		scrollTo(screen * getWidth(), 0);
	}

	public void scrollToPage(int page, boolean smooth) { snapToScreen(page, smooth); }
}
