/*
 * Finds each of the 22 widgets that ScrapFragment's layout provides by resource id and stores it
 * into the matching fragment field. On unbind, it sets those same fields back to null. The
 * constructor must run after the layout has been inflated, because it searches the given root
 * view. The kept target reference is what lets unbind run its clearing only once.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScrapFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only so that unbind can reach its fields. It is set to null on the first
   * unbind, which turns any later call into a no-op.
   */
  private ScrapFragment target;

  /**
   * The source must be the inflated root and must hold every id listed below. A missing id, or a
   * view of another type, makes the lookup fail with an error that quotes the field description
   * given in the third argument.
   */
  public ScrapFragment_ViewBinding(ScrapFragment target, View source) {
    this.target = target;
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // Three fields use AppCompatAutoCompleteTextView rather than a plain TextView. The requested
    // class must match the widget declared in the layout, or the cast inside the lookup fails.
    target.sDate = Utils.findRequiredViewAsType(source, R.id.s_date, "field 'sDate'", AppCompatAutoCompleteTextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", EditText.class);
    target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.decrease_depth, "field 'decreaseDepth'", ImageView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyre_depth, "field 'tyreDepth'", TextView.class);
    target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.increase_depth, "field 'increaseDepth'", ImageView.class);
    target.soldTo = Utils.findRequiredViewAsType(source, R.id.sold_to, "field 'soldTo'", AppCompatAutoCompleteTextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.odoCheckBox = Utils.findRequiredViewAsType(source, R.id.odo_check_box, "field 'odoCheckBox'", CheckBox.class);
    target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.override_odo_layout, "field 'overrideOdoLayout'", LinearLayout.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.picturesRecyclerView, "field 'picturesRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears the bound view fields so the destroyed view hierarchy is not kept alive by the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local and nulling it before clearing makes a second unbind return
    // at the null check.
    ScrapFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added above needs a
    // matching line here, or its view stays referenced after unbind.
    target.imgMfgBy = null;
    target.toolbar = null;
    target.tyreNum = null;
    target.model = null;
    target.total = null;
    target.depth = null;
    target.arrow = null;
    target.sDate = null;
    target.odometer = null;
    target.decreaseDepth = null;
    target.tyreDepth = null;
    target.increaseDepth = null;
    target.soldTo = null;
    target.amount = null;
    target.paymentMode = null;
    target.send = null;
    target.comments = null;
    target.odoCheckBox = null;
    target.overrideOdoLayout = null;
    target.imgRfid = null;
    target.imgTpms = null;
    target.picturesRecyclerView = null;
  }
}
