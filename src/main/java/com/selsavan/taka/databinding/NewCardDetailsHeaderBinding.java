/*
 * Binds the new card details header layout: a title, date range, summary label and number, and a
 * separator inside a ConstraintLayout root. bind resolves all five children before building the
 * instance, so a returned binding has every field set. The first id not found stops the search and
 * is reported by resource name in a NullPointerException. No field aliases the root; only
 * getRoot() returns it.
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
import com.selsavan.taka.views.AppendedDrawableTextView;

public final class NewCardDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateRange;

  /**
   * Typed as plain View, so a view of any kind with the separator id satisfies bind.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView summaryNumber;

  @NonNull
  public final AppendedDrawableTextView title;

  private NewCardDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateRange, @NonNull View headerSeparator, @NonNull TextView summaryLabel,
      @NonNull TextView summaryNumber, @NonNull AppendedDrawableTextView title) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.headerSeparator = headerSeparator;
    this.summaryLabel = summaryLabel;
    this.summaryNumber = summaryNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_card_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateRange;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.summaryLabel;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.summaryNumber;
      TextView summaryNumber = ViewBindings.findChildViewById(rootView, id);
      if (summaryNumber == null) {
        break missingId;
      }

      id = R.id.title;
      // title uses the app's AppendedDrawableTextView type. A view with this id of another type
      // fails the cast at this assignment.
      AppendedDrawableTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore yields ClassCastException rather than the missing-id exception.
      return new NewCardDetailsHeaderBinding((ConstraintLayout) rootView, dateRange,
          headerSeparator, summaryLabel, summaryNumber, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
