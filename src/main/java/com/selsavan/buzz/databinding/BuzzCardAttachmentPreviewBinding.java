/*
 * Binds the buzz_card_attachment_preview layout: a ConstraintLayout root with the cardTitle,
 * summaryCount and summaryLabel TextViews, the previewImage ImageView and the loading
 * GifImageView. inflate builds the root, attaches it to a parent only when asked, and passes it to
 * bind. bind looks up the five children by id in a fixed order. It either returns a binding
 * holding all of them or throws NullPointerException naming the first id it could not find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class BuzzCardAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardTitle;

  /**
   * Typed GifImageView from the pl.droidsonroids.gif package, distinct from previewImage's plain
   * ImageView.
   */
  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView summaryCount;

  @NonNull
  public final TextView summaryLabel;

  private BuzzCardAttachmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardTitle, @NonNull GifImageView loading, @NonNull ImageView previewImage,
      @NonNull TextView summaryCount, @NonNull TextView summaryLabel) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.loading = loading;
    this.previewImage = previewImage;
    this.summaryCount = summaryCount;
    this.summaryLabel = summaryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzCardAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzCardAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the addView below is the only attach and, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_card_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzCardAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is cardTitle, loading, previewImage, summaryCount, summaryLabel. For example,
      // with the first three present and summaryCount absent, the break leaves id as
      // R.id.summaryCount.
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.summaryCount;
      TextView summaryCount = ViewBindings.findChildViewById(rootView, id);
      if (summaryCount == null) {
        break missingId;
      }

      id = R.id.summaryLabel;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child was found, so a missing child is
      // reported first.
      return new BuzzCardAttachmentPreviewBinding((ConstraintLayout) rootView, cardTitle, loading,
          previewImage, summaryCount, summaryLabel);
    }
    // Turns the numeric id back into its resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
