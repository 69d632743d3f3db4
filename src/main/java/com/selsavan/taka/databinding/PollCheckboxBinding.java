/*
 * Wraps the poll_checkbox layout, whose root is a single CheckBox, so binding needs no child
 * lookups. getRoot() and pollOption return the same view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PollCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox pollOption;

  private PollCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox pollOption) {
    this.rootView = rootView;
    this.pollOption = pollOption;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PollCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the checkbox comes back
    // unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_checkbox, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollCheckboxBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime; this turns it into an
    // exception labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CheckBox, since the option is the root
    // itself.
    CheckBox pollOption = (CheckBox) rootView;

    return new PollCheckboxBinding((CheckBox) rootView, pollOption);
  }
}
