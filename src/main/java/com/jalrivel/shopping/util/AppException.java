/*
 * Maps a caught exception to a type: any IOException counts as a network failure (6), anything
 * else as a data failure (5). getExceptionDesc turns the network type into one of two string
 * resources, chosen by whether Toolkit sees a connection; every other type gets one fixed text.
 */
package com.jalrivel.shopping.util;

import android.content.Context;

import com.jalrivel.shopping.R;

import java.io.IOException;

/**
 * Sorts a request failure into a type that travels as the reply status. Type 6 (network) carries
 * a text meant for the user; screens replace the text of any other type with their own.
 */
public class AppException {

	private static final int TYPE_DATA = 5;
	private static final int TYPE_NETWORK = 6;

	private final int type;

	private AppException(int type) {
		this.type = type;
	}

	public static AppException getExceptionType(Exception e) {
		return new AppException(e instanceof IOException ? TYPE_NETWORK : TYPE_DATA);
	}

	public int getType() {
		return type;
	}

	public String getExceptionDesc(Context context) {
		if (type != TYPE_NETWORK) {
			return "数据出错了，请稍候重试";
		}
		return context.getString(Toolkit.isNetworkConnected(context) ? R.string.network_problem : R.string.open_network);
	}
}
