/*
 * Binds the fragment_universal_compose_people_search layout: a LinearLayout root, an
 * EmptyRecyclerView, and a child whose contents are reached through a nested
 * InviteToDomoRowBinding instead of a plain view. bind looks up the children by id in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;

public final class FragmentUniversalComposePeopleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built in bind over the view found by R.id.empty_view.
   */
  @NonNull
  public final InviteToDomoRowBinding emptyView;

  @NonNull
  public final EmptyRecyclerView universalComposePeopleSearchFragment;

  @NonNull
  public static FragmentUniversalComposePeopleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalComposePeopleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_universal_compose_people_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalComposePeopleSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Found as a plain View, because it is only handed on to the nested binding below.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the list lookup, so this nested bind is called even when the list later proves
      // missing; in that case its result is dropped.
      InviteToDomoRowBinding binding_emptyView = InviteToDomoRowBinding.bind(emptyView);

      id = R.id.universal_compose_people_search_fragment;
      EmptyRecyclerView universalComposePeopleSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (universalComposePeopleSearchFragment == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException.
      return new FragmentUniversalComposePeopleSearchBinding((LinearLayout) rootView, binding_emptyView,
          universalComposePeopleSearchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentUniversalComposePeopleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull InviteToDomoRowBinding emptyView,
      @NonNull EmptyRecyclerView universalComposePeopleSearchFragment) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.universalComposePeopleSearchFragment = universalComposePeopleSearchFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
