/*
 * Binds the approval_guided_home_tile layout, whose root is a MaterialCardView exposed both
 * through getRoot and through the tile field. inflate builds the layout and passes its root to
 * bind. bind resolves four TextViews by ID and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalGuidedHomeTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView blueCount;

  @NonNull
  public final TextView blueText;

  /**
   * The same object as rootView, taken by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final MaterialCardView tile;

  @NonNull
  public final TextView tileSubtitle;

  @NonNull
  public final TextView tileTitle;

  private ApprovalGuidedHomeTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView blueCount, @NonNull TextView blueText, @NonNull MaterialCardView tile,
      @NonNull TextView tileSubtitle, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.blueCount = blueCount;
    this.blueText = blueText;
    this.tile = tile;
    this.tileSubtitle = tileSubtitle;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalGuidedHomeTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalGuidedHomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the tile's own root. A given parent still supplies its layout params,
    // and attaching it needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_guided_home_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalGuidedHomeTileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blueCount;
      TextView blueCount = ViewBindings.findChildViewById(rootView, id);
      if (blueCount == null) {
        break missingId;
      }

      id = R.id.blueText;
      TextView blueText = ViewBindings.findChildViewById(rootView, id);
      if (blueText == null) {
        break missingId;
      }

      // Cast before tileSubtitle and tileTitle are checked. A root that is not a MaterialCardView
      // throws ClassCastException even if those two views are missing.
      MaterialCardView tile = (MaterialCardView) rootView;

      id = R.id.tileSubtitle;
      TextView tileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSubtitle == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // For example, if tileTitle is absent, the three earlier steps pass and the break leaves id
      // equal to R.id.tileTitle, so this return is skipped.
      return new ApprovalGuidedHomeTileBinding((MaterialCardView) rootView, blueCount, blueText,
          tile, tileSubtitle, tileTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
