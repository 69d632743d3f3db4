/*
 * Binds the fragment_buzz2_people layout, holding its FrameLayout root and eight views found under
 * it in public final fields. inflate builds the view tree from the layout resource and hands it to
 * bind, which looks up each required view by id in a fixed order and stops at the first that is
 * absent, naming it in a NullPointerException. mainContentContainer is not looked up: it is the
 * root itself, so it and rootView refer to the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentBuzz2PeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView emptyViewContainer;

  @NonNull
  public final GifImageView loadingView;

  /**
   * Same object as rootView; bind fills it by casting the root instead of by a lookup.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final FloatingActionButton peopleAdd;

  @NonNull
  public final EmptyRecyclerView peopleList;

  @NonNull
  public final LinearLayout peoplePublic;

  @NonNull
  public final TextView peoplePublicSubtitle;

  @NonNull
  public final TextView peoplePublicTitle;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentBuzz2PeopleBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView emptyViewContainer, @NonNull GifImageView loadingView,
      @NonNull FrameLayout mainContentContainer, @NonNull FloatingActionButton peopleAdd,
      @NonNull EmptyRecyclerView peopleList, @NonNull LinearLayout peoplePublic,
      @NonNull TextView peoplePublicSubtitle, @NonNull TextView peoplePublicTitle,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyViewContainer = emptyViewContainer;
    this.loadingView = loadingView;
    this.mainContentContainer = mainContentContainer;
    this.peopleAdd = peopleAdd;
    this.peopleList = peopleList;
    this.peoplePublic = peoplePublic;
    this.peoplePublicSubtitle = peoplePublicSubtitle;
    this.peoplePublicTitle = peoplePublicTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuzz2PeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzz2PeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so attachToParent true needs a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buzz2_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuzz2PeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that failed; falling through to the
    // return means all eight lookups succeeded.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one here is
      // reported.
      id = R.id.empty_view_container;
      ScrollView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast rather than looked up and id is left unchanged, so this step can fail
      // only with a ClassCastException, never with the missing-view error.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.peopleAdd;
      FloatingActionButton peopleAdd = ViewBindings.findChildViewById(rootView, id);
      if (peopleAdd == null) {
        break missingId;
      }

      id = R.id.peopleList;
      EmptyRecyclerView peopleList = ViewBindings.findChildViewById(rootView, id);
      if (peopleList == null) {
        break missingId;
      }

      id = R.id.peoplePublic;
      LinearLayout peoplePublic = ViewBindings.findChildViewById(rootView, id);
      if (peoplePublic == null) {
        break missingId;
      }

      id = R.id.people_public_subtitle;
      TextView peoplePublicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (peoplePublicSubtitle == null) {
        break missingId;
      }

      id = R.id.peoplePublicTitle;
      TextView peoplePublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (peoplePublicTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for the rootView field, so both fields point to the
      // same view.
      return new FragmentBuzz2PeopleBinding((FrameLayout) rootView, emptyViewContainer, loadingView,
          mainContentContainer, peopleAdd, peopleList, peoplePublic, peoplePublicSubtitle,
          peoplePublicTitle, swipeRefreshLayout);
    }
    // For example, if loadingView is absent, id holds R.id.loadingView when the break happens, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
