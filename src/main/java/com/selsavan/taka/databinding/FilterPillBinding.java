/*
 * Binds filter_pill, a ConstraintLayout holding an add icon, a pdp icon, a remove icon, a text
 * label and a SwitchCompat toggle. bind resolves these five ids one after another, sending the
 * first failure to a shared throw that names the missing id. The filterPill field is the root
 * itself, so it and getRoot return the same view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FilterPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFilterIcon;

  @NonNull
  public final ConstraintLayout filterPill;

  @NonNull
  public final ImageView filterPillPdpIcon;

  @NonNull
  public final ImageView filterPillRemove;

  @NonNull
  public final TextView filterPillText;

  @NonNull
  public final SwitchCompat filterPillToggle;

  private FilterPillBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addFilterIcon,
      @NonNull ConstraintLayout filterPill, @NonNull ImageView filterPillPdpIcon,
      @NonNull ImageView filterPillRemove, @NonNull TextView filterPillText,
      @NonNull SwitchCompat filterPillToggle) {
    this.rootView = rootView;
    this.addFilterIcon = addFilterIcon;
    this.filterPill = filterPill;
    this.filterPillPdpIcon = filterPillPdpIcon;
    this.filterPillRemove = filterPillRemove;
    this.filterPillText = filterPillText;
    this.filterPillToggle = filterPillToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand means the binding's root is the pill, not parent,
    // whichever flag is passed.
    View root = inflater.inflate(R.layout.filter_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      // The first check is add_filter_icon; when it and filter_pill_text are both missing, the
      // message names add_filter_icon only.
      id = R.id.add_filter_icon;
      ImageView addFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (addFilterIcon == null) {
        break missingId;
      }

      // No lookup for filterPill: the root is cast in place, so a root of another type throws
      // ClassCastException here even when add_filter_icon was found.
      ConstraintLayout filterPill = (ConstraintLayout) rootView;

      id = R.id.filter_pill_pdp_icon;
      ImageView filterPillPdpIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterPillPdpIcon == null) {
        break missingId;
      }

      id = R.id.filter_pill_remove;
      ImageView filterPillRemove = ViewBindings.findChildViewById(rootView, id);
      if (filterPillRemove == null) {
        break missingId;
      }

      id = R.id.filter_pill_text;
      TextView filterPillText = ViewBindings.findChildViewById(rootView, id);
      if (filterPillText == null) {
        break missingId;
      }

      id = R.id.filter_pill_toggle;
      // A view with this id of a class other than SwitchCompat fails the assignment with
      // ClassCastException instead of reaching the missing-view throw.
      SwitchCompat filterPillToggle = ViewBindings.findChildViewById(rootView, id);
      if (filterPillToggle == null) {
        break missingId;
      }

      return new FilterPillBinding((ConstraintLayout) rootView, addFilterIcon, filterPill,
          filterPillPdpIcon, filterPillRemove, filterPillText, filterPillToggle);
    }
    // getResourceName maps the int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
