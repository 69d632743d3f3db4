/*
 * Binds the views of the config_field_row layout into final public fields. The layout has a
 * ConstraintLayout root holding two labeled text inputs, a spinner with its header, and an image.
 * Callers either inflate the layout through one of the inflate methods or pass an already inflated
 * view to bind. Both routes end in bind, which resolves every child by id and stops at the first
 * one that is absent. The object keeps no state beyond these view references.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConfigFieldRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is fixed by the cast in bind, so a layout whose root is not a
   * ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNavigationItems;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final DomoEditText descriptionInput;

  @NonNull
  public final Spinner themeColors;

  @NonNull
  public final TextView themeColorsHeader;

  @NonNull
  public final TextInputLayout title;

  @NonNull
  public final DomoEditText titleInput;

  private ConfigFieldRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addNavigationItems, @NonNull TextInputLayout description,
      @NonNull DomoEditText descriptionInput, @NonNull Spinner themeColors,
      @NonNull TextView themeColorsHeader, @NonNull TextInputLayout title,
      @NonNull DomoEditText titleInput) {
    this.rootView = rootView;
    this.addNavigationItems = addNavigationItems;
    this.description = description;
    this.descriptionInput = descriptionInput;
    this.themeColors = themeColors;
    this.themeColorsHeader = themeColorsHeader;
    this.title = title;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigFieldRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout parameters from, so the
    // root's layout attributes from the XML are not applied; use the three-argument form when the
    // row is meant for a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigFieldRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated row rather than the
    // parent, and bind receives the row itself.
    View root = inflater.inflate(R.layout.config_field_row, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigFieldRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still naming the view that was missing.
    // Only the first missing view in lookup order is reported: if both themeColors and title are
    // absent, the message names themeColors.
    missingId: {
      id = R.id.addNavigationItems;
      ImageView addNavigationItems = ViewBindings.findChildViewById(rootView, id);
      if (addNavigationItems == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      DomoEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.themeColors;
      Spinner themeColors = ViewBindings.findChildViewById(rootView, id);
      if (themeColors == null) {
        break missingId;
      }

      id = R.id.themeColorsHeader;
      TextView themeColorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (themeColorsHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleInput;
      DomoEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups have succeeded.
      return new ConfigFieldRowBinding((ConstraintLayout) rootView, addNavigationItems, description,
          descriptionInput, themeColors, themeColorsHeader, title, titleInput);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // the message ends in id/titleInput when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
