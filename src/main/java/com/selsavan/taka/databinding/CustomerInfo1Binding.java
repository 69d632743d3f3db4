/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. The views
 * are a button, a password container with its edit text and a show-password toggle, and a phone
 * edit text. inflate adds the layout's views to the parent and then binds the parent itself, so
 * getRoot returns that parent rather than a view from the layout. bind can also be called on any
 * view that already contains these children. It throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CustomerInfo1Binding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, since the root here is whatever container holds
   * the views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button deployButton;

  @NonNull
  public final FrameLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final ImageView showPasswordToggle;

  private CustomerInfo1Binding(@NonNull View rootView, @NonNull Button deployButton,
      @NonNull FrameLayout passwordContainer, @NonNull TextInputEditText passwordEdit,
      @NonNull TextInputEditText phoneEdit, @NonNull ImageView showPasswordToggle) {
    this.rootView = rootView;
    this.deployButton = deployButton;
    this.passwordContainer = passwordContainer;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.showPasswordToggle = showPasswordToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfo1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deployButton;
      Button deployButton = ViewBindings.findChildViewById(rootView, id);
      if (deployButton == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      FrameLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      TextInputEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.showPasswordToggle;
      ImageView showPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordToggle == null) {
        break missingId;
      }

      // No cast of the root is made, so any View passed in is accepted as long as all five
      // children are found beneath it.
      return new CustomerInfo1Binding(rootView, deployButton, passwordContainer, passwordEdit, phoneEdit, showPasswordToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, and binding parent then
    // finds them among its children; calling it twice on one parent adds a second set of views.
    inflater.inflate(R.layout.customer_info_1, parent);
    return bind(parent);
  }
}
