/*
 * Binds the rich message row layout: avatar, user and text views, two inner containers, a tail
 * image and a stub for rich content that is inflated later. Callers inflate the row, optionally
 * attaching it to a parent, or bind an existing root, and both paths end in bind. bind finds each
 * child in a fixed order and throws naming the first one absent. The root view doubles as the
 * message container, so two fields hold the same object.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class BuzzRichMessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuzzAvatarImageView buzz2AvatarImage;

  @NonNull
  public final LinearLayout buzz2MessageContainer;

  @NonNull
  public final LinearLayout buzz2MessageContentContainer;

  @NonNull
  public final TextView buzz2MessageText;

  @NonNull
  public final TextView buzz2MessageUser;

  @NonNull
  public final LinearLayout ramContainer;

  /**
   * Holds the ViewStub itself; after ViewStub.inflate replaces the stub in the hierarchy, this
   * field still refers to the detached stub, so the inflated content must be taken from the value
   * inflate returns.
   */
  @NonNull
  public final ViewStub richMessageStub;

  @NonNull
  public final ImageView richMessageTail;

  private BuzzRichMessageRowBinding(@NonNull LinearLayout rootView,
      @NonNull BuzzAvatarImageView buzz2AvatarImage, @NonNull LinearLayout buzz2MessageContainer,
      @NonNull LinearLayout buzz2MessageContentContainer, @NonNull TextView buzz2MessageText,
      @NonNull TextView buzz2MessageUser, @NonNull LinearLayout ramContainer,
      @NonNull ViewStub richMessageStub, @NonNull ImageView richMessageTail) {
    this.rootView = rootView;
    this.buzz2AvatarImage = buzz2AvatarImage;
    this.buzz2MessageContainer = buzz2MessageContainer;
    this.buzz2MessageContentContainer = buzz2MessageContentContainer;
    this.buzz2MessageText = buzz2MessageText;
    this.buzz2MessageUser = buzz2MessageUser;
    this.ramContainer = ramContainer;
    this.richMessageStub = richMessageStub;
    this.richMessageTail = richMessageTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzRichMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the row's root are not applied until
    // the row is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzRichMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_rich_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzRichMessageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buzz2_avatar_image;
      BuzzAvatarImageView buzz2AvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (buzz2AvatarImage == null) {
        break missingId;
      }

      // The root itself is the message container, taken by cast rather than by id, so it can never
      // be the missing view; this cast and the one in the return throw ClassCastException for a
      // root that is not a LinearLayout.
      LinearLayout buzz2MessageContainer = (LinearLayout) rootView;

      id = R.id.buzz2_message_content_container;
      LinearLayout buzz2MessageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageContentContainer == null) {
        break missingId;
      }

      id = R.id.buzz2_message_text;
      TextView buzz2MessageText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageText == null) {
        break missingId;
      }

      id = R.id.buzz2_message_user;
      TextView buzz2MessageUser = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageUser == null) {
        break missingId;
      }

      id = R.id.ram_container;
      LinearLayout ramContainer = ViewBindings.findChildViewById(rootView, id);
      if (ramContainer == null) {
        break missingId;
      }

      // The stub must still be in place when bind runs; binding a row whose stub was already
      // inflated fails here, because the stub is no longer among the root's children.
      id = R.id.rich_message_stub;
      ViewStub richMessageStub = ViewBindings.findChildViewById(rootView, id);
      if (richMessageStub == null) {
        break missingId;
      }

      id = R.id.rich_message_tail;
      ImageView richMessageTail = ViewBindings.findChildViewById(rootView, id);
      if (richMessageTail == null) {
        break missingId;
      }

      return new BuzzRichMessageRowBinding((LinearLayout) rootView, buzz2AvatarImage,
          buzz2MessageContainer, buzz2MessageContentContainer, buzz2MessageText, buzz2MessageUser,
          ramContainer, richMessageStub, richMessageTail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
