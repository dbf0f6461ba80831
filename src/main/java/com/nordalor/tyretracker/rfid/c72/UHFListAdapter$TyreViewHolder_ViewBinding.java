/*
 * Binds each named child view of a fitted-tyre list row to the matching field of the adapter's
 * view holder. The constructor finds each id in the row view and casts it to the widget type that
 * field expects. The quoted field name goes to the library so that a missing or mistyped view can
 * be reported by name. unbind clears nothing, so the holder keeps its references.
 */
package com.nordalor.tyretracker.rfid.c72;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class UHFListAdapter$TyreViewHolder_ViewBinding implements Unbinder {
    /**
     * Must be given a view inflated from the fitted-tyre row layout, since every lookup here is
     * required.
     */
    public UHFListAdapter$TyreViewHolder_ViewBinding(UHFListAdapter.TyreViewHolder tyreViewHolder, View view) {
        tyreViewHolder.imgMfgBy = Utils.<ImageView>findRequiredViewAsType(view, R.id.img_mfg_by, "field 'imgMfgBy'", ImageView.class);
        tyreViewHolder.position = Utils.<TextView>findRequiredViewAsType(view, R.id.position, "field 'position'", TextView.class);
        tyreViewHolder.positionLayout = Utils.<LinearLayout>findRequiredViewAsType(view, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
        tyreViewHolder.tyreNum = Utils.<TextView>findRequiredViewAsType(view, R.id.tyre_no, "field 'tyreNum'", TextView.class);
        tyreViewHolder.model = Utils.<TextView>findRequiredViewAsType(view, R.id.model, "field 'model'", TextView.class);
        // The odometer view is stored in the field named total, which the holder later fills with
        // the converted tyre odometer.
        tyreViewHolder.total = Utils.<TextView>findRequiredViewAsType(view, R.id.odometer, "field 'total'", TextView.class);
        tyreViewHolder.depth = Utils.<TextView>findRequiredViewAsType(view, R.id.depth, "field 'depth'", TextView.class);
        tyreViewHolder.lplate = Utils.<TextView>findRequiredViewAsType(view, R.id.lplate, "field 'lplate'", TextView.class);
        tyreViewHolder.tpms = Utils.<ImageView>findRequiredViewAsType(view, R.id.img_tpms_icon, "field 'tpms'", ImageView.class);
        tyreViewHolder.rfid = Utils.<ImageView>findRequiredViewAsType(view, R.id.img_rfid_icon, "field 'rfid'", ImageView.class);
        tyreViewHolder.featureLayout = Utils.<LinearLayout>findRequiredViewAsType(view, R.id.feature_layout, "field 'featureLayout'", LinearLayout.class);
        tyreViewHolder.arrow = Utils.<ImageView>findRequiredViewAsType(view, R.id.arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
