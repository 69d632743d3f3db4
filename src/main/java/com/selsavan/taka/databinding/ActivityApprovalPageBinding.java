/*
 * Binds R.layout.activity_approval_page, whose root is a BottomSheetParentLayout that also serves
 * as bottomSheet. The layout holds a fragment container and an included toolbar. inflate builds
 * the tree and then calls bind. bind requires both children, wraps the toolbar view in its own
 * ToolbarBinding, and otherwise throws NullPointerException naming the first missing id.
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

public final class ActivityApprovalPageBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * Same object as rootView; both are taken from the cast root in bind.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheet;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The binding of the included toolbar layout, built by ToolbarBinding.bind from the view found
   * under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityApprovalPageBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheet, @NonNull FrameLayout fragmentContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the control of attachToParent. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_approval_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only its binding is stored, and the typed lookup of its
      // children is left to ToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind always receives an existing view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityApprovalPageBinding((BottomSheetParentLayout) rootView,
          (BottomSheetParentLayout) rootView, fragmentContainer, binding_toolbar);
    }
    // With fragmentContainer missing, the message names fragmentContainer even if the toolbar is
    // missing too, because that lookup runs first.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
