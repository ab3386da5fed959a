// Stand-in for xUtils 2's obfuscated image downloader base class com.lidroid.xutils.bitmap.b.b (subclassed by bitmap.b.a).
package com.lidroid.xutils.bitmap.b;

import android.content.Context;

import java.io.OutputStream;

public abstract class b {
	private Context context;

	/** Copies the image at uri into out; returns its expiry time (ms), or -1 when cancelled or failed. */
	public abstract long a(String uri, OutputStream out, com.lidroid.xutils.a.a_2<?> task);

	public Context a() {
		return context;
	}

	public void a(Context context) {
		this.context = context;
	}

	/** Cache lifetime (ms) when the source gives no expiry: 30 days. */
	public long b() {
		return 30L * 24 * 60 * 60 * 1000;
	}

	/** Connect timeout (ms). */
	public int c() {
		return 15000;
	}

	/** Read timeout (ms). */
	public int d() {
		return 15000;
	}
}
