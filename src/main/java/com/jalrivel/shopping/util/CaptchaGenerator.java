/*
 * Picks a random four-character code, paints it one character at a time in random dark colours on
 * a white 100x40 bitmap, and crosses it with four random lines. The shared instance keeps only the
 * latest code, so input must be compared with getCode() before createBitmap() runs again.
 */
package com.jalrivel.shopping.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a four-character captcha (digits and letters) with noise lines; getCode() returns the
 * text of the last bitmap drawn.
 */
public class CaptchaGenerator {

	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 100, HEIGHT = 40, LENGTH = 4, LINES = 4, FONT_SIZE = 28;

	private static CaptchaGenerator instance;

	private final Random random = new Random();
	private String code;

	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			builder.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = builder.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(FONT_SIZE);
		paint.setFakeBoldText(true);
		for (int i = 0; i < LENGTH; i++) {
			paint.setColor(randomColor());
			// Each character gets a slot 22 px wide starting at x 10, nudged right by 0 to 5 px,
			// with its baseline between 28 and 35; the fourth starts at x 81 at most, inside the
			// 100 px width.
			canvas.drawText(code, i, i + 1, 10 + i * 22 + random.nextInt(6), 28 + random.nextInt(8), paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINES; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}

	private int randomColor() {
		// Channels stay below 160, so the colours never come close to the white background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
