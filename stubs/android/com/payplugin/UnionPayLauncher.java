// Stand-in for the UnionPay payment plug-in launcher com.payplugin.UnionPayLauncher: opens UnionPayActivity, which answers unpaid.
package com.payplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UnionPayLauncher {
	/** Request code under which the result comes back to the caller's onActivityResult. */
	public static final int REQUEST_CODE = 1;

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, UnionPayActivity.class);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		// The plug-in is present and current (not 2 "needs upgrade", not -1 "not installed").
		return 0;
	}

	/** Installs the plug-in; the stand-in is built into the app, so there is nothing to install. */
	public static void launch(Context context) {
	}
}
