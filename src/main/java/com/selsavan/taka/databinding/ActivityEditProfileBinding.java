/*
 * Gives typed access to the edit-profile screen: app bar, avatar image, the profile-picture row
 * and its label, and a nested ToolbarBinding, under a LinearLayout root. inflate builds
 * R.layout.activity_edit_profile and passes the root to bind. bind checks each required child in
 * order and returns an instance only when all are present; otherwise it throws naming the first
 * missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final LinearLayout editProfileContainer;

  @NonNull
  public final TextView profilePictureLabel;

  @NonNull
  public final LinearLayout profilePictureRow;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only shapes layout params; a true attachToParent
    // adds the view below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AvatarImageView avatarImage,
      @NonNull LinearLayout editProfileContainer, @NonNull TextView profilePictureLabel,
      @NonNull LinearLayout profilePictureRow, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarImage = avatarImage;
    this.editProfileContainer = editProfileContainer;
    this.profilePictureLabel = profilePictureLabel;
    this.profilePictureRow = profilePictureRow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the throw; id then still holds the
    // id of the failed lookup.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // editProfileContainer is the root LinearLayout itself; the cast runs between lookups, so a
      // wrong root type throws ClassCastException before profilePictureLabel is checked.
      LinearLayout editProfileContainer = (LinearLayout) rootView;

      id = R.id.profilePictureLabel;
      TextView profilePictureLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureLabel == null) {
        break missingId;
      }

      // The type comes from the assignment target, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than the missing-id error.
      id = R.id.profilePictureRow;
      LinearLayout profilePictureRow = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is exposed as its own ToolbarBinding, built from the found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityEditProfileBinding((LinearLayout) rootView, appbarLayout, avatarImage,
          editProfileContainer, profilePictureLabel, profilePictureRow, binding_toolbar);
    }
    // Reached only by a break. If only profilePictureRow is missing, id holds
    // R.id.profilePictureRow and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
