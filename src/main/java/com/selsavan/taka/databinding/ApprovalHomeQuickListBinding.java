/*
 * Binds the approval_home_quick_list layout: a ConstraintLayout root with a header TextView and a
 * RecyclerView. bind requires both children, then reuses the root as relevantSection. The binding
 * therefore exposes the same ConstraintLayout through getRoot and through that field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalHomeQuickListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout relevantSection;

  @NonNull
  public static ApprovalHomeQuickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalHomeQuickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_home_quick_list, parent, false);
    // Requires a non-null parent; attaching happens here because inflation never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ApprovalHomeQuickListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout relevantSection) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.relevantSection = relevantSection;
  }

  @NonNull
  public static ApprovalHomeQuickListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Searched after header, so a layout missing both reports header.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed, since the section is the root. This cast and the one below refer to
      // one object, and both throw ClassCastException on a root of another type.
      ConstraintLayout relevantSection = (ConstraintLayout) rootView;

      return new ApprovalHomeQuickListBinding((ConstraintLayout) rootView, header, recyclerView,
          relevantSection);
    }
    // Reached only through a break, with id set to R.id.header or R.id.recyclerView, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
