/*
 * Binds the fragment_buzz_trending_topics layout, a FrameLayout root holding a RecyclerView feed
 * and an included shimmer placeholder. inflate creates the views and calls bind. bind finds
 * easyModeFeed, then shimmer, wraps shimmer in its own binding class, and throws a
 * NullPointerException naming whichever id is missing first.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentBuzzTrendingTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView easyModeFeed;

  /**
   * Wraps the included shimmer layout, so its inner views are reached through this binding rather
   * than found again by id.
   */
  @NonNull
  public final BuzzEasyFeedShimmerBinding shimmer;

  @NonNull
  public static FragmentBuzzTrendingTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzTrendingTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true it is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buzz_trending_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentBuzzTrendingTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView easyModeFeed, @NonNull BuzzEasyFeedShimmerBinding shimmer) {
    this.rootView = rootView;
    this.easyModeFeed = easyModeFeed;
    this.shimmer = shimmer;
  }

  @NonNull
  public static FragmentBuzzTrendingTopicsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.easyModeFeed;
      RecyclerView easyModeFeed = ViewBindings.findChildViewById(rootView, id);
      if (easyModeFeed == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Bound right after it is found; easyModeFeed is checked first, so a missing easyModeFeed is
      // reported even if shimmer is also absent.
      BuzzEasyFeedShimmerBinding binding_shimmer = BuzzEasyFeedShimmerBinding.bind(shimmer);

      return new FragmentBuzzTrendingTopicsBinding((FrameLayout) rootView, easyModeFeed,
          binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
