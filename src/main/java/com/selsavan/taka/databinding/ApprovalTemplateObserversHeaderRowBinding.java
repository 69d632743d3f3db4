/*
 * Binds the approval_template_observers_header_row layout, a FrameLayout root with one header text
 * view. It shares the template_details_header_name id with the plain template header row and
 * exposes the same single field. inflate builds the tree and bind resolves that field, throwing if
 * it is missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalTemplateObserversHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; the id it comes from is looked up beneath the root in bind.
   */
  @NonNull
  public final TextView templateDetailsHeaderName;

  private ApprovalTemplateObserversHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView templateDetailsHeaderName) {
    this.rootView = rootView;
    this.templateDetailsHeaderName = templateDetailsHeaderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateObserversHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the FrameLayout is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateObserversHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; adding to the parent is left to the
    // addView step.
    View root = inflater.inflate(R.layout.approval_template_observers_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateObserversHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is kept in a local so the failure path can report it by name.
      id = R.id.template_details_header_name;
      TextView templateDetailsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (templateDetailsHeaderName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ApprovalTemplateObserversHeaderRowBinding((FrameLayout) rootView,
          templateDetailsHeaderName);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
