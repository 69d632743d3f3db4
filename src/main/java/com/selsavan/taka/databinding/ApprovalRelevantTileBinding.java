/*
 * Holds the views of a tile: an icon over a background image, a small indicator label, title and
 * subtitle text, and two Barrier objects named for the indicator's end and top. The
 * ConstraintLayout root is also exposed as container. bind fetches the seven child views by id in
 * declaration order and throws with the resource name of the first missing one. inflate builds the
 * tile and optionally attaches it before binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalRelevantTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final TextView iconIndicator;

  /**
   * Barrier is a ConstraintLayout helper that is also a View, so it is found by id like the other
   * children and must be present in the layout.
   */
  @NonNull
  public final Barrier iconIndicatorEndBarrier;

  @NonNull
  public final Barrier iconIndicatorTopBarrier;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ApprovalRelevantTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull ImageView iconBackground,
      @NonNull TextView iconIndicator, @NonNull Barrier iconIndicatorEndBarrier,
      @NonNull Barrier iconIndicatorTopBarrier, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.iconIndicator = iconIndicator;
    this.iconIndicatorEndBarrier = iconIndicatorEndBarrier;
    this.iconIndicatorTopBarrier = iconIndicatorTopBarrier;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalRelevantTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalRelevantTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tile is inflated detached so bind always receives the tile root; a requested attachment
    // is done afterwards with addView.
    View root = inflater.inflate(R.layout.approval_relevant_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalRelevantTileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // container is the root cast to ConstraintLayout; it needs no lookup, so it never triggers
      // the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconIndicator;
      TextView iconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (iconIndicator == null) {
        break missingId;
      }

      id = R.id.iconIndicatorEndBarrier;
      // The barriers are required like every other child; dropping one from the layout makes bind
      // throw with its id.
      Barrier iconIndicatorEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconIndicatorEndBarrier == null) {
        break missingId;
      }

      id = R.id.iconIndicatorTopBarrier;
      Barrier iconIndicatorTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconIndicatorTopBarrier == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root fills both the private root and container.
      return new ApprovalRelevantTileBinding((ConstraintLayout) rootView, container, icon,
          iconBackground, iconIndicator, iconIndicatorEndBarrier, iconIndicatorTopBarrier, subtitle,
          title);
    }
    // The labelled block is left only by a break, so reaching this line means id names the first
    // view not found. For example, it names R.id.subtitle when title and subtitle are both
    // missing, since subtitle is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
