/*
 * Binds the approval_waiting_on_you_zero_state layout: a LinearLayout root composed of three
 * action items and a message block. Each of those four children has its own binding type. bind
 * finds each child view under the root in turn and immediately builds that child's binding from
 * it. The first missing child id ends the process with an exception naming it; an exception from a
 * nested bind also ends it at that point.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalWaitingOnYouZeroStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * item1, item2 and item3 share one binding type, but each instance wraps a separate subtree
   * found by its own id.
   */
  @NonNull
  public final ApprovalWaitingOnYouZeroStateOtherActionBinding item1;

  @NonNull
  public final ApprovalWaitingOnYouZeroStateOtherActionBinding item2;

  @NonNull
  public final ApprovalWaitingOnYouZeroStateOtherActionBinding item3;

  /**
   * The message block uses a different binding type from the three action items.
   */
  @NonNull
  public final ApprovalWaitingOnYouZeroStateMessageBinding message;

  private ApprovalWaitingOnYouZeroStateBinding(@NonNull LinearLayout rootView,
      @NonNull ApprovalWaitingOnYouZeroStateOtherActionBinding item1,
      @NonNull ApprovalWaitingOnYouZeroStateOtherActionBinding item2,
      @NonNull ApprovalWaitingOnYouZeroStateOtherActionBinding item3,
      @NonNull ApprovalWaitingOnYouZeroStateMessageBinding message) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the whole zero-state tree is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the addView below attaches the view when asked
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.approval_waiting_on_you_zero_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item1;
      // Found as a plain View because only the nested binding needs its concrete layout.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a failure inside item1's subtree surfaces before
      // item2 is even looked up.
      ApprovalWaitingOnYouZeroStateOtherActionBinding binding_item1 = ApprovalWaitingOnYouZeroStateOtherActionBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      // Built with the same binding class as item1 but over a different view, so the two never
      // share child references.
      ApprovalWaitingOnYouZeroStateOtherActionBinding binding_item2 = ApprovalWaitingOnYouZeroStateOtherActionBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ApprovalWaitingOnYouZeroStateOtherActionBinding binding_item3 = ApprovalWaitingOnYouZeroStateOtherActionBinding.bind(item3);

      // Checked last; the three items must all be present and bound before the message is
      // considered.
      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // Builds the message binding from its own subtree in the same way as the three items.
      ApprovalWaitingOnYouZeroStateMessageBinding binding_message = ApprovalWaitingOnYouZeroStateMessageBinding.bind(message);

      // The cast requires the inflated root to be a LinearLayout.
      return new ApprovalWaitingOnYouZeroStateBinding((LinearLayout) rootView, binding_item1,
          binding_item2, binding_item3, binding_message);
    }
    // Reports the first child id that was not found under the root.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
