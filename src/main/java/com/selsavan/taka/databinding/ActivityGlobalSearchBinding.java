/*
 * Binds the activity_global_search layout: a FrameLayout root containing a
 * BottomSheetParentLayout, a FrameLayout named fragment and an included toolbar. Inflation through
 * either inflate overload ends in bind. bind checks bottom_sheet_layout, then fragment, then
 * toolbar, and wraps the toolbar view with ToolbarBinding.bind before constructing the instance. A
 * missing ID produces a NullPointerException that names it; a non-FrameLayout root fails the final
 * cast instead.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class ActivityGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final FrameLayout fragment;

  /**
   * Holds a nested binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityGlobalSearchBinding(@NonNull FrameLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetLayout, @NonNull FrameLayout fragment,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root stays unattached during inflation and reaches parent via addView only if
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives an existing
      // view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityGlobalSearchBinding((FrameLayout) rootView, bottomSheetLayout, fragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
