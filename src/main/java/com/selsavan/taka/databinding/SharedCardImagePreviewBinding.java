/*
 * Binds shared_card_image_preview, a FrameLayout that holds several preview views for a shared
 * card. These are a GIF loading indicator, an overlay, an image, a PollView, a DomoTableLayout
 * inside its own container, and two text views. inflate creates the tree detached and passes it to
 * bind, which looks up the eight child ids in field order and aliases the root as
 * sharedCardPreviewContainer. Each field is final and set once, so a binding stays tied to one
 * inflated tree. The first id that cannot be found ends bind with a NullPointerException naming
 * it.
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
import com.selsavan.taka.views.PollView;
import com.inqbarna.tablefixheaders.DomoTableLayout;

import pl.droidsonroids.gif.GifImageView;

public final class SharedCardImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView cardLoading;

  /**
   * Declared as plain View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View sharedCardOverlay;

  /**
   * The root view itself under its layout id; it and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout sharedCardPreviewContainer;

  @NonNull
  public final ImageView sharedCardPreviewImage;

  @NonNull
  public final PollView sharedCardPreviewPoll;

  /**
   * Table view from the imported tablefixheaders package. The layout entry for this id must be
   * that class for the typed lookup to hold.
   */
  @NonNull
  public final DomoTableLayout sharedCardPreviewTable;

  /**
   * Separate holder for the table, resolved by its own id. Both it and the table are required, so
   * the layout must contain each.
   */
  @NonNull
  public final FrameLayout sharedCardPreviewTableContainer;

  @NonNull
  public final TextView sharedCardPreviewText;

  @NonNull
  public final TextView sharedCardPreviewUnavailable;

  private SharedCardImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView cardLoading, @NonNull View sharedCardOverlay,
      @NonNull FrameLayout sharedCardPreviewContainer, @NonNull ImageView sharedCardPreviewImage,
      @NonNull PollView sharedCardPreviewPoll, @NonNull DomoTableLayout sharedCardPreviewTable,
      @NonNull FrameLayout sharedCardPreviewTableContainer,
      @NonNull TextView sharedCardPreviewText, @NonNull TextView sharedCardPreviewUnavailable) {
    this.rootView = rootView;
    this.cardLoading = cardLoading;
    this.sharedCardOverlay = sharedCardOverlay;
    this.sharedCardPreviewContainer = sharedCardPreviewContainer;
    this.sharedCardPreviewImage = sharedCardPreviewImage;
    this.sharedCardPreviewPoll = sharedCardPreviewPoll;
    this.sharedCardPreviewTable = sharedCardPreviewTable;
    this.sharedCardPreviewTableContainer = sharedCardPreviewTableContainer;
    this.sharedCardPreviewText = sharedCardPreviewText;
    this.sharedCardPreviewUnavailable = sharedCardPreviewUnavailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the inflater only uses parent for layout params. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.shared_card_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardImagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
    missingId: {
      // This order fixes which id is reported. card_loading is tried first, so if every child is
      // missing the message names card_loading.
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

      // No lookup for the container, so id still holds shared_card_overlay. Nothing can fail at
      // this step except the cast.
      FrameLayout sharedCardPreviewContainer = (FrameLayout) rootView;

      id = R.id.shared_card_preview_image;
      ImageView sharedCardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewImage == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_poll;
      PollView sharedCardPreviewPoll = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewPoll == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_table;
      DomoTableLayout sharedCardPreviewTable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewTable == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_table_container;
      FrameLayout sharedCardPreviewTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewTableContainer == null) {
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

      return new SharedCardImagePreviewBinding((FrameLayout) rootView, cardLoading,
          sharedCardOverlay, sharedCardPreviewContainer, sharedCardPreviewImage,
          sharedCardPreviewPoll, sharedCardPreviewTable, sharedCardPreviewTableContainer,
          sharedCardPreviewText, sharedCardPreviewUnavailable);
    }
    // Reached only via break, with id set to the lookup that returned null. getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
