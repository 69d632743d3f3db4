/*
 * Holds typed references to the views of the activity_forgot_password_prompt layout: a
 * RelativeLayout root, a Material TextInputEditText for the email, its LinearLayout container and
 * a reset-link button. inflate builds the tree from that layout and hands it to bind, which
 * resolves the children in a fixed order and only then calls the private constructor. If a child
 * is absent, bind throws a NullPointerException carrying the resource name of the first ID that
 * failed.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityForgotPasswordPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText loginEmail;

  @NonNull
  public final LinearLayout loginEmailContainer;

  /**
   * Filled with the root itself rather than a child, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final Button requestResetLink;

  private ActivityForgotPasswordPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText loginEmail, @NonNull LinearLayout loginEmailContainer,
      @NonNull RelativeLayout mainContentContainer, @NonNull Button requestResetLink) {
    this.rootView = rootView;
    this.loginEmail = loginEmail;
    this.loginEmailContainer = loginEmailContainer;
    this.mainContentContainer = mainContentContainer;
    this.requestResetLink = requestResetLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to decide where the returned
   * root goes.
   */
  @NonNull
  public static ActivityForgotPasswordPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginEmail;
      TextInputEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.loginEmailContainer;
      LinearLayout loginEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailContainer == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before request_reset_link is checked; id is left unchanged because
      // nothing is looked up.
      RelativeLayout mainContentContainer = (RelativeLayout) rootView;

      id = R.id.request_reset_link;
      Button requestResetLink = ViewBindings.findChildViewById(rootView, id);
      if (requestResetLink == null) {
        break missingId;
      }

      return new ActivityForgotPasswordPromptBinding((RelativeLayout) rootView, loginEmail,
          loginEmailContainer, mainContentContainer, requestResetLink);
    }
    // Reached only through a break; for example, a layout lacking loginEmailContainer yields a
    // message ending in id/loginEmailContainer, and request_reset_link is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
