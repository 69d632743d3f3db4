/*
 * Wraps the people_pill_row layout, whose root is a single text view, exposing it both through
 * getRoot and as aboutFragmentPersonPill. Inflation hands the new view to bind, which rejects null
 * and casts it.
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

public final class PeoplePillRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root itself, not a child found by id.
   */
  @NonNull
  public final TextView aboutFragmentPersonPill;

  private PeoplePillRowBinding(@NonNull TextView rootView,
      @NonNull TextView aboutFragmentPersonPill) {
    this.rootView = rootView;
    this.aboutFragmentPersonPill = aboutFragmentPersonPill;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeoplePillRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeoplePillRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while the returned view stays the text view itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.people_pill_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeoplePillRowBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so null is rejected here to keep both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException.
    TextView aboutFragmentPersonPill = (TextView) rootView;

    return new PeoplePillRowBinding((TextView) rootView, aboutFragmentPersonPill);
  }
}
