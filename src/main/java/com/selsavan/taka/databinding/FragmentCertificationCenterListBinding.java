/*
 * Wraps the inflated certification center list layout, whose root is a
 * ToolbarWatchingSwipeRefreshLayout, in an object holding typed references to the spinner, toolbar
 * views, RecyclerView, zero-state views and a loading skeleton. Both inflate methods end in bind,
 * which finds each child by id in a fixed order and throws on the first one missing. The loading
 * skeleton is an included layout, so bind wraps it in its own
 * CertificationCenterLoadingPageBinding, and callers reach its children through that nested
 * object. The swipe refresh layout is the root itself, so it needs no lookup and gives the same
 * object as getRoot.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

/**
 * Each public field is final and set once by the private constructor, so its reference is fixed
 * for the life of the binding.
 */
public final class FragmentCertificationCenterListBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrowed ToolbarWatchingSwipeRefreshLayout type.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final Spinner approvalSpinner;

  @NonNull
  public final View approvalToolbar;

  @NonNull
  public final View approvalToolbarDivider;

  @NonNull
  public final RecyclerView approvalsList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds a nested binding rather than a view, so the skeleton's own children are reached through
   * it.
   */
  @NonNull
  public final CertificationCenterLoadingPageBinding loadingSkeleton;

  @NonNull
  public final View loadingSkeletonBackground;

  @NonNull
  public final TextView noResultsFoundMessage;

  /**
   * Points to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView zeroStateIcon;

  @NonNull
  public final TextView zeroStateText;

  @NonNull
  public final TextView zeroStateTitle;

  /**
   * Private, so the only way to build one is bind, which passes in views already checked for null.
   */
  private FragmentCertificationCenterListBinding(
      @NonNull ToolbarWatchingSwipeRefreshLayout rootView, @NonNull Spinner approvalSpinner,
      @NonNull View approvalToolbar, @NonNull View approvalToolbarDivider,
      @NonNull RecyclerView approvalsList, @NonNull ConstraintLayout constraintLayout,
      @NonNull CertificationCenterLoadingPageBinding loadingSkeleton,
      @NonNull View loadingSkeletonBackground, @NonNull TextView noResultsFoundMessage,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView zeroStateIcon,
      @NonNull TextView zeroStateText, @NonNull TextView zeroStateTitle) {
    this.rootView = rootView;
    this.approvalSpinner = approvalSpinner;
    this.approvalToolbar = approvalToolbar;
    this.approvalToolbarDivider = approvalToolbarDivider;
    this.approvalsList = approvalsList;
    this.constraintLayout = constraintLayout;
    this.loadingSkeleton = loadingSkeleton;
    this.loadingSkeletonBackground = loadingSkeletonBackground;
    this.noResultsFoundMessage = noResultsFoundMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeroStateIcon = zeroStateIcon;
    this.zeroStateText = zeroStateText;
    this.zeroStateTitle = zeroStateTitle;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificationCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are resolved for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificationCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, so a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_certification_center_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificationCenterListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so when several views are missing the exception names the
      // earliest one; for example, approvalSpinner before zeroStateTitle.
      id = R.id.approvalSpinner;
      Spinner approvalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (approvalSpinner == null) {
        break missingId;
      }

      id = R.id.approvalToolbar;
      View approvalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (approvalToolbar == null) {
        break missingId;
      }

      id = R.id.approvalToolbarDivider;
      View approvalToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (approvalToolbarDivider == null) {
        break missingId;
      }

      id = R.id.approvalsList;
      RecyclerView approvalsList = ViewBindings.findChildViewById(rootView, id);
      if (approvalsList == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The include's root view is looked up like any other child before it is wrapped.
      id = R.id.loadingSkeleton;
      View loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later ids are
      // checked.
      CertificationCenterLoadingPageBinding binding_loadingSkeleton = CertificationCenterLoadingPageBinding.bind(loadingSkeleton);

      id = R.id.loadingSkeletonBackground;
      View loadingSkeletonBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeletonBackground == null) {
        break missingId;
      }

      id = R.id.noResultsFoundMessage;
      TextView noResultsFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundMessage == null) {
        break missingId;
      }

      // The root is the swipe refresh layout itself, so it is cast rather than searched for, and
      // id keeps its last value.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      // If this lookup fails, id still names zeroStateIcon, because the swipe refresh step above
      // left it alone.
      id = R.id.zeroStateIcon;
      ImageView zeroStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateIcon == null) {
        break missingId;
      }

      id = R.id.zeroStateText;
      TextView zeroStateText = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateText == null) {
        break missingId;
      }

      id = R.id.zeroStateTitle;
      TextView zeroStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ToolbarWatchingSwipeRefreshLayout; any other root
      // type ends in a ClassCastException.
      return new FragmentCertificationCenterListBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          approvalSpinner, approvalToolbar, approvalToolbarDivider, approvalsList, constraintLayout,
          binding_loadingSkeleton, loadingSkeletonBackground, noResultsFoundMessage,
          swipeRefreshLayout, zeroStateIcon, zeroStateText, zeroStateTitle);
    }
    // getResourceName gives a package:type/entry name, so a missing approvalsList gives a message
    // ending in a name such as com.selsavan.taka:id/approvalsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
