/*
 * Wraps the alert-history layout, whose root is a FrameLayout, and keeps typed references to its
 * empty-state view, history list, swipe-refresh layout and two text views. Callers use inflate,
 * which builds the view tree and hands it to bind. bind looks up each required child by id, then
 * either builds the holder or throws an exception naming the first child it could not find. The
 * constructor is private, so bind is the only route to an instance, and every field it fills is
 * non-null.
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

public final class FragmentAlertDetailsHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final EmptyRecyclerView historyList;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout historySwipeRefreshLayout;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView triggerRule;

  private FragmentAlertDetailsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull EmptyRecyclerView historyList,
      @NonNull ToolbarWatchingSwipeRefreshLayout historySwipeRefreshLayout,
      @NonNull FrameLayout mainContentContainer, @NonNull TextView title,
      @NonNull TextView triggerRule) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.historyList = historyList;
    this.historySwipeRefreshLayout = historySwipeRefreshLayout;
    this.mainContentContainer = mainContentContainer;
    this.title = title;
    this.triggerRule = triggerRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_details_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailsHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A complete pass leaves this labeled block through the return. The code after the block runs
    // only when a lookup came back null, and id then holds that lookup's id.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyList;
      EmptyRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.historySwipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout historySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (historySwipeRefreshLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // FrameLayout.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.triggerRule;
      TextView triggerRule = ViewBindings.findChildViewById(rootView, id);
      if (triggerRule == null) {
        break missingId;
      }

      return new FragmentAlertDetailsHistoryBinding((FrameLayout) rootView, emptyView, historyList,
          historySwipeRefreshLayout, mainContentContainer, title, triggerRule);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Lookups
    // run in field order, so if both title and triggerRule are absent, only title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
