/*
 * Gives typed access to the poll_result_row layout: a PollBar and a label text view inside a
 * LinearLayout root. inflate creates the layout and optionally adds it to a parent, and then, like
 * a direct bind call on an existing view, resolves both children. It returns a holder only when
 * both children are present; otherwise it throws, naming the missing id.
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
import com.selsavan.taka.views.PollBar;

public final class PollResultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PollBar pollResultBar;

  @NonNull
  public final TextView pollResultLabel;

  private PollResultRowBinding(@NonNull LinearLayout rootView, @NonNull PollBar pollResultBar,
      @NonNull TextView pollResultLabel) {
    this.rootView = rootView;
    this.pollResultBar = pollResultBar;
    this.pollResultLabel = pollResultLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the row root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.poll_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollResultRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The bar is looked up first, so if the bar and the label are both missing, the message
      // names poll_result_bar.
      id = R.id.poll_result_bar;
      PollBar pollResultBar = ViewBindings.findChildViewById(rootView, id);
      if (pollResultBar == null) {
        break missingId;
      }

      id = R.id.poll_result_label;
      TextView pollResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollResultLabel == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new PollResultRowBinding((LinearLayout) rootView, pollResultBar, pollResultLabel);
    }
    // id holds the lookup that failed; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
