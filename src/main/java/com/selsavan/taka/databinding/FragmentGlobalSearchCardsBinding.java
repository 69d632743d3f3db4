/*
 * Binds the fragment_global_search_cards layout, a FrameLayout root that holds a card list and an
 * empty-state text view. bind looks up the two children and reuses the root as
 * globalSearchContainer. If a child is absent it throws a NullPointerException naming the first
 * absent id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;

public final class FragmentGlobalSearchCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id card_list; the field name is that id in camel case.
   */
  @NonNull
  public final EmptyRecyclerView cardList;

  @NonNull
  public final TextView emptyView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout globalSearchContainer;

  private FragmentGlobalSearchCardsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView cardList, @NonNull TextView emptyView,
      @NonNull FrameLayout globalSearchContainer) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.emptyView = emptyView;
    this.globalSearchContainer = globalSearchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // that parent.
    View root = inflater.inflate(R.layout.fragment_global_search_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchCardsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // If card_list is absent, the block exits at once and emptyView is never looked up.
    missingId: {
      id = R.id.card_list;
      EmptyRecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The container is the root itself, taken by a cast rather than found by id. A root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout globalSearchContainer = (FrameLayout) rootView;

      return new FragmentGlobalSearchCardsBinding((FrameLayout) rootView, cardList, emptyView,
          globalSearchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
