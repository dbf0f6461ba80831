/*
 * Finds the four required views of the tyre-number comparison layout by id and assigns each, cast
 * to its widget type, to the fragment's matching field. The fragment is not stored, so unbind has
 * nothing to clear.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class CompareTyresByNo_ViewBinding implements Unbinder {
  public CompareTyresByNo_ViewBinding(CompareTyresByNo target, View source) {
    // A missing id or a view of the wrong type fails here, naming the field.
    target.txtTyre1 = Utils.findRequiredViewAsType(source, R.id.txtTyre1, "field 'txtTyre1'", AutoCompleteTextView.class);
    target.txtTyre2 = Utils.findRequiredViewAsType(source, R.id.txtTyre2, "field 'txtTyre2'", AutoCompleteTextView.class);
    target.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", Button.class);
    target.comparisonRecyclerView = Utils.findRequiredViewAsType(source, R.id.comparisonRecyclerView, "field 'comparisonRecyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
