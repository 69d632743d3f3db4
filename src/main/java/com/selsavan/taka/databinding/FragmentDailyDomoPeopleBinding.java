/*
 * Binds the fragment_daily_domo_people layout, a ToolbarWatchingSwipeRefreshLayout root holding a
 * TextView and a RecyclerView. bind checks emptyMessage first, then peopleList, and stores the
 * root twice, as rootView and as swipeRefreshLayout. The first child that is not found ends the
 * lookups, and its resource name is reported in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDailyDomoPeopleBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView peopleList;

  /**
   * Holds the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDailyDomoPeopleBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView emptyMessage, @NonNull RecyclerView peopleList,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.peopleList = peopleList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyDomoPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDomoPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters while inflate leaves the view detached.
    // The caller's attachToParent decides whether addView below runs.
    View root = inflater.inflate(R.layout.fragment_daily_domo_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDomoPeopleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Looked up second, so if both children are missing the message names emptyMessage, not
      // peopleList.
      id = R.id.peopleList;
      RecyclerView peopleList = ViewBindings.findChildViewById(rootView, id);
      if (peopleList == null) {
        break missingId;
      }

      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      // Both root arguments come from casting the same view, which throws ClassCastException if
      // the layout root is not a ToolbarWatchingSwipeRefreshLayout.
      return new FragmentDailyDomoPeopleBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          emptyMessage, peopleList, swipeRefreshLayout);
    }
    // getResourceName maps the integer id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
