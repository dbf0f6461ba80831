/*
 * Binds five views of an InvoiceListDetailView activity to its fields by id. The one-argument
 * constructor searches the activity's window, while the two-argument one takes any root view. Each
 * lookup throws when the id is missing or the view has another type, so the layout must hold all
 * five.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InvoiceListDetailView_ViewBinding implements Unbinder {
  public InvoiceListDetailView_ViewBinding(InvoiceListDetailView target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListDetailView_ViewBinding(InvoiceListDetailView target, View source) {
    // The quoted description names the field in the error raised when the lookup fails.
    target.tBillNo = Utils.findRequiredViewAsType(source, R.id.tBillNumber, "field 'tBillNo'", TextView.class);
    target.imgBillImage = Utils.findRequiredViewAsType(source, R.id.imgBillImage, "field 'imgBillImage'", ImageView.class);
    target.rPerchaseInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rPerchaseInfoRecyclerView, "field 'rPerchaseInfoRecyclerView'", RecyclerView.class);
    target.rImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rImageRecyclerView, "field 'rImageRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
