/*
 * Binds the fragment_alert_details layout, whose root is a LinearLayout, to its pager and tab
 * strip. inflate builds the layout and passes its root to bind. bind looks up both children by id
 * and either returns the instance or throws, naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAlertDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind throws ClassCastException if the layout root is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager alertDetailsPager;

  @NonNull
  public final TabLayout alertDetailsTabs;

  private FragmentAlertDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager alertDetailsPager, @NonNull TabLayout alertDetailsTabs) {
    this.rootView = rootView;
    this.alertDetailsPager = alertDetailsPager;
    this.alertDetailsTabs = alertDetailsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is the separate addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_alert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The pager is looked up before the tabs, and id is set before each lookup. A layout missing
    // both therefore reports only alertDetailsPager.
    missingId: {
      id = R.id.alertDetailsPager;
      ViewPager alertDetailsPager = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsPager == null) {
        break missingId;
      }

      id = R.id.alertDetailsTabs;
      TabLayout alertDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsTabs == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view, so neither field is ever null.
      return new FragmentAlertDetailsBinding((LinearLayout) rootView, alertDetailsPager,
          alertDetailsTabs);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
