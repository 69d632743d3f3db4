/*
 * Binds an add-name layout whose root LinearLayout is also exposed as nameContainer, plus a
 * DomoEditText name field and a save-button text view looked up by ID. Both inflate overloads
 * inflate without attaching and optionally add the root to the parent before calling bind. bind
 * throws with the resource name of the first child it cannot find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.DomoEditText;

public final class RichMessageAddNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final DomoEditText nameField;

  @NonNull
  public final TextView saveNameButton;

  private RichMessageAddNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nameContainer, @NonNull DomoEditText nameField,
      @NonNull TextView saveNameButton) {
    this.rootView = rootView;
    this.nameContainer = nameContainer;
    this.nameField = nameField;
    this.saveNameButton = saveNameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichMessageAddNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the view is never attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMessageAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_message_add_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMessageAddNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by ID, so it cannot be missing; a non-LinearLayout
      // root throws ClassCastException instead.
      LinearLayout nameContainer = (LinearLayout) rootView;

      id = R.id.nameField;
      // findChildViewById is generic, so the result is assigned as DomoEditText without an
      // explicit cast. A view of another type under this ID fails at this assignment with
      // ClassCastException.
      DomoEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.saveNameButton;
      TextView saveNameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveNameButton == null) {
        break missingId;
      }

      return new RichMessageAddNameBinding((LinearLayout) rootView, nameContainer, nameField,
          saveNameButton);
    }
    // id still holds the failed lookup, either nameField or saveNameButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
