/*
 * Binds side_nav_menu_item, whose root is the app's CheckableFrameLayout, to an icon, a label and
 * a notification text. inflate creates the detached tree, adds it to the parent when asked, and
 * calls bind. bind finds the three children in order and casts the root, throwing a
 * NullPointerException naming the first missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.CheckableFrameLayout;

public final class SideNavMenuItemBinding implements ViewBinding {
  /**
   * Kept as CheckableFrameLayout so getRoot returns that type rather than a plain View. bind casts
   * to it, so the layout root must be that class.
   */
  @NonNull
  private final CheckableFrameLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  /**
   * Required like the others, so a layout without notificationText fails bind even if the icon and
   * text are present.
   */
  @NonNull
  public final TextView notificationText;

  private SideNavMenuItemBinding(@NonNull CheckableFrameLayout rootView,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemText,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public CheckableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false lets the parent supply layout params without adding the view twice.
    // Attaching is done below only when requested.
    View root = inflater.inflate(R.layout.side_nav_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideNavMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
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

      // Reached only if all three lookups returned non-null views.
      return new SideNavMenuItemBinding((CheckableFrameLayout) rootView, menuItemIcon, menuItemText,
          notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
