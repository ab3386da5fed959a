// Stand-in for xUtils 2's obfuscated stream helper com.lidroid.xutils.util.c (quiet close).
package com.lidroid.xutils.util;

import java.io.Closeable;
import java.io.IOException;

public class c {
	public static void a(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
