/*
 * Turns the buzz2_content_image layout into typed fields: a LinearLayout root exposed as
 * buzzContentAttachment, an image, a text and the FrameLayout holding the image. It has the same
 * shape as Buzz2ContentAttachmentBinding, but without a description view, and its image is typed
 * as GifImageView. bind looks up image, text and container in that order and either returns a
 * binding with every field set or throws on the first one missing.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class Buzz2ContentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buzzContentAttachment;

  @NonNull
  public final GifImageView buzzContentAttachmentImage;

  @NonNull
  public final TextView buzzContentAttachmentText;

  @NonNull
  public final FrameLayout contentAttachmentImageContainer;

  private Buzz2ContentImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buzzContentAttachment, @NonNull GifImageView buzzContentAttachmentImage,
      @NonNull TextView buzzContentAttachmentText,
      @NonNull FrameLayout contentAttachmentImageContainer) {
    this.rootView = rootView;
    this.buzzContentAttachment = buzzContentAttachment;
    this.buzzContentAttachmentImage = buzzContentAttachmentImage;
    this.buzzContentAttachmentText = buzzContentAttachmentText;
    this.contentAttachmentImageContainer = contentAttachmentImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches root afterwards, so bind works
    // on the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.buzz2_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the throw names the first view that was not found. For
    // example, if the image is present but the text is missing, id is
    // R.id.buzz_content_attachment_text and the container is never looked up.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before any child is checked.
      LinearLayout buzzContentAttachment = (LinearLayout) rootView;

      id = R.id.buzz_content_attachment_image;
      // R.id.buzz_content_attachment_image is also used by the attachment layouts, where it is an
      // ImageView. In this layout the found view is cast to GifImageView, and any other type
      // throws ClassCastException rather than the missing-view exception.
      GifImageView buzzContentAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (buzzContentAttachmentImage == null) {
        break missingId;
      }

      id = R.id.buzz_content_attachment_text;
      TextView buzzContentAttachmentText = ViewBindings.findChildViewById(rootView, id);
      if (buzzContentAttachmentText == null) {
        break missingId;
      }

      id = R.id.content_attachment_image_container;
      FrameLayout contentAttachmentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAttachmentImageContainer == null) {
        break missingId;
      }

      return new Buzz2ContentImageBinding((LinearLayout) rootView, buzzContentAttachment,
          buzzContentAttachmentImage, buzzContentAttachmentText, contentAttachmentImageContainer);
    }
    // Reached only by a break out of the block; getResourceName gives the readable name of the
    // failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
