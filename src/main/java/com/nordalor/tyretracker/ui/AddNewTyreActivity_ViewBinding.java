/*
 * Binds the views of an AddNewTyreActivity to its fields and releases them again. Building the
 * binding looks up 47 views by resource id under a root view and assigns each one to a field;
 * unbind sets those same fields back to null. Every lookup is required, so the layout must hold
 * each id with a compatible widget class, and unbind may run only once.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nordalor.tyretracker.R;

public class AddNewTyreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AddNewTyreActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the first lookup throws.
   */
  public AddNewTyreActivity_ViewBinding(AddNewTyreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType finds the id in the hierarchy under source and casts it. It
   * throws IllegalStateException with the quoted field description when the view is absent or of
   * another class. Fields are assigned one by one, so a failure partway leaves the earlier fields
   * set and the rest untouched.
   */
  public AddNewTyreActivity_ViewBinding(AddNewTyreActivity target, View source) {
    this.target = target;

    // Field names do not always match the ids: purchaseDate comes from purchase_date and tyreType
    // from tyre_type, so renaming either side means editing the id argument here.
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.pictures_recycler_view, "field 'picturesRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", AppCompatAutoCompleteTextView.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", AppCompatAutoCompleteTextView.class);
    // Each TextInputLayout field, such as tilDealer, is looked up by its own id, independent of
    // the input field bound beside it.
    target.tilDealer = Utils.findRequiredViewAsType(source, R.id.tilDealer, "field 'tilDealer'", TextInputLayout.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", AppCompatAutoCompleteTextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", AppCompatAutoCompleteTextView.class);
    target.purchaseDate = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'purchaseDate'", AppCompatAutoCompleteTextView.class);
    target.tilDate = Utils.findRequiredViewAsType(source, R.id.tilDate, "field 'tilDate'", TextInputLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.pattern = Utils.findRequiredViewAsType(source, R.id.pattern, "field 'pattern'", AppCompatAutoCompleteTextView.class);
    target.tilPattern = Utils.findRequiredViewAsType(source, R.id.tilPattern, "field 'tilPattern'", TextInputLayout.class);
    target.tyreType = Utils.findRequiredViewAsType(source, R.id.tyre_type, "field 'tyreType'", AppCompatAutoCompleteTextView.class);
    target.tilType = Utils.findRequiredViewAsType(source, R.id.tilType, "field 'tilType'", TextInputLayout.class);
    target.treadDepth = Utils.findRequiredViewAsType(source, R.id.tread_depth, "field 'treadDepth'", AppCompatAutoCompleteTextView.class);
    target.tilDepth = Utils.findRequiredViewAsType(source, R.id.tilDepth, "field 'tilDepth'", TextInputLayout.class);
    // price and billNum are EditText while most inputs are AppCompatAutoCompleteTextView; the
    // class passed here, the field type and the layout widget must agree, or the cast fails at
    // bind time.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.tilPrice = Utils.findRequiredViewAsType(source, R.id.tilPrice, "field 'tilPrice'", TextInputLayout.class);
    target.stockLoc = Utils.findRequiredViewAsType(source, R.id.stockLoc, "field 'stockLoc'", AppCompatAutoCompleteTextView.class);
    target.billNum = Utils.findRequiredViewAsType(source, R.id.billNum, "field 'billNum'", EditText.class);
    target.tilBillNum = Utils.findRequiredViewAsType(source, R.id.tilBillNum, "field 'tilBillNum'", TextInputLayout.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.paymentMode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.tilPMode = Utils.findRequiredViewAsType(source, R.id.tilPMode, "field 'tilPMode'", TextInputLayout.class);
    // The only Button bound; this binding attaches no listeners to it or to any other view.
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    // tilSpinnerMfg and tilSpinnerModel are separate fields from manufacturer and model, which
    // were looked up earlier by their own ids.
    target.tilSpinnerMfg = Utils.findRequiredViewAsType(source, R.id.tilSpinnerMfg, "field 'tilSpinnerMfg'", TextInputLayout.class);
    target.tilSpinnerModel = Utils.findRequiredViewAsType(source, R.id.tilSpinnerModel, "field 'tilSpinnerModel'", TextInputLayout.class);
    target.tilcondition = Utils.findRequiredViewAsType(source, R.id.tilcondition, "field 'tilcondition'", TextInputLayout.class);
    // condition, spinnerTube and spinnerFlap are text views, while rgConditions, rgTube and rgFlap
    // are bound below as RadioGroup fields from different ids.
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", AppCompatAutoCompleteTextView.class);
    target.spinnerTube = Utils.findRequiredViewAsType(source, R.id.spinnerTube, "field 'spinnerTube'", AppCompatAutoCompleteTextView.class);
    target.tilSpinnertube = Utils.findRequiredViewAsType(source, R.id.tilSpinnertube, "field 'tilSpinnertube'", TextInputLayout.class);
    target.spinnerFlap = Utils.findRequiredViewAsType(source, R.id.spinnerFlap, "field 'spinnerFlap'", AppCompatAutoCompleteTextView.class);
    target.tilSpinnerFlap = Utils.findRequiredViewAsType(source, R.id.tilSpinnerFlap, "field 'tilSpinnerFlap'", TextInputLayout.class);
    target.tilSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.tilSpinnerLoc, "field 'tilSpinnerLoc'", TextInputLayout.class);
    target.tyreModelsContainer = Utils.findRequiredViewAsType(source, R.id.tyre_models_container, "field 'tyreModelsContainer'", LinearLayout.class);
    // rgtyreType takes a lower-case t although its id is rgTyreType; the id argument, not the
    // field name, decides which view is found.
    target.rgtyreType = Utils.findRequiredViewAsType(source, R.id.rgTyreType, "field 'rgtyreType'", RadioGroup.class);
    target.rgTube = Utils.findRequiredViewAsType(source, R.id.rgTube, "field 'rgTube'", RadioGroup.class);
    target.rgFlap = Utils.findRequiredViewAsType(source, R.id.rgFlap, "field 'rgFlap'", RadioGroup.class);
    target.rgConditions = Utils.findRequiredViewAsType(source, R.id.rgConditions, "field 'rgConditions'", RadioGroup.class);
    // The m-prefixed fields drop the prefix in their ids: mTilInstalledDate comes from
    // tilInstalledDate, mInstalledDate from installed_date, and mTreadCurrentDepth from
    // current_depth.
    target.mTilInstalledDate = Utils.findRequiredViewAsType(source, R.id.tilInstalledDate, "field 'mTilInstalledDate'", TextInputLayout.class);
    target.mInstalledDate = Utils.findRequiredViewAsType(source, R.id.installed_date, "field 'mInstalledDate'", AppCompatAutoCompleteTextView.class);
    target.mTilAssetId = Utils.findRequiredViewAsType(source, R.id.tilAssetId, "field 'mTilAssetId'", TextInputLayout.class);
    target.mAssetId = Utils.findRequiredViewAsType(source, R.id.assetId, "field 'mAssetId'", AppCompatAutoCompleteTextView.class);
    target.mTilTyrePosition = Utils.findRequiredViewAsType(source, R.id.tilTyrePosition, "field 'mTilTyrePosition'", TextInputLayout.class);
    target.mTyrePosition = Utils.findRequiredViewAsType(source, R.id.tyre_position, "field 'mTyrePosition'", AppCompatAutoCompleteTextView.class);
    target.mTilCurrentDepth = Utils.findRequiredViewAsType(source, R.id.tilCurrentDepth, "field 'mTilCurrentDepth'", TextInputLayout.class);
    target.mTreadCurrentDepth = Utils.findRequiredViewAsType(source, R.id.current_depth, "field 'mTreadCurrentDepth'", AppCompatAutoCompleteTextView.class);
    target.till_used_tyre_config = Utils.findRequiredViewAsType(source, R.id.till_used_tyre_config, "field 'till_used_tyre_config'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewTyreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 47 fields in the order they were bound; a field added to the constructor but
    // not here keeps its view referenced after unbind.
    target.picturesRecyclerView = null;
    target.toolbar = null;
    target.quantity = null;
    target.dealer = null;
    target.tilDealer = null;
    target.manufacturer = null;
    target.model = null;
    target.purchaseDate = null;
    target.tilDate = null;
    target.container = null;
    target.pattern = null;
    target.tilPattern = null;
    target.tyreType = null;
    target.tilType = null;
    target.treadDepth = null;
    target.tilDepth = null;
    target.price = null;
    target.tilPrice = null;
    target.stockLoc = null;
    target.billNum = null;
    target.tilBillNum = null;
    target.paymentMode = null;
    target.tilPMode = null;
    target.update = null;
    target.tilSpinnerMfg = null;
    target.tilSpinnerModel = null;
    target.tilcondition = null;
    target.condition = null;
    target.spinnerTube = null;
    target.tilSpinnertube = null;
    target.spinnerFlap = null;
    target.tilSpinnerFlap = null;
    target.tilSpinnerLoc = null;
    target.tyreModelsContainer = null;
    target.rgtyreType = null;
    target.rgTube = null;
    target.rgFlap = null;
    target.rgConditions = null;
    target.mTilInstalledDate = null;
    target.mInstalledDate = null;
    target.mTilAssetId = null;
    target.mAssetId = null;
    target.mTilTyrePosition = null;
    target.mTyrePosition = null;
    target.mTilCurrentDepth = null;
    target.mTreadCurrentDepth = null;
    target.till_used_tyre_config = null;
  }
}
