/*
 * Keeps its own matrix, fits the drawable whenever the bitmap or the view size changes, and
 * applies zoom and pan by post-multiplying a copy of the current image matrix. getScale() reads
 * the x scale back from the image matrix, and zoomTo uses it to turn a target scale into a
 * relative factor.
 */
package com.jalrivel.shopping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Image of the full-screen gallery. A bitmap is fitted into the view and centred; zooming keeps
 * the scale between that fitted scale and three times it, and the image is panned by moving its
 * image matrix (used with ScaleType.MATRIX).
 */
public class ZoomImageView extends ImageView {

	// the scroll runnables post through this view
	final View view = this;
	float lastScrollDx;
	float lastScrollDy;
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private float miniZoom = 1;

	public ZoomImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		// Before layout, or without a drawable, nothing is fitted; onSizeChanged calls fit() again
		// once the view has a size.
		if (getWidth() == 0 || getImageWidth() == 0 || getImageHeight() == 0) {
			return;
		}
		// A 480x800 view with a 960x640 image gives min(0.5, 1.25) = 0.5, a 480x320 picture that
		// center() moves down by (800 - 320) / 2 = 240.
		miniZoom = Math.min((float) getWidth() / getImageWidth(), (float) getHeight() / getImageHeight());
		matrix.setScale(miniZoom, miniZoom);
		center();
	}

	private void center() {
		RectF rect = new RectF(0, 0, getImageWidth(), getImageHeight());
		matrix.mapRect(rect);
		// Only an axis narrower than the view is centred; an axis larger than the view keeps its
		// pan offset.
		float dx = rect.width() < getWidth() ? (getWidth() - rect.width()) / 2 - rect.left : 0;
		float dy = rect.height() < getHeight() ? (getHeight() - rect.height()) / 2 - rect.top : 0;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	public int getImageWidth() {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
	}

	public int getImageHeight() {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight();
	}

	public float getScale() {
		getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public float getMiniZoom() {
		return miniZoom;
	}

	public float getMaxZoom() {
		return miniZoom * 3;
	}

	public void a(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(getMiniZoom(), Math.min(scale, getMaxZoom()));
		// The factor is relative to the current scale: going from 0.5 to a clamped 1.0 gives 2,
		// applied about the given point, after which center() re-centres any axis still narrower
		// than the view.
		float factor = scale / getScale();
		matrix.set(getImageMatrix());
		matrix.postScale(factor, factor, centerX, centerY);
		center();
	}

	public void scrollBy(float dx, float dy) {
		matrix.set(getImageMatrix());
		matrix.postTranslate(dx, dy);
		// No bounds are applied to the pan.
		setImageMatrix(matrix);
	}

	/** Pans the image dx pixels to the right over ms milliseconds. */
	public void animateScrollX(float dx, float ms) {
		lastScrollDx = 0;
		// The rate handed over is in pixels per millisecond: 300 px over 300 ms gives 1.
		post(new ScrollYRunnable(this, ms, System.currentTimeMillis(), dx / ms));
	}

	/** Pans the image dy pixels down over ms milliseconds. */
	public void animateScrollY(float dy, float ms) {
		lastScrollDy = 0;
		post(new ScrollXRunnable(this, ms, System.currentTimeMillis(), dy / ms));
	}
}
