/*
 * Binds the buzz_easy_mode_channel_list layout, whose CoordinatorLayout root holds a RecyclerView,
 * a LinearLayout, a ToolbarWatchingSwipeRefreshLayout and two included layouts. inflate builds the
 * tree and calls bind, which finds each required child below the root and wraps the two included
 * views in their own binding classes. The binding is built only when every lookup succeeds, and
 * the root is exposed both through getRoot and as coordinatorContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class BuzzEasyModeChannelListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView buzzEasyModeList;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  /**
   * Nested binding for the included view with id importantMessagesBanner, created from that view
   * by ImportantMessagesBannerBinding.bind.
   */
  @NonNull
  public final ImportantMessagesBannerBinding importantMessagesBanner;

  /**
   * Nested binding for the included view with id shimmer. Its type is BuzzInboxShimmerBinding, not
   * BuzzEasyFeedShimmerBinding.
   */
  @NonNull
  public final BuzzInboxShimmerBinding shimmer;

  @NonNull
  public final LinearLayout suggestionsContainer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private BuzzEasyModeChannelListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView buzzEasyModeList, @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull ImportantMessagesBannerBinding importantMessagesBanner,
      @NonNull BuzzInboxShimmerBinding shimmer, @NonNull LinearLayout suggestionsContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buzzEasyModeList = buzzEasyModeList;
    this.coordinatorContainer = coordinatorContainer;
    this.importantMessagesBanner = importantMessagesBanner;
    this.shimmer = shimmer;
    this.suggestionsContainer = suggestionsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyModeChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_easy_mode_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeChannelListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in a fixed order and id holds the last one tried. If both suggestionsContainer
    // and swipeRefreshLayout are absent, the message names suggestionsContainer.
    missingId: {
      id = R.id.buzzEasyModeList;
      RecyclerView buzzEasyModeList = ViewBindings.findChildViewById(rootView, id);
      if (buzzEasyModeList == null) {
        break missingId;
      }

      // The root is cast here, after buzzEasyModeList is found but before the remaining lookups. A
      // wrong root type therefore throws ClassCastException even if later views are missing.
      CoordinatorLayout coordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.importantMessagesBanner;
      View importantMessagesBanner = ViewBindings.findChildViewById(rootView, id);
      if (importantMessagesBanner == null) {
        break missingId;
      }
      // The included view is bound by its own binding class. Any exception thrown by that bind
      // propagates from here uncaught, before the later lookups run.
      ImportantMessagesBannerBinding importantMessagesBannerBinding = ImportantMessagesBannerBinding.bind(importantMessagesBanner);

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer include follows the same pattern: the view must exist before its binding is
      // created.
      BuzzInboxShimmerBinding shimmerBinding = BuzzInboxShimmerBinding.bind(shimmer);

      id = R.id.suggestionsContainer;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new BuzzEasyModeChannelListBinding((CoordinatorLayout) rootView, buzzEasyModeList,
          coordinatorContainer, importantMessagesBannerBinding, shimmerBinding, suggestionsContainer,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
