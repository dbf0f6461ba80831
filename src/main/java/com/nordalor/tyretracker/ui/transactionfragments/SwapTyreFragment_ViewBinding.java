/*
 * Looks up each swap-screen widget by resource id in an inflated root view and stores it in the
 * matching field of a SwapTyreFragment, and unbind sets every one of those fields back to null.
 * The constructor needs a view tree that already contains all these ids, and unbind is the
 * matching teardown once the views go away. The target field is the only state kept between the
 * two calls, and it also records whether the bindings are still live.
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
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this object and release its views
 * with a single unbind call.
 */
public class SwapTyreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and later cleared; it is null once unbind has run.
   */
  private SwapTyreFragment target;

  /**
   * Binds in declaration order, so the first id that is missing from source, or that belongs to a
   * different widget class, makes Butter Knife's lookup throw while the fields before it stay set.
   */
  @UiThread
  public SwapTyreFragment_ViewBinding(SwapTyreFragment target, View source) {
    this.target = target;

    // The quoted text appears only in the exception message when the lookup fails, where it names
    // the field to help debugging.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOdometer = Utils.findRequiredViewAsType(source, R.id.update_odometer, "field 'edtOdometer'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_gallery_recycler_view, "field 'picturesRecyclerView'", RecyclerView.class);
    // The sw-prefixed views repeat position, company, tyre number, total and depth under their own
    // ids, so the layout must define both sets.
    target.swPosition = Utils.findRequiredViewAsType(source, R.id.sw_position, "field 'swPosition'", TextView.class);
    target.swCompany = Utils.findRequiredViewAsType(source, R.id.sw_company, "field 'swCompany'", TextView.class);
    target.swTyreNum = Utils.findRequiredViewAsType(source, R.id.sw_tyre_num, "field 'swTyreNum'", TextView.class);
    target.swTotal = Utils.findRequiredViewAsType(source, R.id.sw_total, "field 'swTotal'", TextView.class);
    target.swDepth = Utils.findRequiredViewAsType(source, R.id.sw_depth, "field 'swDepth'", TextView.class);
    target.swapPicturesRecycler = Utils.findRequiredViewAsType(source, R.id.swap_pictures_recycler, "field 'swapPicturesRecycler'", RecyclerView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", AppCompatEditText.class);
    target.swap = Utils.findRequiredViewAsType(source, R.id.swap, "field 'swap'", Button.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.decDepth = Utils.findRequiredViewAsType(source, R.id.dec_depth, "field 'decDepth'", ImageView.class);
    target.incDepth = Utils.findRequiredViewAsType(source, R.id.inc_depth, "field 'incDepth'", ImageView.class);
    // Each depth value has its own pair of decrease and increase icons, bound here for the
    // sw-prefixed set in the same way as decDepth and incDepth above.
    target.swDecDepth = Utils.findRequiredViewAsType(source, R.id.sw_dec_depth, "field 'swDecDepth'", ImageView.class);
    target.swIncDepth = Utils.findRequiredViewAsType(source, R.id.sw_inc_depth, "field 'swIncDepth'", ImageView.class);
    target.swapDate = Utils.findRequiredViewAsType(source, R.id.text_view_date_picker, "field 'swapDate'", AppCompatAutoCompleteTextView.class);
    target.odoCheckBox = Utils.findRequiredViewAsType(source, R.id.update_odometer_checkbox, "field 'odoCheckBox'", CheckBox.class);
    target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.override_odometer_layout, "field 'overrideOdoLayout'", LinearLayout.class);
    target.tyreDepthHeader1 = Utils.findRequiredViewAsType(source, R.id.tyre_depth_header1, "field 'tyreDepthHeader1'", LinearLayout.class);
    target.tyreDepthHeader2 = Utils.findRequiredViewAsType(source, R.id.tyre_depth_header2, "field 'tyreDepthHeader2'", LinearLayout.class);
  }

  /**
   * Clears the fragment's view fields so the destroyed views are no longer reachable through the
   * fragment; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwapTyreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means any later call hits the guard above
    // instead of clearing again.
    this.target = null;

    // Each field set by the constructor is reset here, so a field added to only one of the two
    // lists would either stay bound after teardown or never be bound.
    target.toolbar = null;
    target.edtOdometer = null;
    target.position = null;
    target.company = null;
    target.tyreNum = null;
    target.total = null;
    target.depth = null;
    target.picturesRecyclerView = null;
    target.swPosition = null;
    target.swCompany = null;
    target.swTyreNum = null;
    target.swTotal = null;
    target.swDepth = null;
    target.swapPicturesRecycler = null;
    target.comments = null;
    target.swap = null;
    target.amount = null;
    target.decDepth = null;
    target.incDepth = null;
    target.swDecDepth = null;
    target.swIncDepth = null;
    target.swapDate = null;
    target.odoCheckBox = null;
    target.overrideOdoLayout = null;
    target.tyreDepthHeader1 = null;
    target.tyreDepthHeader2 = null;
  }
}
