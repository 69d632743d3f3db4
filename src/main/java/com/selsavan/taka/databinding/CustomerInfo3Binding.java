/*
 * Holds typed references to the seven views of the customer_info_3 layout, which is inflated
 * straight into a parent the caller supplies instead of into a root of its own. inflate adds the
 * layout's views to that parent and then passes the parent to bind. bind looks up each child by ID
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find. A
 * finished binding therefore has every field set, and getRoot returns the parent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CustomerInfo3Binding implements ViewBinding {
  /**
   * The parent given to inflate or bind; it is typed as a plain View because the layout's views
   * are added to whatever container the caller passes.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout departmentClickCatcher;

  @NonNull
  public final TextInputEditText departmentEdit;

  @NonNull
  public final LinearLayout fieldContainer;

  @NonNull
  public final FrameLayout interestsClickCatcher;

  @NonNull
  public final TextInputEditText interestsEdit;

  @NonNull
  public final Button launchButton;

  @NonNull
  public final TextInputEditText roleEdit;

  private CustomerInfo3Binding(@NonNull View rootView,
      @NonNull FrameLayout departmentClickCatcher, @NonNull TextInputEditText departmentEdit,
      @NonNull LinearLayout fieldContainer, @NonNull FrameLayout interestsClickCatcher,
      @NonNull TextInputEditText interestsEdit, @NonNull Button launchButton,
      @NonNull TextInputEditText roleEdit) {
    this.rootView = rootView;
    this.departmentClickCatcher = departmentClickCatcher;
    this.departmentEdit = departmentEdit;
    this.fieldContainer = fieldContainer;
    this.interestsClickCatcher = interestsClickCatcher;
    this.interestsEdit = interestsEdit;
    this.launchButton = launchButton;
    this.roleEdit = roleEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no detached inflate form, because the layout's views must go into an existing
    // parent, so a null parent is rejected before inflating, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the binding's root is parent
    // itself and not the value inflate returns.
    inflater.inflate(R.layout.customer_info_3, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomerInfo3Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, so the constructor runs only when all
    // seven views were found in order.
    missingId: {
      id = R.id.departmentClickCatcher;
      FrameLayout departmentClickCatcher = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (departmentClickCatcher == null) {
        break missingId;
      }

      id = R.id.departmentEdit;
      TextInputEditText departmentEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (departmentEdit == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      LinearLayout fieldContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.interestsClickCatcher;
      FrameLayout interestsClickCatcher = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (interestsClickCatcher == null) {
        break missingId;
      }

      id = R.id.interestsEdit;
      TextInputEditText interestsEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (interestsEdit == null) {
        break missingId;
      }

      id = R.id.launchButton;
      Button launchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.roleEdit;
      TextInputEditText roleEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (roleEdit == null) {
        break missingId;
      }

      return new CustomerInfo3Binding(rootView, departmentClickCatcher, departmentEdit,
          fieldContainer, interestsClickCatcher, interestsEdit, launchButton, roleEdit);
    }
    // id still holds the lookup that failed, so if launchButton were absent the message would end
    // with its full resource name, such as "…:id/launchButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
