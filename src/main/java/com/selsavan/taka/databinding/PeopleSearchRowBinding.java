/*
 * Wraps people_search_row, whose root is a bare FrameLayout, exposing it both as getRoot and as
 * peopleSearchUserContainer; there are no child lookups, so bind only rejects null and casts.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PeopleSearchRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout peopleSearchUserContainer;

  private PeopleSearchRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout peopleSearchUserContainer) {
    this.rootView = rootView;
    this.peopleSearchUserContainer = peopleSearchUserContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the frame itself is returned; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.people_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleSearchRowBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout peopleSearchUserContainer = (FrameLayout) rootView;

    return new PeopleSearchRowBinding((FrameLayout) rootView, peopleSearchUserContainer);
  }
}
