/*
 * Binds the views of the in-use tyre detail screen into fields of InUseTyreDetailActivity. Each
 * field is found by its layout id under a root view and cast to the field's type. The one-argument
 * constructor uses the activity window's decor view as that root, so the activity's content view
 * must already be set when it runs.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordalor.tyretracker.R;

public class InUseTyreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Passes the decor view on, which holds the whole window hierarchy, including the content
     * layout.
     */
    public InUseTyreDetailActivity_ViewBinding(InUseTyreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the activity's fields directly, so they must be visible in this package. Each of the
     * sixteen lookups fails at once, with the quoted field description, if its id is absent under
     * source or the view is of another type. Every one of these ids must therefore exist in the
     * layout.
     */
    public InUseTyreDetailActivity_ViewBinding(InUseTyreDetailActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_no, "field 'tyreNum'", TextView.class);
        target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyre_depth, "field 'tyreDepth'", TextView.class);
        target.cpkm = Utils.findRequiredViewAsType(source, R.id.cpkm, "field 'cpkm'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.tyre_position, "field 'position'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.tyre_modal, "field 'model'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.addNew = Utils.findRequiredViewAsType(source, R.id.add_new, "field 'addNew'", FloatingActionButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
        target.tyreLogo = Utils.findRequiredViewAsType(source, R.id.tyre_logo, "field 'tyreLogo'", ImageView.class);
        target.tyreInfo = Utils.findRequiredViewAsType(source, R.id.tyre_info, "field 'tyreInfo'", CardView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.children, "field 'container'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
