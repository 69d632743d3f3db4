/*
 * Binds the fragment_pages_dialog layout, whose root must be a ConstraintLayout. bind resolves
 * three children in order — a search view, the page list and a ViewStub — and throws with the name
 * of the first one missing. Otherwise it returns a binding whose fields are all set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentPagesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView pageDialogSearchView;

  @NonNull
  public final RecyclerView pageList;

  /**
   * References the stub as it was found when bind ran, not any layout the stub may later inflate.
   */
  @NonNull
  public final ViewStub upgradeOverlayStub;

  private FragmentPagesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView pageDialogSearchView, @NonNull RecyclerView pageList,
      @NonNull ViewStub upgradeOverlayStub) {
    this.rootView = rootView;
    this.pageDialogSearchView = pageDialogSearchView;
    this.pageList = pageList;
    this.upgradeOverlayStub = upgradeOverlayStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout params come from it; addView
    // below attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pages_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the return and falls through to the throw, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.page_dialog_search_view;
      SearchView pageDialogSearchView = ViewBindings.findChildViewById(rootView, id);
      if (pageDialogSearchView == null) {
        break missingId;
      }

      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.upgrade_overlay_stub;
      // The stub is looked up like any other child, so it must still be in the tree when bind
      // runs; otherwise binding fails here.
      ViewStub upgradeOverlayStub = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOverlayStub == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentPagesDialogBinding((ConstraintLayout) rootView, pageDialogSearchView,
          pageList, upgradeOverlayStub);
    }
    // Reports the id assigned last before the break, for example page_dialog_search_view when the
    // search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
