/*
 * Gives typed references to the views of the inflated activity_people_search layout. inflate
 * always passes the new root to bind. bind searches for eight descendants in a fixed order, and
 * the root itself serves as the main content container. Either every search succeeds and the
 * holder is built, or bind stops at the first missing id and throws with that id's resource name.
 * The toolbar view is wrapped in a ToolbarBinding, so its own children are reached through that
 * object.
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

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.EmptyPeopleView;
import com.selsavan.taka.views.FastScroller.FastScroller;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPeopleSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final EmptyPeopleView emptyView;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final FloatingActionButton peopleAddFab;

  @NonNull
  public final EmptyRecyclerView peopleList;

  /**
   * Typed as plain View, so callers must cast it themselves before they can use anything beyond
   * View methods.
   */
  @NonNull
  public final View peopleStatSearch;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is a ToolbarBinding wrapper rather than a raw view, so the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityPeopleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and only on request,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_people_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityPeopleSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull EmptyPeopleView emptyView,
      @NonNull FastScroller fastScroller, @NonNull FrameLayout mainContentContainer,
      @NonNull FloatingActionButton peopleAddFab, @NonNull EmptyRecyclerView peopleList,
      @NonNull View peopleStatSearch,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.emptyView = emptyView;
    this.fastScroller = fastScroller;
    this.mainContentContainer = mainContentContainer;
    this.peopleAddFab = peopleAddFab;
    this.peopleList = peopleList;
    this.peopleStatSearch = peopleStatSearch;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPeopleSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks out of this labeled block, skipping every later search and the
    // constructor. For example, if peopleAddFab is absent, id is left at R.id.peopleAddFab and the
    // searches for peopleList and the rest never run.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns null when no descendant has the id. It infers the return type
      // from the variable, so a view of a different class under this id gives ClassCastException
      // rather than null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyPeopleView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, R.id.fastScroller);
      if (fastScroller == null) {
        break missingId;
      }

      // The root itself carries this id, so nothing is searched. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.peopleAddFab;
      FloatingActionButton peopleAddFab = ViewBindings.findChildViewById(rootView, R.id.peopleAddFab);
      if (peopleAddFab == null) {
        break missingId;
      }

      id = R.id.peopleList;
      EmptyRecyclerView peopleList = ViewBindings.findChildViewById(rootView, R.id.peopleList);
      if (peopleList == null) {
        break missingId;
      }

      id = R.id.people_stat_search;
      View peopleStatSearch = ViewBindings.findChildViewById(rootView, R.id.people_stat_search);
      if (peopleStatSearch == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Binds inside the toolbar view only after its presence is checked. The wrapped result is
      // what the constructor stores.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityPeopleSearchBinding((FrameLayout) rootView, appbarLayout, emptyView,
          fastScroller, mainContentContainer, peopleAddFab, peopleList, peopleStatSearch,
          swipeRefreshLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a resource error, so callers catching it see
    // the message that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
