/*
 * Inflates or wraps a row layout with a single date text view and holds typed references to the
 * row and that view. Each inflate overload hands the new view to bind, which finds the required
 * child, throws a NullPointerException naming it when absent, and otherwise returns a holder
 * rooted at a LinearLayout.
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

public final class BuzzEasyModeDateSeparatorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateSeparator;

  @NonNull
  public static BuzzEasyModeDateSeparatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the row has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeDateSeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never lets the inflater attach.
    // addView below does that only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_easy_mode_date_separator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeDateSeparatorRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When the lookup fails, control breaks to the lines after this block, and id there names the
    // missing view.
    missingId: {
      id = R.id.date_separator;
      TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new BuzzEasyModeDateSeparatorRowBinding((LinearLayout) rootView, dateSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeDateSeparatorRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateSeparator) {
    this.rootView = rootView;
    this.dateSeparator = dateSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
