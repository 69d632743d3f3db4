/*
 * Wraps the bottom sheet page layout so callers reach its close icon, section list and title
 * through typed fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.bottom_sheet_page_layout and pass it to bind, which finds each required child by id,
 * casts the root to LinearLayout and returns a holder whose fields never change. bind can also be
 * called directly on a tree inflated elsewhere. A missing child stops construction with a
 * NullPointerException naming the absent resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BottomSheetPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final RecyclerView sectionList;

  @NonNull
  public final TextView title;

  private BottomSheetPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetClose, @NonNull RecyclerView sectionList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheetClose = bottomSheetClose;
    this.sectionList = sectionList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static BottomSheetPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without attaching;
    // attaching happens next, only when asked for, and needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPageLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the
      // earliest: bottomSheetClose before sectionList before title.
      id = R.id.bottomSheetClose;
      ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.sectionList;
      RecyclerView sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetPageLayoutBinding((LinearLayout) rootView, bottomSheetClose,
          sectionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
