/*
 * Fills CompareTyresActivity's toolbar field from its content when ButterKnife.bind(this) runs in
 * onCreate, after setContentView.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordalor.tyretracker.R;

public class CompareTyresActivity_ViewBinding implements Unbinder {
    public CompareTyresActivity_ViewBinding(CompareTyresActivity target) {
        // Uses the window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CompareTyresActivity_ViewBinding(CompareTyresActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
