/*
 * Binds the view_all_header layout, a ConstraintLayout root with a title TextView and a viewAll
 * TextView. Both inflate overloads funnel into bind. bind resolves title, then viewAll, and
 * returns the holder only when both exist.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ViewAllHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public static ViewAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes its layout params from it, but attaching is left to
    // addView so the flag controls it. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  private ViewAllHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.title = title;
    this.viewAll = viewAll;
  }

  @NonNull
  public static ViewAllHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new ViewAllHeaderBinding((ConstraintLayout) rootView, title, viewAll);
    }
    // Reached only through a break. If title is present and viewAll is missing, id is R.id.viewAll
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
