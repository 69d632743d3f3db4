/*
 * Binds the three child views of the alerts2_header layout to typed fields, with a LinearLayout
 * root. inflate loads the layout and hands the root to bind. bind looks up emptyAlertsMessage,
 * filterIcon and quickFilter in that order and throws a NullPointerException naming the first one
 * absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class Alerts2HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyAlertsMessage;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final Spinner quickFilter;

  /**
   * Private; only bind calls it, after confirming all three views are non-null.
   */
  private Alerts2HeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyAlertsMessage, @NonNull ImageView filterIcon,
      @NonNull Spinner quickFilter) {
    this.rootView = rootView;
    this.emptyAlertsMessage = emptyAlertsMessage;
    this.filterIcon = filterIcon;
    this.quickFilter = quickFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Alerts2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself, so bind always receives the layout
   * root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static Alerts2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts2_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; a different root type passes every lookup and then fails on
   * the cast.
   */
  @NonNull
  public static Alerts2HeaderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its ID.
    int id;
    // If both filterIcon and quickFilter are missing, id still holds filterIcon when the break
    // happens, so only that name appears in the message.
    missingId: {
      id = R.id.emptyAlertsMessage;
      TextView emptyAlertsMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertsMessage == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.quickFilter;
      Spinner quickFilter = ViewBindings.findChildViewById(rootView, id);
      if (quickFilter == null) {
        break missingId;
      }

      return new Alerts2HeaderBinding((LinearLayout) rootView, emptyAlertsMessage, filterIcon,
          quickFilter);
    }
    // Maps the failing ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
