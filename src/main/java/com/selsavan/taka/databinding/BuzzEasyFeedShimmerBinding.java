/*
 * Binds the buzz_easy_feed_shimmer layout, whose root is a ShimmerFrameLayout wrapping a
 * LinearLayout with id feed_skeleton. inflate creates the tree and calls bind, which requires that
 * child. The root is exposed both through getRoot and as shimmerFrame.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BuzzEasyFeedShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout feedSkeleton;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  private BuzzEasyFeedShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout feedSkeleton, @NonNull ShimmerFrameLayout shimmerFrame) {
    this.rootView = rootView;
    this.feedSkeleton = feedSkeleton;
    this.shimmerFrame = shimmerFrame;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFeedShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.buzz_easy_feed_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedShimmerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.feed_skeleton;
      LinearLayout feedSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (feedSkeleton == null) {
        break missingId;
      }

      // The root doubles as shimmerFrame. This cast comes after the lookup, so a missing
      // feed_skeleton is reported before a wrong root type would throw ClassCastException.
      ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

      return new BuzzEasyFeedShimmerBinding((ShimmerFrameLayout) rootView, feedSkeleton,
          shimmerFrame);
    }
    // getResourceName yields the full name, package:id/feed_skeleton, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
