/*
 * Binds the global_favorites_section layout: a ConstraintLayout root holding a ConstraintLayout
 * named emptyView, two TextViews and an EmptyRecyclerView. inflate builds the tree and hands it to
 * bind. bind searches for the four children by id in field order, throwing a NullPointerException
 * for the first absent one. When all four are found, it wraps them, with the root, in a binding
 * whose fields stay fixed for its lifetime.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;

public final class GlobalFavoritesSectionBinding implements ViewBinding {
  /**
   * Root of the layout, cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by R.id.emptyView, held apart from rootView.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView emptyViewText1;

  @NonNull
  public final TextView emptyViewText2;

  /**
   * The list child, found last in bind.
   */
  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public static GlobalFavoritesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalFavoritesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. With attachToParent true and no parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.global_favorites_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalFavoritesSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked in field order, and the first missing id ends the search. A layout lacking both
    // emptyViewText2 and recyclerView reports only "Missing required view with ID:
    // com.selsavan.taka:id/emptyViewText2".
    missingId: {
      // Each assignment to id precedes its lookup, so whichever lookup first returns null leaves
      // its own id for the message below.
      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewText1;
      TextView emptyViewText1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText1 == null) {
        break missingId;
      }

      id = R.id.emptyViewText2;
      TextView emptyViewText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new GlobalFavoritesSectionBinding((ConstraintLayout) rootView, emptyView,
          emptyViewText1, emptyViewText2, recyclerView);
    }
    // Converts the id held at the break into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private GlobalFavoritesSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull TextView emptyViewText1,
      @NonNull TextView emptyViewText2, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewText1 = emptyViewText1;
    this.emptyViewText2 = emptyViewText2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
