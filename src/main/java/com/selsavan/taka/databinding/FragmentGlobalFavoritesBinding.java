/*
 * Wraps the views of the fragment_global_favorites layout in one object whose public fields give
 * typed access to its scroll view, section pager, tab strip and tab container. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id, casts
 * the root for the swipe-refresh field, and throws a NullPointerException naming the id of any
 * required child that is absent. Callers reach the tree through getRoot and the fields, and every
 * field is final once the object is built.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGlobalFavoritesBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager2 sectionPager;

  @NonNull
  public final TabLayout sectionTabs;

  @NonNull
  public final FrameLayout sectionTabsContainer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private FragmentGlobalFavoritesBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ViewPager2 sectionPager,
      @NonNull TabLayout sectionTabs, @NonNull FrameLayout sectionTabsContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.sectionPager = sectionPager;
    this.sectionTabs = sectionTabs;
    this.sectionTabsContainer = sectionTabsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it, and attaching is done on the next lines instead. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_global_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id always holds the id of the latest lookup, so a break reaches the error with that id. For
    // example, if scrollView is found but sectionPager is not, the message names sectionPager.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionPager;
      ViewPager2 sectionPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionPager == null) {
        break missingId;
      }

      id = R.id.sectionTabs;
      TabLayout sectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabs == null) {
        break missingId;
      }

      id = R.id.sectionTabsContainer;
      FrameLayout sectionTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabsContainer == null) {
        break missingId;
      }

      // The swipe-refresh layout is the root itself, so it is taken by a cast, not a lookup. A
      // root of any other type throws ClassCastException here.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentGlobalFavoritesBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          scrollView, sectionPager, sectionTabs, sectionTabsContainer, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
