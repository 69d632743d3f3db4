/*
 * Binds the resource list layout: a FrameLayout root with an EmptyPeopleView, a FastScroller and
 * an EmptyRecyclerView. bind checks ids in the order empty view, fast scroller, then list.
 * mainContentContainer needs no id because it is the root. Any absent id ends in a
 * NullPointerException that names it.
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

public final class FragmentResourceListBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyPeopleView emptyView;

  @NonNull
  public final FastScroller fastScroller;

  /**
   * Holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final EmptyRecyclerView resourceList;

  @NonNull
  public static FragmentResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent because addView is called on it.
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentResourceListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPeopleView emptyView, @NonNull FastScroller fastScroller,
      @NonNull FrameLayout mainContentContainer, @NonNull EmptyRecyclerView resourceList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fastScroller = fastScroller;
    this.mainContentContainer = mainContentContainer;
    this.resourceList = resourceList;
  }

  @NonNull
  public static FragmentResourceListBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyPeopleView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // Taken from the root without a lookup and without touching id, so it cannot trigger the
      // break. A later failure still reports resource_list once id is reassigned.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.resource_list;
      EmptyRecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      return new FragmentResourceListBinding((FrameLayout) rootView, emptyView, fastScroller,
          mainContentContainer, resourceList);
    }
    // Example: a layout missing only fast_scroller breaks after the empty view is found, with id
    // equal to R.id.fast_scroller, so the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
