/*
 * Binds the group_resource_row layout: a ConstraintLayout holding an owner name, a resource icon
 * and a resource title. inflate builds the row and optionally adds it to parent. bind then looks
 * up the three children in alphabetical order of their id names and either returns a binding or
 * throws naming the missing id.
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

public final class GroupResourceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ImageView resourceIcon;

  @NonNull
  public final TextView resourceTitle;

  /**
   * ownerName and resourceTitle are both TextView, so their order must match the call in bind; the
   * compiler would not catch a swap.
   */
  private GroupResourceRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ownerName,
      @NonNull ImageView resourceIcon, @NonNull TextView resourceTitle) {
    this.rootView = rootView;
    this.ownerName = ownerName;
    this.resourceIcon = resourceIcon;
    this.resourceTitle = resourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupResourceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupResourceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row, not parent, as the view that bind searches.
    View root = inflater.inflate(R.layout.group_resource_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupResourceRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // If both ownerName and resourceTitle are absent, ownerName is reported because it is
      // checked first.
      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.resourceIcon;
      ImageView resourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (resourceIcon == null) {
        break missingId;
      }

      id = R.id.resourceTitle;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and runs only
      // after all three lookups succeed.
      return new GroupResourceRowBinding((ConstraintLayout) rootView, ownerName, resourceIcon,
          resourceTitle);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
