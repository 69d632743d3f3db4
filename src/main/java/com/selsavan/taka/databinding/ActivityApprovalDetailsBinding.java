/*
 * Wraps the view tree of R.layout.activity_approval_details and exposes its required children as
 * final fields, so callers do not repeat findViewById lookups. Both inflate overloads build the
 * tree and pass it to bind. bind can also be called directly on a tree that is already inflated.
 * It looks up each required child by id and either returns a filled holder or throws
 * NullPointerException naming the first id it could not find. The root is a
 * BottomSheetParentLayout and is exposed twice, through getRoot() and as bottomSheet.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class ActivityApprovalDetailsBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout snackbarSection;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityApprovalDetailsBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheet, @NonNull CoordinatorLayout snackbarSection,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.snackbarSection = snackbarSection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params for the root and the
    // attaching happens below. With attachToParent true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_approval_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // Throws ClassCastException, not the missing-view message, if the root view is not a
      // BottomSheetParentLayout.
      return new ActivityApprovalDetailsBinding((BottomSheetParentLayout) rootView,
          (BottomSheetParentLayout) rootView, snackbarSection, viewPager);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // with viewPager absent the message ends in id/viewPager.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
