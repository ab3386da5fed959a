/*
 * Starts a logcat process in onCreate that writes time-stamped device log lines to log.txt under
 * AppConstants.storageDir, and kills that process in onDestroy. If the process cannot start, the
 * error is logged and the service keeps running with nothing to stop.
 */
package com.jalrivel.shopping.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;

/**
 * Debug builds only: while running, the device log is written to log.txt in the storage dir.
 */
public class LogService extends Service {

	private Process logcat;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			logcat = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time", "-f", AppConstants.storageDir + "log.txt" });
		} catch (IOException e) {
			Toolkit.logError("LogService", e.toString());
		}
	}

	@Override
	public void onDestroy() {
		if (logcat != null) {
			logcat.destroy();
		}
		super.onDestroy();
	}
}
