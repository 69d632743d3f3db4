/*
 * Holds typed references to the shared header parts of a buzz2 attachment list row: the
 * AvatarImageView plus the timestamp and user TextViews, inside a RelativeLayout root. Both
 * inflate overloads load R.layout.buzz2_attachments_list_common and pass the tree to bind. bind
 * may also be given a tree inflated elsewhere, such as an included child. It checks the three
 * children in order and either returns a complete binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class Buzz2AttachmentsListCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup below is generic, so a view with this id but of another class would throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final AvatarImageView buzz2AvatarImage;

  @NonNull
  public final TextView buzz2MessageTimestamp;

  @NonNull
  public final TextView buzz2MessageUser;

  private Buzz2AttachmentsListCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView buzz2AvatarImage, @NonNull TextView buzz2MessageTimestamp,
      @NonNull TextView buzz2MessageUser) {
    this.rootView = rootView;
    this.buzz2AvatarImage = buzz2AvatarImage;
    this.buzz2MessageTimestamp = buzz2MessageTimestamp;
    this.buzz2MessageUser = buzz2MessageUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2AttachmentsListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2AttachmentsListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.buzz2_attachments_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2AttachmentsListCommonBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // The lookup order (avatar, timestamp, user) decides which name the error reports when
      // several views are missing.
      id = R.id.buzz2_avatar_image;
      AvatarImageView buzz2AvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (buzz2AvatarImage == null) {
        break missingId;
      }

      id = R.id.buzz2_message_timestamp;
      TextView buzz2MessageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageTimestamp == null) {
        break missingId;
      }

      id = R.id.buzz2_message_user;
      TextView buzz2MessageUser = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageUser == null) {
        break missingId;
      }

      // A root other than a RelativeLayout makes this cast throw ClassCastException.
      return new Buzz2AttachmentsListCommonBinding((RelativeLayout) rootView, buzz2AvatarImage,
          buzz2MessageTimestamp, buzz2MessageUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
