/*
 * Binds the approval details layout, whose root is a BottomSheetParentLayout. inflate builds the
 * tree and hands the root to bind. bind resolves every required child in a fixed order and stops
 * at the first one it cannot find. Four of the found children are wrapped in nested binding
 * classes and exposed as those bindings rather than as raw views. One field names the root itself,
 * and swipeRefreshLayout is a separate child looked up by ID. If every lookup succeeds, all twenty
 * values are stored once through the private constructor and never change afterwards.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalDetailsStatusBannerView;
import com.selsavan.taka.views.ApprovalDetailsToolbarView;
import com.selsavan.taka.views.ApprovalNetworkStatusBar;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.card.MaterialCardView;

public final class FragmentApprovalDetailsBinding implements ViewBinding {
  /**
   * Same object as bottomSheet; getRoot returns it with its concrete type, so callers need no
   * cast.
   */
  @NonNull
  private final BottomSheetParentLayout rootView;

  @NonNull
  public final ConstraintLayout approvalButtonsSection;

  @NonNull
  public final CoordinatorLayout approvalDetailsContainerView;

  @NonNull
  public final RecyclerView approvalDetailsSections;

  /**
   * Exposed as a binding, so callers reach the summary's own views through its fields rather than
   * through this view.
   */
  @NonNull
  public final ApprovalSummaryBinding approvalSummary;

  @NonNull
  public final ApprovalDetailsToolbarView approvalToolbar;

  @NonNull
  public final Barrier bottomMarginBarrier;

  @NonNull
  public final View bottomMarginInvisible;

  /**
   * Not looked up by ID; bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheet;

  @NonNull
  public final ApprovalBuzzFakeComposeBinding buzzFakeCompose;

  @NonNull
  public final ApprovalBuzzLatestMessagePreviewBinding buzzMessagePreview;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CoupaSummaryBinding coupaSummary;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ApprovalDetailsSkeletonBinding detailsLoadingContainer;

  @NonNull
  public final View dropShadow;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final ApprovalNetworkStatusBar networkStatusBar;

  @NonNull
  public final ApprovalDetailsStatusBannerView statusBanner;

  /**
   * A descendant found by ID, not the root. This differs from the comment screen's binding, where
   * the swipe-refresh layout is the root.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public static FragmentApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach happens afterwards. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_approval_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field-name order, and each one sets id first. If both cardView and dropShadow
    // are missing, the loop breaks at cardView, and its name is reported.
    missingId: {
      id = R.id.approval_buttons_section;
      ConstraintLayout approvalButtonsSection = ViewBindings.findChildViewById(rootView, id);
      if (approvalButtonsSection == null) {
        break missingId;
      }

      id = R.id.approval_details_container_view;
      CoordinatorLayout approvalDetailsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetailsContainerView == null) {
        break missingId;
      }

      id = R.id.approval_details_sections;
      RecyclerView approvalDetailsSections = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetailsSections == null) {
        break missingId;
      }

      id = R.id.approvalSummary;
      // Found as a plain View and then handed to the nested binding's bind. The nested binding is
      // built before the later lookups run.
      View approvalSummary = ViewBindings.findChildViewById(rootView, id);
      if (approvalSummary == null) {
        break missingId;
      }
      ApprovalSummaryBinding binding_approvalSummary = ApprovalSummaryBinding.bind(approvalSummary);

      id = R.id.approvalToolbar;
      ApprovalDetailsToolbarView approvalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (approvalToolbar == null) {
        break missingId;
      }

      id = R.id.bottomMarginBarrier;
      Barrier bottomMarginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginBarrier == null) {
        break missingId;
      }

      id = R.id.bottomMarginInvisible;
      View bottomMarginInvisible = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginInvisible == null) {
        break missingId;
      }

      // The root carries this ID, and findChildViewById only searches children, so a cast is used
      // instead. A root that is not a BottomSheetParentLayout throws ClassCastException here. That
      // happens before the later IDs are checked, so no missing-view message is produced in that
      // case.
      BottomSheetParentLayout bottomSheet = (BottomSheetParentLayout) rootView;

      id = R.id.buzzFakeCompose;
      View buzzFakeCompose = ViewBindings.findChildViewById(rootView, id);
      if (buzzFakeCompose == null) {
        break missingId;
      }
      // Same pattern as approvalSummary: null check on the raw view first, then wrap it. The same
      // applies to the three other nested bindings below.
      ApprovalBuzzFakeComposeBinding binding_buzzFakeCompose = ApprovalBuzzFakeComposeBinding.bind(buzzFakeCompose);

      id = R.id.buzzMessagePreview;
      View buzzMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (buzzMessagePreview == null) {
        break missingId;
      }
      ApprovalBuzzLatestMessagePreviewBinding binding_buzzMessagePreview = ApprovalBuzzLatestMessagePreviewBinding.bind(buzzMessagePreview);

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coupaSummary;
      View coupaSummary = ViewBindings.findChildViewById(rootView, id);
      if (coupaSummary == null) {
        break missingId;
      }
      CoupaSummaryBinding binding_coupaSummary = CoupaSummaryBinding.bind(coupaSummary);

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsLoadingContainer;
      View detailsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsLoadingContainer == null) {
        break missingId;
      }
      ApprovalDetailsSkeletonBinding binding_detailsLoadingContainer = ApprovalDetailsSkeletonBinding.bind(detailsLoadingContainer);

      id = R.id.dropShadow;
      View dropShadow = ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.networkStatusBar;
      ApprovalNetworkStatusBar networkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBar == null) {
        break missingId;
      }

      id = R.id.statusBanner;
      ApprovalDetailsStatusBannerView statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Last check. Reaching the constructor means all eighteen child lookups returned non-null.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView and bottomSheet receive the same cast object. The nested binding fields receive
      // the wrapper bindings, not the raw views.
      return new FragmentApprovalDetailsBinding((BottomSheetParentLayout) rootView,
          approvalButtonsSection, approvalDetailsContainerView, approvalDetailsSections,
          binding_approvalSummary, approvalToolbar, bottomMarginBarrier, bottomMarginInvisible,
          bottomSheet, binding_buzzFakeCompose, binding_buzzMessagePreview, cardView,
          binding_coupaSummary, detailsContainer, binding_detailsLoadingContainer, dropShadow,
          lastDivider, networkStatusBar, statusBanner, swipeRefreshLayout);
    }
    // Reached only through a break. id names the first missing view in lookup order, and
    // getResourceName renders it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to get an instance. All fields are final and set once.
   */
  private FragmentApprovalDetailsBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull ConstraintLayout approvalButtonsSection,
      @NonNull CoordinatorLayout approvalDetailsContainerView,
      @NonNull RecyclerView approvalDetailsSections,
      @NonNull ApprovalSummaryBinding approvalSummary,
      @NonNull ApprovalDetailsToolbarView approvalToolbar, @NonNull Barrier bottomMarginBarrier,
      @NonNull View bottomMarginInvisible, @NonNull BottomSheetParentLayout bottomSheet,
      @NonNull ApprovalBuzzFakeComposeBinding buzzFakeCompose,
      @NonNull ApprovalBuzzLatestMessagePreviewBinding buzzMessagePreview,
      @NonNull MaterialCardView cardView, @NonNull CoupaSummaryBinding coupaSummary,
      @NonNull LinearLayout detailsContainer,
      @NonNull ApprovalDetailsSkeletonBinding detailsLoadingContainer, @NonNull View dropShadow,
      @NonNull View lastDivider, @NonNull ApprovalNetworkStatusBar networkStatusBar,
      @NonNull ApprovalDetailsStatusBannerView statusBanner,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.approvalButtonsSection = approvalButtonsSection;
    this.approvalDetailsContainerView = approvalDetailsContainerView;
    this.approvalDetailsSections = approvalDetailsSections;
    this.approvalSummary = approvalSummary;
    this.approvalToolbar = approvalToolbar;
    this.bottomMarginBarrier = bottomMarginBarrier;
    this.bottomMarginInvisible = bottomMarginInvisible;
    this.bottomSheet = bottomSheet;
    this.buzzFakeCompose = buzzFakeCompose;
    this.buzzMessagePreview = buzzMessagePreview;
    this.cardView = cardView;
    this.coupaSummary = coupaSummary;
    this.detailsContainer = detailsContainer;
    this.detailsLoadingContainer = detailsLoadingContainer;
    this.dropShadow = dropShadow;
    this.lastDivider = lastDivider;
    this.networkStatusBar = networkStatusBar;
    this.statusBanner = statusBanner;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
