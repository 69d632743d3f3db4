/*
 * Binds a dataflow list row: two text views for name and details, two icons for status and type,
 * and the ConstraintLayout root, which doubles as dfItemRow. The view comes either from the
 * inflate overloads or from the caller. bind resolves the four children in the order
 * dataflowDetails, dataflowName, dfStatusIcon, dfTypeIcon, throwing on the first one absent.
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

public final class DataflowRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataflowDetails;

  @NonNull
  public final TextView dataflowName;

  @NonNull
  public final ConstraintLayout dfItemRow;

  @NonNull
  public final ImageView dfStatusIcon;

  @NonNull
  public final ImageView dfTypeIcon;

  private DataflowRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataflowDetails, @NonNull TextView dataflowName,
      @NonNull ConstraintLayout dfItemRow, @NonNull ImageView dfStatusIcon,
      @NonNull ImageView dfTypeIcon) {
    this.rootView = rootView;
    this.dataflowDetails = dataflowDetails;
    this.dataflowName = dataflowName;
    this.dfItemRow = dfItemRow;
    this.dfStatusIcon = dfStatusIcon;
    this.dfTypeIcon = dfTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataflowRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataflowRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root itself, which bind needs; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.dataflow_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataflowRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.dataflowDetails;
      TextView dataflowDetails = ViewBindings.findChildViewById(rootView, id);
      if (dataflowDetails == null) {
        break missingId;
      }

      id = R.id.dataflowName;
      TextView dataflowName = ViewBindings.findChildViewById(rootView, id);
      if (dataflowName == null) {
        break missingId;
      }

      // dfItemRow is the root itself, so it needs no lookup; this cast sits between lookups, but a
      // wrong root type throws ClassCastException rather than breaking the block.
      ConstraintLayout dfItemRow = (ConstraintLayout) rootView;

      id = R.id.dfStatusIcon;
      ImageView dfStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfStatusIcon == null) {
        break missingId;
      }

      id = R.id.dfTypeIcon;
      ImageView dfTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfTypeIcon == null) {
        break missingId;
      }

      return new DataflowRowBinding((ConstraintLayout) rootView, dataflowDetails, dataflowName,
          dfItemRow, dfStatusIcon, dfTypeIcon);
    }
    // Example: if the layout lacks dfTypeIcon, the first three lookups pass, id ends as
    // R.id.dfTypeIcon, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
