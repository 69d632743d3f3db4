/*
 * Binds R.layout.activity_approval_stats, a LinearLayout root holding a days spinner and a stats
 * tiles list. inflate builds the tree and passes it to bind. bind looks up both children by id,
 * returns the holder when both exist, and otherwise throws NullPointerException with the first
 * missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityApprovalStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner daysSpinner;

  @NonNull
  public final RecyclerView statsTiles;

  private ActivityApprovalStatsBinding(@NonNull LinearLayout rootView, @NonNull Spinner daysSpinner,
      @NonNull RecyclerView statsTiles) {
    this.rootView = rootView;
    this.daysSpinner = daysSpinner;
    this.statsTiles = statsTiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_approval_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before statsTiles, so it is the id reported when both are missing.
      id = R.id.daysSpinner;
      Spinner daysSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinner == null) {
        break missingId;
      }

      id = R.id.statsTiles;
      RecyclerView statsTiles = ViewBindings.findChildViewById(rootView, id);
      if (statsTiles == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityApprovalStatsBinding((LinearLayout) rootView, daysSpinner, statsTiles);
    }
    // getResourceName expands the failed id into a package:id/entry string, for example one ending
    // in id/statsTiles.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
