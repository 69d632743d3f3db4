/*
 * Wraps the inbox row layout, whose RelativeLayout root also serves as buzz2InboxContainer.
 * inflate creates the view tree, and bind looks up the avatar, message text, user, timestamp and
 * quoted message views in that order. It jumps to a NullPointerException naming the first id not
 * found. Only when all five are present does it build the binding through the private constructor.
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

/**
 * Generated class from viewbinding for buzz2_inbox_row.
 *
 * @see ViewBinding
 */
public final class Buzz2InboxRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView buzz2AvatarImage;

  /**
   * Holds the root itself, the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout buzz2InboxContainer;

  @NonNull
  public final TextView buzz2MessageText;

  @NonNull
  public final TextView buzz2MessageUser;

  @NonNull
  public final TextView buzzTimestamp;

  @NonNull
  public final TextView quotedMessage;

  private Buzz2InboxRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView buzz2AvatarImage, @NonNull RelativeLayout buzz2InboxContainer,
      @NonNull TextView buzz2MessageText, @NonNull TextView buzz2MessageUser,
      @NonNull TextView buzzTimestamp, @NonNull TextView quotedMessage) {
    this.rootView = rootView;
    this.buzz2AvatarImage = buzz2AvatarImage;
    this.buzz2InboxContainer = buzz2InboxContainer;
    this.buzz2MessageText = buzz2MessageText;
    this.buzz2MessageUser = buzz2MessageUser;
    this.buzzTimestamp = buzzTimestamp;
    this.quotedMessage = quotedMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2InboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2InboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout params. The explicit addView does
    // the attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_inbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2InboxRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the labelled block can report which
    // view was absent. For example, if buzzTimestamp is missing, the avatar, text and user lookups
    // pass and the message names buzzTimestamp.
    missingId: {
      id = R.id.buzz2AvatarImage;
      AvatarImageView buzz2AvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (buzz2AvatarImage == null) {
        break missingId;
      }

      // This cast sits after the avatar lookup. A root that lacks the avatar reports the missing
      // id, while a root of another type that does contain the avatar fails here with a
      // ClassCastException.
      RelativeLayout buzz2InboxContainer = (RelativeLayout) rootView;

      id = R.id.buzz2MessageText;
      TextView buzz2MessageText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageText == null) {
        break missingId;
      }

      id = R.id.buzz2MessageUser;
      TextView buzz2MessageUser = ViewBindings.findChildViewById(rootView, id);
      if (buzz2MessageUser == null) {
        break missingId;
      }

      id = R.id.buzzTimestamp;
      TextView buzzTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (buzzTimestamp == null) {
        break missingId;
      }

      id = R.id.quotedMessage;
      TextView quotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessage == null) {
        break missingId;
      }

      // Casts rootView again for the private field, so rootView and buzz2InboxContainer refer to
      // the same object.
      return new Buzz2InboxRowBinding((RelativeLayout) rootView, buzz2AvatarImage,
          buzz2InboxContainer, buzz2MessageText, buzz2MessageUser, buzzTimestamp, quotedMessage);
    }
    // getResourceName turns the numeric id into the package:id/name form used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
