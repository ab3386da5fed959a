// Stand-in for xUtils 2's obfuscated class com.lidroid.xutils.a, kept for its nested load-task type used by bitmap.b.a.
package com.lidroid.xutils;

import android.view.View;

public class a {

	/** One image load bound to one view: f() is true once cancelled, a() gives the view or null once it shows another URL. */
	public abstract static class a_2<T extends View> {
		public abstract boolean f();

		public abstract T a();

		/** Download progress; the app's callbacks have no progress hook, so nothing is reported. */
		public void a(long total, long current) {
		}
	}
}
