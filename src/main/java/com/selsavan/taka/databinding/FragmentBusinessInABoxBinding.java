/*
 * Binds the fragment_business_in_a_box layout: inflate turns the layout resource into a view tree,
 * and bind looks up eight required descendants by id and keeps them, with the FrameLayout root, in
 * public final fields. Both inflate overloads funnel into bind, so every path fails the same way
 * when a view is missing: the first absent id, in lookup order, is named in a
 * NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentBusinessInABoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bibGuide;

  @NonNull
  public final BottomSheetParentLayout bottomSheetParent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView departmentList;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final Button selectCompanyTypeButton;

  @NonNull
  public final LinearLayout selectCompanyTypeContainer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentBusinessInABoxBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bibGuide, @NonNull BottomSheetParentLayout bottomSheetParent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView departmentList,
      @NonNull Button getStarted, @NonNull Button selectCompanyTypeButton,
      @NonNull LinearLayout selectCompanyTypeContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bibGuide = bibGuide;
    this.bottomSheetParent = bottomSheetParent;
    this.coordinatorLayout = coordinatorLayout;
    this.departmentList = departmentList;
    this.getStarted = getStarted;
    this.selectCompanyTypeButton = selectCompanyTypeButton;
    this.selectCompanyTypeContainer = selectCompanyTypeContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessInABoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater turns none of the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessInABoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done by hand below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_business_in_a_box, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessInABoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.bibGuide;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // a ClassCastException rather than returning null.
      LinearLayout bibGuide = ViewBindings.findChildViewById(rootView, id);
      if (bibGuide == null) {
        break missingId;
      }

      id = R.id.bottomSheetParent;
      BottomSheetParentLayout bottomSheetParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetParent == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.departmentList;
      RecyclerView departmentList = ViewBindings.findChildViewById(rootView, id);
      if (departmentList == null) {
        break missingId;
      }

      id = R.id.getStarted;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.selectCompanyTypeButton;
      Button selectCompanyTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyTypeButton == null) {
        break missingId;
      }

      id = R.id.selectCompanyTypeContainer;
      LinearLayout selectCompanyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyTypeContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of another class passed to bind throws
      // ClassCastException even when all children are present.
      return new FragmentBusinessInABoxBinding((FrameLayout) rootView, bibGuide, bottomSheetParent,
          coordinatorLayout, departmentList, getStarted, selectCompanyTypeButton,
          selectCompanyTypeContainer, swipeRefreshLayout);
    }
    // id still holds the lookup that failed; for example, if departmentList is absent, the first
    // four lookups have set id to R.id.departmentList, and getResourceName gives its name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
