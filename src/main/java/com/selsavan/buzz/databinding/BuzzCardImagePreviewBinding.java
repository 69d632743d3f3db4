/*
 * Wraps the inflated card image preview layout, whose root is a ConstraintLayout, and holds direct
 * references to its loading GIF view, preview image and remove button so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which looks up every child by id once and either
 * returns a fully populated instance or throws; the fields never change afterwards.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class BuzzCardImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public static BuzzCardImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzCardImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step so that bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.buzz_card_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private BuzzCardImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView loading, @NonNull ImageView previewImage,
      @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.previewImage = previewImage;
    this.removeButton = removeButton;
  }

  @NonNull
  public static BuzzCardImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the id of the last lookup, so breaking out of this block leaves it
    // pointing at the view that was missing, e.g. a null previewImage exits with id equal to
    // R.id.previewImage.
    missingId: {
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

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BuzzCardImagePreviewBinding((ConstraintLayout) rootView, loading, previewImage,
          removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
