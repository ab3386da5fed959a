/*
 * Wraps a click listener so the dialog is dismissed before the wrapped listener runs; the wrapped
 * listener must not be null.
 */
package com.jalrivel.shopping.util;

import android.view.View;

/**
 * Closes Toolkit's message dialog, then runs the button's own listener.
 */
class DismissDialogListener implements View.OnClickListener {
	private final View.OnClickListener listener;

	DismissDialogListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Toolkit.dismissMessage();
		listener.onClick(v);
	}
}
