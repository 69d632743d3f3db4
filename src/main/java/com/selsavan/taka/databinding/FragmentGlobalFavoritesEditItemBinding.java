/*
 * Gives typed, null-checked access to the eight child views of
 * fragment_global_favorites_edit_item: two constraint rows, a name label and edit field, an icon
 * view and label, and save and cancel buttons. Both inflate overloads lead into bind. bind finds
 * the children in a fixed order and builds the holder only when all of them exist; otherwise it
 * throws a NullPointerException naming the first missing id. The root is a ConstraintLayout that
 * is not itself one of the bound fields.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class FragmentGlobalFavoritesEditItemBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonRow;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView editDialogNameLabel;

  @NonNull
  public final DomoEditText editFeatureName;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView iconLabel;

  @NonNull
  public final ConstraintLayout iconRow;

  @NonNull
  public final Button saveButton;

  /**
   * Only bind calls this, so every field is set to a view that has already been found non-null.
   */
  private FragmentGlobalFavoritesEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonRow, @NonNull Button cancelButton,
      @NonNull TextView editDialogNameLabel, @NonNull DomoEditText editFeatureName,
      @NonNull ImageView featureIcon, @NonNull TextView iconLabel,
      @NonNull ConstraintLayout iconRow, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.cancelButton = cancelButton;
    this.editDialogNameLabel = editDialogNameLabel;
    this.editFeatureName = editFeatureName;
    this.featureIcon = featureIcon;
    this.iconLabel = iconLabel;
    this.iconRow = iconRow;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalFavoritesEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalFavoritesEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.fragment_global_favorites_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalFavoritesEditItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Lookups run in the order buttonRow, cancelButton, editDialogNameLabel, editFeatureName,
    // featureIcon, iconLabel, iconRow, saveButton, and the first null stops the search. If both
    // iconLabel and saveButton are missing, only iconLabel is reported, because the break happens
    // before saveButton is looked up.
    missingId: {
      id = R.id.buttonRow;
      ConstraintLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editDialogNameLabel;
      TextView editDialogNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (editDialogNameLabel == null) {
        break missingId;
      }

      id = R.id.editFeatureName;
      DomoEditText editFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (editFeatureName == null) {
        break missingId;
      }

      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.iconLabel;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.iconRow;
      ConstraintLayout iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGlobalFavoritesEditItemBinding((ConstraintLayout) rootView, buttonRow,
          cancelButton, editDialogNameLabel, editFeatureName, featureIcon, iconLabel, iconRow,
          saveButton);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
