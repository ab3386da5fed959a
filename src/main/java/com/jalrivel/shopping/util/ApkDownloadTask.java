/*
 * Calls the owning Toolkit's downloadFile with a fixed package URL and AppConstants.storageDir;
 * any exception is logged and run returns normally, so the caller gets no failure signal.
 */
package com.jalrivel.shopping.util;

/**
 * Downloads the app package into the storage dir for Toolkit's update dialog; Toolkit's handler
 * reports progress and installs it when done.
 */
class ApkDownloadTask implements Runnable {
	final Toolkit owner;

	ApkDownloadTask(Toolkit owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.downloadFile("http://dl.shop.example/Shopping.apk", AppConstants.storageDir);
		} catch (Exception e) {
			Toolkit.logError("ApkDownloadTask", e.toString());
		}
	}
}
