/*
 * Wraps the alerts_list_skeleton layout, which has no child views referenced by ID, so the binding
 * holds only its LinearLayout root. inflate loads the layout and bind wraps it; no child lookups
 * happen.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class AlertsListSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlertsListSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike bindings with children, this one has no lookup that would fail on a null root, so it
   * checks for null explicitly.
   */
  @NonNull
  public static AlertsListSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AlertsListSkeletonBinding((LinearLayout) rootView);
  }
}
