/*
 * Service with no binding interface: onBind returns null, so it can only be started and stopped.
 */
package com.jalrivel.shopping.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service; AppManager.exitApp stops it on exit.
 */
public class BackgroundService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
