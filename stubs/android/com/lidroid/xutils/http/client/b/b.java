// Stand-in for xUtils 2's obfuscated URL-encoding helper com.lidroid.xutils.http.client.b.b (used by http.client.b.a).
package com.lidroid.xutils.http.client.b;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class b {
	private static final String SUB_DELIMS = "!$&'()*+,;=";

	/** Parses a raw query string into name/value pairs (UTF-8). */
	public static List<NameValuePair> a(String query) {
		return URLEncodedUtils.parse(query, StandardCharsets.UTF_8);
	}

	/** Encodes the user-info part. */
	public static String a(String content, Charset charset) {
		return encode(content, charset, SUB_DELIMS + ":");
	}

	/** Encodes the fragment. */
	public static String b(String content, Charset charset) {
		return encode(content, charset, SUB_DELIMS + ":@/?");
	}

	/** Encodes the path. */
	public static String c(String content, Charset charset) {
		return encode(content, charset, SUB_DELIMS + ":@/");
	}

	/** Formats name/value pairs as a query string. */
	public static String a(List<NameValuePair> params, Charset charset) {
		return URLEncodedUtils.format(params, charset);
	}

	// Percent-encodes every byte except unreserved characters and the given safe ones (RFC 3986).
	private static String encode(String content, Charset charset, String safe) {
		StringBuilder sb = new StringBuilder();
		for (byte b : content.getBytes(charset)) {
			char c = (char) (b & 0xff);
			if (c < 128 && (Character.isLetterOrDigit(c) || "-._~".indexOf(c) >= 0 || safe.indexOf(c) >= 0)) {
				sb.append(c);
			} else {
				sb.append('%').append(Character.toUpperCase(Character.forDigit((c >> 4) & 0xf, 16))).append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
			}
		}
		return sb.toString();
	}
}
