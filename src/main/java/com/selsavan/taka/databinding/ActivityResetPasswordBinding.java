/*
 * Gives typed access to the views of the activity_reset_password layout. The inflate methods
 * create the tree and can attach it to a parent. They then hand the tree to bind, which looks up
 * each required child by id and fails on the first one missing. The loginProgress child is wrapped
 * in a LoginProgressBinding. The mainContentContainer field is not looked up at all; it is the
 * root view itself.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the login progress child, not the raw view.
   */
  @NonNull
  public final LoginProgressBinding loginProgress;

  /**
   * This is the same object as the root, so getRoot() and this field always return one view.
   */
  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final FrameLayout passwordContainer;

  @NonNull
  public final Button saveNewPassword;

  @NonNull
  public final ImageView showPasswordToggle;

  @NonNull
  public final TextView title;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LoginProgressBinding loginProgress, @NonNull RelativeLayout mainContentContainer,
      @NonNull TextInputEditText password, @NonNull FrameLayout passwordContainer,
      @NonNull Button saveNewPassword, @NonNull ImageView showPasswordToggle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.loginProgress = loginProgress;
    this.mainContentContainer = mainContentContainer;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.saveNewPassword = saveNewPassword;
    this.showPasswordToggle = showPasswordToggle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually below. Passing attachToParent true with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is set just before each lookup, a break leaves the id of the first missing child
    // for the message below.
    missingId: {
      id = R.id.loginProgress;
      View loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }
      // The progress child is bound as soon as it is found, before the remaining lookups run.
      LoginProgressBinding binding_loginProgress = LoginProgressBinding.bind(loginProgress);

      // No lookup is needed here, so this step can never break, and it does not change id.
      RelativeLayout mainContentContainer = (RelativeLayout) rootView;

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      FrameLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.save_new_password;
      Button saveNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (saveNewPassword == null) {
        break missingId;
      }

      id = R.id.showPasswordToggle;
      ImageView showPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordToggle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after six successful lookups. rootView is cast to RelativeLayout again for the
      // root field, and the cast throws ClassCastException if the layout root has another type.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, binding_loginProgress,
          mainContentContainer, password, passwordContainer, saveNewPassword, showPasswordToggle,
          title);
    }
    // Converts the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
