/*
 * Binds the fragment_profile_org_chart layout, whose root is a ScrollView, to an OrgChartView and
 * to the scroll view itself. inflate builds the tree and delegates to bind. bind looks up only the
 * chart by id and takes scrollableView straight from the root. As a result, scrollableView and
 * getRoot return the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.OrgChartView;

public final class FragmentProfileOrgChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OrgChartView profileOrgChart;

  @NonNull
  public final ScrollView scrollableView;

  @NonNull
  public static FragmentProfileOrgChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentProfileOrgChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_org_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOrgChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.profile_org_chart;
      OrgChartView profileOrgChart = ViewBindings.findChildViewById(rootView, id);
      if (profileOrgChart == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so it is cast instead of looked up; a
      // root of another type throws ClassCastException here.
      ScrollView scrollableView = (ScrollView) rootView;

      return new FragmentProfileOrgChartBinding((ScrollView) rootView, profileOrgChart,
          scrollableView);
    }
    // Only the chart can be missing here, giving "Missing required view with ID:
    // com.selsavan.taka:id/profile_org_chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Receives the root twice, as rootView and as scrollableView, so both fields hold one object.
   */
  private FragmentProfileOrgChartBinding(@NonNull ScrollView rootView,
      @NonNull OrgChartView profileOrgChart, @NonNull ScrollView scrollableView) {
    this.rootView = rootView;
    this.profileOrgChart = profileOrgChart;
    this.scrollableView = scrollableView;
  }

  /**
   * Returns the same ScrollView held in scrollableView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
