/*
 * Binds the people-search layout and keeps its views: inflate builds the view tree from
 * fragment_new_people_search and hands it to bind, which looks up the child views by id and stores
 * them, with the root, in final fields. Callers reach the root FrameLayout through getRoot and the
 * children through the public fields. The constructor is private and called only from bind, so an
 * instance exists only when every looked-up view was found; otherwise bind throws an exception
 * naming the first id it could not find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.MaxHeightScrollView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.apmem.tools.layouts.FlowLayout;

public final class FragmentNewPeopleSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final EmptyRecyclerView searchList;

  /**
   * Refers to the same object as rootView, because bind sets it from a cast of the root rather
   * than from a lookup.
   */
  @NonNull
  public final FrameLayout searchRoot;

  @NonNull
  public final MaxHeightScrollView searchSelectedUsersContainer;

  @NonNull
  public final FlowLayout selectedUsers;

  private FragmentNewPeopleSearchBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FloatingActionButton searchFab,
      @NonNull EmptyRecyclerView searchList, @NonNull FrameLayout searchRoot,
      @NonNull MaxHeightScrollView searchSelectedUsersContainer,
      @NonNull FlowLayout selectedUsers) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.searchFab = searchFab;
    this.searchList = searchList;
    this.searchRoot = searchRoot;
    this.searchSelectedUsersContainer = searchSelectedUsersContainer;
    this.selectedUsers = selectedUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPeopleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPeopleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without adding it. The addView below then attaches it only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_people_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPeopleSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // the failing id. For example, if empty_view is found but search_fab is absent, the break
    // happens with id equal to R.id.search_fab, and the message names that entry. Lookups run in
    // this fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_fab;
      FloatingActionButton searchFab = ViewBindings.findChildViewById(rootView, id);
      if (searchFab == null) {
        break missingId;
      }

      id = R.id.search_list;
      EmptyRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The root itself serves as searchRoot. A root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-view error.
      FrameLayout searchRoot = (FrameLayout) rootView;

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

      return new FragmentNewPeopleSearchBinding((FrameLayout) rootView, emptyView, searchFab,
          searchList, searchRoot, searchSelectedUsersContainer, selectedUsers);
    }
    // Reached only through a break. getResourceName turns the numeric id into the readable form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
