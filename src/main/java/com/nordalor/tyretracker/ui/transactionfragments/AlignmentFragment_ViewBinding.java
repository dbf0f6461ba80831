/*
 * Connects an AlignmentFragment to the views of an inflated layout, and later disconnects it. The
 * constructor looks up each view by its resource id in the given root view. It stores each view,
 * cast to the expected widget type, in the matching fragment field. unbind() sets the same
 * thirteen fields back to null. The target field links the two steps: it is set on construction
 * and cleared on the first unbind.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import butterknife.Unbinder;
import com.nordalor.tyretracker.R;

public class AlignmentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is null once unbind has run, which marks the
     * bindings as cleared.
     */
    private com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment target;

    /**
     * The view passed in must be a root that contains every id below. findRequiredViewAsType fails
     * when an id is missing or has the wrong widget class, and the quoted string names the field
     * in that error.
     */
    public AlignmentFragment_ViewBinding(com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment alignmentFragment, android.view.View view) {
        this.target = alignmentFragment;
        alignmentFragment.axleConfigLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.axleConfigLayout, "field 'axleConfigLayout'", android.widget.LinearLayout.class);
        alignmentFragment.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
        // The id and the field name differ here (swap_tyre goes to swapTyreBottomsheet) and at
        // contentLayout (contentLay), so renaming one side does not rename the other.
        alignmentFragment.swapTyreBottomsheet = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.swap_tyre, "field 'swapTyreBottomsheet'", androidx.core.widget.NestedScrollView.class);
        alignmentFragment.update = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.update, "field 'update'", android.widget.Button.class);
        alignmentFragment.edtOdometer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.edtOdometer, "field 'edtOdometer'", android.widget.EditText.class);
        alignmentFragment.inspectDate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.inspectDate, "field 'inspectDate'", androidx.appcompat.widget.AppCompatAutoCompleteTextView.class);
        alignmentFragment.contentLay = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLay'", android.widget.LinearLayout.class);
        alignmentFragment.shopName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.shopName, "field 'shopName'", android.widget.EditText.class);
        alignmentFragment.inspectedby = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.inspectedby, "field 'inspectedby'", android.widget.EditText.class);
        alignmentFragment.amount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", android.widget.EditText.class);
        alignmentFragment.odoCheckBox = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.checkbox_odo, "field 'odoCheckBox'", android.widget.CheckBox.class);
        alignmentFragment.overrideOdoLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.overrideOdoLayout, "field 'overrideOdoLayout'", android.widget.LinearLayout.class);
        alignmentFragment.picturesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.picturesRecyclerView, "field 'picturesRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

    /**
     * Clears the bound view fields so they no longer reference the view after it is destroyed.
     */
    @Override
    public void unbind() {
        com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment alignmentFragment = this.target;
        // A repeated call finds target already null and returns without doing anything, instead of
        // throwing.
        if (alignmentFragment == null) {
            return;
        }
        // Clearing target first makes any later unbind take the early return above.
        this.target = null;
        alignmentFragment.axleConfigLayout = null;
        alignmentFragment.toolbar = null;
        alignmentFragment.swapTyreBottomsheet = null;
        alignmentFragment.update = null;
        alignmentFragment.edtOdometer = null;
        alignmentFragment.inspectDate = null;
        alignmentFragment.contentLay = null;
        alignmentFragment.shopName = null;
        alignmentFragment.inspectedby = null;
        alignmentFragment.amount = null;
        alignmentFragment.odoCheckBox = null;
        alignmentFragment.overrideOdoLayout = null;
        alignmentFragment.picturesRecyclerView = null;
    }
}
