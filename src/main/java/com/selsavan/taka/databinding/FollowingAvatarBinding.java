/*
 * Binds following_avatar: a LinearLayout root with an AvatarImageView, a name TextView and an
 * ImageView deleteCardButton. bind looks these up by id in the order avatarImage, avatarName,
 * deleteCardButton and throws for the first absent one; either inflate overload ends there.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class FollowingAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final ImageView deleteCardButton;

  private FollowingAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull TextView avatarName,
      @NonNull ImageView deleteCardButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarName = avatarName;
    this.deleteCardButton = deleteCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent the inflater has none to build
    // the root's layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.following_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingAvatarBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatarImage;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarName;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.deleteCardButton;
      // deleteCardButton is the last lookup, so it is reported missing only when avatarImage and
      // avatarName were both found.
      ImageView deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here after all
      // three lookups succeed.
      return new FollowingAvatarBinding((LinearLayout) rootView, avatarImage, avatarName,
          deleteCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
