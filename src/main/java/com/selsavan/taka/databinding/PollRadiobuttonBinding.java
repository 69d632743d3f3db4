/*
 * Wraps the poll_radiobutton layout, whose root is a single RadioButton, so binding needs no child
 * lookups. getRoot() and pollOption return the same view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PollRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton pollOption;

  private PollRadiobuttonBinding(@NonNull RadioButton rootView, @NonNull RadioButton pollOption) {
    this.rootView = rootView;
    this.pollOption = pollOption;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PollRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the button comes back detached
    // and gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_radiobutton, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollRadiobuttonBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime; this check turns it into an
    // exception labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a RadioButton, because the option is the
    // root itself.
    RadioButton pollOption = (RadioButton) rootView;

    return new PollRadiobuttonBinding((RadioButton) rootView, pollOption);
  }
}
