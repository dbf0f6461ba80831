/*
 * Finds each view that InUsePerformanceDetailActivity marks with @BindView in the given root and
 * stores it in the matching field, so that ButterKnife.bind(this) in onCreate fills them all at
 * once. A lookup throws an exception naming the field when its id is missing or the view has
 * another type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUsePerformanceDetailActivity_ViewBinding implements Unbinder {
    public InUsePerformanceDetailActivity_ViewBinding(InUsePerformanceDetailActivity target) {
        // The one-argument form searches the window's decor view, which holds the content set by
        // setContentView, so it only finds the views after that call.
        this(target, target.getWindow().getDecorView());
    }

    public InUsePerformanceDetailActivity_ViewBinding(InUsePerformanceDetailActivity target, View source) {
        target.percentageTyreHeader = Utils.findRequiredViewAsType(source, R.id.percentageTyreHeader, "field 'percentageTyreHeader'", LinearLayout.class);
        target.searchViewHeader = Utils.findRequiredViewAsType(source, R.id.searchViewHeader, "field 'searchViewHeader'", LinearLayout.class);
        target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
        target.tyresCount = Utils.findRequiredViewAsType(source, R.id.tyresCount, "field 'tyresCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
