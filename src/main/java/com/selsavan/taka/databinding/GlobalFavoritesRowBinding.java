/*
 * Binds the global_favorites_row layout: a ConstraintLayout row with an icon ImageView and a name
 * TextView. bind finds the icon and then the name by id, throws a NullPointerException naming the
 * first missing one, and otherwise returns a binding in which the root appears twice, as rootView
 * and as favoriteRow.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class GlobalFavoritesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteName;

  /**
   * Holds the same object as rootView, exposed as the row itself.
   */
  @NonNull
  public final ConstraintLayout favoriteRow;

  @NonNull
  public static GlobalFavoritesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalFavoritesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.global_favorites_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalFavoritesRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The icon is searched first. For example, if both the icon and the name are absent, id stays
    // R.id.favoriteIcon and only that id is reported.
    missingId: {
      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteName;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      // Reached only after both children are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout favoriteRow = (ConstraintLayout) rootView;

      return new GlobalFavoritesRowBinding((ConstraintLayout) rootView, favoriteIcon, favoriteName,
          favoriteRow);
    }
    // Resolves the id of the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private GlobalFavoritesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteName,
      @NonNull ConstraintLayout favoriteRow) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteName = favoriteName;
    this.favoriteRow = favoriteRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
