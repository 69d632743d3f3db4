/*
 * Wraps a layout whose only bound view is its LinearLayout root, exposed through getRoot and also
 * as pageStackCard. bind does no id lookups, so it never throws a missing-view error. It only
 * checks for null and casts.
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

public final class BuzzContentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageStackCard;

  private BuzzContentCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageStackCard) {
    this.rootView = rootView;
    this.pageStackCard = pageStackCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, adding the root to parent only when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzContentCardBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView before the cast is reached. Any root that is
    // not a LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout pageStackCard = (LinearLayout) rootView;

    return new BuzzContentCardBinding((LinearLayout) rootView, pageStackCard);
  }
}
