/*
 * Mirrors AppConfig as constants for Toolkit; each value is copied once, when AppConstants is
 * first used, so later changes to AppConfig's statics are not seen here.
 */
package com.jalrivel.shopping.util;

import android.os.Environment;

/**
 * Toolkit's view of AppConfig: the same flags and dirs, with storageDir as an absolute path.
 */
public class AppConstants {

	public static final boolean isDebugMode = AppConfig.isDebugMode;
	public static final String storageDir = Environment.getExternalStorageDirectory() + "/" + AppConfig.storageDir;
	public static final String imageDir = AppConfig.imageDir;
	public static final String bannerDir = AppConfig.bannerDir;
}
