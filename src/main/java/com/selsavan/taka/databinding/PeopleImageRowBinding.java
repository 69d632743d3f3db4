/*
 * Wraps the people_image_row layout, whose root is an avatar image, in a holder that exposes that
 * same view both as getRoot and as aboutFragmentPersonAvatar. The inflate overloads create the
 * view and pass it to bind, which only checks for null and casts.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class PeopleImageRowBinding implements ViewBinding {
  @NonNull
  private final AvatarImageView rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final AvatarImageView aboutFragmentPersonAvatar;

  private PeopleImageRowBinding(@NonNull AvatarImageView rootView,
      @NonNull AvatarImageView aboutFragmentPersonAvatar) {
    this.rootView = rootView;
    this.aboutFragmentPersonAvatar = aboutFragmentPersonAvatar;
  }

  @Override
  @NonNull
  public AvatarImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.people_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleImageRowBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AvatarImageView throws ClassCastException here.
    AvatarImageView aboutFragmentPersonAvatar = (AvatarImageView) rootView;

    return new PeopleImageRowBinding((AvatarImageView) rootView, aboutFragmentPersonAvatar);
  }
}
