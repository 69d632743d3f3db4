/*
 * Binds the data_source_row_2 layout: a ConstraintLayout root with four image views and two text
 * views, where the root is also exposed under its own name. inflate creates the root detached,
 * attaches it to a parent on request, and hands it to bind. bind resolves the six children by ID
 * in order. It takes the named row straight from the root, and a missing child ends binding with a
 * NullPointerException that names its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DataSourceRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView certificationIcon;

  @NonNull
  public final TextView datasourceName;

  @NonNull
  public final TextView dsDetails;

  /**
   * Refers to the same object as rootView, since the row's ID belongs to the layout's root.
   */
  @NonNull
  public final ConstraintLayout dsItemRow;

  @NonNull
  public final ImageView dsStatusIcon;

  @NonNull
  public final ImageView dsTypeIcon;

  @NonNull
  public final ImageView selectedCheck;

  private DataSourceRow2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView certificationIcon, @NonNull TextView datasourceName,
      @NonNull TextView dsDetails, @NonNull ConstraintLayout dsItemRow,
      @NonNull ImageView dsStatusIcon, @NonNull ImageView dsTypeIcon,
      @NonNull ImageView selectedCheck) {
    this.rootView = rootView;
    this.certificationIcon = certificationIcon;
    this.datasourceName = datasourceName;
    this.dsDetails = dsDetails;
    this.dsItemRow = dsItemRow;
    this.dsStatusIcon = dsStatusIcon;
    this.dsTypeIcon = dsTypeIcon;
    this.selectedCheck = selectedCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSourceRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a parentless root; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSourceRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching, and attachToParent alone decides
    // attachment, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.data_source_row_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSourceRow2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, skipping the constructor, so no
    // field of a returned binding is ever null.
    missingId: {
      id = R.id.certificationIcon;
      ImageView certificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certificationIcon == null) {
        break missingId;
      }

      id = R.id.datasourceName;
      TextView datasourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datasourceName == null) {
        break missingId;
      }

      id = R.id.dsDetails;
      TextView dsDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dsDetails == null) {
        break missingId;
      }

      // Taken by casting the root, so there is no lookup to fail and no null check; its position
      // among the lookups does not change which IDs are checked.
      ConstraintLayout dsItemRow = (ConstraintLayout) rootView;

      id = R.id.dsStatusIcon;
      ImageView dsStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsStatusIcon == null) {
        break missingId;
      }

      id = R.id.dsTypeIcon;
      ImageView dsTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsTypeIcon == null) {
        break missingId;
      }

      id = R.id.selectedCheck;
      ImageView selectedCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }

      return new DataSourceRow2Binding((ConstraintLayout) rootView, certificationIcon,
          datasourceName, dsDetails, dsItemRow, dsStatusIcon, dsTypeIcon, selectedCheck);
    }
    // id names the last lookup attempted, which is the failed one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
