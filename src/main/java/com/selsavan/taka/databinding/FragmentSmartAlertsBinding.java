/*
 * Wraps the smart alerts screen layout, whose root is a FrameLayout, exposing its loading, empty,
 * disabled and list views as typed fields. Inflation goes through bind, which checks each required
 * id in turn. It reports the first absent one by resource name in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances exist only through bind; fields are fixed at construction and describe one inflated
 * tree.
 */
public final class FragmentSmartAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView insightsDisabledMessage;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup, so the
   * root needs no matching id.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final LinearLayout preparingInsights;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final EmptyRecyclerView smartAlertsList;

  @NonNull
  public final LinearLayout smartAlertsNotLoading;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout smartAlertsRefreshLayout;

  private FragmentSmartAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView insightsDisabledMessage,
      @NonNull FrameLayout mainContentContainer, @NonNull LinearLayout preparingInsights,
      @NonNull ShimmerFrameLayout shimmerFrame, @NonNull EmptyRecyclerView smartAlertsList,
      @NonNull LinearLayout smartAlertsNotLoading,
      @NonNull ToolbarWatchingSwipeRefreshLayout smartAlertsRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.insightsDisabledMessage = insightsDisabledMessage;
    this.mainContentContainer = mainContentContainer;
    this.preparingInsights = preparingInsights;
    this.shimmerFrame = shimmerFrame;
    this.smartAlertsList = smartAlertsList;
    this.smartAlertsNotLoading = smartAlertsNotLoading;
    this.smartAlertsRefreshLayout = smartAlertsRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * The inflater never attaches, so root stays the FrameLayout that bind expects.
   */
  @NonNull
  public static FragmentSmartAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. Child ids are checked in the order written, and only the first
   * one absent is reported.
   */
  @NonNull
  public static FragmentSmartAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.insightsDisabledMessage;
      TextView insightsDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (insightsDisabledMessage == null) {
        break missingId;
      }

      // Taken here, between lookups, so a root of the wrong type throws ClassCastException before
      // the remaining ids are checked.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.preparingInsights;
      LinearLayout preparingInsights = ViewBindings.findChildViewById(rootView, id);
      if (preparingInsights == null) {
        break missingId;
      }

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.smartAlertsList;
      EmptyRecyclerView smartAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertsList == null) {
        break missingId;
      }

      id = R.id.smartAlertsNotLoading;
      LinearLayout smartAlertsNotLoading = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertsNotLoading == null) {
        break missingId;
      }

      id = R.id.smartAlertsRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout smartAlertsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertsRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both the rootView and mainContentContainer arguments
      // refer to the one root view.
      return new FragmentSmartAlertsBinding((FrameLayout) rootView, emptyView, insightsDisabledMessage,
          mainContentContainer, preparingInsights, shimmerFrame, smartAlertsList,
          smartAlertsNotLoading, smartAlertsRefreshLayout);
    }
    // id holds whichever id failed last, for example smartAlertsList, and getResourceName resolves
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
