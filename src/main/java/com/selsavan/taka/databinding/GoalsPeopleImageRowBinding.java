/*
 * Binds the goals_people_image_row layout, whose only view is its AvatarImageView root. bind needs
 * no child lookups, and avatar is the root itself.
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

public final class GoalsPeopleImageRowBinding implements ViewBinding {
  @NonNull
  private final AvatarImageView rootView;

  @NonNull
  public final AvatarImageView avatar;

  private GoalsPeopleImageRowBinding(@NonNull AvatarImageView rootView,
      @NonNull AvatarImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public AvatarImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsPeopleImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsPeopleImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goals_people_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsPeopleImageRowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an AvatarImageView. avatar
    // and getRoot() are the same object.
    AvatarImageView avatar = (AvatarImageView) rootView;

    return new GoalsPeopleImageRowBinding((AvatarImageView) rootView, avatar);
  }
}
