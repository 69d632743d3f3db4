/*
 * Wraps the buzz_easy_feed_skeleton layout and exposes only its LinearLayout root. No child views
 * are looked up, so bind succeeds for any LinearLayout.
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

public final class BuzzEasyFeedSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BuzzEasyFeedSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFeedSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.buzz_easy_feed_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedSkeletonBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not checked at run time. A root of another type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuzzEasyFeedSkeletonBinding((LinearLayout) rootView);
  }
}
