/*
 * Binds the twelve views of the brand comparison fragment. The constructor finds each required
 * view in source by id, casts it to the field's widget type and assigns it to the fragment. unbind
 * later sets those same fields back to null.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nordalor.tyretracker.R;

public class CompareTyresByBrand_ViewBinding implements Unbinder {
  /**
   * Kept from the constructor so that unbind clears this same fragment's fields.
   */
  private CompareTyresByBrand target;

  public CompareTyresByBrand_ViewBinding(CompareTyresByBrand target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the layout lacks the id or the view is of
    // another type.
    target.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", Button.class);
    target.brand1 = Utils.findRequiredViewAsType(source, R.id.brand1, "field 'brand1'", MaterialSpinner.class);
    target.brand2 = Utils.findRequiredViewAsType(source, R.id.brand2, "field 'brand2'", MaterialSpinner.class);
    target.model1 = Utils.findRequiredViewAsType(source, R.id.model1, "field 'model1'", MaterialSpinner.class);
    target.model2 = Utils.findRequiredViewAsType(source, R.id.model2, "field 'model2'", MaterialSpinner.class);
    target.vehicle1 = Utils.findRequiredViewAsType(source, R.id.vehicle1, "field 'vehicle1'", MaterialSpinner.class);
    target.vehicle2 = Utils.findRequiredViewAsType(source, R.id.vehicle2, "field 'vehicle2'", MaterialSpinner.class);
    target.position1 = Utils.findRequiredViewAsType(source, R.id.position1, "field 'position1'", MaterialSpinner.class);
    target.position2 = Utils.findRequiredViewAsType(source, R.id.position2, "field 'position2'", MaterialSpinner.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txtMore, "field 'txtMore'", TextView.class);
    target.moreData = Utils.findRequiredViewAsType(source, R.id.moreData, "field 'moreData'", LinearLayout.class);
    target.comparisonRecyclerView = Utils.findRequiredViewAsType(source, R.id.comparisonRecyclerView, "field 'comparisonRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears the bound fields so the target no longer holds its views.
   */
  @Override
  public void unbind() {
    // Once each field is set to null, the fragment no longer holds its views.
    CompareTyresByBrand target = this.target;

    target.compare = null;
    target.brand1 = null;
    target.brand2 = null;
    target.model1 = null;
    target.model2 = null;
    target.vehicle1 = null;
    target.vehicle2 = null;
    target.position1 = null;
    target.position2 = null;
    target.txtMore = null;
    target.moreData = null;
    target.comparisonRecyclerView = null;
  }
}
