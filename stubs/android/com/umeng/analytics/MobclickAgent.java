// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (usage analytics; nothing is collected or sent here).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
