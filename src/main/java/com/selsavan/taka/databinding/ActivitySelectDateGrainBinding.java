/*
 * Binds the activity_select_date_grain layout, whose LinearLayout root holds seven TextViews, one
 * for each grain from none through year. inflate creates the tree and passes its root to bind.
 * bind finds each TextView by ID and fills all fields in a single constructor call. An instance
 * therefore either holds all seven views or is never built, and any absent view aborts with an
 * exception naming its ID.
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

public final class ActivitySelectDateGrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rangeGrainDay;

  @NonNull
  public final TextView rangeGrainHour;

  @NonNull
  public final TextView rangeGrainMonth;

  @NonNull
  public final TextView rangeGrainNone;

  @NonNull
  public final TextView rangeGrainQuarter;

  @NonNull
  public final TextView rangeGrainWeek;

  @NonNull
  public final TextView rangeGrainYear;

  @NonNull
  public static ActivitySelectDateGrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDateGrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. The root is added to it separately, so
    // a null parent together with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.activity_select_date_grain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received, not a copy.
    return rootView;
  }

  private ActivitySelectDateGrainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rangeGrainDay, @NonNull TextView rangeGrainHour,
      @NonNull TextView rangeGrainMonth, @NonNull TextView rangeGrainNone,
      @NonNull TextView rangeGrainQuarter, @NonNull TextView rangeGrainWeek,
      @NonNull TextView rangeGrainYear) {
    this.rootView = rootView;
    this.rangeGrainDay = rangeGrainDay;
    this.rangeGrainHour = rangeGrainHour;
    this.rangeGrainMonth = rangeGrainMonth;
    this.rangeGrainNone = rangeGrainNone;
    this.rangeGrainQuarter = rangeGrainQuarter;
    this.rangeGrainWeek = rangeGrainWeek;
    this.rangeGrainYear = rangeGrainYear;
  }

  @NonNull
  public static ActivitySelectDateGrainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order day, hour, month, none, quarter, week, year. Each one overwrites id
    // before searching. If both hour and week were absent, the break happens at hour, so the
    // message names hour.
    missingId: {
      id = R.id.range_grain_day;
      TextView rangeGrainDay = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainDay == null) {
        break missingId;
      }

      id = R.id.range_grain_hour;
      TextView rangeGrainHour = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainHour == null) {
        break missingId;
      }

      id = R.id.range_grain_month;
      TextView rangeGrainMonth = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainMonth == null) {
        break missingId;
      }

      id = R.id.range_grain_none;
      TextView rangeGrainNone = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainNone == null) {
        break missingId;
      }

      id = R.id.range_grain_quarter;
      TextView rangeGrainQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainQuarter == null) {
        break missingId;
      }

      id = R.id.range_grain_week;
      TextView rangeGrainWeek = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainWeek == null) {
        break missingId;
      }

      id = R.id.range_grain_year;
      TextView rangeGrainYear = ViewBindings.findChildViewById(rootView, id);
      if (rangeGrainYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // children were found.
      return new ActivitySelectDateGrainBinding((LinearLayout) rootView, rangeGrainDay,
          rangeGrainHour, rangeGrainMonth, rangeGrainNone, rangeGrainQuarter, rangeGrainWeek,
          rangeGrainYear);
    }
    // getResourceName turns the int ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
