/*
 * Persists objects as UTF-8 Gson JSON in the app's cache directory and reads them back. init must
 * run first: until then cacheDir is null, so names resolve as relative paths and deleteCacheFiles
 * throws NullPointerException. Reads and writes log and swallow every failure, so a failed read
 * yields null and a failed write leaves nothing but the log line. readString and serialize only
 * build the path and touch no file.
 */
package com.jalrivel.shopping.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * File cache in the app's cache directory: objects are stored as Gson JSON under a file name.
 * The screens call the same few jobs under several names; each alias below forwards to one.
 */
public class ActivityHelper {

	private static File cacheDir;
	/** Images a bean holds (Category's icon) are loaded at run time and are not cached. */
	private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		public boolean shouldSkipField(FieldAttributes f) {
			// Fields declared as Drawable or a subclass are skipped on both write and read, so a
			// bean read back has those fields null.
			return Drawable.class.isAssignableFrom(f.getDeclaredClass());
		}

		public boolean shouldSkipClass(Class<?> c) {
			return false;
		}
	}).create();

	public static void init(Context context) {
		cacheDir = context.getCacheDir();
	}

	/** name → absolute path of the cache file */
	public static String getCachePath(String name) {
		return new File(cacheDir, name).getPath();
	}

	public static String getCacheFilePath(String name) {
		return getCachePath(name);
	}

	public static String getCacheFileName(String name) {
		return getCachePath(name);
	}

	public static String readString(String name) {
		return getCachePath(name);
	}

	public static String serialize(String name) {
		return getCachePath(name);
	}

	/** a non-empty cache file exists at path */
	public static boolean isCacheValid(String path) {
		File file = new File(path);
		// A zero-length file counts as no cache, which covers an empty file left behind by a write
		// that failed.
		return file.isFile() && file.length() > 0;
	}

	public static boolean isFileExist(String path) {
		return isCacheValid(path);
	}

	public static boolean isFileExists(String path) {
		return isCacheValid(path);
	}

	/** reads the JSON at path as type; null if it cannot be read */
	@SuppressWarnings("unchecked")
	public static <T> T readFromFile(String path, Type type) {
		try {
			Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
			try {
				// Gson returns null when the file holds no JSON at all, so null here can mean
				// either an empty document or a failure.
				return (T) GSON.fromJson(reader, type);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Toolkit.logError("ActivityHelper", e.toString());
			return null;
		}
	}

	public static <T> T readObject(String path, Type type) {
		return readFromFile(path, type);
	}

	public static <T> T readJson(String path, Type type) {
		return readFromFile(path, type);
	}

	public static <T> T parseJson(String path, Type type) {
		return readFromFile(path, type);
	}

	/** writes object to path as JSON */
	public static void writeToFile(Object object, String path) {
		try {
			// FileOutputStream truncates an existing file first, so a write that fails midway
			// leaves a partial or empty file, not the old cache.
			Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
			try {
				GSON.toJson(object, writer);
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			Toolkit.logError("ActivityHelper", e.toString());
		}
	}

	public static void writeCache(Object object, String path) {
		writeToFile(object, path);
	}

	public static void saveToCache(Object object, String path) {
		writeToFile(object, path);
	}

	public static void writeJson(Object object, String path) {
		writeToFile(object, path);
	}

	public static void saveList(Object object, String path) {
		writeToFile(object, path);
	}

	public static boolean deleteFile(String name) {
		// Takes a bare name, unlike the read and write methods, which take the full path built by
		// getCachePath.
		return new File(cacheDir, name).delete();
	}

	/** deletes every cache file whose name ends with suffix */
	public static void deleteCacheFiles(String suffix) {
		// listFiles returns null when the directory cannot be listed, which the check below
		// covers; a file that fails to delete is skipped silently.
		File[] files = cacheDir.listFiles(new SuffixFilter(suffix));
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
