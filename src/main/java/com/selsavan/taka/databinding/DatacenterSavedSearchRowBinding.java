/*
 * Wraps a saved-search row laid out in a ConstraintLayout, exposing its check image, its name text
 * and the root itself under a second name. inflate builds the view from the layout resource and
 * hands it to bind. bind fetches the two children by id in a fixed order and fails on the first
 * one that is absent, so a returned object always has every field set.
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

public final class DatacenterSavedSearchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView savedSearchCheck;

  @NonNull
  public final ConstraintLayout savedSearchContainer;

  @NonNull
  public final TextView savedSearchName;

  private DatacenterSavedSearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView savedSearchCheck, @NonNull ConstraintLayout savedSearchContainer,
      @NonNull TextView savedSearchName) {
    this.rootView = rootView;
    this.savedSearchCheck = savedSearchCheck;
    this.savedSearchContainer = savedSearchContainer;
    this.savedSearchName = savedSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacenterSavedSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacenterSavedSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the view handed to bind is the row root itself
    // and not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.datacenter_saved_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacenterSavedSearchRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.savedSearchCheck;
      ImageView savedSearchCheck = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchCheck == null) {
        break missingId;
      }

      // savedSearchContainer is the root view itself, not a child, so it is taken by cast and
      // needs no lookup or null check.
      ConstraintLayout savedSearchContainer = (ConstraintLayout) rootView;

      id = R.id.savedSearchName;
      TextView savedSearchName = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchName == null) {
        break missingId;
      }

      return new DatacenterSavedSearchRowBinding((ConstraintLayout) rootView, savedSearchCheck,
          savedSearchContainer, savedSearchName);
    }
    // Reached only through a break. For example, if savedSearchCheck is found but savedSearchName
    // is not, id still holds R.id.savedSearchName and the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
