/*
 * Holds typed references to one navigation row layout: its name, description, version and status
 * text, icon, check mark and row container. Both inflate overloads create the row detached,
 * optionally add it to a parent, and hand it to bind. bind finds each child by id and, when one is
 * absent, fails with that id's resource name. The row container field is the root itself, so
 * viewRow and getRoot() return the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class NavigationViewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView versionAndStatusText;

  @NonNull
  public final ImageView viewCheck;

  @NonNull
  public final TextView viewDescription;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final ConstraintLayout viewRow;

  private NavigationViewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView versionAndStatusText, @NonNull ImageView viewCheck,
      @NonNull TextView viewDescription, @NonNull ImageView viewIcon, @NonNull TextView viewName,
      @NonNull ConstraintLayout viewRow) {
    this.rootView = rootView;
    this.versionAndStatusText = versionAndStatusText;
    this.viewCheck = viewCheck;
    this.viewDescription = viewDescription;
    this.viewIcon = viewIcon;
    this.viewName = viewName;
    this.viewRow = viewRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params suit it. Attaching is always false here
    // and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. For example, if view_check is missing, id still holds
    // R.id.view_check when the break is taken, and the exception message names that id.
    missingId: {
      id = R.id.version_and_status_text;
      TextView versionAndStatusText = ViewBindings.findChildViewById(rootView, id);
      if (versionAndStatusText == null) {
        break missingId;
      }

      id = R.id.view_check;
      ImageView viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.view_description;
      TextView viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The row container is not looked up by id. It is the root view cast to ConstraintLayout, so
      // a root of any other type fails here with a ClassCastException.
      ConstraintLayout viewRow = (ConstraintLayout) rootView;

      return new NavigationViewRowBinding((ConstraintLayout) rootView, versionAndStatusText,
          viewCheck, viewDescription, viewIcon, viewName, viewRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
