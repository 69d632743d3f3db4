/*
 * Binds the approval_list_item_certification row, a ConstraintLayout that holds a swipe container,
 * two swipe option panels, a summary, an instant-approve label, a Lottie animation, a
 * click-catching LinearLayout and a bottom line. bind walks the IDs in a fixed order. Included
 * layouts are found as plain Views and wrapped at once by the bind methods of their own binding
 * classes. The root also fills relativeLayout. The result is either a binding with every field set
 * or a NullPointerException naming the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.SwipeActionLayout;

public final class ApprovalListItemCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View approvalRequestRowBottomLine;

  /**
   * A nested binding over the included summary layout, not a View; the summary's views are reached
   * through this object.
   */
  @NonNull
  public final CertificationSummaryBinding certificationSummary;

  @NonNull
  public final TextView instantApprove;

  /**
   * leftOptions and rightOptions share one binding type but wrap two distinct included views,
   * found under separate IDs.
   */
  @NonNull
  public final ApprovalSwipeOptionsBinding leftOptions;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Set to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final LinearLayout requestRowClickCatcher;

  @NonNull
  public final ApprovalSwipeOptionsBinding rightOptions;

  @NonNull
  public final SwipeActionLayout swipeContainer;

  @NonNull
  public static ApprovalListItemCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalListItemCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_list_item_certification, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ApprovalListItemCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View approvalRequestRowBottomLine,
      @NonNull CertificationSummaryBinding certificationSummary,
      @NonNull TextView instantApprove, @NonNull ApprovalSwipeOptionsBinding leftOptions,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ConstraintLayout relativeLayout,
      @NonNull LinearLayout requestRowClickCatcher,
      @NonNull ApprovalSwipeOptionsBinding rightOptions,
      @NonNull SwipeActionLayout swipeContainer) {
    this.rootView = rootView;
    this.approvalRequestRowBottomLine = approvalRequestRowBottomLine;
    this.certificationSummary = certificationSummary;
    this.instantApprove = instantApprove;
    this.leftOptions = leftOptions;
    this.lottieAnimation = lottieAnimation;
    this.relativeLayout = relativeLayout;
    this.requestRowClickCatcher = requestRowClickCatcher;
    this.rightOptions = rightOptions;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ApprovalListItemCertificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checking order is: bottom line, summary, instantApprove, leftOptions, lottieAnimation,
      // requestRowClickCatcher, rightOptions, swipeContainer. The first one absent decides id.
      id = R.id.approval_request_row_bottom_line;
      View approvalRequestRowBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (approvalRequestRowBottomLine == null) {
        break missingId;
      }

      id = R.id.certificationSummary;
      // Typed as a plain View because the included layout is represented by its own binding, which
      // is created next.
      View certificationSummary = ViewBindings.findChildViewById(rootView, id);
      if (certificationSummary == null) {
        break missingId;
      }
      // The nested bind runs before the later IDs are checked, so any exception it throws
      // propagates before instantApprove or anything after it is looked up.
      CertificationSummaryBinding certificationSummaryBinding = CertificationSummaryBinding.bind(certificationSummary);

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

      // Needs no lookup or null check because it is the root. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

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
      ApprovalSwipeOptionsBinding rightOptionsBinding = ApprovalSwipeOptionsBinding.bind(rightOptions);

      id = R.id.swipeContainer;
      SwipeActionLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ApprovalListItemCertificationBinding((ConstraintLayout) rootView,
          approvalRequestRowBottomLine, certificationSummaryBinding, instantApprove,
          leftOptionsBinding, lottieAnimation, relativeLayout, requestRowClickCatcher,
          rightOptionsBinding, swipeContainer);
    }
    // For example, a row lacking only swipeContainer gets past all three nested binds and fails
    // here, with id equal to R.id.swipeContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
