/*
 * Gives typed access to the views of the fragment_submitted_by_you layout: a floating action
 * button, a linear container, a view pager, a tab strip and the CoordinatorLayout root. Callers
 * either inflate the layout, which passes the new root straight to bind, or hand an already
 * inflated root to bind. bind looks up each child by id and throws on the first one that is
 * missing; otherwise it builds a binding whose final fields keep those views.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DisableableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSubmittedByYouBinding implements ViewBinding {
  /**
   * Root of the layout, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addRequest;

  @NonNull
  public final LinearLayout approvalsMainContainer;

  @NonNull
  public final DisableableViewPager pager;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout submittedByYouContainerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public static FragmentSubmittedByYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmittedByYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and attaching is done by the step
    // below. With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_submitted_by_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittedByYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Views are checked in this order, and only the first missing id is reported, as in "Missing
    // required view with ID: com.selsavan.taka:id/pager".
    missingId: {
      id = R.id.addRequest;
      FloatingActionButton addRequest = ViewBindings.findChildViewById(rootView, id);
      if (addRequest == null) {
        break missingId;
      }

      id = R.id.approvals_main_container;
      LinearLayout approvalsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalsMainContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      DisableableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after pager is found but before tabs is looked up.
      CoordinatorLayout submittedByYouContainerView = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentSubmittedByYouBinding((CoordinatorLayout) rootView, addRequest,
          approvalsMainContainer, pager, submittedByYouContainerView, tabs);
    }
    // Reached only through a break, so id holds the last id whose lookup came back null;
    // getResourceName turns it into its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentSubmittedByYouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addRequest, @NonNull LinearLayout approvalsMainContainer,
      @NonNull DisableableViewPager pager,
      @NonNull CoordinatorLayout submittedByYouContainerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.addRequest = addRequest;
    this.approvalsMainContainer = approvalsMainContainer;
    this.pager = pager;
    this.submittedByYouContainerView = submittedByYouContainerView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
