/*
 * Binds shared_card_info_text_vertical, a LinearLayout with three text views for a shared card's
 * count, summary and title. inflate builds the tree without attaching it, optionally adds it to
 * the parent, and hands it to bind. bind looks up count, summary, then title and throws a
 * NullPointerException naming the first one not found, so a successful binding always has all
 * three.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class SharedCardInfoTextVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first in bind, so a layout lacking it fails before summary and title are checked.
   */
  @NonNull
  public final TextView sharedCardCount;

  @NonNull
  public final TextView sharedCardSummary;

  @NonNull
  public final TextView sharedCardTitle;

  private SharedCardInfoTextVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sharedCardCount, @NonNull TextView sharedCardSummary,
      @NonNull TextView sharedCardTitle) {
    this.rootView = rootView;
    this.sharedCardCount = sharedCardCount;
    this.sharedCardSummary = sharedCardSummary;
    this.sharedCardTitle = sharedCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardInfoTextVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardInfoTextVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shared_card_info_text_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardInfoTextVerticalBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
    missingId: {
      id = R.id.shared_card_count;
      TextView sharedCardCount = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCount == null) {
        break missingId;
      }

      id = R.id.shared_card_summary;
      TextView sharedCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardSummary == null) {
        break missingId;
      }

      id = R.id.shared_card_title;
      TextView sharedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitle == null) {
        break missingId;
      }

      return new SharedCardInfoTextVerticalBinding((LinearLayout) rootView, sharedCardCount,
          sharedCardSummary, sharedCardTitle);
    }
    // id here is whichever of the three lookups came back null. For example, it is
    // R.id.shared_card_summary when only count was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
