/*
 * Holds typed references to the views of one approval list row: a card that wraps a swipe
 * container, left and right option panels, a status section and a summary section, an
 * instant-approve label and an animation. Callers either inflate the row layout, optionally adding
 * it to a parent, or pass an existing root to bind. bind looks up every required child by id
 * before building the holder, whose fields never change afterwards. Four of the children are
 * included layouts, so bind hands each one to its own binding class and keeps that nested binding.
 * If any required id is absent, no holder is built and bind throws with that id's resource name.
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

public final class ApprovalListItemDomoBinding implements ViewBinding {
  /**
   * The card is kept both as this private root, returned by getRoot, and as the public cardView
   * field; bind passes the same object for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ApprovalRowStatusBinding approvalStatus;

  @NonNull
  public final ApprovalSummaryBinding approvalSummary;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView instantApprove;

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

  private ApprovalListItemDomoBinding(@NonNull MaterialCardView rootView,
      @NonNull ApprovalRowStatusBinding approvalStatus,
      @NonNull ApprovalSummaryBinding approvalSummary, @NonNull MaterialCardView cardView,
      @NonNull FrameLayout frameLayout, @NonNull TextView instantApprove,
      @NonNull ApprovalSwipeOptionsBinding leftOptions,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout requestRowClickCatcher,
      @NonNull ApprovalSwipeOptionsBinding rightOptions, @NonNull SwipeActionLayout swipeContainer) {
    this.rootView = rootView;
    this.approvalStatus = approvalStatus;
    this.approvalSummary = approvalSummary;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.instantApprove = instantApprove;
    this.leftOptions = leftOptions;
    this.lottieAnimation = lottieAnimation;
    this.requestRowClickCatcher = requestRowClickCatcher;
    this.rightOptions = rightOptions;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalListItemDomoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalListItemDomoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attachment is
    // left false here and done by the addView below when requested, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.approval_list_item_domo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalListItemDomoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the constructor call and falls through to the throw after this block.
    // Lookups follow field order, so if both leftOptions and rightOptions are absent, only
    // leftOptions is named.
    missingId: {
      id = R.id.approvalStatus;
      View approvalStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }
      ApprovalRowStatusBinding binding_approvalStatus = ApprovalRowStatusBinding.bind(approvalStatus);

      id = R.id.approvalSummary;
      View approvalSummary = ViewBindings.findChildViewById(rootView, id);
      if (approvalSummary == null) {
        break missingId;
      }
      ApprovalSummaryBinding binding_approvalSummary = ApprovalSummaryBinding.bind(approvalSummary);

      // The card is the root itself, so it is cast rather than searched for; a root of another
      // type fails here with a ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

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
      ApprovalSwipeOptionsBinding binding_leftOptions = ApprovalSwipeOptionsBinding.bind(leftOptions);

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
      ApprovalSwipeOptionsBinding binding_rightOptions = ApprovalSwipeOptionsBinding.bind(rightOptions);

      id = R.id.swipeContainer;
      SwipeActionLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, with the root passed twice, as the private
      // root and as cardView.
      return new ApprovalListItemDomoBinding((MaterialCardView) rootView, binding_approvalStatus,
          binding_approvalSummary, cardView, frameLayout, instantApprove, binding_leftOptions,
          lottieAnimation, requestRowClickCatcher, binding_rightOptions, swipeContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing swipe
    // container yields a message ending in id/swipeContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
