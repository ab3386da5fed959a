/*
 * Holds children only for a window of adapter positions around the selected one. firstPosition is
 * the window's first adapter position and currentPosition the selected child's index, so the
 * selected adapter position is their sum. setSelection rebuilds the window and scrolls to the
 * selected child, and every finished drag or snap animation ends in setSelection. The indicator is
 * told of each switch, and of each scroll in whole-adapter coordinates.
 */
package com.jalrivel.shopping.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.jalrivel.shopping.R;

/**
 * Horizontal pager for banners. It keeps the views of sideBuffer adapter positions on each side of
 * the selected one, snaps page by page after a drag, and once setTimeSpan is called moves on one
 * page every switchDuration ms. getViewsCount() is the side buffer, which callers set to the number
 * of real images behind their endless adapters.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewFlowListener {
		void onSwitched(View view, int position);
	}

	/**
	 * Read from the adapter only in setAdapter; refresh() rebuilds with this cached count.
	 */
	int adapterCount;
	// index of the selected page among the children
	int currentPosition;
	final Handler handler = new ViewFlowHandler(this);
	long switchDuration;
	final ViewTreeObserver.OnGlobalLayoutListener initialLayoutListener = new ViewFlowLayoutListener(this);
	/**
	 * Stored even while there is no adapter, so a selection made before setAdapter is applied once
	 * the adapter arrives.
	 */
	int initialPosition;

	private Adapter adapter;
	private int sideBuffer;
	// adapter position of the first child
	private int firstPosition;
	private ViewFlowIndicator indicator;
	private ViewGroup viewGroup;
	private final Scroller scroller;
	private final int touchSlop;
	private float downX, lastX;
	private boolean dragging;
	private int nextScreen;

	private final Runnable snapStep = new Runnable() {
		@Override
		public void run() {
			// Advances the scroller every 16 ms; when it finishes, setSelection re-centres the
			// window on the page reached, which moves scrollX to that child's new index.
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				postDelayed(this, 16);
			} else {
				setSelection(firstPosition + nextScreen);
			}
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public int getViewsCount() {
		return sideBuffer;
	}

	public void setFlowIndicator(ViewFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	/** The group (a scroll view) that must not take over a horizontal drag. */
	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	public void setTimeSpan(long span) {
		switchDuration = span;
		// Removing the pending message first keeps repeated calls from stacking several timers.
		handler.removeMessages(0);
		handler.sendMessageDelayed(handler.obtainMessage(0), span);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapterCount = adapter == null ? 0 : adapter.getCount();
		removeAllViewsInLayout();
		setSelection(initialPosition);
		// The listener is removed before it is added, so calling setAdapter again never registers
		// it twice.
		getViewTreeObserver().removeGlobalOnLayoutListener(initialLayoutListener);
		getViewTreeObserver().addOnGlobalLayoutListener(initialLayoutListener);
	}

	public void refresh() {
		// Rebuilds the window at the same adapter position; all children are removed first, so
		// every view is fetched from the adapter again.
		int position = firstPosition + currentPosition;
		removeAllViewsInLayout();
		setSelection(position);
	}

	@Override
	public View getSelectedView() {
		return currentPosition < getChildCount() ? getChildAt(currentPosition) : null;
	}

	@Override
	public void setSelection(int position) {
		initialPosition = position;
		if (adapterCount == 0) {
			return;
		}
		// Example: with 10 items and sideBuffer 2, position 5 gives children for positions 3..7,
		// currentPosition 2 and scrollX 2 * width; position 0 gives 0..2 and currentPosition 0.
		// Out-of-range positions are clamped.
		position = Math.max(0, Math.min(position, adapterCount - 1));
		int first = Math.max(0, position - sideBuffer);
		int last = Math.min(adapterCount - 1, position + sideBuffer);
		SparseArray<View> kept = new SparseArray<View>();
		List<View> spare = new ArrayList<View>();
		// Children still inside the new window are kept as they are; the others go back to the
		// adapter as convert views.
		for (int i = 0; i < getChildCount(); i++) {
			int p = firstPosition + i;
			if (p >= first && p <= last) {
				kept.put(p, getChildAt(i));
			} else {
				spare.add(getChildAt(i));
			}
		}
		removeAllViewsInLayout();
		for (int p = first; p <= last; p++) {
			View child = kept.get(p);
			if (child == null) {
				child = adapter.getView(p, spare.isEmpty() ? null : spare.remove(0), this);
			}
			addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		firstPosition = first;
		currentPosition = position - first;
		requestLayout();
		// Before the first layout getWidth() is 0; onLayout applies the scroll again once the
		// width is known.
		scrollTo(currentPosition * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(getSelectedView(), position);
		}
	}

	void scrollToScreen(int screen) {
		nextScreen = screen;
		removeCallbacks(snapStep);
		// Animates over 400 ms from the current scroll to the target child's offset.
		scroller.startScroll(getScrollX(), 0, screen * getWidth() - getScrollX(), 0, 400);
		post(snapStep);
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
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int w = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * w, 0, (i + 1) * w, bottom - top);
		}
		// A running snap or drag owns the scroll position, so layout resets it only when both are
		// idle.
		if (scroller.isFinished() && !dragging) {
			scrollTo(currentPosition * w, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null) {
			// Converts the scroll to whole-adapter coordinates: with width 480, firstPosition 3
			// and l 960 the indicator sees 2400, which is position 5's offset.
			int offset = firstPosition * getWidth();
			indicator.onScrolled(offset + l, t, offset + oldl, oldt);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
			if (viewGroup != null) {
				viewGroup.requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			// Moving the finger left gives a positive delta, which scrolls toward later pages.
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			int w = Math.max(1, getWidth());
			// Picks the nearest page: width 480 and scrollX 1200 give (1200 + 240) / 480 = 3,
			// clamped to the existing children; the width is kept at least 1 to avoid dividing by
			// zero.
			scrollToScreen(Math.max(0, Math.min((getScrollX() + w / 2) / w, getChildCount() - 1)));
			break;
		}
		return true;
	}
}
