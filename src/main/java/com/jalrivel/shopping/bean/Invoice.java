/*
 * Holds invoice content, payee name and an int title flag; the setter stores whatever int it is
 * given, so values other than 0 and 1 pass through unchecked.
 */
package com.jalrivel.shopping.bean;

/**
 * 发票信息; invoiceTitle is 1 for a person, 0 for a company.
 */
public class Invoice {
	private String invoiceContent;
	private String invoiceName;
	private int invoiceTitle;

	public String getInvoiceContent() {
		return invoiceContent;
	}
	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}
	public String getInvoiceName() {
		return invoiceName;
	}
	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
	public int getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceTitle(int invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
}
