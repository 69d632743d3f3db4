/*
 * Binds the views of the fragment_personalize_tab_bar_add_item layout to typed final fields: the
 * add and cancel buttons, the name editor, the icon views and the rows that hold them. Callers can
 * then use them without doing their own id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by id and builds an instance through
 * the private constructor only when all ten are found. The root must be a ConstraintLayout, and
 * getRoot returns that same view so the caller can attach or display it.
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

public final class FragmentPersonalizeTabBarAddItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it holds the exact view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ConstraintLayout buttonRow;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView editDialogNameLabel;

  @NonNull
  public final DomoEditText editFeatureName;

  @NonNull
  public final TextView editNameIconHeader;

  @NonNull
  public final ConstraintLayout editSection;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView iconLabel;

  @NonNull
  public final ConstraintLayout iconRow;

  @NonNull
  public static FragmentPersonalizeTabBarAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView on a null parent throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentPersonalizeTabBarAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the explicit
    // addView below; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_personalize_tab_bar_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order, and each found view is cast to its field's type at
   * assignment, so a view of the wrong class throws ClassCastException rather than being reported
   * as missing.
   */
  @NonNull
  public static FragmentPersonalizeTabBarAddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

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

      id = R.id.editNameIconHeader;
      TextView editNameIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (editNameIconHeader == null) {
        break missingId;
      }

      id = R.id.editSection;
      ConstraintLayout editSection = ViewBindings.findChildViewById(rootView, id);
      if (editSection == null) {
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

      // Reached only after all ten lookups succeed, so every field is non-null; the root cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPersonalizeTabBarAddItemBinding((ConstraintLayout) rootView, addButton,
          buttonRow, cancelButton, editDialogNameLabel, editFeatureName, editNameIconHeader,
          editSection, featureIcon, iconLabel, iconRow);
    }
    // The resource name has the form package:type/entry. A missing add button gives "Missing
    // required view with ID: com.selsavan.taka:id/addButton".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of the ten ids fails here, when binding, instead of later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to obtain an instance, and every instance has passed its
   * checks.
   */
  private FragmentPersonalizeTabBarAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull ConstraintLayout buttonRow,
      @NonNull Button cancelButton, @NonNull TextView editDialogNameLabel,
      @NonNull DomoEditText editFeatureName, @NonNull TextView editNameIconHeader,
      @NonNull ConstraintLayout editSection, @NonNull ImageView featureIcon,
      @NonNull TextView iconLabel, @NonNull ConstraintLayout iconRow) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonRow = buttonRow;
    this.cancelButton = cancelButton;
    this.editDialogNameLabel = editDialogNameLabel;
    this.editFeatureName = editFeatureName;
    this.editNameIconHeader = editNameIconHeader;
    this.editSection = editSection;
    this.featureIcon = featureIcon;
    this.iconLabel = iconLabel;
    this.iconRow = iconRow;
  }

  /**
   * The covariant override narrows the return type from View to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
