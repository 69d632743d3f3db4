/*
 * Binds the activity_select_date_range layout, whose RelativeLayout root carries a RecyclerView
 * list. bind needs only one ID lookup, because the field dateRangeLayout is the root view itself,
 * not a child.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivitySelectDateRangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateRangeLayout;

  @NonNull
  public final RecyclerView dateRangeList;

  @NonNull
  public static ActivitySelectDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually only when asked, so bind always gets
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_select_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivitySelectDateRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateRangeLayout, @NonNull RecyclerView dateRangeList) {
    this.rootView = rootView;
    this.dateRangeLayout = dateRangeLayout;
    this.dateRangeList = dateRangeList;
  }

  @NonNull
  public static ActivitySelectDateRangeBinding bind(@NonNull View rootView) {
    // The root is taken as dateRangeLayout directly instead of being searched for, so
    // dateRangeLayout and rootView refer to the same object. This cast runs before any lookup, and
    // it throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout dateRangeLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The list is the only view that can be missing, so id always names date_range_list when the
      // block is left early.
      id = R.id.date_range_list;
      RecyclerView dateRangeList = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeList == null) {
        break missingId;
      }

      return new ActivitySelectDateRangeBinding((RelativeLayout) rootView, dateRangeLayout, dateRangeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
