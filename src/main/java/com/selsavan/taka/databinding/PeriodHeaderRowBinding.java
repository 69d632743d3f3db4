/*
 * Inflates or wraps period_header_row, a frame root with a title text and two divider views, and
 * exposes the frame as rowCell. bind checks the bottom divider, the top divider and the title ids
 * in that order, throwing with the first missing one, then takes rowCell from the root itself.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PeriodHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View popDividerBottom;

  @NonNull
  public final View popDividerTop;

  @NonNull
  public final TextView popTitle;

  /**
   * Same object as rootView, not a child.
   */
  @NonNull
  public final FrameLayout rowCell;

  private PeriodHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull View popDividerBottom, @NonNull View popDividerTop, @NonNull TextView popTitle,
      @NonNull FrameLayout rowCell) {
    this.rootView = rootView;
    this.popDividerBottom = popDividerBottom;
    this.popDividerTop = popDividerTop;
    this.popTitle = popTitle;
    this.rowCell = rowCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the frame root is returned and is attached by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.period_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Bottom is checked before top, so if both dividers are missing the error names
      // pop_divider_bottom.
      id = R.id.pop_divider_bottom;
      View popDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (popDividerBottom == null) {
        break missingId;
      }

      id = R.id.pop_divider_top;
      View popDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (popDividerTop == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      // Taken from the root instead of looked up; a non-FrameLayout root throws ClassCastException
      // here, after all three lookups pass.
      FrameLayout rowCell = (FrameLayout) rootView;

      return new PeriodHeaderRowBinding((FrameLayout) rootView, popDividerBottom, popDividerTop,
          popTitle, rowCell);
    }
    // Resolves the first missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
