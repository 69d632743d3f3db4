/*
 * Binds the activity_signup layout: a FrameLayout root that also serves as the loading overlay, an
 * existing-account TextView, a signup Button, and email and name TextInputEditText fields. The
 * inflate overloads create the tree and call bind. bind finds the four children in a fixed order
 * and throws a NullPointerException naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavan.taka.R;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView existingAccount;

  /**
   * bind sets this to the same object as rootView, so changing its visibility changes the
   * visibility of the whole layout root.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextInputEditText signupEmail;

  @NonNull
  public final TextInputEditText signupName;

  /**
   * The parameter order differs from bind's lookup order: loadingOverlay comes second and
   * existingAccount third. The constructor is public, so callers building one directly must keep
   * that order.
   */
  public ActivitySignupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingOverlay,
      @NonNull TextView existingAccount, @NonNull Button signupButton,
      @NonNull TextInputEditText signupEmail, @NonNull TextInputEditText signupName) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.existingAccount = existingAccount;
    this.signupButton = signupButton;
    this.signupEmail = signupEmail;
    this.signupName = signupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.existingAccount;
      TextView existingAccount = ViewBindings.findChildViewById(rootView, id);
      if (existingAccount == null) {
        break missingId;
      }

      id = R.id.signupButton;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.signupEmail;
      TextInputEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signupName;
      TextInputEditText signupName = ViewBindings.findChildViewById(rootView, id);
      if (signupName == null) {
        break missingId;
      }

      // rootView appears twice, first as the root and then as loadingOverlay, matching the
      // constructor's parameter order.
      return new ActivitySignupBinding((FrameLayout) rootView, (FrameLayout) rootView,
          existingAccount, signupButton, signupEmail, signupName);
    }
    // For example, if existingAccount, signupButton and signupEmail are found but signupName is
    // not, id is R.id.signupName here and its resource name ends the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
