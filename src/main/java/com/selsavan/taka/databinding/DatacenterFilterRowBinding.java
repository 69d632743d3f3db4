/*
 * Binds the datacenter_filter_row layout: a ConstraintLayout root with a title text view and a
 * SwitchCompat toggle, with the root also exposed as a named row. inflate builds the root
 * detached, attaches it when asked, and hands it to bind. bind finds the title and the toggle by
 * ID, takes the row from the root, and throws a NullPointerException naming the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DatacenterFilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterTitle;

  /**
   * Same object as rootView, because the row ID is on the layout's root.
   */
  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final SwitchCompat toggle;

  private DatacenterFilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterTitle, @NonNull ConstraintLayout row, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
    this.row = row;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacenterFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacenterFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.datacenter_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacenterFilterRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterTitle;
      TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it needs no null check; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout row = (ConstraintLayout) rootView;

      id = R.id.toggle;
      // The cast requires the view with this ID to be a SwitchCompat or a subclass, otherwise
      // binding fails with ClassCastException instead of the missing-ID error.
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new DatacenterFilterRowBinding((ConstraintLayout) rootView, filterTitle, row, toggle);
    }
    // id is either the title's or the toggle's, whichever lookup returned null, and it is shown by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
