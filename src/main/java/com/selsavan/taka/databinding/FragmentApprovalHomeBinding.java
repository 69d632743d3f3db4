/*
 * Binds the approval home layout with a ConstraintLayout root. inflate builds the tree, and bind
 * looks up six required children in field-name order. The hidden-message child is wrapped in its
 * own binding and the rest are stored as views. The first child that cannot be found ends the
 * lookups, and bind throws naming its ID. The private constructor stores the results in final
 * fields, so a binding always refers to the views of one inflated tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalNetworkStatusBar;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentApprovalHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its root and children are reached through this object's own
   * fields.
   */
  @NonNull
  public final ApprovalHiddenMessageBinding approvalsNotAvailable;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final ApprovalNetworkStatusBar networkStatusBar;

  @NonNull
  public final FloatingActionButton plusApprovalsButton;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tiles;

  @NonNull
  public static FragmentApprovalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not computed against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView only when asked, keeps bind working
    // on the new root in both cases. attachToParent true still requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_approval_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID of the current lookup. A break therefore carries exactly the view
    // that was missing.
    missingId: {
      id = R.id.approvalsNotAvailable;
      View approvalsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (approvalsNotAvailable == null) {
        break missingId;
      }
      // Built as soon as the raw view is found, before loadingImageView and the other later views
      // are checked.
      ApprovalHiddenMessageBinding binding_approvalsNotAvailable = ApprovalHiddenMessageBinding.bind(approvalsNotAvailable);

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // Lookup order decides what gets reported. With networkStatusBar and tiles both absent, only
      // networkStatusBar is named.
      id = R.id.networkStatusBar;
      ApprovalNetworkStatusBar networkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBar == null) {
        break missingId;
      }

      id = R.id.plusApprovalsButton;
      FloatingActionButton plusApprovalsButton = ViewBindings.findChildViewById(rootView, id);
      if (plusApprovalsButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tiles;
      RecyclerView tiles = ViewBindings.findChildViewById(rootView, id);
      if (tiles == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentApprovalHomeBinding((ConstraintLayout) rootView,
          binding_approvalsNotAvailable, loadingImageView, networkStatusBar, plusApprovalsButton,
          swipeRefresh, tiles);
    }
    // getResourceName turns the numeric id into a package:type/name string, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind. Every field is assigned exactly once here.
   */
  private FragmentApprovalHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApprovalHiddenMessageBinding approvalsNotAvailable,
      @NonNull GifImageView loadingImageView, @NonNull ApprovalNetworkStatusBar networkStatusBar,
      @NonNull FloatingActionButton plusApprovalsButton,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tiles) {
    this.rootView = rootView;
    this.approvalsNotAvailable = approvalsNotAvailable;
    this.loadingImageView = loadingImageView;
    this.networkStatusBar = networkStatusBar;
    this.plusApprovalsButton = plusApprovalsButton;
    this.swipeRefresh = swipeRefresh;
    this.tiles = tiles;
  }
}
