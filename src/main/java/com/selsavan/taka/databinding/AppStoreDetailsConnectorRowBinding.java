/*
 * Binds the connector row layout, a ConstraintLayout root with an icon ImageView and a name
 * TextView, to typed final fields. bind finds the two children in order and reuses the root itself
 * as dfItemRow. A completed binding therefore holds four non-null references to three distinct
 * views.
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

public final class AppStoreDetailsConnectorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectorIcon;

  @NonNull
  public final TextView connectorName;

  /**
   * Refers to the root layout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dfItemRow;

  private AppStoreDetailsConnectorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectorIcon, @NonNull TextView connectorName,
      @NonNull ConstraintLayout dfItemRow) {
    this.rootView = rootView;
    this.connectorIcon = connectorIcon;
    this.connectorName = connectorName;
    this.dfItemRow = dfItemRow;
  }

  @NonNull
  public static AppStoreDetailsConnectorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent while inflating. addView runs only when attachToParent is true,
   * and in that case parent must be non-null.
   */
  @NonNull
  public static AppStoreDetailsConnectorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_details_connector_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * dfItemRow is assigned after both lookups, so a missing child is reported before the root cast
   * is reached. A missing connectorIcon, for example, leaves id on R.id.connectorIcon, and that
   * name ends up in the NullPointerException.
   */
  @NonNull
  public static AppStoreDetailsConnectorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectorIcon;
      ImageView connectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectorIcon == null) {
        break missingId;
      }

      id = R.id.connectorName;
      TextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      // The root layout doubles as the item row.
      ConstraintLayout dfItemRow = (ConstraintLayout) rootView;

      return new AppStoreDetailsConnectorRowBinding((ConstraintLayout) rootView, connectorIcon,
          connectorName, dfItemRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
