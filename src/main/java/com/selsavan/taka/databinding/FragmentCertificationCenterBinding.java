/*
 * Wraps the inflated certification center layout in one object that holds typed references to its
 * root LinearLayout and its seven child views. Callers either inflate the layout with one of the
 * two inflate methods or pass an already inflated view to bind, and both paths end in bind. bind
 * looks up each child by id once and fails fast, naming the first id it cannot find. All
 * references are final, so holders can reuse them for the life of the view instead of searching
 * the tree again.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this is.
 */
public final class FragmentCertificationCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secondView;

  @NonNull
  public final ImageView stopwatchIcon;

  @NonNull
  public final LinearLayout submittedByYouContainer;

  @NonNull
  public final ImageView submittedIcon;

  @NonNull
  public final TextView waitingOnYou;

  @NonNull
  public final LinearLayout waitingOnYouContainer;

  @NonNull
  public final TextView waitingOnYouCount;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentCertificationCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView secondView, @NonNull ImageView stopwatchIcon,
      @NonNull LinearLayout submittedByYouContainer, @NonNull ImageView submittedIcon,
      @NonNull TextView waitingOnYou, @NonNull LinearLayout waitingOnYouContainer,
      @NonNull TextView waitingOnYouCount) {
    this.rootView = rootView;
    this.secondView = secondView;
    this.stopwatchIcon = stopwatchIcon;
    this.submittedByYouContainer = submittedByYouContainer;
    this.submittedIcon = submittedIcon;
    this.waitingOnYou = waitingOnYou;
    this.waitingOnYouContainer = waitingOnYouContainer;
    this.waitingOnYouCount = waitingOnYouCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come out right; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_certification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so if secondView and waitingOnYouCount were both absent,
      // the message would name secondView.
      id = R.id.secondView;
      ImageView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.stopwatchIcon;
      ImageView stopwatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchIcon == null) {
        break missingId;
      }

      id = R.id.submittedByYouContainer;
      LinearLayout submittedByYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (submittedByYouContainer == null) {
        break missingId;
      }

      id = R.id.submittedIcon;
      ImageView submittedIcon = ViewBindings.findChildViewById(rootView, id);
      if (submittedIcon == null) {
        break missingId;
      }

      id = R.id.waitingOnYou;
      TextView waitingOnYou = ViewBindings.findChildViewById(rootView, id);
      if (waitingOnYou == null) {
        break missingId;
      }

      id = R.id.waitingOnYouContainer;
      LinearLayout waitingOnYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingOnYouContainer == null) {
        break missingId;
      }

      id = R.id.waitingOnYouCount;
      TextView waitingOnYouCount = ViewBindings.findChildViewById(rootView, id);
      if (waitingOnYouCount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new FragmentCertificationCenterBinding((LinearLayout) rootView, secondView,
          stopwatchIcon, submittedByYouContainer, submittedIcon, waitingOnYou,
          waitingOnYouContainer, waitingOnYouCount);
    }
    // getResourceName returns the package:type/entry form, so a missing stopwatchIcon gives a
    // message ending in a name such as com.selsavan.taka:id/stopwatchIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
