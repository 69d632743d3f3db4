/*
 * Binds the invite_to_domo_row layout, a LinearLayout row holding an avatar image. The row's root
 * itself serves as emptyPeopleInviteContainer, so that field and getRoot return the same object.
 * The inflate methods create the row, optionally add it to a parent, and pass it to bind, which
 * finds the avatar or throws.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InviteToDomoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyPeopleAvatar;

  @NonNull
  public final LinearLayout emptyPeopleInviteContainer;

  private InviteToDomoRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyPeopleAvatar,
      @NonNull LinearLayout emptyPeopleInviteContainer) {
    this.rootView = rootView;
    this.emptyPeopleAvatar = emptyPeopleAvatar;
    this.emptyPeopleInviteContainer = emptyPeopleInviteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteToDomoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, so the row
    // gets its parent's defaults once it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteToDomoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so the inflater returns the row itself, not the parent; parent
    // is still used to build matching LayoutParams. Attaching is then done by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.invite_to_domo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteToDomoRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_people_avatar;
      ImageView emptyPeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (emptyPeopleAvatar == null) {
        break missingId;
      }

      // No lookup is needed here: the container is the root, so the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout emptyPeopleInviteContainer = (LinearLayout) rootView;

      return new InviteToDomoRowBinding((LinearLayout) rootView, emptyPeopleAvatar,
          emptyPeopleInviteContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
