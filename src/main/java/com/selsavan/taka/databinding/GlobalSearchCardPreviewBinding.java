/*
 * Wraps the inflated global_search_card_preview layout: a FrameLayout root holding a GIF loading
 * view, an overlay, an image and two text views, each exposed as a final field. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds every child by id and either
 * returns a binding or throws with the resource name of the missing id. The binding holds only
 * view references.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

/** Loading indicator, overlay, image and text of a shared card preview in global search. */
public final class GlobalSearchCardPreviewBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; it is private, so callers reach it through the ViewBinding
   * interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView cardLoading;

  @NonNull
  public final View sharedCardOverlay;

  @NonNull
  public final ImageView sharedCardPreviewImage;

  @NonNull
  public final TextView sharedCardPreviewText;

  @NonNull
  public final TextView sharedCardPreviewUnavailable;

  private GlobalSearchCardPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView cardLoading, @NonNull View sharedCardOverlay,
      @NonNull ImageView sharedCardPreviewImage, @NonNull TextView sharedCardPreviewText,
      @NonNull TextView sharedCardPreviewUnavailable) {
    this.rootView = rootView;
    this.cardLoading = cardLoading;
    this.sharedCardOverlay = sharedCardOverlay;
    this.sharedCardPreviewImage = sharedCardPreviewImage;
    this.sharedCardPreviewText = sharedCardPreviewText;
    this.sharedCardPreviewUnavailable = sharedCardPreviewUnavailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is no container to build layout params for, so the layout_ attributes on
   * the XML root are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static GlobalSearchCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the returned view is this layout's own root.
    // Attaching here would return parent instead, and bind would then search the wrong view.
    // Parent is still passed so the root gets layout params that match it.
    View root = inflater.inflate(R.layout.global_search_card_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchCardPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_loading;
      GifImageView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.shared_card_overlay;
      View sharedCardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardOverlay == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_image;
      ImageView sharedCardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewImage == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_text;
      TextView sharedCardPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewText == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_unavailable;
      TextView sharedCardPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewUnavailable == null) {
        break missingId;
      }

      // This is reached only after all five children are found. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new GlobalSearchCardPreviewBinding((FrameLayout) rootView, cardLoading,
          sharedCardOverlay, sharedCardPreviewImage, sharedCardPreviewText,
          sharedCardPreviewUnavailable);
    }
    // id still holds the lookup that failed. For example, if card_loading is found but
    // shared_card_overlay is not, the message names shared_card_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
