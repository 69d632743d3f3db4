/*
 * Binds the certification_center_loading_page layout, whose root is a ShimmerFrameLayout and which
 * exposes no child views. bind only checks the root for null and casts it, so this binding never
 * reports a missing id.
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

public final class CertificationCenterLoadingPageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private CertificationCenterLoadingPageBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationCenterLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationCenterLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certification_center_loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationCenterLoadingPageBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException with the message rootView. There are no
    // children to look up, so the missingId block pattern is not used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ShimmerFrameLayout throws ClassCastException here.
    return new CertificationCenterLoadingPageBinding((ShimmerFrameLayout) rootView);
  }
}
