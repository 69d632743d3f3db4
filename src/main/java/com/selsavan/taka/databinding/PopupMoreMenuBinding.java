/*
 * Wraps the popup_more_menu layout: a FrameLayout root holding one EmptyRecyclerView. bind
 * requires that child and throws, naming its id, if it is absent. The holder never exposes the
 * root except through getRoot().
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

public final class PopupMoreMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView moreMenuItemsRecycler;

  private PopupMoreMenuBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView moreMenuItemsRecycler) {
    this.rootView = rootView;
    this.moreMenuItemsRecycler = moreMenuItemsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the menu is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the menu root rather than the parent. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only required child, so a missing id here is the only way this bind reaches
      // the error path.
      id = R.id.moreMenuItemsRecycler;
      EmptyRecyclerView moreMenuItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemsRecycler == null) {
        break missingId;
      }

      // The root is cast only after the recycler is found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new PopupMoreMenuBinding((FrameLayout) rootView, moreMenuItemsRecycler);
    }
    // getResourceName turns the int into its readable resource name, so the exception shows the
    // moreMenuItemsRecycler entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
