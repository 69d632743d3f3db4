/*
 * Holds typed references to the views of the approval_details_skeleton layout, whose root is a
 * ShimmerFrameLayout. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up the 26 child views by ID and hands them, with the root, to the private constructor,
 * which stores them in final fields. bind is the only caller of that constructor, so every field
 * of a finished instance holds a view. If any child is absent, bind stops at the first one and
 * throws a NullPointerException that names its ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances are fixed holders: all fields are final and are set once by the constructor, so
 * binding a different view tree needs a new call to bind.
 */
public final class ApprovalDetailsSkeletonBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ShimmerFrameLayout; getRoot returns it.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View actionToolbarBackground;

  /**
   * ImageView fields like this one are cast when bind assigns the lookup result. A view of another
   * class under this ID therefore throws ClassCastException at that assignment, not the
   * missing-view error.
   */
  @NonNull
  public final ImageView approvalAvatar;

  @NonNull
  public final View approvalButton;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final View composeSeparator;

  @NonNull
  public final View composeText;

  /**
   * This is the only child typed as a ViewGroup. The assignment in bind throws ClassCastException
   * if the view under this ID is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fakeBuzzCompose;

  /**
   * The seven header fields and the seven subtext fields are separate views with numbered IDs.
   * bind checks all fourteen, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final View headerField1;

  @NonNull
  public final View headerField2;

  @NonNull
  public final View headerField3;

  @NonNull
  public final View headerField4;

  @NonNull
  public final View headerField5;

  @NonNull
  public final View headerField6;

  @NonNull
  public final View headerField7;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final View menuButton;

  @NonNull
  public final View requestTitle;

  @NonNull
  public final View subtextField1;

  @NonNull
  public final View subtextField2;

  @NonNull
  public final View subtextField3;

  @NonNull
  public final View subtextField4;

  @NonNull
  public final View subtextField5;

  @NonNull
  public final View subtextField6;

  @NonNull
  public final View subtextField7;

  @NonNull
  public final ImageView summaryBackground;

  @NonNull
  public final View templateTitle;

  /**
   * Called only from bind, after every lookup has returned a non-null view. It only stores
   * references and does no checking of its own.
   */
  private ApprovalDetailsSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View actionToolbarBackground, @NonNull ImageView approvalAvatar,
      @NonNull View approvalButton, @NonNull ImageView attachButton,
      @NonNull View composeSeparator, @NonNull View composeText,
      @NonNull ConstraintLayout fakeBuzzCompose, @NonNull View headerField1,
      @NonNull View headerField2, @NonNull View headerField3, @NonNull View headerField4,
      @NonNull View headerField5, @NonNull View headerField6, @NonNull View headerField7,
      @NonNull View lastDivider, @NonNull View menuButton, @NonNull View requestTitle,
      @NonNull View subtextField1, @NonNull View subtextField2, @NonNull View subtextField3,
      @NonNull View subtextField4, @NonNull View subtextField5, @NonNull View subtextField6,
      @NonNull View subtextField7, @NonNull ImageView summaryBackground,
      @NonNull View templateTitle) {
    this.rootView = rootView;
    this.actionToolbarBackground = actionToolbarBackground;
    this.approvalAvatar = approvalAvatar;
    this.approvalButton = approvalButton;
    this.attachButton = attachButton;
    this.composeSeparator = composeSeparator;
    this.composeText = composeText;
    this.fakeBuzzCompose = fakeBuzzCompose;
    this.headerField1 = headerField1;
    this.headerField2 = headerField2;
    this.headerField3 = headerField3;
    this.headerField4 = headerField4;
    this.headerField5 = headerField5;
    this.headerField6 = headerField6;
    this.headerField7 = headerField7;
    this.lastDivider = lastDivider;
    this.menuButton = menuButton;
    this.requestTitle = requestTitle;
    this.subtextField1 = subtextField1;
    this.subtextField2 = subtextField2;
    this.subtextField3 = subtextField3;
    this.subtextField4 = subtextField4;
    this.subtextField5 = subtextField5;
    this.subtextField6 = subtextField6;
    this.subtextField7 = subtextField7;
    this.summaryBackground = summaryBackground;
    this.templateTitle = templateTitle;
  }

  /**
   * Typed as ShimmerFrameLayout rather than View, so callers can use shimmer methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ApprovalDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs.
    // A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.approval_details_skeleton, parent, false);
    // The layout is attached only when asked, and that path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 26 IDs, not only on one built by inflate. The lookups
   * run in field order and stop at the first miss.
   */
  @NonNull
  public static ApprovalDetailsSkeletonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still set to the ID just looked up, so the code after
    // the block knows which view was missing. Only a full pass reaches the return inside the
    // block.
    missingId: {
      // For example, if approvalButton is absent, the first two lookups succeed and the third
      // breaks with id equal to R.id.approvalButton. The exception then names that resource.
      id = R.id.actionToolbarBackground;
      View actionToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarBackground == null) {
        break missingId;
      }

      id = R.id.approvalAvatar;
      ImageView approvalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (approvalAvatar == null) {
        break missingId;
      }

      id = R.id.approvalButton;
      View approvalButton = ViewBindings.findChildViewById(rootView, id);
      if (approvalButton == null) {
        break missingId;
      }

      id = R.id.attachButton;
      ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.composeSeparator;
      View composeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (composeSeparator == null) {
        break missingId;
      }

      id = R.id.composeText;
      View composeText = ViewBindings.findChildViewById(rootView, id);
      if (composeText == null) {
        break missingId;
      }

      id = R.id.fakeBuzzCompose;
      ConstraintLayout fakeBuzzCompose = ViewBindings.findChildViewById(rootView, id);
      if (fakeBuzzCompose == null) {
        break missingId;
      }

      id = R.id.headerField1;
      View headerField1 = ViewBindings.findChildViewById(rootView, id);
      if (headerField1 == null) {
        break missingId;
      }

      id = R.id.headerField2;
      View headerField2 = ViewBindings.findChildViewById(rootView, id);
      if (headerField2 == null) {
        break missingId;
      }

      id = R.id.headerField3;
      View headerField3 = ViewBindings.findChildViewById(rootView, id);
      if (headerField3 == null) {
        break missingId;
      }

      id = R.id.headerField4;
      View headerField4 = ViewBindings.findChildViewById(rootView, id);
      if (headerField4 == null) {
        break missingId;
      }

      id = R.id.headerField5;
      View headerField5 = ViewBindings.findChildViewById(rootView, id);
      if (headerField5 == null) {
        break missingId;
      }

      id = R.id.headerField6;
      View headerField6 = ViewBindings.findChildViewById(rootView, id);
      if (headerField6 == null) {
        break missingId;
      }

      id = R.id.headerField7;
      View headerField7 = ViewBindings.findChildViewById(rootView, id);
      if (headerField7 == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.menuButton;
      View menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      View requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      id = R.id.subtextField1;
      View subtextField1 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField1 == null) {
        break missingId;
      }

      id = R.id.subtextField2;
      View subtextField2 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField2 == null) {
        break missingId;
      }

      id = R.id.subtextField3;
      View subtextField3 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField3 == null) {
        break missingId;
      }

      id = R.id.subtextField4;
      View subtextField4 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField4 == null) {
        break missingId;
      }

      id = R.id.subtextField5;
      View subtextField5 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField5 == null) {
        break missingId;
      }

      id = R.id.subtextField6;
      View subtextField6 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField6 == null) {
        break missingId;
      }

      id = R.id.subtextField7;
      View subtextField7 = ViewBindings.findChildViewById(rootView, id);
      if (subtextField7 == null) {
        break missingId;
      }

      id = R.id.summaryBackground;
      ImageView summaryBackground = ViewBindings.findChildViewById(rootView, id);
      if (summaryBackground == null) {
        break missingId;
      }

      id = R.id.templateTitle;
      View templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // The root cast runs only after all 26 lookups succeed. A root that is not a
      // ShimmerFrameLayout therefore throws ClassCastException rather than the missing-view error.
      return new ApprovalDetailsSkeletonBinding((ShimmerFrameLayout) rootView,
          actionToolbarBackground, approvalAvatar, approvalButton, attachButton, composeSeparator,
          composeText, fakeBuzzCompose, headerField1, headerField2, headerField3, headerField4,
          headerField5, headerField6, headerField7, lastDivider, menuButton, requestTitle,
          subtextField1, subtextField2, subtextField3, subtextField4, subtextField5, subtextField6,
          subtextField7, summaryBackground, templateTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
