/*
 * Binds the activity_new_approval_request layout, whose CoordinatorLayout root holds a
 * RecyclerView of approval template sections and an included toolbar. inflate creates the view
 * tree and passes it to bind. bind finds the required children, wraps the toolbar in a
 * ToolbarBinding and throws a NullPointerException naming the first missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityNewApprovalRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView approvalTemplateSectionsList;

  /**
   * Holds the same object as rootView, because bind passes the root twice, so this field is never
   * looked up by id.
   */
  @NonNull
  public final CoordinatorLayout newApprovalCoordinator;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityNewApprovalRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView approvalTemplateSectionsList,
      @NonNull CoordinatorLayout newApprovalCoordinator, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.approvalTemplateSectionsList = approvalTemplateSectionsList;
    this.newApprovalCoordinator = newApprovalCoordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewApprovalRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewApprovalRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent's type,
    // even though the view is not attached here. With attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_new_approval_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewApprovalRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.approvalTemplateSectionsList;
      RecyclerView approvalTemplateSectionsList = ViewBindings.findChildViewById(rootView, id);
      if (approvalTemplateSectionsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityNewApprovalRequestBinding((CoordinatorLayout) rootView,
          approvalTemplateSectionsList, (CoordinatorLayout) rootView, binding_toolbar);
    }
    // id still holds the value set before the failed lookup. For a tree with the list but no
    // toolbar, getResourceName turns R.id.toolbar into its package:id/toolbar name for the
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
