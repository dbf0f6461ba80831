/*
 * Connects TyreAnalysisFragment's @BindView fields to views in an inflated layout.
 * ButterKnife.bind(this, view) finds this class from the target class name plus _ViewBinding and
 * calls its constructor with the fragment and its root view. Each field is looked up by id under
 * that root and cast to the declared type. The lookup throws if the id is missing or the view has
 * a different class, and the quoted field description names the failing field in that error. Every
 * field the fragment declares with @BindView, including the road-type buttons and the company view
 * that the fragment never reads, has an assignment here.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.nordalor.tyretracker.R;

public class TyreAnalysisFragment_ViewBinding implements Unbinder {
  private TyreAnalysisFragment target;

  public TyreAnalysisFragment_ViewBinding(TyreAnalysisFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.positionLay = Utils.findRequiredViewAsType(source, R.id.positionLay, "field 'positionLay'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.cpkm = Utils.findRequiredViewAsType(source, R.id.cpkm, "field 'cpkm'", TextView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyreDepth, "field 'tyreDepth'", TextView.class);
    target.harshAcc = Utils.findRequiredViewAsType(source, R.id.harshAcc, "field 'harshAcc'", TextView.class);
    target.harshBraken = Utils.findRequiredViewAsType(source, R.id.harshBraken, "field 'harshBraken'", TextView.class);
    target.staSto = Utils.findRequiredViewAsType(source, R.id.staSto, "field 'staSto'", TextView.class);
    target.upHill = Utils.findRequiredViewAsType(source, R.id.upHill, "field 'upHill'", TextView.class);
    target.downHill = Utils.findRequiredViewAsType(source, R.id.downHill, "field 'downHill'", TextView.class);
    target.plain = Utils.findRequiredViewAsType(source, R.id.plain, "field 'plain'", TextView.class);
    target.typeNh = Utils.findRequiredViewAsType(source, R.id.typeNh, "field 'typeNh'", Button.class);
    target.typeSh = Utils.findRequiredViewAsType(source, R.id.typeSh, "field 'typeSh'", Button.class);
    target.typeMuddy = Utils.findRequiredViewAsType(source, R.id.typeMuddy, "field 'typeMuddy'", Button.class);
    target.typeOther = Utils.findRequiredViewAsType(source, R.id.typeOther, "field 'typeOther'", Button.class);
    target.idlePerc = Utils.findRequiredViewAsType(source, R.id.idlePerc, "field 'idlePerc'", TextView.class);
    target.idleHrs = Utils.findRequiredViewAsType(source, R.id.idleHrs, "field 'idleHrs'", TextView.class);
    target.idleProgress = Utils.findRequiredViewAsType(source, R.id.idleProgress, "field 'idleProgress'", LinearLayout.class);
    target.ridePerc = Utils.findRequiredViewAsType(source, R.id.ridePerc, "field 'ridePerc'", TextView.class);
    target.rideHrs = Utils.findRequiredViewAsType(source, R.id.rideHrs, "field 'rideHrs'", TextView.class);
    target.rideProgress = Utils.findRequiredViewAsType(source, R.id.rideProgress, "field 'rideProgress'", LinearLayout.class);
    target.roadTypeLay = Utils.findRequiredViewAsType(source, R.id.roadTypeLay, "field 'roadTypeLay'", LinearLayout.class);
    target.emptyPerc = Utils.findRequiredViewAsType(source, R.id.emptyPerc, "field 'emptyPerc'", TextView.class);
    target.emptyKms = Utils.findRequiredViewAsType(source, R.id.emptyKms, "field 'emptyKms'", TextView.class);
    target.emptyProgress = Utils.findRequiredViewAsType(source, R.id.emptyProgress, "field 'emptyProgress'", LinearLayout.class);
    target.loadPerc = Utils.findRequiredViewAsType(source, R.id.loadPerc, "field 'loadPerc'", TextView.class);
    target.loadKms = Utils.findRequiredViewAsType(source, R.id.loadKms, "field 'loadKms'", TextView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.loadProgress, "field 'loadProgress'", LinearLayout.class);
    target.speed_barchart = Utils.findRequiredViewAsType(source, R.id.speed_barchart, "field 'speed_barchart'", BarChart.class);
    target.psi_barchart = Utils.findRequiredViewAsType(source, R.id.psi_barchart, "field 'psi_barchart'", BarChart.class);
    target.loadTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadTypeRecyclerView, "field 'loadTypeRecyclerView'", RecyclerView.class);
  }

  /**
   * Fields are reset here, so the fragment no longer refers to its views after unbind is
   * called.
   */
  @Override
  public void unbind() {
    TyreAnalysisFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.toolbar = null;
    target.total = null;
    target.positionLay = null;
    target.company = null;
    target.position = null;
    target.cpkm = null;
    target.tyreDepth = null;
    target.harshAcc = null;
    target.harshBraken = null;
    target.staSto = null;
    target.upHill = null;
    target.downHill = null;
    target.plain = null;
    target.typeNh = null;
    target.typeSh = null;
    target.typeMuddy = null;
    target.typeOther = null;
    target.idlePerc = null;
    target.idleHrs = null;
    target.idleProgress = null;
    target.ridePerc = null;
    target.rideHrs = null;
    target.rideProgress = null;
    target.roadTypeLay = null;
    target.emptyPerc = null;
    target.emptyKms = null;
    target.emptyProgress = null;
    target.loadPerc = null;
    target.loadKms = null;
    target.loadProgress = null;
    target.speed_barchart = null;
    target.psi_barchart = null;
    target.loadTypeRecyclerView = null;
  }
}
