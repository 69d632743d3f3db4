/*
 * Binds the pager screen layout, whose root is a FrameLayout. inflate creates the tree and bind
 * looks up the snackbar area and the ViewPager2 in that order. If either is absent, bind throws a
 * NullPointerException naming the first missing ID. Otherwise it stores both views with the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.taka.R;

public final class FragmentApprovalDetailsPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarSection;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static FragmentApprovalDetailsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalDetailsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens below when
    // requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_approval_details_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalDetailsPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup. If snackbar_section is absent, the later viewPager
    // check never runs, and snackbar_section is reported.
    missingId: {
      id = R.id.snackbar_section;
      CoordinatorLayout snackbarSection = ViewBindings.findChildViewById(rootView, id);
      if (snackbarSection == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups passed. The cast throws ClassCastException if the layout's root is not a
      // FrameLayout.
      return new FragmentApprovalDetailsPagerBinding((FrameLayout) rootView, snackbarSection,
          viewPager);
    }
    // Converts the numeric ID left in id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentApprovalDetailsPagerBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout snackbarSection, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.snackbarSection = snackbarSection;
    this.viewPager = viewPager;
  }
}
