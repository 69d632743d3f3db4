/*
 * Binds key_result_indicator, a layout whose root is a single ImageView with no child views.
 * inflate builds the view, optionally adds it to a parent, and hands it to bind, which only checks
 * for null and casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class KeyResultIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private KeyResultIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyResultIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyResultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ImageView itself is returned; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.key_result_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyResultIndicatorBinding bind(@NonNull View rootView) {
    // There are no child IDs to check, so a null root is the only failure reported with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new KeyResultIndicatorBinding((ImageView) rootView);
  }
}
