/*
 * Binds the approval_home_tile_waiting_on_you layout, a MaterialCardView root that carries a count
 * and a title but no icon. The inflate overloads create the tree and pass its root to bind. bind
 * looks up tileCount and then tileTitle beneath the root, and builds the binding only when both
 * exist. Otherwise it throws, naming the first absent id.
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

import com.google.android.material.card.MaterialCardView;
import com.selsavan.taka.R;

public final class ApprovalHomeTileWaitingOnYouBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView tile;

  @NonNull
  public final TextView tileCount;

  @NonNull
  public final TextView tileTitle;

  private ApprovalHomeTileWaitingOnYouBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView tile, @NonNull TextView tileCount, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.tile = tile;
    this.tileCount = tileCount;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalHomeTileWaitingOnYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the new card free to be added
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalHomeTileWaitingOnYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. Attachment is done manually below, so a true
    // attachToParent paired with a null parent throws at addView.
    View root = inflater.inflate(R.layout.approval_home_tile_waiting_on_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalHomeTileWaitingOnYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first; if both views are missing, the exception names tileCount.
      id = R.id.tileCount;
      TextView tileCount = ViewBindings.findChildViewById(rootView, id);
      if (tileCount == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // The same root reference fills both the root and the tile parameter; the cast rejects any
      // root that is not a MaterialCardView.
      return new ApprovalHomeTileWaitingOnYouBinding((MaterialCardView) rootView,
          (MaterialCardView) rootView, tileCount, tileTitle);
    }
    // Reports the missing view by resource name, which the id variable still holds after the
    // break.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
