/*
 * Wraps the basic_auth_dialog layout in an object that holds its LinearLayout root and two
 * DomoEditText fields, so callers look them up only once. Callers either call inflate, which
 * builds the views and then calls bind, or call bind on a view they already have. bind checks for
 * the password field first and the username field second, and throws if either one is missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class BasicAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DomoEditText password;

  @NonNull
  public final DomoEditText username;

  private BasicAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull DomoEditText password,
      @NonNull DomoEditText username) {
    this.rootView = rootView;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root; parent still supplies the layout parameters, and the root is attached by
    // hand just below.
    View root = inflater.inflate(R.layout.basic_auth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicAuthDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.password;
      DomoEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      DomoEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new BasicAuthDialogBinding((LinearLayout) rootView, password, username);
    }
    // getResourceName turns the ID into a package:type/entry name, such as
    // com.selsavan.taka:id/username when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
