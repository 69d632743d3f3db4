/*
 * Wraps the bottom_sheet_data_center_access layout, a ConstraintLayout root with a cancel link, a
 * close icon, two separators and a user name title. It also holds sets of views named co-owner,
 * collaborator and editor, each with a check ImageView, a title and a description TextView and a
 * Group. A remove set holds an icon, a text and a Group. bind takes the root itself as
 * accessLayout, then looks up the twenty other children one at a time in a fixed order and stops
 * at the first one that is absent. inflate builds the layout and then calls bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BottomSheetDataCenterAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both fields are ConstraintLayout and both are set from the one root
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout accessLayout;

  @NonNull
  public final TextView cancelLink;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coOwnerCheck;

  @NonNull
  public final TextView coOwnerDescription;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by ID, and visibility set on
   * it applies to those views; it is found among the root's children like any other view.
   */
  @NonNull
  public final Group coOwnerGroup;

  @NonNull
  public final TextView coOwnerTitle;

  @NonNull
  public final ImageView collaboratorCheck;

  @NonNull
  public final TextView collaboratorDescription;

  @NonNull
  public final Group collaboratorGroup;

  @NonNull
  public final TextView collaboratorTitle;

  @NonNull
  public final ImageView editorCheck;

  @NonNull
  public final TextView editorDescription;

  @NonNull
  public final Group editorGroup;

  @NonNull
  public final TextView editorTitle;

  @NonNull
  public final Group removeGroup;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView removeText;

  /**
   * Typed as plain View, so the binding needs only a view with this ID to exist, not any
   * particular widget class.
   */
  @NonNull
  public final View titleBarSeparator;

  @NonNull
  public final View topSectionSeparator;

  @NonNull
  public final TextView userNameTitle;

  /**
   * Many parameters share a type (TextView, ImageView, Group), so two swapped arguments in the
   * call in bind would still compile and silently bind the wrong views; the argument order there
   * must match this list.
   */
  private BottomSheetDataCenterAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessLayout, @NonNull TextView cancelLink,
      @NonNull ImageView closeIcon, @NonNull ImageView coOwnerCheck,
      @NonNull TextView coOwnerDescription, @NonNull Group coOwnerGroup,
      @NonNull TextView coOwnerTitle, @NonNull ImageView collaboratorCheck,
      @NonNull TextView collaboratorDescription, @NonNull Group collaboratorGroup,
      @NonNull TextView collaboratorTitle, @NonNull ImageView editorCheck,
      @NonNull TextView editorDescription, @NonNull Group editorGroup,
      @NonNull TextView editorTitle, @NonNull Group removeGroup, @NonNull ImageView removeIcon,
      @NonNull TextView removeText, @NonNull View titleBarSeparator,
      @NonNull View topSectionSeparator, @NonNull TextView userNameTitle) {
    this.rootView = rootView;
    this.accessLayout = accessLayout;
    this.cancelLink = cancelLink;
    this.closeIcon = closeIcon;
    this.coOwnerCheck = coOwnerCheck;
    this.coOwnerDescription = coOwnerDescription;
    this.coOwnerGroup = coOwnerGroup;
    this.coOwnerTitle = coOwnerTitle;
    this.collaboratorCheck = collaboratorCheck;
    this.collaboratorDescription = collaboratorDescription;
    this.collaboratorGroup = collaboratorGroup;
    this.collaboratorTitle = collaboratorTitle;
    this.editorCheck = editorCheck;
    this.editorDescription = editorDescription;
    this.editorGroup = editorGroup;
    this.editorTitle = editorTitle;
    this.removeGroup = removeGroup;
    this.removeIcon = removeIcon;
    this.removeText = removeText;
    this.titleBarSeparator = titleBarSeparator;
    this.topSectionSeparator = topSectionSeparator;
    this.userNameTitle = userNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDataCenterAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDataCenterAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_data_center_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDataCenterAccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root is used directly rather than searched for, since lookups cover only its children.
      ConstraintLayout accessLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first null leaves the block with id naming that view.
      // For example, if cancelLink and closeIcon are found but coOwnerCheck is not, the exception
      // names coOwnerCheck and no later view is searched.
      id = R.id.cancelLink;
      // findChildViewById returns the match cast to the assigned type, so a view with this ID but
      // a different class throws ClassCastException here instead of reaching the null check.
      TextView cancelLink = ViewBindings.findChildViewById(rootView, id);
      if (cancelLink == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coOwnerCheck;
      ImageView coOwnerCheck = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerCheck == null) {
        break missingId;
      }

      id = R.id.coOwnerDescription;
      TextView coOwnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerDescription == null) {
        break missingId;
      }

      id = R.id.coOwnerGroup;
      // Group helpers are looked up the same way as the other views, so each Group must carry its
      // own ID directly under the root's hierarchy.
      Group coOwnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerGroup == null) {
        break missingId;
      }

      id = R.id.coOwnerTitle;
      TextView coOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerTitle == null) {
        break missingId;
      }

      id = R.id.collaboratorCheck;
      ImageView collaboratorCheck = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCheck == null) {
        break missingId;
      }

      id = R.id.collaboratorDescription;
      TextView collaboratorDescription = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorDescription == null) {
        break missingId;
      }

      id = R.id.collaboratorGroup;
      Group collaboratorGroup = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorGroup == null) {
        break missingId;
      }

      id = R.id.collaboratorTitle;
      TextView collaboratorTitle = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorTitle == null) {
        break missingId;
      }

      id = R.id.editorCheck;
      ImageView editorCheck = ViewBindings.findChildViewById(rootView, id);
      if (editorCheck == null) {
        break missingId;
      }

      id = R.id.editorDescription;
      TextView editorDescription = ViewBindings.findChildViewById(rootView, id);
      if (editorDescription == null) {
        break missingId;
      }

      id = R.id.editorGroup;
      Group editorGroup = ViewBindings.findChildViewById(rootView, id);
      if (editorGroup == null) {
        break missingId;
      }

      id = R.id.editorTitle;
      TextView editorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorTitle == null) {
        break missingId;
      }

      id = R.id.removeGroup;
      Group removeGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeGroup == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.removeText;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.titleBarSeparator;
      // Both separators are checked only for presence; no type beyond View is required of them.
      View titleBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSeparator == null) {
        break missingId;
      }

      id = R.id.topSectionSeparator;
      View topSectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSectionSeparator == null) {
        break missingId;
      }

      id = R.id.userNameTitle;
      TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNameTitle == null) {
        break missingId;
      }

      // Each argument lines up by position with the constructor parameter of the same name; the
      // first two are the same root object.
      return new BottomSheetDataCenterAccessBinding((ConstraintLayout) rootView, accessLayout,
          cancelLink, closeIcon, coOwnerCheck, coOwnerDescription, coOwnerGroup, coOwnerTitle,
          collaboratorCheck, collaboratorDescription, collaboratorGroup, collaboratorTitle,
          editorCheck, editorDescription, editorGroup, editorTitle, removeGroup, removeIcon,
          removeText, titleBarSeparator, topSectionSeparator, userNameTitle);
    }
    // For a missing userNameTitle, the last lookup, every earlier view was found, and the message
    // ends with com.selsavan.taka:id/userNameTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
