/*
 * Binds the views of one alerts_bottom_sheet_row layout, whose root is a FrameLayout. inflate
 * loads the layout and passes the root to bind. bind finds six children in order and throws a
 * NullPointerException naming the first one absent. The root itself fills both the private
 * rootView and the public alertsBottomSheetRow field, so those two always refer to one view. Both
 * alertHeaderRow and alertValueRow are required, so every row carries both sets of views.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AlertsBottomSheetRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as alertsBottomSheetRow.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox alertFrequencyCheck;

  @NonNull
  public final TextView alertFrequencySubtext;

  @NonNull
  public final TextView alertFrequencyText;

  @NonNull
  public final FrameLayout alertHeaderRow;

  @NonNull
  public final TextView alertHeaderText;

  @NonNull
  public final FrameLayout alertValueRow;

  /**
   * Not searched for: bind casts the root into this field, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final FrameLayout alertsBottomSheetRow;

  /**
   * Private; bind is the only caller, and it passes the root twice, once for rootView and once for
   * alertsBottomSheetRow.
   */
  private AlertsBottomSheetRowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox alertFrequencyCheck, @NonNull TextView alertFrequencySubtext,
      @NonNull TextView alertFrequencyText, @NonNull FrameLayout alertHeaderRow,
      @NonNull TextView alertHeaderText, @NonNull FrameLayout alertValueRow,
      @NonNull FrameLayout alertsBottomSheetRow) {
    this.rootView = rootView;
    this.alertFrequencyCheck = alertFrequencyCheck;
    this.alertFrequencySubtext = alertFrequencySubtext;
    this.alertFrequencyText = alertFrequencyText;
    this.alertHeaderRow = alertHeaderRow;
    this.alertHeaderText = alertHeaderText;
    this.alertValueRow = alertValueRow;
    this.alertsBottomSheetRow = alertsBottomSheetRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so bind always receives the row's own root. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static AlertsBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_bottom_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; any other root type survives all six lookups and then fails
   * with ClassCastException at the cast.
   */
  @NonNull
  public static AlertsBottomSheetRowBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its ID.
    int id;
    // Lookups run in declaration order, so id names the first failure. For example, with
    // alert_header_row and alert_value_row both absent, the message names only alert_header_row.
    missingId: {
      id = R.id.alert_frequency_check;
      CheckBox alertFrequencyCheck = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyCheck == null) {
        break missingId;
      }

      id = R.id.alert_frequency_subtext;
      TextView alertFrequencySubtext = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencySubtext == null) {
        break missingId;
      }

      id = R.id.alert_frequency_text;
      TextView alertFrequencyText = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyText == null) {
        break missingId;
      }

      id = R.id.alert_header_row;
      FrameLayout alertHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (alertHeaderRow == null) {
        break missingId;
      }

      id = R.id.alert_header_text;
      TextView alertHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (alertHeaderText == null) {
        break missingId;
      }

      id = R.id.alert_value_row;
      FrameLayout alertValueRow = ViewBindings.findChildViewById(rootView, id);
      if (alertValueRow == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never matches rootView itself; that is
      // why this step has no null check.
      FrameLayout alertsBottomSheetRow = (FrameLayout) rootView;

      return new AlertsBottomSheetRowBinding((FrameLayout) rootView, alertFrequencyCheck,
          alertFrequencySubtext, alertFrequencyText, alertHeaderRow, alertHeaderText, alertValueRow,
          alertsBottomSheetRow);
    }
    // Converts the ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
