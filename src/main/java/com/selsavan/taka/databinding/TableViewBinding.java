/*
 * Wraps the table_view layout, whose root is a DomoTableLayout with no child views to look up, so
 * bind only checks and casts the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;
import com.inqbarna.tablefixheaders.DomoTableLayout;

public final class TableViewBinding implements ViewBinding {
  @NonNull
  private final DomoTableLayout rootView;

  @NonNull
  public static TableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final DomoTableLayout getRoot() {
    return rootView;
  }

  private TableViewBinding(@NonNull DomoTableLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TableViewBinding bind(@NonNull View rootView) {
    // A Java cast lets null through, so without this check bind would return a binding whose
    // getRoot is null. The message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TableViewBinding((DomoTableLayout) rootView);
  }
}
