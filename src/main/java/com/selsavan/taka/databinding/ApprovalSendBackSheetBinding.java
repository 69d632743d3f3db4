/*
 * Binds the approval_send_back_sheet layout to typed references for its ConstraintLayout root and
 * eight children: a close ImageView, a divider View, a Button, a DomoEditText, three TextViews and
 * a RecyclerView. No public field holds the root, so callers reach it only through getRoot. bind
 * either returns a holder with every child found or throws, naming the first id that is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ApprovalSendBackSheetBinding implements ViewBinding {
  /**
   * The only handle on the root; bind casts the passed view into it once every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final Button sendBackButton;

  /**
   * Each lookup result is assigned to a typed local, so the view carrying sendBackComment must be
   * a DomoEditText or a subclass, or bind throws ClassCastException. The same rule holds for every
   * other child's declared type.
   */
  @NonNull
  public final DomoEditText sendBackComment;

  @NonNull
  public final TextView sendBackCommentLabel;

  @NonNull
  public final TextView sendBackLabel;

  @NonNull
  public final RecyclerView sendBackRecycler;

  @NonNull
  public final TextView sheetTitle;

  private ApprovalSendBackSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View headerDivider, @NonNull Button sendBackButton,
      @NonNull DomoEditText sendBackComment, @NonNull TextView sendBackCommentLabel,
      @NonNull TextView sendBackLabel, @NonNull RecyclerView sendBackRecycler,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.headerDivider = headerDivider;
    this.sendBackButton = sendBackButton;
    this.sendBackComment = sendBackComment;
    this.sendBackCommentLabel = sendBackCommentLabel;
    this.sendBackLabel = sendBackLabel;
    this.sendBackRecycler = sendBackRecycler;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalSendBackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalSendBackSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation. The view is attached by
    // hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.approval_send_back_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalSendBackSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The eight lookups run in the order of the constructor's parameters. The root cast comes only
    // at the return.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.sendBackButton;
      Button sendBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendBackButton == null) {
        break missingId;
      }

      id = R.id.sendBackComment;
      DomoEditText sendBackComment = ViewBindings.findChildViewById(rootView, id);
      if (sendBackComment == null) {
        break missingId;
      }

      id = R.id.sendBackCommentLabel;
      TextView sendBackCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendBackCommentLabel == null) {
        break missingId;
      }

      id = R.id.sendBackLabel;
      TextView sendBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendBackLabel == null) {
        break missingId;
      }

      id = R.id.sendBackRecycler;
      RecyclerView sendBackRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sendBackRecycler == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. This is the method's only cast of the
      // root, so a root that is not a ConstraintLayout fails after every child was found.
      return new ApprovalSendBackSheetBinding((ConstraintLayout) rootView, closeIcon, headerDivider,
          sendBackButton, sendBackComment, sendBackCommentLabel, sendBackLabel, sendBackRecycler,
          sheetTitle);
    }
    // id is the value set just before the failing lookup. A sheet missing sendBackRecycler and
    // sheetTitle reports sendBackRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
