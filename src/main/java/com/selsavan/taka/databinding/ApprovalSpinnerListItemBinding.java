/*
 * Binds the approval_spinner_list_item layout to its ConstraintLayout root, two TextViews and a
 * dropdown ImageView. bind finds the three children in order, then stores the root both in
 * rootView and in linearLayout. inflate creates the tree and passes it to bind, which throws
 * naming the first absent child.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalSpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalSpinnerCategoryName;

  @NonNull
  public final TextView approvalSpinnerCount;

  @NonNull
  public final ImageView approvalSpinnerDropdownArrow;

  /**
   * Holds the root itself, typed as ConstraintLayout. bind sets it by casting rootView, not by an
   * id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private ApprovalSpinnerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalSpinnerCategoryName, @NonNull TextView approvalSpinnerCount,
      @NonNull ImageView approvalSpinnerDropdownArrow, @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.approvalSpinnerCategoryName = approvalSpinnerCategoryName;
    this.approvalSpinnerCount = approvalSpinnerCount;
    this.approvalSpinnerDropdownArrow = approvalSpinnerDropdownArrow;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attachment happens below when
    // attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.approval_spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalSpinnerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked as category name, count, then arrow. If the count and arrow are both
    // missing, the error names approvalSpinnerCount.
    missingId: {
      id = R.id.approvalSpinnerCategoryName;
      TextView approvalSpinnerCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (approvalSpinnerCategoryName == null) {
        break missingId;
      }

      id = R.id.approvalSpinnerCount;
      TextView approvalSpinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (approvalSpinnerCount == null) {
        break missingId;
      }

      id = R.id.approvalSpinnerDropdownArrow;
      ImageView approvalSpinnerDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (approvalSpinnerDropdownArrow == null) {
        break missingId;
      }

      // The cast comes after all three lookups succeed, so a missing child is reported before any
      // wrong root type is detected.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new ApprovalSpinnerListItemBinding((ConstraintLayout) rootView,
          approvalSpinnerCategoryName, approvalSpinnerCount, approvalSpinnerDropdownArrow,
          linearLayout);
    }
    // With approvalSpinnerCount missing, id was reassigned from the category name's id to the
    // count's id before the break, so the message names the count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
