// Stand-in for xUtils 2's obfuscated progress listener com.lidroid.xutils.http.parse.e (used by http.client.a.a).
package com.lidroid.xutils.http.parse;

public interface e {
	/** Reports progress; returns false to cancel. */
	boolean a(long total, long current, boolean forceUpdate);
}
