/*
 * Binds the fragment_pages layout. inflate builds the tree and hands its root to bind, which looks
 * up four required children by id and takes the FrameLayout root itself as mainContentContainer.
 * On the first missing id, bind throws with that id's name, so a returned binding has every field
 * non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentPagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View homeActivityMark;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentPagesBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull View homeActivityMark,
      @NonNull FrameLayout mainContentContainer, @NonNull RecyclerView pageList,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.coordinatorContainer = coordinatorContainer;
    this.homeActivityMark = homeActivityMark;
    this.mainContentContainer = mainContentContainer;
    this.pageList = pageList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve layout params; attaching happens separately below,
    // and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesBinding bind(@NonNull View rootView) {
    int id;
    // Each break below skips the return and falls through to the throw, carrying the id that
    // failed.
    missingId: {
      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.home_activity_mark;
      View homeActivityMark = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityMark == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants and would never
      // return the root, so the root is used directly. mainContentContainer and getRoot are
      // therefore the same object.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      // If this lookup fails, id already holds page_list, so the cast above has no effect on which
      // id is reported.
      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast again here; with mainContentContainer it is stored twice under two names.
      return new FragmentPagesBinding((FrameLayout) rootView, coordinatorContainer,
          homeActivityMark, mainContentContainer, pageList, swipeRefreshLayout);
    }
    // Reports the id assigned last before the break; for example, with only the swipe-refresh view
    // absent, the message names swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
