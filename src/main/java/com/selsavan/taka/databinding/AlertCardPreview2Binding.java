/*
 * Holds the views of the alert_card_preview2 layout, a LinearLayout root with a loading GIF view,
 * a preview frame, an overlay, an image and three texts. inflate creates the tree and passes it to
 * bind, which looks up seven children in turn and stops at the first one absent, throwing a
 * NullPointerException that names it. pageStackCard is not looked up but is the root itself, so it
 * and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class AlertCardPreview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView cardLoading;

  @NonNull
  public final FrameLayout cardPreview;

  @NonNull
  public final LinearLayout pageStackCard;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class carrying
   * this id passes the lookup.
   */
  @NonNull
  public final View sharedCardOverlay;

  @NonNull
  public final ImageView sharedCardPreviewImage;

  @NonNull
  public final TextView sharedCardPreviewText;

  @NonNull
  public final TextView sharedCardPreviewUnavailable;

  @NonNull
  public final TextView sharedCardTitle;

  @NonNull
  public static AlertCardPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCardPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent still lends its layout parameters to the root.
    View root = inflater.inflate(R.layout.alert_card_preview2, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AlertCardPreview2Binding(@NonNull LinearLayout rootView,
      @NonNull GifImageView cardLoading, @NonNull FrameLayout cardPreview,
      @NonNull LinearLayout pageStackCard, @NonNull View sharedCardOverlay,
      @NonNull ImageView sharedCardPreviewImage, @NonNull TextView sharedCardPreviewText,
      @NonNull TextView sharedCardPreviewUnavailable, @NonNull TextView sharedCardTitle) {
    this.rootView = rootView;
    this.cardLoading = cardLoading;
    this.cardPreview = cardPreview;
    this.pageStackCard = pageStackCard;
    this.sharedCardOverlay = sharedCardOverlay;
    this.sharedCardPreviewImage = sharedCardPreviewImage;
    this.sharedCardPreviewText = sharedCardPreviewText;
    this.sharedCardPreviewUnavailable = sharedCardPreviewUnavailable;
    this.sharedCardTitle = sharedCardTitle;
  }

  @NonNull
  public static AlertCardPreview2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view just searched for and jumps past the return to
    // the error path.
    missingId: {
      id = R.id.card_loading;
      GifImageView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.card_preview;
      FrameLayout cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      // Taken from the root itself by a cast instead of a lookup, so no id check runs for it, and
      // a root that is not a LinearLayout fails here with ClassCastException before the remaining
      // lookups.
      LinearLayout pageStackCard = (LinearLayout) rootView;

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

      id = R.id.shared_card_title;
      TextView sharedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitle == null) {
        break missingId;
      }

      return new AlertCardPreview2Binding((LinearLayout) rootView, cardLoading, cardPreview,
          pageStackCard, sharedCardOverlay, sharedCardPreviewImage, sharedCardPreviewText,
          sharedCardPreviewUnavailable, sharedCardTitle);
    }
    // With card_loading and card_preview found but shared_card_overlay absent, id equals
    // R.id.shared_card_overlay at the break, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
