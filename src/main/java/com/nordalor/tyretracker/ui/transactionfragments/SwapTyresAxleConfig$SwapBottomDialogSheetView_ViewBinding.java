/*
 * Looks up the views of a SwapTyresAxleConfig.SwapBottomDialogSheetView under a given root view
 * and stores each one in the matching field of that holder. When ButterKnife.bind is called on
 * such a holder, it finds this class by the holder's class name with _ViewBinding appended.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class SwapTyresAxleConfig$SwapBottomDialogSheetView_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. A missing id, or a view of another class, makes
   * Utils.findRequiredViewAsType throw IllegalStateException naming the quoted field, so source
   * must hold all fifteen ids. Lookups run top to bottom, so only the first absent id is reported.
   */
  public SwapTyresAxleConfig$SwapBottomDialogSheetView_ViewBinding(SwapTyresAxleConfig.SwapBottomDialogSheetView target,
      View source) {
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyrenum, "field 'tyreNum'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.swPosition = Utils.findRequiredViewAsType(source, R.id.swap_position, "field 'swPosition'", TextView.class);
    target.swCompany = Utils.findRequiredViewAsType(source, R.id.swap_company, "field 'swCompany'", TextView.class);
    target.swSNum = Utils.findRequiredViewAsType(source, R.id.swap_snum, "field 'swSNum'", TextView.class);
    target.swTotal = Utils.findRequiredViewAsType(source, R.id.swap_total, "field 'swTotal'", TextView.class);
    target.swDepth = Utils.findRequiredViewAsType(source, R.id.swap_depth, "field 'swDepth'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'comments'", AppCompatEditText.class);
    target.swap = Utils.findRequiredViewAsType(source, R.id.btnSwap, "field 'swap'", Button.class);
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.pictures_recycler, "field 'picturesRecyclerView'", RecyclerView.class);
    target.swap_picturesRecycler = Utils.findRequiredViewAsType(source, R.id.swP_recycler, "field 'swap_picturesRecycler'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
