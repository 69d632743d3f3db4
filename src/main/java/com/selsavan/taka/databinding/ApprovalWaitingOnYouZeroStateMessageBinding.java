/*
 * Binds the approval_waiting_on_you_zero_state_message layout, a LinearLayout root with one
 * LottieAnimationView. It can be inflated alone, or bound over an existing subtree, as the
 * zero-state binding does with the view it finds by id. bind finds the icon and throws if it is
 * absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

public final class ApprovalWaitingOnYouZeroStateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The animation view is the only child exposed; it must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView icon;

  private ApprovalWaitingOnYouZeroStateMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the explicit addView below performs any attachment and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.approval_waiting_on_you_zero_state_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalWaitingOnYouZeroStateMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before the lookup so the error path can name it.
      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new ApprovalWaitingOnYouZeroStateMessageBinding((LinearLayout) rootView, icon);
    }
    // Reached only when the icon lookup returned null.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
