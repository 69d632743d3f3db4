/*
 * Gives typed access to the personalize_tab_bar_row layout: two icons (favoriteIcon,
 * itemActionIcon), a name text view and a drag handle image. A view comes either from inflate,
 * which creates the layout and optionally adds it to a parent, or from bind on an existing view.
 * In both cases bind checks every required child before building the holder, so no field is ever
 * null. The root ConstraintLayout is also exposed as favoriteRow.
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

public final class PersonalizeTabBarRowBinding implements ViewBinding {
  /**
   * Same object as favoriteRow; it is stored separately so that getRoot() has a typed return
   * value.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final ConstraintLayout favoriteRow;

  @NonNull
  public final ImageView itemActionIcon;

  @NonNull
  public final ImageView itemDragHandle;

  private PersonalizeTabBarRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteName,
      @NonNull ConstraintLayout favoriteRow, @NonNull ImageView itemActionIcon,
      @NonNull ImageView itemDragHandle) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteName = favoriteName;
    this.favoriteRow = favoriteRow;
    this.itemActionIcon = itemActionIcon;
    this.itemDragHandle = itemDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizeTabBarRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizeTabBarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the parent's layout params
    // while still returning the row root for bind. Attaching afterwards requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.personalize_tab_bar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizeTabBarRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first one that fails decides which id the exception
      // reports. For example, if favoriteName and itemDragHandle are both absent, only
      // favoriteName is named.
      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteName;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      // The row is the root view itself, not a child, so this cast throws ClassCastException if
      // the bound view is not a ConstraintLayout.
      ConstraintLayout favoriteRow = (ConstraintLayout) rootView;

      id = R.id.itemActionIcon;
      ImageView itemActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemActionIcon == null) {
        break missingId;
      }

      id = R.id.itemDragHandle;
      ImageView itemDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (itemDragHandle == null) {
        break missingId;
      }

      return new PersonalizeTabBarRowBinding((ConstraintLayout) rootView, favoriteIcon, favoriteName,
          favoriteRow, itemActionIcon, itemDragHandle);
    }
    // Only a break reaches this point, and id still holds the failed lookup; getResourceName
    // expands it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
