/*
 * Binds the approval_creation_attachment_preview layout: a LinearLayout root holding an image, a
 * file name, a loading GIF view, an unavailable-preview label and an included remove control. bind
 * finds each child in a fixed order, wraps the remove control in its own ImageRemoveBinding, and
 * passes everything to the private constructor. inflate only produces the view tree for bind. The
 * first child not found ends binding with an exception naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class ApprovalCreationAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView approvalContentAttachmentImage;

  /**
   * Same object as the root LinearLayout, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final LinearLayout approvalCreationAttachmentContainer;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final GifImageView cardLoading;

  /**
   * A nested binding, not a view: the included remove control's views are reached through its
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final ImageRemoveBinding removeIcon;

  @NonNull
  public final TextView sharedCardPreviewUnavailable;

  private ApprovalCreationAttachmentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView approvalContentAttachmentImage,
      @NonNull LinearLayout approvalCreationAttachmentContainer,
      @NonNull TextView attachmentFileName, @NonNull GifImageView cardLoading,
      @NonNull ImageRemoveBinding removeIcon, @NonNull TextView sharedCardPreviewUnavailable) {
    this.rootView = rootView;
    this.approvalContentAttachmentImage = approvalContentAttachmentImage;
    this.approvalCreationAttachmentContainer = approvalCreationAttachmentContainer;
    this.attachmentFileName = attachmentFileName;
    this.cardLoading = cardLoading;
    this.removeIcon = removeIcon;
    this.sharedCardPreviewUnavailable = sharedCardPreviewUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCreationAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalCreationAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind. Attaching, if
    // asked, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.approval_creation_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalCreationAttachmentPreviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block can name the first
    // missing view.
    int id;
    missingId: {
      id = R.id.approvalContentAttachmentImage;
      ImageView approvalContentAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (approvalContentAttachmentImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, before the
      // remaining children are checked.
      LinearLayout approvalCreationAttachmentContainer = (LinearLayout) rootView;

      id = R.id.attachmentFileName;
      TextView attachmentFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileName == null) {
        break missingId;
      }

      id = R.id.cardLoading;
      GifImageView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      View removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }
      // The include is bound here, before sharedCardPreviewUnavailable is looked up, so the
      // wrapper's own binding work happens first.
      ImageRemoveBinding binding_removeIcon = ImageRemoveBinding.bind(removeIcon);

      id = R.id.sharedCardPreviewUnavailable;
      TextView sharedCardPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewUnavailable == null) {
        break missingId;
      }

      return new ApprovalCreationAttachmentPreviewBinding((LinearLayout) rootView,
          approvalContentAttachmentImage, approvalCreationAttachmentContainer, attachmentFileName,
          cardLoading, binding_removeIcon, sharedCardPreviewUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
