/*
 * Binds the approval_description_row layout to its two text views, show_more and
 * template_description. inflate creates the view tree, and bind requires both children before
 * constructing the binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalDescriptionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id show_more; the field name is its camel-case form.
   */
  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView templateDescription;

  private ApprovalDescriptionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView showMore,
      @NonNull TextView templateDescription) {
    this.rootView = rootView;
    this.showMore = showMore;
    this.templateDescription = templateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDescriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself. When attachToParent
    // is true, the row is added to the parent manually, so the parent must not be null.
    View root = inflater.inflate(R.layout.approval_description_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDescriptionRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // show_more is checked before template_description, so if both are missing the exception
      // names show_more.
      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.template_description;
      TextView templateDescription = ViewBindings.findChildViewById(rootView, id);
      if (templateDescription == null) {
        break missingId;
      }

      return new ApprovalDescriptionRowBinding((LinearLayout) rootView, showMore,
          templateDescription);
    }
    // The reported name comes from the resources of the bound view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
