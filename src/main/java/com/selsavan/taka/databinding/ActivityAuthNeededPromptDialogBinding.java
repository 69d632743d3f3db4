/*
 * Wraps a layout whose root is a ComposeView and exposes that root as the single field
 * composeView; inflate builds the tree, and bind only casts the root without looking up any
 * children.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class ActivityAuthNeededPromptDialogBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Same object as rootView, since the root is the only view this binding holds.
   */
  @NonNull
  public final ComposeView composeView;

  private ActivityAuthNeededPromptDialogBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthNeededPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthNeededPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment, if requested, happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_needed_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthNeededPromptDialogBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, and a cast accepts null, so without this
    // check a null root would be stored as the binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ComposeView throws ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new ActivityAuthNeededPromptDialogBinding((ComposeView) rootView, composeView);
  }
}
