/*
 * Binds the views of an inflated quick-inspect layout onto the fragment's fields as soon as the
 * binding is constructed. Each lookup is required, so a missing ID or a view of the wrong type
 * throws in the constructor rather than later.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class QuickInspectFragment_ViewBinding implements Unbinder {
    /**
     * The view passed in must be a root that contains every listed ID. The quoted field names are
     * used only to label the error when a lookup fails.
     */
    public QuickInspectFragment_ViewBinding(QuickInspectFragment quickInspectFragment, View view) {
        quickInspectFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        quickInspectFragment.axleConfigLayout = Utils.findRequiredViewAsType(view, R.id.axle_conf_layout,
                "field 'axleConfigLayout'", LinearLayout.class);
        quickInspectFragment.update = Utils.findRequiredViewAsType(view, R.id.update, "field 'update'",
                Button.class);
        quickInspectFragment.edtOdometer = Utils.findRequiredViewAsType(view, R.id.edt_odometer,
                "field 'edtOdometer'", EditText.class);
        quickInspectFragment.edtComments = Utils.findRequiredViewAsType(view, R.id.edt_comments,
                "field 'edtComments'", EditText.class);
        // The date field is bound as an auto-complete text view, not an EditText, so the
        // fragment's field type must accept that class.
        quickInspectFragment.inspectDate = Utils.findRequiredViewAsType(view, R.id.edt_date,
                "field 'inspectDate'", AppCompatAutoCompleteTextView.class);
        quickInspectFragment.contentLay = Utils.findRequiredViewAsType(view, R.id.contentlay,
                "field 'contentLay'", LinearLayout.class);
        // The checkbox is found under the lbl_override ID rather than an ID named after the field.
        quickInspectFragment.odoCheckBox = Utils.findRequiredViewAsType(view, R.id.lbl_override,
                "field 'odoCheckBox'", CheckBox.class);
        quickInspectFragment.overrideOdoLayout = Utils.findRequiredViewAsType(view, R.id.override_odo_layout,
                "field 'overrideOdoLayout'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the fragment's fields still point at the old views after unbinding.
     */
    public void unbind() {
    }
}
