/*
 * Binds the column_name_row layout, a RelativeLayout root holding two TextViews and one ImageView,
 * to typed fields. inflate builds the tree and may add it to a parent before calling bind, which
 * checks the three children in order and either passes them to the private constructor or throws
 * naming the first absent ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ColumnNameRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child: bind fills it with the cast rootView, the same view getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout columnRow;

  @NonNull
  public final TextView rowExampleText;

  @NonNull
  public final ImageView rowImage;

  @NonNull
  public final TextView rowText;

  private ColumnNameRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout columnRow, @NonNull TextView rowExampleText,
      @NonNull ImageView rowImage, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.columnRow = columnRow;
    this.rowExampleText = rowExampleText;
    this.rowImage = rowImage;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnNameRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnNameRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_name_row, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind, so it
    // stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnNameRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails before any child is looked up.
      RelativeLayout columnRow = (RelativeLayout) rootView;

      id = R.id.row_example_text;
      TextView rowExampleText = ViewBindings.findChildViewById(rootView, id);
      if (rowExampleText == null) {
        break missingId;
      }

      // If row_example_text exists but row_image does not, id holds R.id.row_image at the break,
      // and the exception names it even when row_text is absent too.
      id = R.id.row_image;
      ImageView rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new ColumnNameRowBinding((RelativeLayout) rootView, columnRow, rowExampleText,
          rowImage, rowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
