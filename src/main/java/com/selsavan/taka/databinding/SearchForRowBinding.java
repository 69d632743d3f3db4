/*
 * Binds a search-for row whose only view is a TextView used both as root and as searchForText.
 * inflate creates it and calls bind, which needs no id lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class SearchForRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchForText;

  private SearchForRowBinding(@NonNull TextView rootView, @NonNull TextView searchForText) {
    this.rootView = rootView;
    this.searchForText = searchForText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchForRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchForRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_for_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchForRowBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException carrying the parameter name. A non-TextView root
    // throws a ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so both fields refer to one TextView.
    TextView searchForText = (TextView) rootView;

    return new SearchForRowBinding((TextView) rootView, searchForText);
  }
}
