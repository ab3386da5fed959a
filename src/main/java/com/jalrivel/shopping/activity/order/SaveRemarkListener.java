/*
 * OK-button handler of the remark dialog that copies the trimmed input into tv_remark of the
 * OrderInfoActivity reached through the owning RemarkCheckListener.
 */
package com.jalrivel.shopping.activity.order;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveRemarkListener
  implements DialogInterface.OnClickListener
{
  private final EditText remarkInput;
  private final RemarkCheckListener listener;

  SaveRemarkListener(RemarkCheckListener listener, EditText remarkInput)
  {
    this.listener = listener;
    this.remarkInput = remarkInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Whitespace-only input stores an empty remark.
    this.listener.activity.tv_remark.setText(this.remarkInput.getText().toString().trim());
  }
}
