/*
 * Binds the certification center layout, a LinearLayout root whose five child views are all
 * required: a plain View, two icons and two ConstraintLayout containers. The inflate overloads
 * create the layout and pass its root to bind, which finds each view below the root and fails on
 * the first one it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class CertificationCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView stopwatchIcon;

  @NonNull
  public final ConstraintLayout submittedByYouContainer;

  @NonNull
  public final ImageView submittedIcon;

  @NonNull
  public final ConstraintLayout waitingOnYouContainer;

  private CertificationCenterBinding(@NonNull LinearLayout rootView, @NonNull View secondView,
      @NonNull ImageView stopwatchIcon, @NonNull ConstraintLayout submittedByYouContainer,
      @NonNull ImageView submittedIcon, @NonNull ConstraintLayout waitingOnYouContainer) {
    this.rootView = rootView;
    this.secondView = secondView;
    this.stopwatchIcon = stopwatchIcon;
    this.submittedByYouContainer = submittedByYouContainer;
    this.submittedIcon = submittedIcon;
    this.waitingOnYouContainer = waitingOnYouContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own LinearLayout rather than
    // the parent. Attaching is done afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.certification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, and the first null breaks out with id set to that view's id.
    // If both icons were missing, only stopwatchIcon would be reported.
    missingId: {
      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.stopwatchIcon;
      ImageView stopwatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchIcon == null) {
        break missingId;
      }

      id = R.id.submittedByYouContainer;
      ConstraintLayout submittedByYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (submittedByYouContainer == null) {
        break missingId;
      }

      id = R.id.submittedIcon;
      ImageView submittedIcon = ViewBindings.findChildViewById(rootView, id);
      if (submittedIcon == null) {
        break missingId;
      }

      id = R.id.waitingOnYouContainer;
      ConstraintLayout waitingOnYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingOnYouContainer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a view of
      // another type, even after every child was found.
      return new CertificationCenterBinding((LinearLayout) rootView, secondView, stopwatchIcon,
          submittedByYouContainer, submittedIcon, waitingOnYouContainer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
