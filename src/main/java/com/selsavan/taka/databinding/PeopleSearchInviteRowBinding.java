/*
 * Inflates or wraps people_search_invite_row, a frame root holding an avatar and a name text, and
 * exposes the frame itself as peopleSearchUserContainer. inflate hands the new root to bind. bind
 * looks up the avatar, then the name, throwing with the first missing id, and takes the container
 * from the root itself.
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

public final class PeopleSearchInviteRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView peopleSearchAvatar;

  @NonNull
  public final TextView peopleSearchName;

  /**
   * Same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout peopleSearchUserContainer;

  private PeopleSearchInviteRowBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView peopleSearchAvatar, @NonNull TextView peopleSearchName,
      @NonNull FrameLayout peopleSearchUserContainer) {
    this.rootView = rootView;
    this.peopleSearchAvatar = peopleSearchAvatar;
    this.peopleSearchName = peopleSearchName;
    this.peopleSearchUserContainer = peopleSearchUserContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleSearchInviteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleSearchInviteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the returned view is the frame root, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.people_search_invite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleSearchInviteRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the avatar is missing, id still holds people_search_avatar and the name is never
      // searched.
      id = R.id.people_search_avatar;
      AvatarImageView peopleSearchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchAvatar == null) {
        break missingId;
      }

      id = R.id.people_search_name;
      TextView peopleSearchName = ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, after both lookups.
      FrameLayout peopleSearchUserContainer = (FrameLayout) rootView;

      return new PeopleSearchInviteRowBinding((FrameLayout) rootView, peopleSearchAvatar,
          peopleSearchName, peopleSearchUserContainer);
    }
    // Builds the message from the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
