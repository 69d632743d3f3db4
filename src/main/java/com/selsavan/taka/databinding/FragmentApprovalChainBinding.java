/*
 * Binds the approval chain layout, a CoordinatorLayout root containing an ApprovalChainView. bind
 * looks up that one child and reuses the root as coordinatorLayout. If the child is absent, it
 * throws a NullPointerException naming the id. Both inflate overloads inflate the layout and pass
 * its root to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalChainView;

public final class FragmentApprovalChainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ApprovalChainView approvalChainList;

  /**
   * Refers to the same CoordinatorLayout as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private FragmentApprovalChainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ApprovalChainView approvalChainList, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.approvalChainList = approvalChainList;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalChainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container until it is later added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_approval_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalChainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.approvalChainList;
      ApprovalChainView approvalChainList = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainList == null) {
        break missingId;
      }

      // Filled from the root by cast rather than by a lookup, after the only child check has
      // passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new FragmentApprovalChainBinding((CoordinatorLayout) rootView, approvalChainList,
          coordinatorLayout);
    }
    // Reached only through break missingId, with id holding R.id.approvalChainList, the one id
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
