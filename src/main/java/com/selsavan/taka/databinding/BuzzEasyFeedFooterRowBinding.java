/*
 * Wraps a footer row whose layout binds no child views, so the binding holds only its FrameLayout
 * root. inflate creates the row detached and optionally attaches it. bind then checks for null and
 * casts.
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

public final class BuzzEasyFeedFooterRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BuzzEasyFeedFooterRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFeedFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the row to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_easy_feed_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedFooterRowBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView for a null input. A non-null root of any type
    // other than FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuzzEasyFeedFooterRowBinding((FrameLayout) rootView);
  }
}
