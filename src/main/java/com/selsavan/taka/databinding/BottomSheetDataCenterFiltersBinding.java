/*
 * Wraps the bottom_sheet_data_center_filters layout, holding its LinearLayout root, a RecyclerView
 * of filter items, a close ImageView and a title TextView. inflate builds the layout, attaches it
 * to parent only on request, and passes the root to bind. bind finds the three children in the
 * order list, close icon, title, and throws on the first one that is absent.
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

public final class BottomSheetDataCenterFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterItems;

  @NonNull
  public final ImageView filtersCloseIcon;

  @NonNull
  public final TextView title;

  private BottomSheetDataCenterFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterItems, @NonNull ImageView filtersCloseIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.filterItems = filterItems;
    this.filtersCloseIcon = filtersCloseIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDataCenterFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no layout parameters from its
    // XML layout_ attributes and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDataCenterFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_data_center_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDataCenterFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.filterItems;
      RecyclerView filterItems = ViewBindings.findChildViewById(rootView, id);
      if (filterItems == null) {
        break missingId;
      }

      id = R.id.filtersCloseIcon;
      ImageView filtersCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (filtersCloseIcon == null) {
        break missingId;
      }

      // If more than one descendant carried this ID, the one returned would be the first reached
      // while walking the root's children in order.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetDataCenterFiltersBinding((LinearLayout) rootView, filterItems,
          filtersCloseIcon, title);
    }
    // When only the title is missing, the message ends with com.selsavan.taka:id/title, and the
    // list and icon already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
