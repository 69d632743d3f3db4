/*
 * Binds the typeahead_heading_row layout, a FrameLayout root with one text child. inflate creates
 * the tree and calls bind. bind casts the root, which is also exposed as columnRow, then requires
 * row_text and throws with that id's resource name when it is absent.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class TypeaheadHeadingRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout columnRow;

  @NonNull
  public final TextView rowText;

  @NonNull
  public static TypeaheadHeadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadHeadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.typeahead_heading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadHeadingRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException, before row_text is
      // looked up.
      FrameLayout columnRow = (FrameLayout) rootView;

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new TypeaheadHeadingRowBinding((FrameLayout) rootView, columnRow, rowText);
    }
    // row_text is the only id that can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadHeadingRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout columnRow, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.columnRow = columnRow;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as columnRow.
    return rootView;
  }
}
