/*
 * Binds the alert_notification_row layout: three TextViews found under a LinearLayout root, plus
 * alertNotificationRow, which is the root itself. bind searches for alertDescription, alertTitle
 * and lastTriggered in that order, stopping at the first that is absent and throwing a
 * NullPointerException with its resource name. inflate only creates the tree, optionally attaches
 * it, and defers to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AlertNotificationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDescription;

  /**
   * Same object as rootView; it is set from the root by a cast, not found by id.
   */
  @NonNull
  public final LinearLayout alertNotificationRow;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView lastTriggered;

  @NonNull
  public static AlertNotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters but is not attached to here;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AlertNotificationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDescription, @NonNull LinearLayout alertNotificationRow,
      @NonNull TextView alertTitle, @NonNull TextView lastTriggered) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertNotificationRow = alertNotificationRow;
    this.alertTitle = alertTitle;
    this.lastTriggered = lastTriggered;
  }

  @NonNull
  public static AlertNotificationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      // Not checked for null because the root is non-null by contract, so only a root that is not
      // a LinearLayout can fail here, with ClassCastException.
      LinearLayout alertNotificationRow = (LinearLayout) rootView;

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // If only lastTriggered is missing, id moves from R.id.alertTitle to R.id.lastTriggered, the
      // check breaks, and the message names lastTriggered.
      id = R.id.lastTriggered;
      TextView lastTriggered = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggered == null) {
        break missingId;
      }

      return new AlertNotificationRowBinding((LinearLayout) rootView, alertDescription,
          alertNotificationRow, alertTitle, lastTriggered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
