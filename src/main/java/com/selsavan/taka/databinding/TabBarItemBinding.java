/*
 * Binds the tab_bar_item layout, a ConstraintLayout with an icon and two text views, which
 * TabBarBinding uses for each of its five tabs. bind looks up menuItemIcon, menuItemText and
 * notificationText in that order among the root's children and throws on the first one not found.
 * inflate creates the layout first.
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

public final class TabBarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public static TabBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the item's own ConstraintLayout, which bind
    // casts. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  private TabBarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemText, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
    this.notificationText = notificationText;
  }

  @NonNull
  public static TabBarItemBinding bind(@NonNull View rootView) {
    // Each break leaves the labeled block with id still set to the lookup that failed, skipping
    // the constructor and reaching the throw below.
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

      // The root must be a ConstraintLayout. Any other view type fails with ClassCastException,
      // but only after all three children have been found.
      return new TabBarItemBinding((ConstraintLayout) rootView, menuItemIcon, menuItemText,
          notificationText);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
