/*
 * Wraps the buzz_easy_feed_message_current_user_row layout, exposing its RelativeLayout root both
 * through getRoot and as messageRow. inflate builds the tree, and bind wraps the root without
 * looking up any child.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class BuzzEasyFeedMessageCurrentUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageRow;

  private BuzzEasyFeedMessageCurrentUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageRow) {
    this.rootView = rootView;
    this.messageRow = messageRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFeedMessageCurrentUserRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedMessageCurrentUserRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_easy_feed_message_current_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedMessageCurrentUserRowBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. This explicit check turns a null
    // argument into a NullPointerException named rootView rather than a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // messageRow and rootView are the same object, and a root of any other type throws
    // ClassCastException here.
    RelativeLayout messageRow = (RelativeLayout) rootView;

    return new BuzzEasyFeedMessageCurrentUserRowBinding((RelativeLayout) rootView, messageRow);
  }
}
