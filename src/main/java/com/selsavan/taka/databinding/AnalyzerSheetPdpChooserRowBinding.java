/*
 * Wraps one checkbox-and-name row of a chooser list, with inflate creating the row and bind
 * checking that both children exist. The ConstraintLayout root serves both as getRoot and as
 * pdpRowContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AnalyzerSheetPdpChooserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox pdpCheckbox;

  @NonNull
  public final TextView pdpName;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills both fields from one cast.
   */
  @NonNull
  public final ConstraintLayout pdpRowContainer;

  private AnalyzerSheetPdpChooserRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox pdpCheckbox, @NonNull TextView pdpName,
      @NonNull ConstraintLayout pdpRowContainer) {
    this.rootView = rootView;
    this.pdpCheckbox = pdpCheckbox;
    this.pdpName = pdpName;
    this.pdpRowContainer = pdpRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerSheetPdpChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerSheetPdpChooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params and leaves adding the row to the
    // attachToParent check.
    View root = inflater.inflate(R.layout.analyzer_sheet_pdp_chooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerSheetPdpChooserRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The checkbox is looked up before the name, so a row missing both reports pdp_checkbox.
      id = R.id.pdp_checkbox;
      CheckBox pdpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pdpCheckbox == null) {
        break missingId;
      }

      id = R.id.pdp_name;
      TextView pdpName = ViewBindings.findChildViewById(rootView, id);
      if (pdpName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of the wrong type shows up as a
      // ClassCastException, not as a missing-view error.
      ConstraintLayout pdpRowContainer = (ConstraintLayout) rootView;

      return new AnalyzerSheetPdpChooserRowBinding((ConstraintLayout) rootView, pdpCheckbox,
          pdpName, pdpRowContainer);
    }
    // Reached only through a break, with id still holding the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
