/*
 * Binds a row that shows one data source, with a name, a details line and a type icon inside a
 * ConstraintLayout root that is also exposed as dfItemRow. inflate creates the view from its
 * layout and passes it to bind. bind resolves datasourceName, dsDetails and dsTypeIcon in that
 * order and throws a NullPointerException naming the first one missing; on success every field is
 * set.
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

public final class DataflowsInputsOutputsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datasourceName;

  @NonNull
  public final ConstraintLayout dfItemRow;

  @NonNull
  public final TextView dsDetails;

  @NonNull
  public final ImageView dsTypeIcon;

  private DataflowsInputsOutputsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView datasourceName, @NonNull ConstraintLayout dfItemRow,
      @NonNull TextView dsDetails, @NonNull ImageView dsTypeIcon) {
    this.rootView = rootView;
    this.datasourceName = datasourceName;
    this.dfItemRow = dfItemRow;
    this.dsDetails = dsDetails;
    this.dsTypeIcon = dsTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataflowsInputsOutputsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataflowsInputsOutputsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that bind receives the inflated root, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dataflows_inputs_outputs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataflowsInputsOutputsListBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.datasourceName;
      TextView datasourceName = ViewBindings.findChildViewById(rootView, id);
      if (datasourceName == null) {
        break missingId;
      }

      // dfItemRow is the same object as rootView; it is the root cast, not a found child.
      ConstraintLayout dfItemRow = (ConstraintLayout) rootView;

      id = R.id.dsDetails;
      TextView dsDetails = ViewBindings.findChildViewById(rootView, id);
      if (dsDetails == null) {
        break missingId;
      }

      id = R.id.dsTypeIcon;
      ImageView dsTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dsTypeIcon == null) {
        break missingId;
      }

      // Constructing last means a failed lookup leaves nothing half built: the caller gets either
      // a full binding or the exception.
      return new DataflowsInputsOutputsListBinding((ConstraintLayout) rootView, datasourceName,
          dfItemRow, dsDetails, dsTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
