// Stand-in for xUtils 2's com.lidroid.xutils.http.client.RetryHandler (HttpClient retry policy).
package com.lidroid.xutils.http.client;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {
	private final int maxRetries;

	public RetryHandler(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// Retries every exception; xUtils 2 also filters by type.
		return executionCount <= maxRetries;
	}
}
