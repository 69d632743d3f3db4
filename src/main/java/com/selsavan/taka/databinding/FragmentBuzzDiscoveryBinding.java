/*
 * Wraps the fragment_buzz_discovery layout: a LinearLayout root with a feed list, a header text,
 * an included shimmer placeholder, a swipe-refresh container and a zero-state frame. Callers
 * either call inflate, which creates the views and then binds them, or call bind on an existing
 * root. bind resolves five ids in declaration order, binds the included shimmer through its own
 * binding class, and fails with a NullPointerException naming the first missing id. The resulting
 * fields are final and never null once bind returns, so callers can use the views without further
 * null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentBuzzDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView easyModeFeed;

  @NonNull
  public final TextView header;

  /**
   * Holds the binding for the included shimmer layout rather than the view itself; its children
   * are reached through this object.
   */
  @NonNull
  public final BuzzEasyFeedShimmerBinding shimmer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout zeroState;

  @NonNull
  public static FragmentBuzzDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step, so bind always
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.fragment_buzz_discovery, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentBuzzDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView easyModeFeed, @NonNull TextView header,
      @NonNull BuzzEasyFeedShimmerBinding shimmer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout zeroState) {
    this.rootView = rootView;
    this.easyModeFeed = easyModeFeed;
    this.header = header;
    this.shimmer = shimmer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeroState = zeroState;
  }

  @NonNull
  public static FragmentBuzzDiscoveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each break leaves id at the lookup that failed; for example, if only zeroState is absent,
    // the four earlier lookups and the shimmer bind succeed and the message names zeroState.
    missingId: {
      id = R.id.easyModeFeed;
      RecyclerView easyModeFeed = ViewBindings.findChildViewById(rootView, id);
      if (easyModeFeed == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      BuzzEasyFeedShimmerBinding binding_shimmer = BuzzEasyFeedShimmerBinding.bind(shimmer);

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zeroState;
      FrameLayout zeroState = ViewBindings.findChildViewById(rootView, id);
      if (zeroState == null) {
        break missingId;
      }

      return new FragmentBuzzDiscoveryBinding((LinearLayout) rootView, easyModeFeed, header,
          binding_shimmer, swipeRefreshLayout, zeroState);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
