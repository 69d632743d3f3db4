/*
 * Binds the fragment_about layout's views into typed final fields, so callers skip repeated
 * lookups. inflate builds the layout and hands its root to bind. bind can also be called directly
 * on a root built elsewhere. bind finds each required child by id and either returns a filled
 * instance or throws, naming the first child it could not find. The private constructor is only
 * called from bind, so an instance never holds a null view.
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
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is also stored as mainContentContainer, so the two fields refer to one
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout aboutSwipeRefreshLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView fragmentAboutList;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching beneath it
   * for this view.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  private FragmentAboutBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarWatchingSwipeRefreshLayout aboutSwipeRefreshLayout,
      @NonNull EmptyView emptyView, @NonNull EmptyRecyclerView fragmentAboutList,
      @NonNull FrameLayout mainContentContainer) {
    this.rootView = rootView;
    this.aboutSwipeRefreshLayout = aboutSwipeRefreshLayout;
    this.emptyView = emptyView;
    this.fragmentAboutList = fragmentAboutList;
    this.mainContentContainer = mainContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false keeps it
    // detached. Attaching happens below only when asked, and then parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // child, checked in the order written here.
    missingId: {
      id = R.id.about_swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout aboutSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_about_list;
      EmptyRecyclerView fragmentAboutList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, which is the
      // same cast the constructor call relies on.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      return new FragmentAboutBinding((FrameLayout) rootView, aboutSwipeRefreshLayout, emptyView,
          fragmentAboutList, mainContentContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a layout without empty_view yields a message ending in id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
