/*
 * Binds the approval_home_application_list_row layout: a MaterialCardView holding a count TextView
 * and an icon ImageView. inflate creates the card and hands it to bind. bind requires both
 * children and throws a NullPointerException naming the first one that is missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalHomeApplicationListRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public static ApprovalHomeApplicationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated card gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalHomeApplicationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_home_application_list_row, parent, false);
    if (attachToParent) {
      // This line is reached only with a non-null parent. The card is added after inflation
      // because the inflater was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private ApprovalHomeApplicationListRowBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView count, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
  }

  @NonNull
  public static ApprovalHomeApplicationListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is count, then icon, so if both are missing the message names count.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout whose root has another type throws
      // ClassCastException here.
      return new ApprovalHomeApplicationListRowBinding((MaterialCardView) rootView, count, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
