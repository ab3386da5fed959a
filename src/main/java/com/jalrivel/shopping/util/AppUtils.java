/*
 * Two static helpers: a deep copy made by serializing and reading back, and a reflective lookup of
 * numbered drawable ids.
 */
package com.jalrivel.shopping.util;

import com.jalrivel.shopping.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class AppUtils {

	/**
	 * Copies a Serializable object through serialization; null stays null.
	 */
	public static Object deepCopy(Object object) {
		if (object == null) {
			return null;
		}
		// The object and everything it references must be Serializable; otherwise the failure
		// comes back wrapped in a RuntimeException.
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ids of the drawables named prefix + 1 + suffix, prefix + 2 + suffix, … up to the first
	 * number that has none.
	 */
	public static int[] getDrawableIdsByPrefixSuffix(String prefix, String suffix) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		try {
			// The loop ends only when getField throws for the next name: with drawables a1_s and
			// a2_s but no a3_s the result is two ids, and a gap stops the scan, so a4_s would be
			// missed.
			for (int i = 1;; i++) {
				ids.add(R.drawable.class.getField(prefix + i + suffix).getInt(null));
			}
		} catch (Exception e) {
			// no drawable for the next number
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ids.get(i);
		}
		return result;
	}
}
