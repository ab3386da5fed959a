/*
 * Holds app-wide settings as mutable statics: the run-mode flags, the API root, directories under
 * external storage, the category page's current parent and a list of pending URLs.
 * isNetworkConnected hands the check to Toolkit, while isWifiConnected asks ConnectivityManager
 * directly.
 */
package com.jalrivel.shopping.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置：接口地址、运行模式、缓存目录
 */
public class AppConfig {

	/** 调试模式：输出日志、启动LogService、不上报统计与推送 */
	public static boolean isDebugMode = false;
	/** 离线(内网)模式，发布版为false */
	public static boolean isOfflineMode = false;
	/** 接口地址，MyActivity.onCreate按isOfflineMode重设 */
	public static String baseUrl = "http://api.example/";
	/** 存储目录，相对于外部存储根目录 */
	public static String storageDir = "shopping/";
	/**
	 * Built once, when the class loads, from the storageDir value at that moment; changing
	 * storageDir later does not move imageDir or bannerDir.
	 */
	public static String imageDir = Environment.getExternalStorageDirectory() + "/" + storageDir + "images/";
	public static String bannerDir = Environment.getExternalStorageDirectory() + "/" + storageDir + "banners/";
	/** 分类页当前的父分类ID，0为顶级 */
	public static int parentCategoryId = 0;
	public static List<String> pendingUrls = new ArrayList<String>();

	public static boolean isNetworkConnected(Context context) {
		return Toolkit.isNetworkConnected(context);
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// False when the device reports no Wi-Fi network info or Wi-Fi is not connected; a mobile
		// data connection does not count here.
		return info != null && info.isConnected();
	}
}
