/*
 * Holds typed references to the views of a group row: an avatar image and two text views for the
 * name and member text, under a FrameLayout root. inflate creates the row from the group_row
 * layout and passes it to bind, which finds all three children or throws naming the first one
 * absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class GroupRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView groupRowImage;

  @NonNull
  public final TextView groupRowMembers;

  @NonNull
  public final TextView groupRowName;

  private GroupRowBinding(@NonNull FrameLayout rootView, @NonNull AvatarImageView groupRowImage,
      @NonNull TextView groupRowMembers, @NonNull TextView groupRowName) {
    this.rootView = rootView;
    this.groupRowImage = groupRowImage;
    this.groupRowMembers = groupRowMembers;
    this.groupRowName = groupRowName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the row itself, which bind needs; when
    // requested, the row is added to the parent afterwards.
    View root = inflater.inflate(R.layout.group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, members, name; if more than one is absent, only the first in this order
      // appears in the exception.
      id = R.id.group_row_image;
      AvatarImageView groupRowImage = ViewBindings.findChildViewById(rootView, id);
      if (groupRowImage == null) {
        break missingId;
      }

      id = R.id.group_row_members;
      TextView groupRowMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupRowMembers == null) {
        break missingId;
      }

      id = R.id.group_row_name;
      TextView groupRowName = ViewBindings.findChildViewById(rootView, id);
      if (groupRowName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout causes a ClassCastException at this cast, after all three
      // views were found.
      return new GroupRowBinding((FrameLayout) rootView, groupRowImage, groupRowMembers,
          groupRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
