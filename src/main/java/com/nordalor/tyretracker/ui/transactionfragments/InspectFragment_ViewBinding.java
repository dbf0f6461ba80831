/*
 * Binds every @BindView field of InspectFragment to its view in the inflated layout, and clears
 * them again on unbind. The constructor looks each id up in the source view with
 * findRequiredViewAsType, which checks the view's type and throws when the view is missing; the
 * quoted field name goes into that message. unbind is the Unbinder step that undoes the
 * constructor's work.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InspectFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment being bound; unbind sets it to null to mark this binding as released.
	 */
	private InspectFragment target;

	public InspectFragment_ViewBinding(InspectFragment target, View source) {
		this.target = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'",
				Toolbar.class);
		target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'",
				EditText.class);
		target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'",
				EditText.class);
		target.inspectDate = Utils.findRequiredViewAsType(source, R.id.inspectDate, "field 'inspectDate'",
				AppCompatAutoCompleteTextView.class);
		target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.decrease_depth, "field 'decreaseDepth'",
				ImageView.class);
		target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'",
				TextView.class);
		target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.increase_depth, "field 'increaseDepth'",
				ImageView.class);
		target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.picturesRecyclerView, "field 'picturesRecyclerView'",
				RecyclerView.class);
		target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyreDepth, "field 'tyreDepth'",
				TextView.class);
		target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'",
				Button.class);
		target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'",
				EditText.class);
		target.inspectedby = Utils.findRequiredViewAsType(source, R.id.inspectedby, "field 'inspectedby'",
				EditText.class);
		target.wearPattern = Utils.findRequiredViewAsType(source, R.id.wearPattern, "field 'wearPattern'",
				AppCompatAutoCompleteTextView.class);
		target.inflation = Utils.findRequiredViewAsType(source, R.id.inflation, "field 'inflation'",
				EditText.class);
		target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'",
				EditText.class);
		target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfg_by, "field 'imgMfgBy'",
				ImageView.class);
		target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'",
				TextView.class);
		target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'",
				TextView.class);
		target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'",
				TextView.class);
		target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'",
				TextView.class);
		target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'",
				ImageView.class);
		target.odoCheckBox = Utils.findRequiredViewAsType(source, R.id.odoCheckBox, "field 'odoCheckBox'",
				CheckBox.class);
		target.imgRfid = Utils.findRequiredViewAsType(source, R.id.img_rfid, "field 'imgRfid'",
				ImageView.class);
		target.imgTpms = Utils.findRequiredViewAsType(source, R.id.img_tpms, "field 'imgTpms'",
				ImageView.class);
		target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.override_odoLayout, "field 'overrideOdoLayout'",
				LinearLayout.class);
	}

	/**
	 * unbind clears the fields, so they no longer point at the old views after the view is
	 * destroyed.
	 */
	@Override
	public void unbind() {
		// Reading and then nulling target before clearing anything makes a second unbind return at
		// once.
		InspectFragment target = this.target;
		if (target == null) return;
		this.target = null;

		// Clears the same 25 fields that the constructor set. Any later use of these fields must
		// come after a new bind.
		target.toolbar = null;
		target.odometer = null;
		target.comments = null;
		target.inspectDate = null;
		target.decreaseDepth = null;
		target.depth = null;
		target.increaseDepth = null;
		target.picturesRecyclerView = null;
		target.tyreDepth = null;
		target.update = null;
		target.shopName = null;
		target.inspectedby = null;
		target.wearPattern = null;
		target.inflation = null;
		target.temperature = null;
		target.imgMfgBy = null;
		target.position = null;
		target.tyreNum = null;
		target.model = null;
		target.total = null;
		target.arrow = null;
		target.odoCheckBox = null;
		target.imgRfid = null;
		target.imgTpms = null;
		target.overrideOdoLayout = null;
	}
	
}
