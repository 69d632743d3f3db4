/*
 * Gives typed access to the fragment_waiting_on_you layout: a floating action button, a linear
 * container, a view pager, a tab strip and its CoordinatorLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up the four children by id and throws a
 * NullPointerException for the first missing one. If all are present, it returns a binding in
 * which the root appears both as rootView and as waitingOnYouContainerView.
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

public final class FragmentWaitingOnYouBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addRequest;

  @NonNull
  public final LinearLayout approvalsMainContainer;

  @NonNull
  public final DisableableViewPager pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Holds the same instance as rootView, under its layout name.
   */
  @NonNull
  public final CoordinatorLayout waitingOnYouContainerView;

  @NonNull
  public static FragmentWaitingOnYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingOnYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_waiting_on_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingOnYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is addRequest, approvals_main_container, pager, then tabs. The first null ends
    // the block with id still set to that view's id, and the rest are not searched.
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root fills the container field. It is cast only after all four children are found, so
      // a missing child is reported before a wrong root type raises ClassCastException.
      CoordinatorLayout waitingOnYouContainerView = (CoordinatorLayout) rootView;

      return new FragmentWaitingOnYouBinding((CoordinatorLayout) rootView, addRequest,
          approvalsMainContainer, pager, tabs, waitingOnYouContainerView);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentWaitingOnYouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addRequest, @NonNull LinearLayout approvalsMainContainer,
      @NonNull DisableableViewPager pager, @NonNull TabLayout tabs,
      @NonNull CoordinatorLayout waitingOnYouContainerView) {
    this.rootView = rootView;
    this.addRequest = addRequest;
    this.approvalsMainContainer = approvalsMainContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.waitingOnYouContainerView = waitingOnYouContainerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
