/*
 * Binds a layout whose views are attached into a caller-supplied parent, exposing an
 * AvatarImageView, a header and a message TextView, and a LinearLayout invite container as final
 * non-null fields. inflate attaches the layout to parent and binds parent, so the binding's root
 * is the parent. bind finds the four children by ID in order and throws on the first missing one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class EmptyPeopleViewBinding implements ViewBinding {
  /**
   * Typed View because after inflate it is the caller's parent, not a view from this layout, and
   * bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView emptyPeopleAvatar;

  @NonNull
  public final TextView emptyPeopleHeader;

  @NonNull
  public final LinearLayout emptyPeopleInviteContainer;

  @NonNull
  public final TextView emptyPeopleMessage;

  private EmptyPeopleViewBinding(@NonNull View rootView, @NonNull AvatarImageView emptyPeopleAvatar,
      @NonNull TextView emptyPeopleHeader, @NonNull LinearLayout emptyPeopleInviteContainer,
      @NonNull TextView emptyPeopleMessage) {
    this.rootView = rootView;
    this.emptyPeopleAvatar = emptyPeopleAvatar;
    this.emptyPeopleHeader = emptyPeopleHeader;
    this.emptyPeopleInviteContainer = emptyPeopleInviteContainer;
    this.emptyPeopleMessage = emptyPeopleMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPeopleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, since the views are attached into parent
    // and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.empty_people_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyPeopleViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // IDs use underscores while the fields use camelCase. For example, if
      // empty_people_invite_container is absent, the avatar and header checks pass, id holds that
      // ID at the break, and the message lookup is skipped.
      id = R.id.empty_people_avatar;
      AvatarImageView emptyPeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (emptyPeopleAvatar == null) {
        break missingId;
      }

      id = R.id.empty_people_header;
      TextView emptyPeopleHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyPeopleHeader == null) {
        break missingId;
      }

      id = R.id.empty_people_invite_container;
      LinearLayout emptyPeopleInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyPeopleInviteContainer == null) {
        break missingId;
      }

      id = R.id.empty_people_message;
      TextView emptyPeopleMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPeopleMessage == null) {
        break missingId;
      }

      return new EmptyPeopleViewBinding(rootView, emptyPeopleAvatar, emptyPeopleHeader,
          emptyPeopleInviteContainer, emptyPeopleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
