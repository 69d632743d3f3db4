/*
 * Turns the buzz2_content_attachment layout into an object with typed fields for its views.
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up a description TextView, an ImageView, a text TextView and the FrameLayout that holds
 * the image. The outer LinearLayout is stored twice, as rootView and as buzzContentAttachment, so
 * getRoot and that field return the same object. bind either returns a binding whose fields are
 * all non-null or throws, so callers never get a partly filled binding.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2ContentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, typed as the layout's outer LinearLayout so callers can reach it
   * without calling getRoot.
   */
  @NonNull
  public final LinearLayout buzzContentAttachment;

  @NonNull
  public final TextView buzzContentAttachmentDescription;

  @NonNull
  public final ImageView buzzContentAttachmentImage;

  @NonNull
  public final TextView buzzContentAttachmentText;

  @NonNull
  public final FrameLayout contentAttachmentImageContainer;

  private Buzz2ContentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buzzContentAttachment,
      @NonNull TextView buzzContentAttachmentDescription,
      @NonNull ImageView buzzContentAttachmentImage, @NonNull TextView buzzContentAttachmentText,
      @NonNull FrameLayout contentAttachmentImageContainer) {
    this.rootView = rootView;
    this.buzzContentAttachment = buzzContentAttachment;
    this.buzzContentAttachmentDescription = buzzContentAttachmentDescription;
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
  public static Buzz2ContentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for root;
    // attachToParent is forced false so inflate returns the layout's own root, which bind needs,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.buzz2_content_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null test, so a break leaves id holding the first view that
    // was not found. For example, if the description is present but the image is absent, id stays
    // R.id.buzz_content_attachment_image, and the text and container are never looked up.
    missingId: {
      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind only accepts
      // roots shaped like this layout.
      LinearLayout buzzContentAttachment = (LinearLayout) rootView;

      id = R.id.buzz_content_attachment_description;
      TextView buzzContentAttachmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (buzzContentAttachmentDescription == null) {
        break missingId;
      }

      id = R.id.buzz_content_attachment_image;
      ImageView buzzContentAttachmentImage = ViewBindings.findChildViewById(rootView, id);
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

      return new Buzz2ContentAttachmentBinding((LinearLayout) rootView, buzzContentAttachment,
          buzzContentAttachmentDescription, buzzContentAttachmentImage, buzzContentAttachmentText,
          contentAttachmentImageContainer);
    }
    // Reached only by a break. getResourceName turns the failing numeric id into its full resource
    // name, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
