/*
 * Binds the header controls, the title and the RecyclerView of the alerts_bottom_sheet layout,
 * whose root is a LinearLayout. inflate loads the layout and passes its root to bind. bind
 * resolves five children in a fixed order and throws a NullPointerException with the resource name
 * of the first one it cannot find. getRoot returns the same LinearLayout that bind cast from its
 * argument.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AlertsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertsBottomSheetCheck;

  @NonNull
  public final ImageView alertsBottomSheetClose;

  @NonNull
  public final FrameLayout alertsBottomSheetHeader;

  /**
   * The list view only; no adapter or layout manager is set here, so the caller must supply both
   * before items appear.
   */
  @NonNull
  public final RecyclerView alertsBottomSheetList;

  @NonNull
  public final TextView bottomsheetTitle;

  /**
   * Private; only bind calls it, after all five lookups have succeeded.
   */
  private AlertsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertsBottomSheetCheck, @NonNull ImageView alertsBottomSheetClose,
      @NonNull FrameLayout alertsBottomSheetHeader, @NonNull RecyclerView alertsBottomSheetList,
      @NonNull TextView bottomsheetTitle) {
    this.rootView = rootView;
    this.alertsBottomSheetCheck = alertsBottomSheetCheck;
    this.alertsBottomSheetClose = alertsBottomSheetClose;
    this.alertsBottomSheetHeader = alertsBottomSheetHeader;
    this.alertsBottomSheetList = alertsBottomSheetList;
    this.bottomsheetTitle = bottomsheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for LayoutInflater, so the returned root, not parent, goes to
   * bind. Attaching is then done with addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static AlertsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Resource IDs use snake_case while the fields use camelCase; a renamed ID in the layout
      // must be matched here, or this lookup returns null and bind throws.
      id = R.id.alerts_bottom_sheet_check;
      ImageView alertsBottomSheetCheck = ViewBindings.findChildViewById(rootView, id);
      if (alertsBottomSheetCheck == null) {
        break missingId;
      }

      id = R.id.alerts_bottom_sheet_close;
      ImageView alertsBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (alertsBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.alerts_bottom_sheet_header;
      FrameLayout alertsBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertsBottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.alerts_bottom_sheet_list;
      // Typed lookup: if the view with this ID is not a RecyclerView, the assignment throws
      // ClassCastException instead of breaking out.
      RecyclerView alertsBottomSheetList = ViewBindings.findChildViewById(rootView, id);
      if (alertsBottomSheetList == null) {
        break missingId;
      }

      id = R.id.bottomsheetTitle;
      TextView bottomsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetTitle == null) {
        break missingId;
      }

      // Reached only when every child was found. The root cast requires the layout's top element
      // to be a LinearLayout.
      return new AlertsBottomSheetBinding((LinearLayout) rootView, alertsBottomSheetCheck,
          alertsBottomSheetClose, alertsBottomSheetHeader, alertsBottomSheetList, bottomsheetTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
