package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.EditText;

import com.jalrivel.shopping.util.Toolkit;

class CartNumDecreaseClickListener implements View.OnClickListener {

	final CartModifyNumClickListener amountDialogListener;
	private final EditText amountInput;

	CartNumDecreaseClickListener(CartModifyNumClickListener dialogListener, EditText et) {
		this.amountDialogListener = dialogListener;
		amountInput = et;
	}

	@Override
	public void onClick(View v) {
		String amountStr = amountInput.getText().toString().trim();
		if (Toolkit.isDecimal(amountStr)) {
			int amount = (int) Double.parseDouble(amountStr);
			// Any fractional part is dropped, and the amount never goes below 1: "5" becomes "4",
			// "2.5" becomes "1", "1" stays "1", and 0 or less is left unchanged.
			amount = amount > 1 ? amount - 1 : amount;
			amountInput.setText(String.valueOf(amount));
		}
	}
}
