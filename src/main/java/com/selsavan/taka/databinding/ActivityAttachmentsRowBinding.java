/*
 * Wraps one inflated row layout so callers reach its ten views through typed final fields instead
 * of repeated ID lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * casts the root to CardView, looks up nine descendant views by ID, and fails with the resource
 * name of the first one it cannot find. The binding holds nothing but view references, so one
 * instance belongs to one inflated tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class ActivityAttachmentsRowBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; getRoot returns it typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind reuses the root instead of looking up a
   * child for it.
   */
  @NonNull
  public final CardView attachmentCard;

  @NonNull
  public final ImageView attachmentContextMenu;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final ImageView attachmentPreview;

  @NonNull
  public final FrameLayout attachmentPreviewImageContainer;

  @NonNull
  public final TextView attachmentPreviewUnavailable;

  @NonNull
  public final TextView attachmentSharerName;

  @NonNull
  public final TextView attachmentUploadDate;

  @NonNull
  public final AvatarImageView attachmentUploader;

  @NonNull
  public final LinearLayout attachmentUploaderContainer;

  /**
   * Private so instances come only from bind, which has already confirmed that no lookup returned
   * null.
   */
  private ActivityAttachmentsRowBinding(@NonNull CardView rootView,
      @NonNull CardView attachmentCard, @NonNull ImageView attachmentContextMenu,
      @NonNull TextView attachmentName, @NonNull ImageView attachmentPreview,
      @NonNull FrameLayout attachmentPreviewImageContainer,
      @NonNull TextView attachmentPreviewUnavailable, @NonNull TextView attachmentSharerName,
      @NonNull TextView attachmentUploadDate, @NonNull AvatarImageView attachmentUploader,
      @NonNull LinearLayout attachmentUploaderContainer) {
    this.rootView = rootView;
    this.attachmentCard = attachmentCard;
    this.attachmentContextMenu = attachmentContextMenu;
    this.attachmentName = attachmentName;
    this.attachmentPreview = attachmentPreview;
    this.attachmentPreviewImageContainer = attachmentPreviewImageContainer;
    this.attachmentPreviewUnavailable = attachmentPreviewUnavailable;
    this.attachmentSharerName = attachmentSharerName;
    this.attachmentUploadDate = attachmentUploadDate;
    this.attachmentUploader = attachmentUploader;
    this.attachmentUploaderContainer = attachmentUploaderContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; attaching happens below
    // so bind always receives the layout root. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_attachments_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is the card itself, so a root of any other type fails here with
      // ClassCastException before any lookup runs.
      CardView attachmentCard = (CardView) rootView;

      // Lookups run in this fixed order, and the first absent view skips all the ones after it.
      id = R.id.attachment_context_menu;
      ImageView attachmentContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContextMenu == null) {
        break missingId;
      }

      id = R.id.attachment_name;
      TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.attachment_preview;
      ImageView attachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.attachment_preview_image_container;
      FrameLayout attachmentPreviewImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageContainer == null) {
        break missingId;
      }

      id = R.id.attachment_preview_unavailable;
      TextView attachmentPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewUnavailable == null) {
        break missingId;
      }

      id = R.id.attachment_sharer_name;
      TextView attachmentSharerName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSharerName == null) {
        break missingId;
      }

      id = R.id.attachment_upload_Date;
      TextView attachmentUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUploadDate == null) {
        break missingId;
      }

      id = R.id.attachment_uploader;
      AvatarImageView attachmentUploader = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUploader == null) {
        break missingId;
      }

      id = R.id.attachment_uploader_container;
      LinearLayout attachmentUploaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUploaderContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityAttachmentsRowBinding((CardView) rootView, attachmentCard,
          attachmentContextMenu, attachmentName, attachmentPreview, attachmentPreviewImageContainer,
          attachmentPreviewUnavailable, attachmentSharerName, attachmentUploadDate,
          attachmentUploader, attachmentUploaderContainer);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null; a missing
    // attachment_name, for example, gives a message ending in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
