/*
 * Binds the buzz_easy_feed_message_row layout, exposing its RelativeLayout root twice, through
 * getRoot and as the public messageRow field. inflate creates the tree from the layout, and bind
 * wraps the root directly without searching for child views.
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

public final class BuzzEasyFeedMessageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageRow;

  private BuzzEasyFeedMessageRowBinding(@NonNull RelativeLayout rootView,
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
  public static BuzzEasyFeedMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_easy_feed_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedMessageRowBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation alone does not stop a null, and the casts below
    // would let it through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so a layout whose root is not a RelativeLayout fails
    // with ClassCastException.
    RelativeLayout messageRow = (RelativeLayout) rootView;

    return new BuzzEasyFeedMessageRowBinding((RelativeLayout) rootView, messageRow);
  }
}
