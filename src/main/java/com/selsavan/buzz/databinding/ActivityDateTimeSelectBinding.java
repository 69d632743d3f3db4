/*
 * Gives typed access to the seven views of the activity_date_time_select layout: inflate creates
 * the layout and passes its root to bind, which finds each view by id below the root and only then
 * calls the private constructor. A missing view stops bind with an exception naming that view's
 * id, so no instance is built with a null field.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDateTimeSelectBinding implements ViewBinding {
  /**
   * Layout root as passed to bind and cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * date and time are each a ConstraintLayout looked up together with their own Header and Text
   * TextViews, in the order row, header, text.
   */
  @NonNull
  public final ConstraintLayout date;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout time;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final TextView timeText;

  private ActivityDateTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout date,
      @NonNull TextView dateHeader, @NonNull TextView dateText, @NonNull ConstraintLayout time,
      @NonNull TextView timeHeader, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.date = date;
    this.dateHeader = dateHeader;
    this.dateText = dateText;
    this.time = time;
    this.timeHeader = timeHeader;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the layout_ attributes on the
   * layout's root.
   */
  @NonNull
  public static ActivityDateTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind searches;
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_date_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateTimeSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // The first null lookup in this order ends the block; for example, if both dateText and
    // timeHeader are missing, only dateText is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.date;
      ConstraintLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateHeader;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time;
      ConstraintLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the null checks
      // above only cover the seven child views.
      return new ActivityDateTimeSelectBinding((ConstraintLayout) rootView, appbarLayout, date,
          dateHeader, dateText, time, timeHeader, timeText);
    }
    // id still holds the id whose lookup failed, and it is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
