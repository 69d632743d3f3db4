/*
 * Binds a LinearLayout-rooted layout to an AppBarLayout, a Button, four DomoEditText fields and a
 * nested ToolbarBinding. inflate creates the tree and calls bind. bind looks up seven children by
 * ID in a fixed order, wraps the toolbar view, and returns the binding. If a child is missing, it
 * throws a NullPointerException carrying the resource name of the first ID not found. The binding
 * holds only final references into one tree, so a newly inflated tree needs a new binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button changePasswordButton;

  /**
   * The four DomoEditText fields are matched purely by ID in bind, so swapping two of these IDs in
   * the layout swaps the references without any error.
   */
  @NonNull
  public final DomoEditText changePasswordCurrentPassword;

  @NonNull
  public final DomoEditText changePasswordNewPassword;

  @NonNull
  public final DomoEditText changePasswordNewPasswordConfirm;

  @NonNull
  public final DomoEditText dummyEdit;

  /**
   * Nested binding built from the view under R.id.toolbar, separate from appbarLayout, which has
   * its own lookup.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; the only caller is bind, after all seven lookups and the toolbar wrap have succeeded.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button changePasswordButton,
      @NonNull DomoEditText changePasswordCurrentPassword,
      @NonNull DomoEditText changePasswordNewPassword,
      @NonNull DomoEditText changePasswordNewPasswordConfirm, @NonNull DomoEditText dummyEdit,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordCurrentPassword = changePasswordCurrentPassword;
    this.changePasswordNewPassword = changePasswordNewPassword;
    this.changePasswordNewPasswordConfirm = changePasswordNewPasswordConfirm;
    this.dummyEdit = dummyEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // Each assignment casts the found view to the declared type, so a view of another class
      // under this ID throws ClassCastException rather than taking the break.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // These DomoEditText lookups run one after another, so a layout missing both the
      // new-password and confirm fields reports change_password_new_password.
      id = R.id.change_password_current_password;
      DomoEditText changePasswordCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrentPassword == null) {
        break missingId;
      }

      id = R.id.change_password_new_password;
      DomoEditText changePasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.change_password_new_password_confirm;
      DomoEditText changePasswordNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.dummy_edit;
      DomoEditText dummyEdit = ViewBindings.findChildViewById(rootView, id);
      if (dummyEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the toolbar view has been found, so it is never given null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
      // after all lookups pass.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, appbarLayout,
          changePasswordButton, changePasswordCurrentPassword, changePasswordNewPassword,
          changePasswordNewPasswordConfirm, dummyEdit, binding_toolbar);
    }
    // Reached only through a break, with id naming the failed lookup; a missing dummy_edit, for
    // example, is reported by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
