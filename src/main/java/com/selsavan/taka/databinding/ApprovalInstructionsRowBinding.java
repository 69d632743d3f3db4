/*
 * Binds the approval_instructions_row layout, a LinearLayout holding one AppDescriptionTextView.
 * inflate builds the row, and bind finds that single child by ID, returning the binding or
 * throwing if the child is absent.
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
import com.selsavan.taka.views.AppDescriptionTextView;

public final class ApprovalInstructionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppDescriptionTextView templateInstructions;

  @NonNull
  public static ApprovalInstructionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalInstructionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_instructions_row, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ApprovalInstructionsRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppDescriptionTextView templateInstructions) {
    this.rootView = rootView;
    this.templateInstructions = templateInstructions;
  }

  @NonNull
  public static ApprovalInstructionsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any error message names template_instructions.
      id = R.id.template_instructions;
      AppDescriptionTextView templateInstructions = ViewBindings.findChildViewById(rootView, id);
      if (templateInstructions == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the row's root is another type.
      return new ApprovalInstructionsRowBinding((LinearLayout) rootView, templateInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name rather than the raw integer, so the
    // message is readable in logs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
