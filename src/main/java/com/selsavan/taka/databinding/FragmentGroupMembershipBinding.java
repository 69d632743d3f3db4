/*
 * Binds fragment_group_membership, whose root is a swipe-refresh layout that also fills the
 * swipeRefreshLayout field. Its one looked-up child is the membership RecyclerView. bind throws a
 * NullPointerException naming membershipList when that view is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentGroupMembershipBinding implements ViewBinding {
  /**
   * Same reference as swipeRefreshLayout; this private copy backs getRoot.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView membershipList;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance is built by bind with a non-null list.
   */
  private FragmentGroupMembershipBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull RecyclerView membershipList,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.membershipList = membershipList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout params are built from it. attachToParent true needs that
    // parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_group_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembershipBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Only one lookup can fail, so on the error path id is always R.id.membershipList.
    missingId: {
      id = R.id.membershipList;
      RecyclerView membershipList = ViewBindings.findChildViewById(rootView, id);
      if (membershipList == null) {
        break missingId;
      }

      // A cast, not a lookup: the root is itself the swipe-refresh layout, and a root of another
      // type throws ClassCastException.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentGroupMembershipBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          membershipList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
