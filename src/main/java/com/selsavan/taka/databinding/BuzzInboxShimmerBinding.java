/*
 * Wraps the buzz_inbox_shimmer layout, whose root is a single ShimmerFrameLayout that also serves
 * as shimmerFrame. The inflate methods create the view and hand it to bind, which only checks for
 * null and casts.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BuzzInboxShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  private BuzzInboxShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrame) {
    this.rootView = rootView;
    this.shimmerFrame = shimmerFrame;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInboxShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInboxShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, so the shimmer view itself is returned;
    // addView attaches it only when requested.
    View root = inflater.inflate(R.layout.buzz_inbox_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInboxShimmerBinding bind(@NonNull View rootView) {
    // Null is the one case rejected explicitly; a root of another type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerFrame and rootView refer to the same view, since the layout has no other children to
    // find.
    ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

    return new BuzzInboxShimmerBinding((ShimmerFrameLayout) rootView, shimmerFrame);
  }
}
