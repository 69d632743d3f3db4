/*
 * Binds a column row in a LinearLayout root, also exposed as pageStackCard, that holds the column
 * name text and a type icon. inflate creates the view and calls bind, which looks up
 * ds_column_name and then ds_column_type_icon and throws a NullPointerException naming the first
 * missing id. The root needs no lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DatasourceColumnRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dsColumnName;

  @NonNull
  public final ImageView dsColumnTypeIcon;

  @NonNull
  public final LinearLayout pageStackCard;

  private DatasourceColumnRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dsColumnName, @NonNull ImageView dsColumnTypeIcon,
      @NonNull LinearLayout pageStackCard) {
    this.rootView = rootView;
    this.dsColumnName = dsColumnName;
    this.dsColumnTypeIcon = dsColumnTypeIcon;
    this.pageStackCard = pageStackCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatasourceColumnRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatasourceColumnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation so the returned view is the row root itself,
    // while a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.datasource_column_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatasourceColumnRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.ds_column_name;
      TextView dsColumnName = ViewBindings.findChildViewById(rootView, id);
      if (dsColumnName == null) {
        break missingId;
      }

      id = R.id.ds_column_type_icon;
      ImageView dsColumnTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dsColumnTypeIcon == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a wrong root type.
      LinearLayout pageStackCard = (LinearLayout) rootView;

      return new DatasourceColumnRowBinding((LinearLayout) rootView, dsColumnName, dsColumnTypeIcon,
          pageStackCard);
    }
    // Example: a row with ds_column_name but no ds_column_type_icon leaves id as
    // R.id.ds_column_type_icon, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
