/*
 * Binds a row layout rooted in a ConstraintLayout with a DomoEditText and three ImageViews, held
 * in final non-null fields. inflate creates the row without attaching it, adds it to parent only
 * when asked, and hands it to bind. bind finds the four children by ID in order and throws on the
 * first missing one, naming its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class EditProfileRowBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind; a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DomoEditText editInfo;

  @NonNull
  public final ImageView findLocation;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView itemIcon;

  private EditProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull DomoEditText editInfo,
      @NonNull ImageView findLocation, @NonNull ImageView info, @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.editInfo = editInfo;
    this.findLocation = findLocation;
    this.info = info;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the row's root layout parameters
    // are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row's own root; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.edit_profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.editInfo;
      DomoEditText editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.findLocation;
      ImageView findLocation = ViewBindings.findChildViewById(rootView, id);
      if (findLocation == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      // Last lookup; for example, if only itemIcon is missing, the first three checks pass and the
      // exception names itemIcon's ID.
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      return new EditProfileRowBinding((ConstraintLayout) rootView, editInfo, findLocation, info,
          itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
