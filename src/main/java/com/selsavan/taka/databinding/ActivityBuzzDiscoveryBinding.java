/*
 * Binds R.layout.activity_buzz_discovery, a LinearLayout root with a feed list, an included
 * shimmer layout and a refresh layout. inflate builds the tree and calls bind. bind finds the
 * feed, builds a BuzzEasyFeedShimmerBinding from the shimmer view, and then finds the refresh
 * layout. Any missing one ends bind with NullPointerException naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityBuzzDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView easyModeFeed;

  /**
   * Binding of the included shimmer layout, built by BuzzEasyFeedShimmerBinding.bind.
   */
  @NonNull
  public final BuzzEasyFeedShimmerBinding shimmer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private ActivityBuzzDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView easyModeFeed, @NonNull BuzzEasyFeedShimmerBinding shimmer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.easyModeFeed = easyModeFeed;
    this.shimmer = shimmer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView needs it non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_buzz_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.easyModeFeed;
      // Looked up first, so its id is reported ahead of the others when several are missing.
      RecyclerView easyModeFeed = ViewBindings.findChildViewById(rootView, id);
      if (easyModeFeed == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Found as a plain View and passed straight to its own binding.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Runs before swipeRefreshLayout is checked, so a missing refresh layout still costs this
      // shimmer binding, which is then discarded.
      BuzzEasyFeedShimmerBinding binding_shimmer = BuzzEasyFeedShimmerBinding.bind(shimmer);

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBuzzDiscoveryBinding((LinearLayout) rootView, easyModeFeed,
          binding_shimmer, swipeRefreshLayout);
    }
    // id holds the last lookup attempted, which is the one that failed.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
