/*
 * Binds a separator row that combines a new-message divider with a date label. Both inflate
 * overloads pass the new view to bind, which looks up the date text view first and then reuses the
 * root as newMessageSeparator. bind throws with the date view's resource name if that view is
 * absent; otherwise it returns a holder whose getRoot and newMessageSeparator give back the same
 * LinearLayout.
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

public final class BuzzEasyModeNewMessageSeparatorWithDateRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateSeparator;

  /**
   * Same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout newMessageSeparator;

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorWithDateRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it has no container layout params and starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorWithDateRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params but is never attached by the inflater itself. The step
    // below does that only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.buzz_easy_mode_new_message_separator_with_date_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorWithDateRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The single lookup sets id before searching, so a break leaves id holding the date view's id
    // for the message below.
    missingId: {
      id = R.id.date_separator;
      TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      // The root is checked as a LinearLayout only after the date lookup succeeds. A missing date
      // view is reported before any ClassCastException from a wrong root type.
      LinearLayout newMessageSeparator = (LinearLayout) rootView;

      return new BuzzEasyModeNewMessageSeparatorWithDateRowBinding((LinearLayout) rootView,
          dateSeparator, newMessageSeparator);
    }
    // Only date_separator can be missing here, since it is the one lookup in bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeNewMessageSeparatorWithDateRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateSeparator, @NonNull LinearLayout newMessageSeparator) {
    this.rootView = rootView;
    this.dateSeparator = dateSeparator;
    this.newMessageSeparator = newMessageSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
