/*
 * Finds the view with id types in the given root and stores it in the fragment's types field. The
 * lookup throws if the id is absent or the view is not a MaterialBetterSpinner.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class InUseFragment_ViewBinding implements Unbinder {
    public InUseFragment_ViewBinding(InUseFragment target, View source) {
        target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", MaterialBetterSpinner.class);
    }

    @Override
    public void unbind() {
    }
}
