/*
 * Binds the column_name_header_row layout, a FrameLayout root holding one TextView, to typed
 * fields. inflate builds the tree and may add it to a parent before calling bind, which finds the
 * text view and passes it with the root to the private constructor, or throws with its ID when it
 * is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ColumnNameHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself: bind assigns it the cast rootView, so this field and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout columnRow;

  @NonNull
  public final TextView rowText;

  private ColumnNameHeaderRowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout columnRow,
      @NonNull TextView rowText) {
    this.rootView = rootView;
    this.columnRow = columnRow;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnNameHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnNameHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_name_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnNameHeaderRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before row_text is checked.
      FrameLayout columnRow = (FrameLayout) rootView;

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new ColumnNameHeaderRowBinding((FrameLayout) rootView, columnRow, rowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
