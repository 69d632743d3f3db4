/*
 * Binds the views of the rich_message_upload_image layout so callers get typed references instead
 * of repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds the upload button and avatar children, reuses the root itself as the upload
 * container, and passes all of them to the private constructor. bind can also be called directly
 * on a tree inflated elsewhere, as long as its root is a LinearLayout holding both child ids.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class RichMessageUploadImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uploadButton;

  @NonNull
  public final LinearLayout uploadContainer;

  @NonNull
  public final BuzzAvatarImageView userAvatar;

  @NonNull
  public static RichMessageUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMessageUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false stops it from
    // attaching. Attaching is left to the flag below, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.rich_message_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMessageUploadImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.uploadButton;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root doubles as the container, so uploadContainer and getRoot return the same object.
      // A root of another type fails here with ClassCastException, not with the missing-view
      // error.
      LinearLayout uploadContainer = (LinearLayout) rootView;

      id = R.id.userAvatar;
      BuzzAvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new RichMessageUploadImageBinding((LinearLayout) rootView, uploadButton,
          uploadContainer, userAvatar);
    }
    // The id still set is the one whose lookup failed, so if both children are absent the message
    // names uploadButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RichMessageUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uploadButton, @NonNull LinearLayout uploadContainer,
      @NonNull BuzzAvatarImageView userAvatar) {
    this.rootView = rootView;
    this.uploadButton = uploadButton;
    this.uploadContainer = uploadContainer;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
