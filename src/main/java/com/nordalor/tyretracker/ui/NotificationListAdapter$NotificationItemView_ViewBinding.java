/*
 * Looks up the three text views of a notification row in the row view and assigns them to the
 * holder's title, body and type fields. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the quoted field name if the id is absent or the view is not a TextView. unbind
 * is empty, so the fields stay set.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class NotificationListAdapter$NotificationItemView_ViewBinding implements Unbinder {
  public NotificationListAdapter$NotificationItemView_ViewBinding(
      NotificationListAdapter.NotificationItemView target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.tv_notification_body, "field 'body'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_notification_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
