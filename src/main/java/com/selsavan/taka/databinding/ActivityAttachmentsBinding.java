/*
 * Binds R.layout.activity_attachments under a CoordinatorLayout root: an attachments list, an add
 * button, an empty-state view, a refresh layout and an included toolbar. inflate creates the tree
 * and delegates to bind. bind resolves each child by id in a fixed order and stops at the first
 * missing one with NullPointerException. The toolbar is held as its own ToolbarBinding rather than
 * as a view.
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
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityAttachmentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyRecyclerView activityAttachmentsList;

  @NonNull
  public final FloatingActionButton attachmentsAddFab;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Built by ToolbarBinding.bind from the view under R.id.toolbar, so toolbar children are reached
   * through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAttachmentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyRecyclerView activityAttachmentsList,
      @NonNull FloatingActionButton attachmentsAddFab, @NonNull EmptyView emptyView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityAttachmentsList = activityAttachmentsList;
    this.attachmentsAddFab = attachmentsAddFab;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent only supplies layout params. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The five required lookups run in this order, and the first null decides the message. For
      // example, with emptyView and toolbar both absent, only emptyView is reported.
      id = R.id.activityAttachmentsList;
      EmptyRecyclerView activityAttachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentsList == null) {
        break missingId;
      }

      id = R.id.attachmentsAddFab;
      // A view with this id but of another type fails here with ClassCastException instead of the
      // missing-view message.
      FloatingActionButton attachmentsAddFab = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsAddFab == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the binding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs last, after all plain view lookups have succeeded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityAttachmentsBinding((CoordinatorLayout) rootView, activityAttachmentsList,
          attachmentsAddFab, emptyView, swipeRefreshLayout, binding_toolbar);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package:id/entry name
    // shown in the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
