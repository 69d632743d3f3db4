/*
 * Binds R.layout.activity_buzz2_generic_list, a LinearLayout root with an action button, a list,
 * two empty-state views, a header frame and an included toolbar. inflate creates the tree and
 * delegates to bind. bind looks up the six children in a fixed order and fails with
 * NullPointerException at the first missing one. The toolbar is exposed as a ToolbarBinding, not
 * as a view.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;

public final class ActivityBuzz2GenericListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final EmptyRecyclerView buzz2List;

  /**
   * Required alongside emptyView. Both are looked up independently, and bind does not relate them
   * to buzz2List.
   */
  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A plain FrameLayout that bind only locates; its contents are not touched here.
   */
  @NonNull
  public final FrameLayout headerView;

  /**
   * Binding of the included toolbar, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBuzz2GenericListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull EmptyRecyclerView buzz2List,
      @NonNull Buzz2EmptyChannelView emptyChannelView, @NonNull EmptyView emptyView,
      @NonNull FrameLayout headerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buzz2List = buzz2List;
    this.emptyChannelView = emptyChannelView;
    this.emptyView = emptyView;
    this.headerView = headerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2GenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2GenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone controls addView. parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_buzz2_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2GenericListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups run in field order, so if actionButton and headerView are both missing, only
      // actionButton is reported.
      id = R.id.actionButton;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buzz2List;
      EmptyRecyclerView buzz2List = ViewBindings.findChildViewById(rootView, id);
      if (buzz2List == null) {
        break missingId;
      }

      id = R.id.emptyChannelView;
      // A view with this id but of another class throws ClassCastException on assignment instead
      // of reaching the missing-view path.
      Buzz2EmptyChannelView emptyChannelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Stored only as the binding built from it, so it is found as a plain View.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBuzz2GenericListBinding((LinearLayout) rootView, actionButton, buzz2List,
          emptyChannelView, emptyView, headerView, binding_toolbar);
    }
    // getResourceName expands the failed id into its package:id/entry form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
