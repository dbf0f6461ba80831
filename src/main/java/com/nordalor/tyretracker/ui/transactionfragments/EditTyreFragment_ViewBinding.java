/*
 * Connects an EditTyreFragment to its toolbar, manufacturer and model fields, tyre-number field
 * and update button. The constructor finds each view by id in the given root and casts it to the
 * widget type of its field. unbind() clears target and then sets those five fields back to null,
 * so the fragment no longer refers to a destroyed view.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import butterknife.Unbinder;
import com.nordalor.tyretracker.R;

public class EditTyreFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind.
     */
    private com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment target;

    public EditTyreFragment_ViewBinding(com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment editTyreFragment, android.view.View view) {
        this.target = editTyreFragment;
        editTyreFragment.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
        editTyreFragment.manufacturer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.manufacturer, "field 'manufacturer'", androidx.appcompat.widget.AppCompatAutoCompleteTextView.class);
        editTyreFragment.model = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.model, "field 'model'", androidx.appcompat.widget.AppCompatAutoCompleteTextView.class);
        editTyreFragment.tyreNum = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tyre_num, "field 'tyreNum'", android.widget.EditText.class);
        editTyreFragment.update = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.update, "field 'update'", android.widget.Button.class);
    }

    @Override
    public void unbind() {
        com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment editTyreFragment = this.target;
        if (editTyreFragment == null) {
            // Unlike AlignmentFragment_ViewBinding, a second unbind here throws instead of
            // returning quietly.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editTyreFragment.toolbar = null;
        editTyreFragment.manufacturer = null;
        editTyreFragment.model = null;
        editTyreFragment.tyreNum = null;
        editTyreFragment.update = null;
    }
}
