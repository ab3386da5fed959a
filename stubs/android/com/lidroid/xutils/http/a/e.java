// Stand-in for xUtils 2's obfuscated progress listener com.lidroid.xutils.http.a.e (used by http.a.f).
package com.lidroid.xutils.http.a;

public interface e {
	/** Reports progress; returns false to stop reading. */
	boolean a(long total, long current, boolean forceUpdate);
}
