/*
 * Draws the image as a normal ImageView does, then strokes a light grey hairline rectangle over
 * its edges.
 */
package com.jalrivel.shopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Goods image drawn inside a thin grey frame.
 */
public class FrameImageView extends ImageView {

	private final Paint framePaint = new Paint();

	public FrameImageView(Context context) {
		this(context, null);
	}

	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.LTGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The right and bottom edges are width - 1 and height - 1, so those lines fall on the last
		// pixel column and row inside the view, not beyond it.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
	}
}
