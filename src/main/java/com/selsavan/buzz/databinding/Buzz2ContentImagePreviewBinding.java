/*
 * Wraps an inflated image-preview layout whose FrameLayout root holds an ImageView, and gives
 * typed access to both. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing root to bind. Every path ends in bind, which resolves the image child and
 * builds a holder whose fields are all final.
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

public final class Buzz2ContentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout buzzContentAttachment;

  @NonNull
  public final ImageView buzzContentAttachmentImage;

  private Buzz2ContentImagePreviewBinding(@NonNull FrameLayout rootView,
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
  public static Buzz2ContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters and the
    // view is attached by hand below. This means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.buzz2_content_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentImagePreviewBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the image child exists.
    FrameLayout buzzContentAttachment = (FrameLayout) rootView;

    int id = R.id.buzz_content_attachment_image;
    ImageView buzzContentAttachmentImage = ViewBindings.findChildViewById(rootView, id);
    // Fails at once with the id's resource name instead of letting a null reach a @NonNull field.
    if (buzzContentAttachmentImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new Buzz2ContentImagePreviewBinding((FrameLayout) rootView, buzzContentAttachment,
        buzzContentAttachmentImage);
  }
}
