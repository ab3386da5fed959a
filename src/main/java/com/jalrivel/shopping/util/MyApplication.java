/*
 * Process-wide entry point and shared state: screens read and write the static login, user, cart
 * and cookie fields, and the instance fields hold the current activity and the main tab widgets.
 * onCreate prepares the file system, then registers push only outside debug mode. loadImage does
 * its network work on the thread pool, and the version requests go through an
 * HttpRequestAsyncTask.
 */
package com.jalrivel.shopping.util;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TabWidget;

import cn.jpush.android.api.JPushInterface;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.User;
import com.jalrivel.shopping.bean.Version;
import com.jalrivel.shopping.view.AnimationTabHost;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;
import com.jalrivel.shopping.webClient.NetManager;
import com.jalrivel.shopping.webClient.RequestCallback;
import com.jalrivel.shopping.webClient.ResultParser;
import com.jalrivel.shopping.webClient.ThreadPoolManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 应用对象：全局状态、启动初始化、版本检查与可更新图片
 */
public class MyApplication extends Application {

	/** 已登录 */
	public static boolean isLoggedIn;
	/** 当前用户信息 */
	public static User currentUser;
	/** 购物车商品数量 */
	public static int cartCount;
	/** 会话cookie {name, value} */
	public static String[] sessionCookie;

	/** 当前活动的MyActivity */
	public WeakReference<MyActivity> currentActivityRef;
	/** 主界面的标签页，由MyTabActivity设置 */
	public AnimationTabHost animationTabHost;
	public TabWidget tabWidget;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so the storage directories are
		// prepared before screens use them.
		Toolkit.initFileSystem();
		if (!AppConfig.isDebugMode) {
			JPushInterface.init(this);
		}
	}

	/**
	 * Shows the picture saved as imageDir + name, then asks the server whether a newer version
	 * than picVersion exists (reply as parseVersionCheck reads it, is_new "0" = newer); a newer
	 * picture is downloaded over the saved one, shown, and its version stored as name-picVersion.
	 */
	public void loadImage(final ImageView view, final String name, final String picVersion) {
		String path = AppConfig.imageDir + name;
		// A saved copy, if there is one, is shown at once so the view is not empty while the check
		// runs.
		if (ImageUtil.fileExists(path)) {
			view.setImageBitmap(BitmapFactory.decodeFile(path));
		}
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("version", picVersion);
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				try {
					ResultData result = ResultParser.parseVersionCheck(NetManager.getInstance().get(
							AppConfig.baseUrl + "index?op=img_version&", params));
					// A reply without a list ends the check quietly; an empty list would make
					// get(0) throw, and the catch below only logs that.
					if (result.getArrayList() == null) {
						return;
					}
					final Version version = (Version) result.getArrayList().get(0);
					if (!"0".equals(version.isNew()) || version.getImgUrl() == null) {
						return;
					}
					final Bitmap bitmap = ImageUtil.downloadBitmap(version.getImgUrl(), name);
					if (bitmap != null) {
						// The bitmap is set and the version stored on the view's UI thread, so
						// name-picVersion is recorded only after the new picture is shown.
						view.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
								Toolkit.putPreference(MyApplication.this, name + "-picVersion", version.getVersionNO());
							}
						});
					}
				} catch (Exception e) {
					Toolkit.logError("MyApplication", e.toString());
				}
			}
		});
	}

	/**
	 * Start-up check: offers the update dialog only when a newer version exists.
	 */
	public void checkVersion(Activity activity) {
		// Runs without a loading indicator; UpdatePromptCallback stays silent unless the server
		// reports is_new "0".
		requestVersionUpdate(activity, new UpdatePromptCallback(), false);
	}

	/**
	 * Asks more?op=version_updates for this build's version; the reply goes to callback.
	 */
	public void requestVersionUpdate(Activity activity, RequestCallback callback, boolean showLoading) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The current build is identified by the version_code string resource, not by the package
		// info.
		params.put("version", getString(R.string.version_code));
		new HttpRequestAsyncTask(activity, callback, params, 0, showLoading).execute(AppConfig.baseUrl
				+ "more?op=version_updates&");
	}

	public static boolean isTabletDevice() {
		// Masks screenLayout down to its size bits; large and extra-large screens count as
		// tablets, normal and small ones do not.
		return (Resources.getSystem().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
