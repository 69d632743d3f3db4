/*
 * Binds the fragment_people_list layout. bind looks up a card list, an empty-state view, its
 * ScrollView container, a fast scroller and a swipe-refresh layout by id, and uses the FrameLayout
 * root itself as mainContentContainer. A missing child stops binding with an exception naming its
 * id. A root that is not a FrameLayout fails at the cast, which sits between the fourth and fifth
 * lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.EmptyPeopleView;
import com.selsavan.taka.views.FastScroller.FastScroller;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentPeopleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView cardList;

  /**
   * Required like the other views; this binding treats the empty-state view and its container
   * below as separate, independently looked-up views.
   */
  @NonNull
  public final EmptyPeopleView emptyView;

  @NonNull
  public final ScrollView emptyViewContainer;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final FrameLayout mainContentContainer;

  /**
   * Named differently from the swipeRefreshLayout fields of the pages bindings and found under its
   * own people_swipe_refresh_layout id.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout peopleSwipeRefreshLayout;

  private FragmentPeopleListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView cardList, @NonNull EmptyPeopleView emptyView,
      @NonNull ScrollView emptyViewContainer, @NonNull FastScroller fastScroller,
      @NonNull FrameLayout mainContentContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout peopleSwipeRefreshLayout) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.emptyView = emptyView;
    this.emptyViewContainer = emptyViewContainer;
    this.fastScroller = fastScroller;
    this.mainContentContainer = mainContentContainer;
    this.peopleSwipeRefreshLayout = peopleSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView attaches only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_people_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and reaches the throw with the failing id still in
    // place.
    missingId: {
      id = R.id.card_list;
      EmptyRecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyPeopleView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_container;
      ScrollView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // Sits between lookups, so the ids are still checked in the order card_list, empty_view,
      // empty_view_container, fast_scroller, people_swipe_refresh_layout. A wrong root type
      // surfaces as ClassCastException only when the first four lookups succeed; if one of them is
      // missing, the missing-view exception comes first.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.people_swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout peopleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast a second time and stored both as the root and as mainContentContainer.
      return new FragmentPeopleListBinding((FrameLayout) rootView, cardList, emptyView,
          emptyViewContainer, fastScroller, mainContentContainer, peopleSwipeRefreshLayout);
    }
    // Reports the last id assigned before the break, for example fast_scroller when only the
    // scroller is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
