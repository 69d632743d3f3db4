/*
 * Wraps the image attachment row layout. inflate builds the view tree and passes it to bind, which
 * finds four required child views by id and hands them to the private constructor. The root
 * LinearLayout is stored both as rootView and as buzzContentAttachment, so those two fields hold
 * the same object. If a child is not found, bind throws a NullPointerException naming that id, so
 * a built instance has every view set.
 */
package com.selsavan.taka.databinding;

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

import com.selsavan.taka.R;
import com.selsavan.taka.views.AspectRatioGifImageView;

/**
 * Generated class from viewbinding for buzz2_content_image_attachment_list.
 *
 * @see ViewBinding
 */
public final class Buzz2ContentImageAttachmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by searching for
   * a child.
   */
  @NonNull
  public final LinearLayout buzzContentAttachment;

  @NonNull
  public final TextView buzzContentAttachmentDescription;

  @NonNull
  public final AspectRatioGifImageView buzzContentAttachmentImage;

  @NonNull
  public final TextView buzzContentAttachmentText;

  @NonNull
  public final FrameLayout contentAttachmentImageContainer;

  private Buzz2ContentImageAttachmentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buzzContentAttachment,
      @NonNull TextView buzzContentAttachmentDescription,
      @NonNull AspectRatioGifImageView buzzContentAttachmentImage,
      @NonNull TextView buzzContentAttachmentText,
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
  public static Buzz2ContentImageAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentImageAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params here. The addView below
    // does the attach, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_content_image_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentImageAttachmentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result. A break therefore carries the id of the
    // first missing view, in the order shown, to the throw after the block.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-id error.
      LinearLayout buzzContentAttachment = (LinearLayout) rootView;

      id = R.id.buzz_content_attachment_description;
      TextView buzzContentAttachmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (buzzContentAttachmentDescription == null) {
        break missingId;
      }

      id = R.id.buzz_content_attachment_image;
      AspectRatioGifImageView buzzContentAttachmentImage = ViewBindings.findChildViewById(rootView, id);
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

      return new Buzz2ContentImageAttachmentListBinding((LinearLayout) rootView, buzzContentAttachment,
          buzzContentAttachmentDescription, buzzContentAttachmentImage, buzzContentAttachmentText,
          contentAttachmentImageContainer);
    }
    // getResourceName gives the package:id/name form, for example ending in
    // id/buzz_content_attachment_text when the text view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
