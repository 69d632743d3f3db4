/*
 * Turns the buzz2_content_attachment_preview layout, a FrameLayout holding one required ImageView,
 * into typed fields. inflate creates the tree without attaching it, adds it to the parent when
 * asked, then calls bind. bind casts the root and looks up the image, so the buzzContentAttachment
 * field and getRoot return the same FrameLayout. A missing image ends in a NullPointerException
 * rather than a binding with a null field.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2ContentAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout buzzContentAttachment;

  @NonNull
  public final ImageView buzzContentAttachmentImage;

  private Buzz2ContentAttachmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buzzContentAttachment,
      @NonNull ImageView buzzContentAttachmentImage) {
    this.rootView = rootView;
    this.buzzContentAttachment = buzzContentAttachment;
    this.buzzContentAttachmentImage = buzzContentAttachmentImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView so that
    // root is the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.buzz2_content_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a FrameLayout, which happens before the image
    // lookup.
    FrameLayout buzzContentAttachment = (FrameLayout) rootView;

    // With only one required child, the check throws directly instead of using a labelled block.
    // The message carries the full resource name of R.id.buzz_content_attachment_image.
    ImageView buzzContentAttachmentImage = ViewBindings.findChildViewById(rootView, R.id.buzz_content_attachment_image);
    if (buzzContentAttachmentImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.buzz_content_attachment_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new Buzz2ContentAttachmentPreviewBinding((FrameLayout) rootView, buzzContentAttachment,
        buzzContentAttachmentImage);
  }
}
