/*
 * Binds the submitted-by-you layout: a CoordinatorLayout root holding a floating add button, a
 * DisableableViewPager and a TabLayout, all required. The inflate overloads create the layout and
 * pass its root to bind. bind finds the three children in order and throws a NullPointerException
 * naming the first one absent.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DisableableViewPager;

public final class SubmittedByYouBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addRequest;

  @NonNull
  public final DisableableViewPager pager;

  /**
   * This is the same object as the root: bind passes rootView for both, so this field and
   * getRoot() return one view.
   */
  @NonNull
  public final CoordinatorLayout submittedByYouContainerView;

  @NonNull
  public final TabLayout tabs;

  private SubmittedByYouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addRequest, @NonNull DisableableViewPager pager,
      @NonNull CoordinatorLayout submittedByYouContainerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.addRequest = addRequest;
    this.pager = pager;
    this.submittedByYouContainerView = submittedByYouContainerView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittedByYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittedByYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the CoordinatorLayout itself. Attaching
    // afterwards with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.submitted_by_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittedByYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addRequest;
      FloatingActionButton addRequest = ViewBindings.findChildViewById(rootView, id);
      if (addRequest == null) {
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

      // The container field is not looked up because it is the root, and
      // ViewBindings.findChildViewById searches only the root's descendants. Root and container
      // come from the same cast, which throws ClassCastException for a view that is not a
      // CoordinatorLayout.
      return new SubmittedByYouBinding((CoordinatorLayout) rootView, addRequest, pager,
          (CoordinatorLayout) rootView, tabs);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
