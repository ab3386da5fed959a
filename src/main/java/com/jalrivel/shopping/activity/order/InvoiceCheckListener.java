/*
 * Reacts to the invoice checkbox on OrderInfoActivity: checking it with no invoice yet opens
 * InvoiceActivity for a result, while unchecking clears thisInvoice and shows the no-invoice
 * label.
 */
package com.jalrivel.shopping.activity.order;

import android.content.Intent;
import android.widget.CompoundButton;

class InvoiceCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final OrderInfoActivity activity;

  InvoiceCheckListener(OrderInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      // An invoice already held is kept, so checking again does not reopen the form.
      if (this.activity.thisInvoice == null)
      {
        Intent intent = new Intent();
        intent.setClass(this.activity, InvoiceActivity.class);
        this.activity.startActivityForResult(intent, 101);
      }
      return;
    }
    this.activity.thisInvoice = null;
    this.activity.tv_invoice_detail_info.setText("不需要发票");
  }
}
