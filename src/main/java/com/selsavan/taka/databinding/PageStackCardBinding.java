/*
 * Binds the page_stack_card layout, a MaterialCardView root with colour, overlay, loading GIF,
 * image, icon, undo and scroll containers, plus an included page_card section bound through
 * PageCardSharedBinding. bind looks up each child by id in order and throws a NullPointerException
 * naming the first absent one. pageStackCard is the root itself rather than a looked-up child.
 * inflate delegates to bind, so every public field of a returned binding is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The root view is a {@link MaterialCardView}.
 */
public final class PageStackCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout cardColorContainer;

  @NonNull
  public final GifImageView cardLoading;

  @NonNull
  public final View cardOverlay;

  @NonNull
  public final ImageView cardPdp;

  @NonNull
  public final FrameLayout filterAppliedIcon;

  @NonNull
  public final ImageView fullCardImageView;

  @NonNull
  public final FrameLayout fullDavinciFrameLayout;

  @NonNull
  public final NestedScrollView fullDavinciWebViewContainer;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView optionsIcon;

  /**
   * This is a nested binding for the included page_card view, exposing that section's own children
   * rather than a plain View.
   */
  @NonNull
  public final PageCardSharedBinding pageCard;

  /**
   * This is the same object as rootView and getRoot(), typed as MaterialCardView.
   */
  @NonNull
  public final MaterialCardView pageStackCard;

  @NonNull
  public final TextView powerUpIndicator;

  @NonNull
  public final ImageView unZoom;

  @NonNull
  public final ConstraintLayout undoContainer;

  @NonNull
  public static PageStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so root is the card itself. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.page_stack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private PageStackCardBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout cardColorContainer, @NonNull GifImageView cardLoading,
      @NonNull View cardOverlay, @NonNull ImageView cardPdp,
      @NonNull FrameLayout filterAppliedIcon, @NonNull ImageView fullCardImageView,
      @NonNull FrameLayout fullDavinciFrameLayout,
      @NonNull NestedScrollView fullDavinciWebViewContainer,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView optionsIcon,
      @NonNull PageCardSharedBinding pageCard, @NonNull MaterialCardView pageStackCard,
      @NonNull TextView powerUpIndicator, @NonNull ImageView unZoom,
      @NonNull ConstraintLayout undoContainer) {
    this.rootView = rootView;
    this.cardColorContainer = cardColorContainer;
    this.cardLoading = cardLoading;
    this.cardOverlay = cardOverlay;
    this.cardPdp = cardPdp;
    this.filterAppliedIcon = filterAppliedIcon;
    this.fullCardImageView = fullCardImageView;
    this.fullDavinciFrameLayout = fullDavinciFrameLayout;
    this.fullDavinciWebViewContainer = fullDavinciWebViewContainer;
    this.iconContainer = iconContainer;
    this.optionsIcon = optionsIcon;
    this.pageCard = pageCard;
    this.pageStackCard = pageStackCard;
    this.powerUpIndicator = powerUpIndicator;
    this.unZoom = unZoom;
    this.undoContainer = undoContainer;
  }

  @NonNull
  public static PageStackCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Fourteen children are looked up. When several are missing, only the first in this order is
    // reported, so missing card_loading and unZoom together yield card_loading.
    missingId: {
      // findChildViewById is generic, so the assignment picks the expected type. A view with this
      // id but another class would fail with ClassCastException rather than the missing-id
      // message.
      FrameLayout cardColorContainer = ViewBindings.findChildViewById(rootView, R.id.cardColorContainer);
      if (cardColorContainer == null) {
        id = R.id.cardColorContainer;
        break missingId;
      }

      GifImageView cardLoading = ViewBindings.findChildViewById(rootView, R.id.card_loading);
      if (cardLoading == null) {
        id = R.id.card_loading;
        break missingId;
      }

      View cardOverlay = ViewBindings.findChildViewById(rootView, R.id.card_overlay);
      if (cardOverlay == null) {
        id = R.id.card_overlay;
        break missingId;
      }

      ImageView cardPdp = ViewBindings.findChildViewById(rootView, R.id.card_pdp);
      if (cardPdp == null) {
        id = R.id.card_pdp;
        break missingId;
      }

      FrameLayout filterAppliedIcon = ViewBindings.findChildViewById(rootView, R.id.filter_applied_icon);
      if (filterAppliedIcon == null) {
        id = R.id.filter_applied_icon;
        break missingId;
      }

      ImageView fullCardImageView = ViewBindings.findChildViewById(rootView, R.id.fullCardImageView);
      if (fullCardImageView == null) {
        id = R.id.fullCardImageView;
        break missingId;
      }

      FrameLayout fullDavinciFrameLayout = ViewBindings.findChildViewById(rootView, R.id.fullDavinciFrameLayout);
      if (fullDavinciFrameLayout == null) {
        id = R.id.fullDavinciFrameLayout;
        break missingId;
      }

      NestedScrollView fullDavinciWebViewContainer = ViewBindings.findChildViewById(rootView, R.id.fullDavinciWebViewContainer);
      if (fullDavinciWebViewContainer == null) {
        id = R.id.fullDavinciWebViewContainer;
        break missingId;
      }

      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, R.id.iconContainer);
      if (iconContainer == null) {
        id = R.id.iconContainer;
        break missingId;
      }

      ImageView optionsIcon = ViewBindings.findChildViewById(rootView, R.id.optionsIcon);
      if (optionsIcon == null) {
        id = R.id.optionsIcon;
        break missingId;
      }

      // The included section is first found as a plain View, so its absence gives the usual
      // missing-id error before it is handed to the nested bind.
      View pageCard = ViewBindings.findChildViewById(rootView, R.id.page_card);
      if (pageCard == null) {
        id = R.id.page_card;
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out, bypassing the missing-id
      // reporting below, and the remaining lookups never run.
      PageCardSharedBinding binding_pageCard = PageCardSharedBinding.bind(pageCard);

      // The cast happens after page_card is bound, so a wrong root type is only detected once the
      // earlier lookups have all succeeded.
      MaterialCardView pageStackCard = (MaterialCardView) rootView;

      TextView powerUpIndicator = ViewBindings.findChildViewById(rootView, R.id.power_up_indicator);
      if (powerUpIndicator == null) {
        id = R.id.power_up_indicator;
        break missingId;
      }

      ImageView unZoom = ViewBindings.findChildViewById(rootView, R.id.unZoom);
      if (unZoom == null) {
        id = R.id.unZoom;
        break missingId;
      }

      ConstraintLayout undoContainer = ViewBindings.findChildViewById(rootView, R.id.undoContainer);
      if (undoContainer == null) {
        id = R.id.undoContainer;
        break missingId;
      }

      // Argument order must match the private constructor; pageStackCard and rootView are passed
      // as the same card.
      return new PageStackCardBinding((MaterialCardView) rootView, cardColorContainer, cardLoading,
          cardOverlay, cardPdp, filterAppliedIcon, fullCardImageView, fullDavinciFrameLayout,
          fullDavinciWebViewContainer, iconContainer, optionsIcon, binding_pageCard, pageStackCard,
          powerUpIndicator, unZoom, undoContainer);
    }
    // This is reached only through a break. getResourceName converts the stored int id into a
    // readable resource name, such as one ending in id/unZoom, and throws its own exception if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
