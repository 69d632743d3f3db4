/*
 * Binds the approval_list_item_coupa row: a MaterialCardView root, which also fills cardView,
 * containing a status include, a summary include, a FrameLayout, an instant-approve label, two
 * swipe option panels, a Lottie animation, a click-catching LinearLayout and a swipe container.
 * bind checks each ID in field order and wraps each included layout in its own binding class as
 * soon as it is found. It builds the binding only when every view is present. A missing view ends
 * the search with a NullPointerException naming its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.SwipeActionLayout;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalListItemCoupaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; it is the root cast, not a separate child.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * A nested binding for the included status layout; its views are reached through this object,
   * not directly.
   */
  @NonNull
  public final ApprovalRowStatusBinding coupaStatus;

  @NonNull
  public final CoupaSummaryBinding coupaSummary;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView instantApprove;

  /**
   * Shares a binding type with rightOptions, but each wraps its own included view.
   */
  @NonNull
  public final ApprovalSwipeOptionsBinding leftOptions;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout requestRowClickCatcher;

  @NonNull
  public final ApprovalSwipeOptionsBinding rightOptions;

  @NonNull
  public final SwipeActionLayout swipeContainer;

  @NonNull
  public static ApprovalListItemCoupaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalListItemCoupaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_list_item_coupa, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent. Inflation never attaches, so the card is added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private ApprovalListItemCoupaBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ApprovalRowStatusBinding coupaStatus,
      @NonNull CoupaSummaryBinding coupaSummary, @NonNull FrameLayout frameLayout,
      @NonNull TextView instantApprove, @NonNull ApprovalSwipeOptionsBinding leftOptions,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout requestRowClickCatcher,
      @NonNull ApprovalSwipeOptionsBinding rightOptions,
      @NonNull SwipeActionLayout swipeContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coupaStatus = coupaStatus;
    this.coupaSummary = coupaSummary;
    this.frameLayout = frameLayout;
    this.instantApprove = instantApprove;
    this.leftOptions = leftOptions;
    this.lottieAnimation = lottieAnimation;
    this.requestRowClickCatcher = requestRowClickCatcher;
    this.rightOptions = rightOptions;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ApprovalListItemCoupaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // before any missing-view check runs.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.coupaStatus;
      View coupaStatus = ViewBindings.findChildViewById(rootView, id);
      if (coupaStatus == null) {
        break missingId;
      }
      // Bound right away, so an exception from the nested bind propagates before coupaSummary and
      // the later IDs are examined.
      ApprovalRowStatusBinding coupaStatusBinding = ApprovalRowStatusBinding.bind(coupaStatus);

      id = R.id.coupaSummary;
      View coupaSummary = ViewBindings.findChildViewById(rootView, id);
      if (coupaSummary == null) {
        break missingId;
      }
      CoupaSummaryBinding coupaSummaryBinding = CoupaSummaryBinding.bind(coupaSummary);

      // The remaining lookups follow the same pattern. For example, a row missing both frameLayout
      // and swipeContainer reports frameLayout, because it is checked first.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.instantApprove;
      TextView instantApprove = ViewBindings.findChildViewById(rootView, id);
      if (instantApprove == null) {
        break missingId;
      }

      id = R.id.leftOptions;
      View leftOptions = ViewBindings.findChildViewById(rootView, id);
      if (leftOptions == null) {
        break missingId;
      }
      ApprovalSwipeOptionsBinding leftOptionsBinding = ApprovalSwipeOptionsBinding.bind(leftOptions);

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.requestRowClickCatcher;
      LinearLayout requestRowClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (requestRowClickCatcher == null) {
        break missingId;
      }

      id = R.id.rightOptions;
      View rightOptions = ViewBindings.findChildViewById(rootView, id);
      if (rightOptions == null) {
        break missingId;
      }
      // leftOptions and rightOptions go through the same bind method on different views, so both
      // panels must contain whatever that binding requires.
      ApprovalSwipeOptionsBinding rightOptionsBinding = ApprovalSwipeOptionsBinding.bind(rightOptions);

      id = R.id.swipeContainer;
      SwipeActionLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ApprovalListItemCoupaBinding((MaterialCardView) rootView, cardView,
          coupaStatusBinding, coupaSummaryBinding, frameLayout, instantApprove, leftOptionsBinding,
          lottieAnimation, requestRowClickCatcher, rightOptionsBinding, swipeContainer);
    }
    // Reachable only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
