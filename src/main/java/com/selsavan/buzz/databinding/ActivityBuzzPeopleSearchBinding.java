/*
 * Wraps the people-search layout, a LinearLayout root holding an empty view, a list, a frame root,
 * a scroll container and a flow layout for selected users. inflate builds the tree and bind
 * resolves the five views in order, throwing at the first id not found. As a result, the private
 * constructor only ever receives non-null views.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.MaxHeightScrollView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivityBuzzPeopleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView searchList;

  @NonNull
  public final FrameLayout searchRoot;

  @NonNull
  public final MaxHeightScrollView searchSelectedUsersContainer;

  @NonNull
  public final FlowLayout selectedUsers;

  @NonNull
  public static ActivityBuzzPeopleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing adds it to a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzPeopleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while leaving
    // attachment to the step below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_buzz_people_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzPeopleSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The layout uses snake_case ids such as empty_view, which map to the camelCase fields. The
      // exception below reports the snake_case resource name of whichever id is missing first.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_list;
      EmptyRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_root;
      FrameLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.search_selected_users_container;
      MaxHeightScrollView searchSelectedUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectedUsersContainer == null) {
        break missingId;
      }

      id = R.id.selected_users;
      FlowLayout selectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsers == null) {
        break missingId;
      }

      return new ActivityBuzzPeopleSearchBinding((LinearLayout) rootView, emptyView, searchList,
          searchRoot, searchSelectedUsersContainer, selectedUsers);
    }
    // Example: if empty_view and search_list are found but search_root is not, id still holds
    // R.id.search_root. The message then names search_root, and the two later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind's checks decide every value stored here.
   */
  private ActivityBuzzPeopleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull EmptyRecyclerView searchList,
      @NonNull FrameLayout searchRoot,
      @NonNull MaxHeightScrollView searchSelectedUsersContainer,
      @NonNull FlowLayout selectedUsers) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.searchList = searchList;
    this.searchRoot = searchRoot;
    this.searchSelectedUsersContainer = searchSelectedUsersContainer;
    this.selectedUsers = selectedUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
