/*
 * Messages run on the main looper whichever thread sends them, and the activity is reachable only
 * through a weak reference, so code that uses it must first get it through getActivity or
 * isActivityAlive.
 */
package com.jalrivel.shopping.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler holding its Activity weakly, so a pending message does not keep a closed
 * screen alive. getActivity() is null once the activity has been collected.
 */
public class ActivityHandler extends Handler {

	private final WeakReference<Activity> activityRef;

	public ActivityHandler(Activity activity) {
		super(Looper.getMainLooper());
		activityRef = new WeakReference<Activity>(activity);
	}

	public Activity getActivity() {
		return activityRef.get();
	}

	public boolean isActivityAlive() {
		Activity activity = activityRef.get();
		// Also false while the activity is finishing but not yet collected, a case that a
		// getActivity null check alone does not catch.
		return activity != null && !activity.isFinishing();
	}
}
