/*
 * Inflates or wraps a row layout that holds one date text view, and keeps typed references to the
 * row and that view. Both inflate overloads end in bind, which looks up the required child, throws
 * if it is absent, and otherwise builds a holder whose getRoot returns the LinearLayout root.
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

public final class BuzzEasyModeCurrentUserDateSeparatorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateSeparator;

  @NonNull
  public static BuzzEasyModeCurrentUserDateSeparatorRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeCurrentUserDateSeparatorRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the new row. Attaching is done
    // separately below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.buzz_easy_mode_current_user_date_separator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeCurrentUserDateSeparatorRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path below, where id still holds the id whose
    // lookup came back null.
    missingId: {
      id = R.id.date_separator;
      TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BuzzEasyModeCurrentUserDateSeparatorRowBinding((LinearLayout) rootView, dateSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeCurrentUserDateSeparatorRowBinding(@NonNull LinearLayout rootView,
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
