/*
 * Wraps the buzz_easy_header_row layout and exposes just its LinearLayout root. inflate creates
 * the tree, and bind wraps it without looking up any child.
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

public final class BuzzEasyHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BuzzEasyHeaderRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the parent's layout parameters
    // apply. If attachToParent is true, the root is then added and parent must be non-null.
    View root = inflater.inflate(R.layout.buzz_easy_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyHeaderRowBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuzzEasyHeaderRowBinding((LinearLayout) rootView);
  }
}
