/*
 * Binds light_row_spacer, a layout whose root is a plain View with no children. The inflate
 * methods create it, add it to a parent only when asked, and bind wraps it after a null check.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class LightRowSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LightRowSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LightRowSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightRowSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the spacer itself, not parent, reaches bind; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.light_row_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightRowSpacerBinding bind(@NonNull View rootView) {
    // No lookup or cast follows, so any non-null View is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LightRowSpacerBinding(rootView);
  }
}
