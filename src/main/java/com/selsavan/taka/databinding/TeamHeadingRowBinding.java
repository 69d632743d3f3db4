/*
 * Binds the team_heading_row layout, whose root is itself the only view: a single TextView. No
 * child lookups are needed, so bind never reports a missing id and only checks the root for null.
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

public final class TeamHeadingRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final TextView peopleCardTitle;

  private TeamHeadingRowBinding(@NonNull TextView rootView, @NonNull TextView peopleCardTitle) {
    this.rootView = rootView;
    this.peopleCardTitle = peopleCardTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamHeadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamHeadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_heading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamHeadingRowBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView peopleCardTitle = (TextView) rootView;

    return new TeamHeadingRowBinding((TextView) rootView, peopleCardTitle);
  }
}
