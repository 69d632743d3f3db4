/*
 * Binds key_result_indicator_more, a layout whose root is a single TextView. The inflate methods
 * create that TextView, add it to a parent only on request, and pass it to bind, which checks for
 * null and casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class KeyResultIndicatorMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private KeyResultIndicatorMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyResultIndicatorMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyResultIndicatorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView rather than parent, which bind needs
    // as its root.
    View root = inflater.inflate(R.layout.key_result_indicator_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyResultIndicatorMoreBinding bind(@NonNull View rootView) {
    // No child views exist, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new KeyResultIndicatorMoreBinding((TextView) rootView);
  }
}
