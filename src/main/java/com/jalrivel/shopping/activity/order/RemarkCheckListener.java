/*
 * Drives the order-remark checkbox of OrderInfoActivity. Checking it builds and shows an
 * AlertDialog from the dialog_remark layout, filled in with the current remark. Its OK button goes
 * to SaveRemarkListener, which writes the trimmed text back to tv_remark; its cancel button goes
 * to CancelRemarkListener, which only closes the dialog. Unchecking clears tv_remark.
 */
package com.jalrivel.shopping.activity.order;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalrivel.shopping.R;

class RemarkCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  /**
   * Package-visible so SaveRemarkListener can reach tv_remark through this listener.
   */
  final OrderInfoActivity activity;

  RemarkCheckListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
      View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_remark, null);
      EditText editText = (EditText)view.findViewById(R.id.et_action_note);
      String str = this.activity.tv_remark.getText().toString();
      // Only a non-blank existing remark is copied in; otherwise the input starts as inflated.
      if ((str != null) && (str.trim().length() > 0))
        editText.setText(str);
      alertDialog.setIcon(R.drawable.hint_icon);
      alertDialog.setTitle(this.activity.getResources().getString(R.string.pls_input_remark));
      alertDialog.setView(view);
      // setButton and setButton2 attach the positive and negative buttons, and the save handler
      // gets the EditText from this inflated view.
      alertDialog.setButton(this.activity.getResources().getString(R.string.ok), new SaveRemarkListener(this, editText));
      alertDialog.setButton2(this.activity.getResources().getString(R.string.cancel), new CancelRemarkListener(this));
      alertDialog.show();
      return;
    }
    // Cancelling the dialog leaves the box checked, so only unchecking it empties the remark.
    this.activity.tv_remark.setText("");
  }
}
