/*
 * Binds the calendar_picker_dialog layout, a ConstraintLayout holding a SublimePicker with cancel
 * and OK buttons, to typed fields. Both inflate overloads end in bind, which looks up the three
 * children by id in order and throws naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.selsavan.taka.R;

public final class CalendarPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SublimePicker calenderPicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  private CalendarPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SublimePicker calenderPicker, @NonNull Button cancelButton,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.calenderPicker = calenderPicker;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attachToRoot stays false, so the dialog content
    // itself is returned and attached only if attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order calender_picker, cancelButton, okButton decides which id is reported: if both
    // buttons are missing, the error names cancelButton, because the lookup stops at the first
    // null.
    missingId: {
      id = R.id.calender_picker;
      SublimePicker calenderPicker = ViewBindings.findChildViewById(rootView, id);
      if (calenderPicker == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CalendarPickerDialogBinding((ConstraintLayout) rootView, calenderPicker,
          cancelButton, okButton);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
