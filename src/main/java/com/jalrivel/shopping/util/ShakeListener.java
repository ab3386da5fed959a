/*
 * Registers with the accelerometer at game rate as soon as it is built and compares each accepted
 * sample with the previous one. Call stop() to release the sensor and start() to register again.
 * Without a sensor manager or an accelerometer nothing is registered and onShake never fires.
 */
package com.jalrivel.shopping.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer shake detector. It listens from construction until stop(); start() resumes.
 * A shake is a change of acceleration faster than SHAKE_SPEED between two samples taken at
 * least MIN_INTERVAL ms apart.
 */
public class ShakeListener implements SensorEventListener {

	private static final int SHAKE_SPEED = 3000;
	private static final int MIN_INTERVAL = 70;

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX, lastY, lastZ;
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void start() {
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - lastUpdateTime;
		// Samples closer than 70 ms to the last accepted one are dropped without moving
		// lastUpdateTime, so the interval keeps growing until a sample is accepted.
		if (interval < MIN_INTERVAL) {
			return;
		}
		lastUpdateTime = now;
		float x = event.values[0], y = event.values[1], z = event.values[2];
		float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Speed is the length of the change vector per ms, times 10000: a change of magnitude 30
		// over 100 ms gives 30 / 100 * 10000 = 3000, just enough to report a shake. The first
		// sample is compared with zeros over a very long interval, so it only sets the baseline.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		if (speed >= SHAKE_SPEED && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
