/*
 * Fills the five view fields of an InvoiceListViewAdapter row holder from that row's root view,
 * finding each one by id and casting it to the field's type. A lookup throws if an id is absent or
 * the view has another type, so the row layout must contain all five ids.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InvoiceListViewAdapter$ViewHolderDynamicView_ViewBinding implements Unbinder {
  public InvoiceListViewAdapter$ViewHolderDynamicView_ViewBinding(
      InvoiceListViewAdapter.ViewHolderDynamicView target, View source) {
    // The description string appears in the error message when this view cannot be found or cast.
    target.tAmount = Utils.findRequiredViewAsType(source, R.id.tAmount, "field 'tAmount'", TextView.class);
    target.tBillNumber = Utils.findRequiredViewAsType(source, R.id.tBillNumber, "field 'tBillNumber'", TextView.class);
    target.tDate = Utils.findRequiredViewAsType(source, R.id.tDate, "field 'tDate'", TextView.class);
    target.tPurchasedFrom = Utils.findRequiredViewAsType(source, R.id.tPurchasedFrom, "field 'tPurchasedFrom'", TextView.class);
    target.lInvoiceDetailLayout = Utils.findRequiredViewAsType(source, R.id.lInvoiceDetailLayout, "field 'lInvoiceDetailLayout'", LinearLayout.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
