/*
 * Binds the ten views of the retread-to-scrap layout into RetreadScrapFragment's fields and clears
 * them again. The constructor needs every one of these ids to be present in the layout. unbind
 * nulls each field and can run only once.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class RetreadScrapFragment_ViewBinding implements Unbinder {
  private RetreadScrapFragment target;

  /**
   * Each id must resolve to a view of the stated type, or the lookup throws and quotes the field
   * name; soldTo is bound from the et_tyreservice_location id.
   */
  public RetreadScrapFragment_ViewBinding(RetreadScrapFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sDate = Utils.findRequiredViewAsType(source, R.id.sDate, "field 'sDate'", AppCompatAutoCompleteTextView.class);
    target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'decreaseDepth'", ImageView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tv_tyre_depth, "field 'tyreDepth'", TextView.class);
    target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'increaseDepth'", ImageView.class);
    target.soldTo = Utils.findRequiredViewAsType(source, R.id.et_tyreservice_location, "field 'soldTo'", AppCompatAutoCompleteTextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amount'", AppCompatEditText.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.et_pMode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_send_retread, "field 'send'", Button.class);
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_pictures_recycler_view, "field 'picturesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading the target first lets a cleared binding be detected, so a second unbind throws
    // IllegalStateException.
    RetreadScrapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments each view field is null, so the fragment's listeners must not use
    // them.
    target.toolbar = null;
    target.sDate = null;
    target.decreaseDepth = null;
    target.tyreDepth = null;
    target.increaseDepth = null;
    target.soldTo = null;
    target.amount = null;
    target.paymentMode = null;
    target.send = null;
    target.picturesRecyclerView = null;
  }
}
