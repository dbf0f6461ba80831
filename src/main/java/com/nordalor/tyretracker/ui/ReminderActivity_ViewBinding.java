/*
 * Assigns ReminderActivity's nine view fields by looking each id up under a root view. The
 * one-argument constructor uses the window's decor view as that root, so it only works after
 * setContentView has filled the window. Each lookup fails with the quoted field name if the id is
 * missing or the view has another type. unbind is empty, so the fields keep their views.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // Delegates with the decor view, which holds the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderActivity_ViewBinding(ReminderActivity target, View source) {
    // Toolbar must match exactly as a Toolbar type; a view of another class under this id makes
    // the lookup fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reminderRecyclerView = Utils.findRequiredViewAsType(source, R.id.reminder_recycler_view, "field 'reminderRecyclerView'", RecyclerView.class);
    target.tyreLogo = Utils.findRequiredViewAsType(source, R.id.tyre_logo, "field 'tyreLogo'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'", TextView.class);
    target.tyreRotation = Utils.findRequiredViewAsType(source, R.id.tyre_rotation, "field 'tyreRotation'", TextView.class);
    target.rotationSwitch = Utils.findRequiredViewAsType(source, R.id.rotation_switch, "field 'rotationSwitch'", SwitchCompat.class);
    target.tyreInspection = Utils.findRequiredViewAsType(source, R.id.tyre_inspection, "field 'tyreInspection'", TextView.class);
    target.inspectionSwitch = Utils.findRequiredViewAsType(source, R.id.inspection_switch, "field 'inspectionSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
