/*
 * Gives typed access to the background, description text and two buttons of the
 * approval_template_button_actions layout. Either inflate overload builds the tree and hands its
 * root to bind. bind checks the four children in the order background, description, grayButton,
 * orangeButton and builds the binding only when all are present. The first absent child stops the
 * search, and its resource name goes into a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * A view binding class for the layout {@code approval_template_button_actions.xml}
 *
 */
public final class ApprovalTemplateButtonActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button grayButton;

  @NonNull
  public final Button orangeButton;

  private ApprovalTemplateButtonActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView description, @NonNull Button grayButton,
      @NonNull Button orangeButton) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.grayButton = grayButton;
    this.orangeButton = orangeButton;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateButtonActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateButtonActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attach, so it happens once.
    View root = inflater.inflate(R.layout.approval_template_button_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateButtonActionsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.grayButton;
      Button grayButton = ViewBindings.findChildViewById(rootView, id);
      if (grayButton == null) {
        break missingId;
      }

      // If both buttons are absent, grayButton is checked first and is the one reported.
      id = R.id.orangeButton;
      Button orangeButton = ViewBindings.findChildViewById(rootView, id);
      if (orangeButton == null) {
        break missingId;
      }

      return new ApprovalTemplateButtonActionsBinding((ConstraintLayout) rootView, background,
          description, grayButton, orangeButton);
    }
    // id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
