/*
 * Wraps a row layout whose LinearLayout root serves as the container and holds a label text view.
 * Inflation always ends in bind, which casts the root, finds the label, and either returns the
 * holder or throws naming the label id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2GrantAccessRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout grantAccessContainer;

  @NonNull
  public final TextView label;

  private Buzz2GrantAccessRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout grantAccessContainer, @NonNull TextView label) {
    this.rootView = rootView;
    this.grantAccessContainer = grantAccessContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2GrantAccessRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2GrantAccessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_grant_access_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2GrantAccessRowBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // whether or not the label exists.
    LinearLayout grantAccessContainer = (LinearLayout) rootView;

    int id;
    // There is a single lookup here, so when the block breaks, id holds R.id.label and the message
    // names it.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new Buzz2GrantAccessRowBinding((LinearLayout) rootView, grantAccessContainer, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
