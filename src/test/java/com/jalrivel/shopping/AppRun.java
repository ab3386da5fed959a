package com.jalrivel.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import com.jalrivel.shopping.activity.DescribeActivity;
import com.jalrivel.shopping.activity.LoadingActivity;

import server.ShopServer;

/** Runs the app as a user would: the shop server's stand-in, the launcher, and the screens it starts. */
public final class AppRun {
	private static ShopServer server;

	private AppRun() {
	}

	/** The stand-in server on 127.0.0.1:80, which stubs/hosts points the app's host names at. */
	public static synchronized ShopServer server() throws Exception {
		if (server == null) {
			server = ShopServer.start(80);
		}
		return server;
	}

	/** Runs the main looper (and the clock) until the condition holds, letting background requests finish. */
	public static boolean await(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return done.getAsBoolean();
	}

	/** Builds, shows and returns the activity that the given one started last, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The launcher's path: splash, the intro on a first run (its enter button), then the tabs. */
	public static TabActivity start() throws Exception {
		server();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		Activity next = next(loading);
		if (next instanceof DescribeActivity) {
			next.findViewById(R.id.btn_enter).performClick();
			next = next(next);
		}
		await(() -> false, 1500);
		return (TabActivity) next;
	}

	public static View root(Activity a) {
		return a.getWindow().getDecorView();
	}
}
