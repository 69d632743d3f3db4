/*
 * Wraps the insight_skeleton layout, whose root is a MaterialCardView with no child views
 * referenced here, so the binding holds only the root. inflate creates the layout, may attach it
 * to a parent, and then defers to bind, which checks only that the root is non-null and can be
 * cast to a card.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class InsightSkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private InsightSkeletonBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insight_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightSkeletonBinding bind(@NonNull View rootView) {
    // Only a null root is checked explicitly, because there are no child IDs to look up; a root
    // that is not a card fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InsightSkeletonBinding((MaterialCardView) rootView);
  }
}
