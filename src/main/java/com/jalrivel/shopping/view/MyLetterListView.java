/*
 * Draws the 26 letters in equal rows down the view and maps each touch's y position to a row.
 * chosen holds the last reported row, so a slide reports each letter once as the finger enters it,
 * and lifting the finger clears it.
 */
package com.jalrivel.shopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrivel.shopping.R;

/**
 * Vertical A-Z index bar. Touching it, or sliding over it, reports each letter the finger reaches.
 */
public class MyLetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private OnTouchingLetterChangedListener listener;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getResources().getDimension(R.dimen.letter_fontSize));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f,
					rowHeight * i + (rowHeight + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With height 520, y 250 gives 250 / 520 * 26 = 12.5, truncated to 12, which is M; a y at
		// or beyond the height falls outside 0..25 and is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index != chosen && index >= 0 && index < LETTERS.length()) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS.substring(index, index + 1));
			}
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
