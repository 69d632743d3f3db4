/*
 * Binds the page card layout, rooted at a ConstraintLayout, to fields for its image and its title
 * and type texts. inflate creates the view and hands it to bind, which checks the three children
 * and builds the instance. The root also appears as pageCard, so that field and getRoot yield the
 * same object.
 */
package com.selsavan.taka.databinding;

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

import com.selsavan.taka.R;

/**
 * A view binding class for the page_card.xml layout.
 */
public final class PageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pageCard;

  @NonNull
  public final ImageView pageCardImage;

  @NonNull
  public final TextView pageCardTitle;

  @NonNull
  public final TextView pageCardType;

  private PageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout pageCard,
      @NonNull ImageView pageCardImage, @NonNull TextView pageCardTitle,
      @NonNull TextView pageCardType) {
    this.rootView = rootView;
    this.pageCard = pageCard;
    this.pageCardImage = pageCardImage;
    this.pageCardTitle = pageCardTitle;
    this.pageCardType = pageCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately through addView, so inflate gets the card itself back and bind
    // can treat it as the root.
    View root = inflater.inflate(R.layout.page_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // pageCard is the root cast, not a lookup; a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout pageCard = (ConstraintLayout) rootView;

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

      return new PageCardBinding((ConstraintLayout) rootView, pageCard, pageCardImage, pageCardTitle,
          pageCardType);
    }
    // Reached only through a break; with the image and title present but no type view, id is
    // R.id.page_card_type and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
