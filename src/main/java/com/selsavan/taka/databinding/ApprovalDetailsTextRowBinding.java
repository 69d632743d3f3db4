/*
 * Holds typed references to the views of the approval_details_text_row layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up thirteen
 * children by ID and hands them, with the root, to the private constructor. The root is stored
 * twice, as rootView and as rowContainer, because rowContainer is the root itself and is taken by
 * a cast rather than a lookup. A missing child ends bind with a NullPointerException naming its
 * ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

import pl.droidsonroids.gif.GifImageView;

public final class ApprovalDetailsTextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DomoEditText, so a view of another class under this ID throws ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final DomoEditText approvalSimpleTextContainer;

  @NonNull
  public final TextView approvalSimpleTextHeader;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final ImageView attachmentPreview;

  @NonNull
  public final LinearLayout attachmentPreviewContainer;

  @NonNull
  public final TextView attachmentSubtitle;

  /**
   * A GifImageView; as with every typed field, bind's assignment fails with ClassCastException if
   * the layout holds a different class under this ID.
   */
  @NonNull
  public final GifImageView cardLoading;

  @NonNull
  public final TextView cardPreviewUnavailable;

  @NonNull
  public final ImageView datasetPreview;

  @NonNull
  public final FrameLayout imagePreview;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final View rowClickCatcher;

  /**
   * The same object as rootView. It is exposed as a public field so callers reach the root the
   * same way as the other named views.
   */
  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final ImageView sideIcon;

  /**
   * Called only from bind once all thirteen lookups have succeeded. It stores the references
   * without checking them.
   */
  private ApprovalDetailsTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull DomoEditText approvalSimpleTextContainer,
      @NonNull TextView approvalSimpleTextHeader, @NonNull TextView attachmentName,
      @NonNull ImageView attachmentPreview, @NonNull LinearLayout attachmentPreviewContainer,
      @NonNull TextView attachmentSubtitle, @NonNull GifImageView cardLoading,
      @NonNull TextView cardPreviewUnavailable, @NonNull ImageView datasetPreview,
      @NonNull FrameLayout imagePreview, @NonNull RecyclerView nestedRecyclerView,
      @NonNull View rowClickCatcher, @NonNull ConstraintLayout rowContainer,
      @NonNull ImageView sideIcon) {
    this.rootView = rootView;
    this.approvalSimpleTextContainer = approvalSimpleTextContainer;
    this.approvalSimpleTextHeader = approvalSimpleTextHeader;
    this.attachmentName = attachmentName;
    this.attachmentPreview = attachmentPreview;
    this.attachmentPreviewContainer = attachmentPreviewContainer;
    this.attachmentSubtitle = attachmentSubtitle;
    this.cardLoading = cardLoading;
    this.cardPreviewUnavailable = cardPreviewUnavailable;
    this.datasetPreview = datasetPreview;
    this.imagePreview = imagePreview;
    this.nestedRecyclerView = nestedRecyclerView;
    this.rowClickCatcher = rowClickCatcher;
    this.rowContainer = rowContainer;
    this.sideIcon = sideIcon;
  }

  /**
   * Returns the root as a ConstraintLayout, the same object as rowContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the returned root has no parent layout params and is not yet
   * in any hierarchy.
   */
  @NonNull
  public static ApprovalDetailsTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDetailsTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the new root, which bind needs. Any attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_details_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the thirteen IDs. The root must also be a ConstraintLayout
   * for the casts below to succeed.
   */
  @NonNull
  public static ApprovalDetailsTextRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs here mix snake_case and camelCase, for example approval_simple_text_container and
      // attachmentSubtitle. The exception reports the resource name as it is declared, not the
      // field name.
      id = R.id.approval_simple_text_container;
      DomoEditText approvalSimpleTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalSimpleTextContainer == null) {
        break missingId;
      }

      id = R.id.approval_simple_text_header;
      TextView approvalSimpleTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (approvalSimpleTextHeader == null) {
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

      id = R.id.attachment_preview_container;
      LinearLayout attachmentPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewContainer == null) {
        break missingId;
      }

      id = R.id.attachmentSubtitle;
      TextView attachmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSubtitle == null) {
        break missingId;
      }

      id = R.id.card_loading;
      GifImageView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.card_preview_unavailable;
      TextView cardPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewUnavailable == null) {
        break missingId;
      }

      id = R.id.dataset_preview;
      ImageView datasetPreview = ViewBindings.findChildViewById(rootView, id);
      if (datasetPreview == null) {
        break missingId;
      }

      id = R.id.image_preview;
      FrameLayout imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.nestedRecyclerView;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.rowClickCatcher;
      View rowClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (rowClickCatcher == null) {
        break missingId;
      }

      // rowContainer is taken by casting rootView, not by lookup. The cast runs before sideIcon is
      // checked, so a root that is not a ConstraintLayout throws ClassCastException even when
      // sideIcon is missing.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      id = R.id.sideIcon;
      ImageView sideIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideIcon == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView and passed alongside rowContainer, so
      // both fields end up holding the same object.
      return new ApprovalDetailsTextRowBinding((ConstraintLayout) rootView,
          approvalSimpleTextContainer, approvalSimpleTextHeader, attachmentName, attachmentPreview,
          attachmentPreviewContainer, attachmentSubtitle, cardLoading, cardPreviewUnavailable,
          datasetPreview, imagePreview, nestedRecyclerView, rowClickCatcher, rowContainer,
          sideIcon);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
