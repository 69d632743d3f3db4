/*
 * Wraps the activity_group_list layout: a LinearLayout root with a Material AppBarLayout, a
 * FrameLayout used as fragment container and an included toolbar exposed as a ToolbarBinding. Both
 * inflate overloads pass the new tree to bind. bind resolves appbar_layout, fragmentContainer and
 * toolbar in that order and raises a NullPointerException naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the included toolbar; its own child views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break the error below reports the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Unlike the fragment_container ID used by the generic-search and group-membership layouts,
      // this ID is camelCase, so the layout must declare fragmentContainer exactly.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityGroupListBinding((LinearLayout) rootView, appbarLayout, fragmentContainer,
          binding_toolbar);
    }
    // Example: a layout without appbar_layout stops at the first check and the message ends in
    // id/appbar_layout, with fragmentContainer and toolbar never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
