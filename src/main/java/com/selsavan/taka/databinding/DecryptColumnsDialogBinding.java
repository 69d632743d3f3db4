/*
 * Holds typed references to the views of the decrypt_columns_dialog layout. Either inflate
 * overload creates the layout and hands the new root to bind. bind finds each required child by ID
 * and builds the binding, and a view inflated elsewhere can be passed to bind directly. The root
 * LinearLayout appears twice, as getRoot() and as layoutRoot.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DecryptColumnsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unlockBadPassword;

  @NonNull
  public final TextInputLayout unlockInputLayout;

  @NonNull
  public final DomoEditText unlockInputPassword;

  private DecryptColumnsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView title,
      @NonNull TextView unlockBadPassword, @NonNull TextInputLayout unlockInputLayout,
      @NonNull DomoEditText unlockInputPassword) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.title = title;
    this.unlockBadPassword = unlockBadPassword;
    this.unlockInputLayout = unlockInputLayout;
    this.unlockInputPassword = unlockInputPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptColumnsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecryptColumnsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to addView below so that the
    // inflater returns the layout root that bind needs, not the parent. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.decrypt_columns_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecryptColumnsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still holding the ID just tried, so the
    // exception names the first missing view in lookup order.
    missingId: {
      // The root itself serves as layoutRoot. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup runs.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock_bad_password;
      TextView unlockBadPassword = ViewBindings.findChildViewById(rootView, id);
      if (unlockBadPassword == null) {
        break missingId;
      }

      id = R.id.unlock_input_layout;
      TextInputLayout unlockInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockInputLayout == null) {
        break missingId;
      }

      id = R.id.unlock_input_password;
      DomoEditText unlockInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (unlockInputPassword == null) {
        break missingId;
      }

      return new DecryptColumnsDialogBinding((LinearLayout) rootView, layoutRoot, title,
          unlockBadPassword, unlockInputLayout, unlockInputPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
