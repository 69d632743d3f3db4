/*
 * Binds filter_count_action_menu, a FrameLayout holding a filterCount TextView. bind looks up that
 * one child by id and exposes the root twice, as getRoot and as filterCountActionView.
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

import com.selsavan.taka.R;

public final class FilterCountActionMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final FrameLayout filterCountActionView;

  private FilterCountActionMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filterCount, @NonNull FrameLayout filterCountActionView) {
    this.rootView = rootView;
    this.filterCount = filterCount;
    this.filterCountActionView = filterCountActionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCountActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCountActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root as the new FrameLayout
    // even when attaching; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.filter_count_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCountActionMenuBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.filterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      // The root itself serves as filterCountActionView without a lookup, so it can never be
      // reported missing and only filterCount can reach the throw below; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout filterCountActionView = (FrameLayout) rootView;

      return new FilterCountActionMenuBinding((FrameLayout) rootView, filterCount,
          filterCountActionView);
    }
    // For a root lacking filterCount, id still holds R.id.filterCount, so the resource name in the
    // message ends in id/filterCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
