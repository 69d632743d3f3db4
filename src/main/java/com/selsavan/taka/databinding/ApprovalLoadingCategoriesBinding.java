/*
 * Wraps a loading placeholder layout whose FrameLayout root holds one ShimmerFrameLayout. inflate
 * builds the layout and passes its root to bind. bind requires the shimmer child by id and throws
 * with that id's resource name when it is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ApprovalLoadingCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  private ApprovalLoadingCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrame) {
    this.rootView = rootView;
    this.shimmerFrame = shimmerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalLoadingCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalLoadingCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params; adding the root is done by addView
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.approval_loading_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalLoadingCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The block has a single lookup, so the throw below can only report shimmerFrame.
    missingId: {
      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new ApprovalLoadingCategoriesBinding((FrameLayout) rootView, shimmerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
