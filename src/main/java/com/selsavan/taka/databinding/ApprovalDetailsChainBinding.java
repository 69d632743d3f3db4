/*
 * Binds the approval_details_chain layout, giving typed access to an ApprovalChainView, a
 * click-catcher view, and description and label text. inflate creates the tree without attaching
 * during inflation and passes the root to bind. bind requires all four children, in a fixed order,
 * before building the binding, and otherwise throws with the first missing id's name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalChainView;

public final class ApprovalDetailsChainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApprovalChainView approvalChain;

  /**
   * Typed only as View; bind does not check what kind of view the layout uses for it.
   */
  @NonNull
  public final View approvalChainClickCatcher;

  @NonNull
  public final TextView approvalChainDescription;

  @NonNull
  public final TextView approvalChainLabel;

  /**
   * Reached only from bind, once every reference has been found, so the fields are never null.
   */
  private ApprovalDetailsChainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApprovalChainView approvalChain, @NonNull View approvalChainClickCatcher,
      @NonNull TextView approvalChainDescription, @NonNull TextView approvalChainLabel) {
    this.rootView = rootView;
    this.approvalChain = approvalChain;
    this.approvalChainClickCatcher = approvalChainClickCatcher;
    this.approvalChainDescription = approvalChainDescription;
    this.approvalChainLabel = approvalChainLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDetailsChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDetailsChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attach yields the layout's own root, which bind needs.
    // Attachment follows and requires a non-null parent when asked.
    View root = inflater.inflate(R.layout.approval_details_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDetailsChainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup is generic, so a view of another type under this id fails at this assignment
      // with ClassCastException rather than being reported as missing.
      id = R.id.approvalChain;
      ApprovalChainView approvalChain = ViewBindings.findChildViewById(rootView, id);
      if (approvalChain == null) {
        break missingId;
      }

      id = R.id.approvalChainClickCatcher;
      View approvalChainClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainClickCatcher == null) {
        break missingId;
      }

      id = R.id.approvalChainDescription;
      TextView approvalChainDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainDescription == null) {
        break missingId;
      }

      id = R.id.approvalChainLabel;
      TextView approvalChainLabel = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainLabel == null) {
        break missingId;
      }

      // The root cast happens only here, after the four lookups, so a wrong root type surfaces as
      // ClassCastException last.
      return new ApprovalDetailsChainBinding((ConstraintLayout) rootView, approvalChain,
          approvalChainClickCatcher, approvalChainDescription, approvalChainLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
