/*
 * Binds the views of the alert_history_triggered_row layout: a LinearLayout root holding three
 * ImageViews, two TextViews, a nested LinearLayout and two bars typed as plain View. Both inflate
 * methods funnel into bind, which searches the root for eight children in alphabetical order of id
 * and builds the binding only when every one is found. Fields are final and set once in the
 * private constructor, so the binding keeps the views found at bind time.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AlertHistoryTriggeredRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertHistoryCircle;

  @NonNull
  public final ImageView arrowRow;

  @NonNull
  public final ImageView bellIcon;

  /**
   * Both timeline bars are held as plain View, so only View methods such as setVisibility are
   * available on them.
   */
  @NonNull
  public final View bottomTimelineBar;

  @NonNull
  public final TextView historyDescription;

  /**
   * Unlike alertNotificationRow and pageStackCard in the sibling bindings, historyRow is looked up
   * as a child, so it is a separate LinearLayout inside the root.
   */
  @NonNull
  public final LinearLayout historyRow;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final View topTimelineBar;

  @NonNull
  public static AlertHistoryTriggeredRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertHistoryTriggeredRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching happens below only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.alert_history_triggered_row, parent, false);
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

  private AlertHistoryTriggeredRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertHistoryCircle, @NonNull ImageView arrowRow, @NonNull ImageView bellIcon,
      @NonNull View bottomTimelineBar, @NonNull TextView historyDescription,
      @NonNull LinearLayout historyRow, @NonNull TextView historyTitle,
      @NonNull View topTimelineBar) {
    this.rootView = rootView;
    this.alertHistoryCircle = alertHistoryCircle;
    this.arrowRow = arrowRow;
    this.bellIcon = bellIcon;
    this.bottomTimelineBar = bottomTimelineBar;
    this.historyDescription = historyDescription;
    this.historyRow = historyRow;
    this.historyTitle = historyTitle;
    this.topTimelineBar = topTimelineBar;
  }

  @NonNull
  public static AlertHistoryTriggeredRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break to the error path at the first null; if bottomTimelineBar is missing, the
    // first three views are found, id becomes R.id.bottomTimelineBar, and the exception names it
    // without the later four being searched.
    missingId: {
      id = R.id.alertHistoryCircle;
      ImageView alertHistoryCircle = ViewBindings.findChildViewById(rootView, id);
      if (alertHistoryCircle == null) {
        break missingId;
      }

      id = R.id.arrowRow;
      ImageView arrowRow = ViewBindings.findChildViewById(rootView, id);
      if (arrowRow == null) {
        break missingId;
      }

      id = R.id.bellIcon;
      ImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.bottomTimelineBar;
      View bottomTimelineBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimelineBar == null) {
        break missingId;
      }

      id = R.id.historyDescription;
      TextView historyDescription = ViewBindings.findChildViewById(rootView, id);
      if (historyDescription == null) {
        break missingId;
      }

      id = R.id.historyRow;
      LinearLayout historyRow = ViewBindings.findChildViewById(rootView, id);
      if (historyRow == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.topTimelineBar;
      View topTimelineBar = ViewBindings.findChildViewById(rootView, id);
      if (topTimelineBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout's
      // top-level view is another type.
      return new AlertHistoryTriggeredRowBinding((LinearLayout) rootView, alertHistoryCircle,
          arrowRow, bellIcon, bottomTimelineBar, historyDescription, historyRow, historyTitle,
          topTimelineBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
