/*
 * Binds the fragment_universal_compose_search_channel_list layout: a LinearLayout root holding an
 * EmptyRecyclerView and a CoordinatorLayout. inflate builds the tree and passes it to bind. bind
 * finds both children by id and either returns a binding that holds them or throws for the first
 * one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;

public final class FragmentUniversalComposeSearchChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView searchBuzzList;

  @NonNull
  public final CoordinatorLayout searchChannelsCoordinator;

  @NonNull
  public static FragmentUniversalComposeSearchChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new views get no parent layout params and stay detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalComposeSearchChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_universal_compose_search_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalComposeSearchChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // searchBuzzList is checked before searchChannelsCoordinator, and the message names only the
    // first missing one, e.g. "Missing required view with ID: com.selsavan.taka:id/searchBuzzList".
    missingId: {
      // Stored before each lookup, so after a break id names the view that was not found.
      id = R.id.searchBuzzList;
      EmptyRecyclerView searchBuzzList = ViewBindings.findChildViewById(rootView, id);
      if (searchBuzzList == null) {
        break missingId;
      }

      id = R.id.searchChannelsCoordinator;
      CoordinatorLayout searchChannelsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelsCoordinator == null) {
        break missingId;
      }

      // The root is cast only once both children are found. A root that is not a LinearLayout then
      // throws ClassCastException instead of this returning.
      return new FragmentUniversalComposeSearchChannelListBinding((LinearLayout) rootView,
          searchBuzzList, searchChannelsCoordinator);
    }
    // Turns the failing int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentUniversalComposeSearchChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView searchBuzzList,
      @NonNull CoordinatorLayout searchChannelsCoordinator) {
    this.rootView = rootView;
    this.searchBuzzList = searchBuzzList;
    this.searchChannelsCoordinator = searchChannelsCoordinator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
