/*
 * Binds a reminder layout made of a single LinearLayout, which serves as both the root and
 * reminderContainer. The inflate overloads inflate without attaching, optionally add it to the
 * parent, and pass it to bind.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class RichMessageRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reminderContainer;

  private RichMessageRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reminderContainer) {
    this.rootView = rootView;
    this.reminderContainer = reminderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichMessageRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMessageRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_message_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMessageRemindBinding bind(@NonNull View rootView) {
    // bind looks up no children, so this explicit check is the only guard against a null argument
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here rather than a
    // missing-view error.
    LinearLayout reminderContainer = (LinearLayout) rootView;

    return new RichMessageRemindBinding((LinearLayout) rootView, reminderContainer);
  }
}
