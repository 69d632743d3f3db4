/*
 * Wraps the bottom_sheet layout, whose root LinearLayout is exposed both through getRoot and as
 * the bottomsheet field. It also holds three children found by ID: a FrameLayout content
 * container, a LinearLayout drag handle and a plain View top shadow. inflate builds the tree and
 * passes it to bind, which checks the children and only then constructs the object.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final FrameLayout bottomsheetContent;

  @NonNull
  public final LinearLayout draghandle;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View topShadow;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomsheet,
      @NonNull FrameLayout bottomsheetContent, @NonNull LinearLayout draghandle,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.bottomsheetContent = bottomsheetContent;
    this.draghandle = draghandle;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself is the bottomsheet view, so it is cast rather than looked up. A root that
      // is not a LinearLayout fails here with ClassCastException, before any ID check.
      LinearLayout bottomsheet = (LinearLayout) rootView;

      id = R.id.bottomsheet_content;
      FrameLayout bottomsheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetContent == null) {
        break missingId;
      }

      id = R.id.draghandle;
      LinearLayout draghandle = ViewBindings.findChildViewById(rootView, id);
      if (draghandle == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, bottomsheet, bottomsheetContent,
          draghandle, topShadow);
    }
    // Example: with bottomsheet_content present but draghandle absent, the break leaves id at
    // R.id.draghandle, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
