/*
 * Fills the fields of one history row holder in the in-use tyre adapter from a row view. Each of
 * the twenty lookups finds a view by id under source and casts it. A lookup fails with the quoted
 * field description when the id is missing or the view is of another type. ButterKnife.bind in the
 * holder's constructor resolves to this class, so every row the adapter inflates must contain all
 * these ids.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUseTyreDetailAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Several ids here, such as parent_view, child_view and tyre_position, are also looked up by the
   * asset item holder or the activity binding. The adapter inflates the same item layout for
   * history rows and hides parts of it.
   */
  public InUseTyreDetailAdapter$ChildViewHolder_ViewBinding(InUseTyreDetailAdapter.ChildViewHolder target,
      View source) {
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", CardView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.transaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'transaction'", TextView.class);
    target.inspectBy = Utils.findRequiredViewAsType(source, R.id.inspected_by, "field 'inspectBy'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.tyre_position, "field 'position'", TextView.class);
    target.cpkm = Utils.findRequiredViewAsType(source, R.id.cpkm, "field 'cpkm'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.child_depth, "field 'depth'", TextView.class);
    target.starting = Utils.findRequiredViewAsType(source, R.id.starting_odometer, "field 'starting'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.pictures_rv, "field 'pictureRecyclerView'", RecyclerView.class);
    target.childView = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'childView'", LinearLayout.class);
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistory'", TextView.class);
    target.ticketWorkOrderNumber = Utils.findRequiredViewAsType(source, R.id.ticket_work_order_number, "field 'ticketWorkOrderNumber'", TextView.class);
    // ticketWorkOrderNumber receives the ticket text, and headerTicketWorkOrderNumber is the
    // layout the adapter shows or hides along with it.
    target.headerTicketWorkOrderNumber = Utils.findRequiredViewAsType(source, R.id.header_ticket_work_order_number, "field 'headerTicketWorkOrderNumber'", LinearLayout.class);
    target.viewHistoryLayout = Utils.findRequiredViewAsType(source, R.id.view_history_layout, "field 'viewHistoryLayout'", LinearLayout.class);
    // childHolder is the part the adapter makes visible for history rows while hiding parentView.
    target.childHolder = Utils.findRequiredViewAsType(source, R.id.child_holder, "field 'childHolder'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
  }
}
