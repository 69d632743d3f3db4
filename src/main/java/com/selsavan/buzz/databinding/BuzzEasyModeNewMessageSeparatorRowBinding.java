/*
 * Binds a separator row for new messages, built from its LinearLayout root and one text view. Both
 * inflate overloads delegate to bind, which reuses the root as newMessageSeparator and looks up
 * the text child. bind throws a NullPointerException naming that child if it is absent; otherwise
 * it returns a holder whose getRoot and newMessageSeparator give back the same view.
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

public final class BuzzEasyModeNewMessageSeparatorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final LinearLayout newMessageSeparator;

  @NonNull
  public final TextView newMessageText;

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller must add the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately and needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.buzz_easy_mode_new_message_separator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeNewMessageSeparatorRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before id is first set. A root that is not a LinearLayout therefore throws
      // ClassCastException here, and the error path below is never reached without an assigned id.
      LinearLayout newMessageSeparator = (LinearLayout) rootView;

      id = R.id.new_message_text;
      TextView newMessageText = ViewBindings.findChildViewById(rootView, id);
      // Absence breaks to the code after the block, which turns id into a resource name for the
      // message.
      if (newMessageText == null) {
        break missingId;
      }

      // The root goes in twice, once as the root and once as newMessageSeparator.
      return new BuzzEasyModeNewMessageSeparatorRowBinding((LinearLayout) rootView,
          newMessageSeparator, newMessageText);
    }
    // Reached only when new_message_text is missing, so that is the only id this row can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeNewMessageSeparatorRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMessageSeparator, @NonNull TextView newMessageText) {
    this.rootView = rootView;
    this.newMessageSeparator = newMessageSeparator;
    this.newMessageText = newMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
