/*
 * Wraps the most_reacted_messages_row layout: a LinearLayout root holding a message row, a
 * switcher layout, previous and next buttons, a GifImageView loading view and a no-data text.
 * Inflation goes through bind, which resolves six children by id in a fixed order and builds the
 * binding only when all of them exist. Which views are shown, and what the buttons do, is left to
 * the code that holds the binding; this class only looks the views up once and keeps the
 * references.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class MostReactedMessagesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout messageRow;

  @NonNull
  public final LinearLayout messageSwitcher;

  @NonNull
  public final GifImageView mostReactedLoadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView noDataExists;

  @NonNull
  public final Button previous;

  private MostReactedMessagesRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout messageRow, @NonNull LinearLayout messageSwitcher,
      @NonNull GifImageView mostReactedLoadingView, @NonNull Button next,
      @NonNull TextView noDataExists, @NonNull Button previous) {
    this.rootView = rootView;
    this.messageRow = messageRow;
    this.messageSwitcher = messageSwitcher;
    this.mostReactedLoadingView = mostReactedLoadingView;
    this.next = next;
    this.noDataExists = noDataExists;
    this.previous = previous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MostReactedMessagesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MostReactedMessagesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached; with true, the non-null parent
    // receives it through addView before bind runs, so the binding's root already has that parent.
    View root = inflater.inflate(R.layout.most_reacted_messages_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostReactedMessagesRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.messageRow;
      RelativeLayout messageRow = ViewBindings.findChildViewById(rootView, id);
      if (messageRow == null) {
        break missingId;
      }

      id = R.id.messageSwitcher;
      LinearLayout messageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitcher == null) {
        break missingId;
      }

      id = R.id.mostReactedLoadingView;
      // The generic lookup is cast to GifImageView on assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      GifImageView mostReactedLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mostReactedLoadingView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noDataExists;
      TextView noDataExists = ViewBindings.findChildViewById(rootView, id);
      if (noDataExists == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root, matching the type getRoot declares.
      return new MostReactedMessagesRowBinding((LinearLayout) rootView, messageRow, messageSwitcher,
          mostReactedLoadingView, next, noDataExists, previous);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing next
    // button gives a name ending in id/next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
