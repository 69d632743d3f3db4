/*
 * Binds the card_bottomsheet_row layout, whose root is a ConstraintLayout holding three cells, a
 * text label and a top shadow view. The inflate overloads produce the view tree. bind looks up the
 * five children in declaration order, stops at the first one missing, and hands the rest to the
 * private constructor. Every stored child comes from an id lookup, so no field other than rootView
 * refers to the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class CardBottomsheetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addToHomeCell;

  @NonNull
  public final TextView addToHomeText;

  @NonNull
  public final LinearLayout shareCardCell;

  /**
   * Kept as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final LinearLayout viewDetailsCell;

  private CardBottomsheetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addToHomeCell, @NonNull TextView addToHomeText,
      @NonNull LinearLayout shareCardCell, @NonNull View topShadow,
      @NonNull LinearLayout viewDetailsCell) {
    this.rootView = rootView;
    this.addToHomeCell = addToHomeCell;
    this.addToHomeText = addToHomeText;
    this.shareCardCell = shareCardCell;
    this.topShadow = topShadow;
    this.viewDetailsCell = viewDetailsCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params still come from parent while the returned view stays the
    // ConstraintLayout root. A later addView runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_bottomsheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. If addToHomeText and topShadow are both missing, only
   * addToHomeText is reported.
   */
  @NonNull
  public static CardBottomsheetRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.addToHomeCell;
      LinearLayout addToHomeCell = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeCell == null) {
        break missingId;
      }

      id = R.id.addToHomeText;
      TextView addToHomeText = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeText == null) {
        break missingId;
      }

      id = R.id.shareCardCell;
      LinearLayout shareCardCell = ViewBindings.findChildViewById(rootView, id);
      if (shareCardCell == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.viewDetailsCell;
      LinearLayout viewDetailsCell = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsCell == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new CardBottomsheetRowBinding((ConstraintLayout) rootView, addToHomeCell, addToHomeText,
          shareCardCell, topShadow, viewDetailsCell);
    }
    // id holds whichever lookup failed last; for viewDetailsCell that is R.id.viewDetailsCell,
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
