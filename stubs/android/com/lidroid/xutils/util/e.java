// Stand-in for xUtils 2's obfuscated helper com.lidroid.xutils.util.e (HTTPS setup before a URL fetch, string byte size).
package com.lidroid.xutils.util;

import java.io.UnsupportedEncodingException;

public class e {
	/** Prepares HTTPS for URL connections; this stand-in keeps the platform's certificate and host checks, so there is nothing to change. */
	public static void b() {
	}

	/** Number of bytes str takes in the given charset. */
	public static long a(String str, String charset) throws UnsupportedEncodingException {
		return str.getBytes(charset).length;
	}
}
