/*
 * Binds the alert-settings layout, whose root is a FrameLayout. The layout holds three included
 * settings rows, a checkbox with its container, three spinners and three text views. inflate
 * creates the tree and calls bind. bind finds each child by id and, for the three row views, hands
 * the found view to AlertSettingsRowBinding.bind, storing the nested holder instead of the raw
 * view. All lookups must succeed before the private constructor runs, and the first one that fails
 * ends bind with an exception naming the missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentAlertSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested holder built from the row view found under alertSettingsEmailRow, not the
   * view itself. Its own child references come from AlertSettingsRowBinding.bind.
   */
  @NonNull
  public final AlertSettingsRowBinding alertSettingsEmailRow;

  @NonNull
  public final AlertSettingsRowBinding alertSettingsPushNotificationRow;

  @NonNull
  public final AlertSettingsRowBinding alertSettingsSmsRow;

  /**
   * This is the root FrameLayout itself, assigned by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout includeUpdatesContainer;

  @NonNull
  public final CheckBox includeUpdatesToFavorites;

  @NonNull
  public final Spinner spinnerDailyTime;

  @NonNull
  public final Spinner spinnerWeeklyDays;

  @NonNull
  public final Spinner spinnerWeeklyTime;

  @NonNull
  public final TextView viewDailyAlerts;

  @NonNull
  public final TextView viewInstantAlerts;

  @NonNull
  public final TextView viewWeeklyAlerts;

  private FragmentAlertSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull AlertSettingsRowBinding alertSettingsEmailRow,
      @NonNull AlertSettingsRowBinding alertSettingsPushNotificationRow,
      @NonNull AlertSettingsRowBinding alertSettingsSmsRow,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout includeUpdatesContainer,
      @NonNull CheckBox includeUpdatesToFavorites, @NonNull Spinner spinnerDailyTime,
      @NonNull Spinner spinnerWeeklyDays, @NonNull Spinner spinnerWeeklyTime,
      @NonNull TextView viewDailyAlerts, @NonNull TextView viewInstantAlerts,
      @NonNull TextView viewWeeklyAlerts) {
    this.rootView = rootView;
    this.alertSettingsEmailRow = alertSettingsEmailRow;
    this.alertSettingsPushNotificationRow = alertSettingsPushNotificationRow;
    this.alertSettingsSmsRow = alertSettingsSmsRow;
    this.contentContainer = contentContainer;
    this.includeUpdatesContainer = includeUpdatesContainer;
    this.includeUpdatesToFavorites = includeUpdatesToFavorites;
    this.spinnerDailyTime = spinnerDailyTime;
    this.spinnerWeeklyDays = spinnerWeeklyDays;
    this.spinnerWeeklyTime = spinnerWeeklyTime;
    this.viewDailyAlerts = viewDailyAlerts;
    this.viewInstantAlerts = viewInstantAlerts;
    this.viewWeeklyAlerts = viewWeeklyAlerts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached and has no container layout params, so the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by hand below.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_alert_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block is exited only by break, when a lookup returns null, or by the return at its end.
    // The statements after it therefore always describe a missing view.
    missingId: {
      id = R.id.alertSettingsEmailRow;
      // The row is fetched as a plain View because its typed wrapper is built next. A null result
      // breaks out before the nested bind is attempted.
      View alertSettingsEmailRow = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsEmailRow == null) {
        break missingId;
      }
      // Any child missing inside the row is handled by AlertSettingsRowBinding.bind, not by this
      // method's missing-view branch.
      AlertSettingsRowBinding binding_alertSettingsEmailRow = AlertSettingsRowBinding.bind(alertSettingsEmailRow);

      id = R.id.alertSettingsPushNotificationRow;
      View alertSettingsPushNotificationRow = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsPushNotificationRow == null) {
        break missingId;
      }
      AlertSettingsRowBinding binding_alertSettingsPushNotificationRow = AlertSettingsRowBinding.bind(alertSettingsPushNotificationRow);

      id = R.id.alertSettingsSmsRow;
      View alertSettingsSmsRow = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsSmsRow == null) {
        break missingId;
      }
      AlertSettingsRowBinding binding_alertSettingsSmsRow = AlertSettingsRowBinding.bind(alertSettingsSmsRow);

      // The cast fails with ClassCastException if the root is not a FrameLayout. It happens after
      // the three rows have been bound.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.includeUpdatesContainer;
      LinearLayout includeUpdatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeUpdatesContainer == null) {
        break missingId;
      }

      id = R.id.includeUpdatesToFavorites;
      CheckBox includeUpdatesToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (includeUpdatesToFavorites == null) {
        break missingId;
      }

      id = R.id.spinnerDailyTime;
      Spinner spinnerDailyTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDailyTime == null) {
        break missingId;
      }

      id = R.id.spinnerWeeklyDays;
      Spinner spinnerWeeklyDays = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeeklyDays == null) {
        break missingId;
      }

      id = R.id.spinnerWeeklyTime;
      Spinner spinnerWeeklyTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeeklyTime == null) {
        break missingId;
      }

      id = R.id.viewDailyAlerts;
      TextView viewDailyAlerts = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyAlerts == null) {
        break missingId;
      }

      id = R.id.viewInstantAlerts;
      TextView viewInstantAlerts = ViewBindings.findChildViewById(rootView, id);
      if (viewInstantAlerts == null) {
        break missingId;
      }

      id = R.id.viewWeeklyAlerts;
      TextView viewWeeklyAlerts = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyAlerts == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through contentContainer, as a public
      // field, so the two refer to one view.
      return new FragmentAlertSettingsBinding((FrameLayout) rootView, binding_alertSettingsEmailRow,
          binding_alertSettingsPushNotificationRow, binding_alertSettingsSmsRow, contentContainer,
          includeUpdatesContainer, includeUpdatesToFavorites, spinnerDailyTime, spinnerWeeklyDays,
          spinnerWeeklyTime, viewDailyAlerts, viewInstantAlerts, viewWeeklyAlerts);
    }
    // The message uses the resource name of the id set just before the failed lookup. With checks
    // in field order, a missing spinnerWeeklyDays is reported even if viewWeeklyAlerts is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
