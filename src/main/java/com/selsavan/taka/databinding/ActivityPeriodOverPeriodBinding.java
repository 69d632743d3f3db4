/*
 * Gives typed references to the views of the inflated activity_period_over_period layout: a close
 * button and a list. bind searches for the two children in turn and throws, naming the first
 * missing id, if either is absent. Otherwise it builds the holder around the FrameLayout root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityPeriodOverPeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button in this layout. Another layout may use the same id with a different view
   * class, so the type depends on which layout was inflated.
   */
  @NonNull
  public final Button close;

  @NonNull
  public final RecyclerView periodList;

  @NonNull
  public static ActivityPeriodOverPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeriodOverPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_period_over_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityPeriodOverPeriodBinding(@NonNull FrameLayout rootView, @NonNull Button close,
      @NonNull RecyclerView periodList) {
    this.rootView = rootView;
    this.close = close;
    this.periodList = periodList;
  }

  @NonNull
  public static ActivityPeriodOverPeriodBinding bind(@NonNull View rootView) {
    int id;
    // A failed search jumps past the constructor to the throw below, with id still set to that
    // view's resource id.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.period_list;
      RecyclerView periodList = ViewBindings.findChildViewById(rootView, R.id.period_list);
      if (periodList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if this layout's root is not a FrameLayout.
      return new ActivityPeriodOverPeriodBinding((FrameLayout) rootView, close, periodList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
