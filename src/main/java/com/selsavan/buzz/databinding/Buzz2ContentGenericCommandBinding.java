/*
 * Turns the buzz2_content_generic_command layout into a binding whose root is itself the
 * LinearLayout exposed as genericCommand. The binding holds one view under two names and performs
 * no child lookups. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind.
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

public final class Buzz2ContentGenericCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout genericCommand;

  private Buzz2ContentGenericCommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genericCommand) {
    this.rootView = rootView;
    this.genericCommand = genericCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGenericCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches root afterwards, so bind gets
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.buzz2_content_generic_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericCommandBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a binding from holding a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout genericCommand = (LinearLayout) rootView;

    return new Buzz2ContentGenericCommandBinding((LinearLayout) rootView, genericCommand);
  }
}
