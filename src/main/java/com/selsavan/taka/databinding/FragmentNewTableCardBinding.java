/*
 * Binds the table card layout, whose FrameLayout root holds one DomoTableLayout. inflate builds
 * the tree from fragment_new_table_card and delegates to bind. bind finds the table by id and
 * keeps it alongside the root. If the table view is absent, bind throws with a message naming
 * R.id.tableView.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.inqbarna.tablefixheaders.DomoTableLayout;

public final class FragmentNewTableCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DomoTableLayout tableView;

  private FragmentNewTableCardBinding(@NonNull FrameLayout rootView,
      @NonNull DomoTableLayout tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach the view. Attaching happens
    // afterwards only when attachToParent is true, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.fragment_new_table_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTableCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // There is a single lookup, so a break can only leave id set to R.id.tableView.
    missingId: {
      id = R.id.tableView;
      DomoTableLayout tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view has another type fails here with
      // ClassCastException.
      return new FragmentNewTableCardBinding((FrameLayout) rootView, tableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
