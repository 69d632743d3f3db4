/*
 * Binds the approval statistics layout. inflate builds R.layout.fragment_approval_stats, and bind
 * finds the days spinner, network status bar and stats tile list by id under the root
 * ConstraintLayout. The root doubles as contentContainer, so both fields hold the same view.
 * Lookups run in a fixed order, and the first missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalNetworkStatusBar;

public final class FragmentApprovalStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Spinner daysSpinner;

  @NonNull
  public final ApprovalNetworkStatusBar networkStatusBar;

  @NonNull
  public final RecyclerView statsTiles;

  private FragmentApprovalStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull Spinner daysSpinner,
      @NonNull ApprovalNetworkStatusBar networkStatusBar, @NonNull RecyclerView statsTiles) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.daysSpinner = daysSpinner;
    this.networkStatusBar = networkStatusBar;
    this.statsTiles = statsTiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent afterwards, so root is the ConstraintLayout.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_approval_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, so id is not set yet. Every break below follows an
      // assignment to id, so it always names a real child when the message is built. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // If the spinner is found but networkStatusBar is absent, id is R.id.networkStatusBar at the
      // break and the exception names it.
      id = R.id.daysSpinner;
      Spinner daysSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinner == null) {
        break missingId;
      }

      id = R.id.networkStatusBar;
      ApprovalNetworkStatusBar networkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBar == null) {
        break missingId;
      }

      id = R.id.statsTiles;
      RecyclerView statsTiles = ViewBindings.findChildViewById(rootView, id);
      if (statsTiles == null) {
        break missingId;
      }

      return new FragmentApprovalStatsBinding((ConstraintLayout) rootView, contentContainer,
          daysSpinner, networkStatusBar, statsTiles);
    }
    // Converts the failed id to its resource name for the message. This runs only after a break,
    // never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
