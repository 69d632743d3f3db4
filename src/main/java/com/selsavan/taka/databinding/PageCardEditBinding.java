/*
 * Binds the editable page card layout, a FrameLayout holding a delete button and the card, to
 * typed fields. inflate builds the views and passes the root to bind, which requires five
 * descendants before it constructs the binding. Unlike the plain card binding, pageCard here is a
 * separate ConstraintLayout found by ID inside the frame, not the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * A view binding class for the page_card_edit.xml layout.
 */
public final class PageCardEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteCardButton;

  /**
   * A child of the root found by R.id.page_card, so it is a different view from the FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pageCard;

  @NonNull
  public final ImageView pageCardImage;

  @NonNull
  public final TextView pageCardTitle;

  @NonNull
  public final TextView pageCardType;

  /**
   * Only bind calls this, and it passes views that were each checked for null.
   */
  private PageCardEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteCardButton,
      @NonNull ConstraintLayout pageCard, @NonNull ImageView pageCardImage,
      @NonNull TextView pageCardTitle, @NonNull TextView pageCardType) {
    this.rootView = rootView;
    this.deleteCardButton = deleteCardButton;
    this.pageCard = pageCard;
    this.pageCardImage = pageCardImage;
    this.pageCardTitle = pageCardTitle;
    this.pageCardType = pageCardType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachment happens through addView when
    // requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.page_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCardEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // The delete button is checked first, so a layout that lacks several of these IDs reports
      // the delete button's ID.
      id = R.id.delete_card_button;
      ImageView deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.page_card;
      ConstraintLayout pageCard = ViewBindings.findChildViewById(rootView, id);
      if (pageCard == null) {
        break missingId;
      }

      id = R.id.page_card_image;
      ImageView pageCardImage = ViewBindings.findChildViewById(rootView, id);
      if (pageCardImage == null) {
        break missingId;
      }

      id = R.id.page_card_title;
      TextView pageCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageCardTitle == null) {
        break missingId;
      }

      id = R.id.page_card_type;
      TextView pageCardType = ViewBindings.findChildViewById(rootView, id);
      if (pageCardType == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException only
      // here, after all five lookups have succeeded.
      return new PageCardEditBinding((FrameLayout) rootView, deleteCardButton, pageCard,
          pageCardImage, pageCardTitle, pageCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
