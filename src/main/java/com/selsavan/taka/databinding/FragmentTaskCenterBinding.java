/*
 * Binds the fragment_task_center layout, whose FrameLayout root is the only view it exposes, under
 * two names.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class FragmentTaskCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flutterView;

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; addView below attaches the root, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCenterBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so a null root is rejected explicitly, with a message
    // naming only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One FrameLayout fills both rootView and flutterView. A root of any other type throws
    // ClassCastException.
    return new FragmentTaskCenterBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }

  private FragmentTaskCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flutterView) {
    this.rootView = rootView;
    this.flutterView = flutterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
