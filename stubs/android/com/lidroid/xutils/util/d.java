// Stand-in for xUtils 2's obfuscated logger com.lidroid.xutils.util.d (error log).
package com.lidroid.xutils.util;

import android.util.Log;

public class d {
	public static void a(String msg, Throwable tr) {
		Log.e("xUtils", msg, tr);
	}
}
