/*
 * Binds a header row that holds only a title text view under a FrameLayout root. inflate builds it
 * from its layout and calls bind, which finds the title by ID and returns the binding, or throws a
 * NullPointerException carrying the resource name of grouped_column_title when it is absent.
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

public final class GroupedColumnAdapterNameHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupedColumnTitle;

  private GroupedColumnAdapterNameHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView groupedColumnTitle) {
    this.rootView = rootView;
    this.groupedColumnTitle = groupedColumnTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedColumnAdapterNameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedColumnAdapterNameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that bind receives the header itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.grouped_column_adapter_name_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedColumnAdapterNameHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grouped_column_title;
      TextView groupedColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnTitle == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the title exists; the root cast can still fail
      // if the root is not a FrameLayout.
      return new GroupedColumnAdapterNameHeaderBinding((FrameLayout) rootView, groupedColumnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
