/*
 * Binds a date range row with a FrameLayout root, also exposed as rowCell, that holds top and
 * bottom dividers, a LinearLayout text container, and title and subtitle texts. inflate creates
 * the view and hands it to bind. bind resolves five children in the order divider_bottom,
 * divider_top, subtitle, text_container, title, and throws a NullPointerException on the first one
 * missing. Nothing is stored until every lookup has passed.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DateRangeRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View fields: the dividers are only required to exist, with no narrower type checked.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final FrameLayout rowCell;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  private DateRangeRowBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull FrameLayout rowCell,
      @NonNull TextView subtitle, @NonNull LinearLayout textContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.rowCell = rowCell;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root instead of the parent, so bind gets the
    // right view; the flag below decides attachment.
    View root = inflater.inflate(R.layout.date_range_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // rowCell aliases the root and is cast between lookups, so a wrong root type throws only
      // when both dividers were found.
      FrameLayout rowCell = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_container;
      // Assigning to LinearLayout checks the found view's type; another type fails with
      // ClassCastException, not the missing-view message.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DateRangeRowBinding((FrameLayout) rootView, dividerBottom, dividerTop, rowCell,
          subtitle, textContainer, title);
    }
    // Example: a layout missing both subtitle and title stops at subtitle, the earlier lookup, so
    // only subtitle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
