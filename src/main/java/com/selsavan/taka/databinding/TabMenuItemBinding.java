/*
 * Binds the tab_menu_item layout, a ConstraintLayout holding an ImageView and two TextViews under
 * the same ids that TabBarItemBinding uses. Its lookup order and failure behaviour match that
 * class too. A caller either inflates the layout from a LayoutInflater or binds a view already
 * inflated from it.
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

public final class TabMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public static TabMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's ConstraintLayout rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.tab_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  private TabMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemText, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
    this.notificationText = notificationText;
  }

  @NonNull
  public static TabMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it naming the child that was
    // not found, and the throw below reports that child.
    missingId: {
      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemText;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The cast happens only after the icon, text and notification views have all been found. A
      // root of another type throws ClassCastException at this point.
      return new TabMenuItemBinding((ConstraintLayout) rootView, menuItemIcon, menuItemText,
          notificationText);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:type/entry name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
