/*
 * Binds a LinearLayout-rooted layout to a CoordinatorLayout, a Buzz2PreferenceGroup and a nested
 * ToolbarBinding. inflate creates the tree and calls bind. bind resolves the three children in
 * order, stops at the first one that is absent, and reports it by resource name through a
 * NullPointerException. Each instance shares no state with others, and every field points into the
 * one tree given to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.Buzz2PreferenceGroup;

public final class ActivityBuzz2SettingsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout detailsCoordinatorLayout;

  @NonNull
  public final Buzz2PreferenceGroup detailsPreferenceGroup;

  /**
   * Nested binding for the toolbar subtree, created from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityBuzz2SettingsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout detailsCoordinatorLayout,
      @NonNull Buzz2PreferenceGroup detailsPreferenceGroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.detailsCoordinatorLayout = detailsCoordinatorLayout;
    this.detailsPreferenceGroup = detailsPreferenceGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2SettingsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2SettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach, so root stays the
    // layout's own root; with attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_buzz2_settings_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2SettingsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The order of lookups decides which ID the error names when several are missing; the
      // coordinator is checked first.
      id = R.id.detailsCoordinatorLayout;
      CoordinatorLayout detailsCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detailsPreferenceGroup;
      Buzz2PreferenceGroup detailsPreferenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsPreferenceGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached with a non-null toolbar view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityBuzz2SettingsDetailsBinding((LinearLayout) rootView,
          detailsCoordinatorLayout, detailsPreferenceGroup, binding_toolbar);
    }
    // getResourceName turns the failing int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
