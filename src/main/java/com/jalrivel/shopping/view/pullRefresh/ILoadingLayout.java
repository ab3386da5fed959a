/*
 * Lists the states a header or footer can show, and lets callers change the refreshing text.
 */
package com.jalrivel.shopping.view.pullRefresh;

/**
 * Header or footer of a pull-to-refresh view.
 */
public interface ILoadingLayout {

	enum State {
		NONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA, FAIL
	}

	void setRefreshingLabel(CharSequence label);
}
