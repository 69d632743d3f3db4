/*
 * Binds the approval-action layout, a FrameLayout root holding one FrameLayout container,
 * approvalActionFragmentContainer. inflate inflates the layout without attaching, adds the root to
 * the parent when attachToParent is true, and passes it to bind. bind returns a binding over the
 * root and container, or throws a NullPointerException naming the container's id when it is not
 * found.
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

import com.selsavan.taka.R;

public final class ActivityApprovalActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout approvalActionFragmentContainer;

  private ActivityApprovalActionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout approvalActionFragmentContainer) {
    this.rootView = rootView;
    this.approvalActionFragmentContainer = approvalActionFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_approval_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.approvalActionFragmentContainer;
      // The container is searched for below the root, not on it, so the root cannot stand in for
      // the container even though both are FrameLayouts.
      FrameLayout approvalActionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalActionFragmentContainer == null) {
        break missingId;
      }

      return new ActivityApprovalActionBinding((FrameLayout) rootView,
          approvalActionFragmentContainer);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
