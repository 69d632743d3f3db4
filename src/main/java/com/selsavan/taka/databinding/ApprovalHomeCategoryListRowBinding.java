/*
 * Binds the approval_home_category_list_row layout, whose MaterialCardView root also fills the
 * categoryContainer field and holds two TextViews. bind casts the root first, then requires
 * categoryCount and categoryPill. It returns a binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalHomeCategoryListRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * card.
   */
  @NonNull
  public final MaterialCardView categoryContainer;

  @NonNull
  public final TextView categoryCount;

  @NonNull
  public final TextView categoryPill;

  @NonNull
  public static ApprovalHomeCategoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalHomeCategoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_home_category_list_row, parent, false);
    // parent must be non-null here; this manual add takes the place of attaching during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private ApprovalHomeCategoryListRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView categoryContainer, @NonNull TextView categoryCount,
      @NonNull TextView categoryPill) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryCount = categoryCount;
    this.categoryPill = categoryPill;
  }

  @NonNull
  public static ApprovalHomeCategoryListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than by lookup, because the container is the root itself. If the root
      // is some other type, the cast throws ClassCastException, not the missing-view error.
      MaterialCardView categoryContainer = (MaterialCardView) rootView;

      id = R.id.categoryCount;
      TextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.categoryPill;
      TextView categoryPill = ViewBindings.findChildViewById(rootView, id);
      if (categoryPill == null) {
        break missingId;
      }

      return new ApprovalHomeCategoryListRowBinding((MaterialCardView) rootView,
          categoryContainer, categoryCount, categoryPill);
    }
    // id still holds the failing lookup, for example R.id.categoryPill when only the pill is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
