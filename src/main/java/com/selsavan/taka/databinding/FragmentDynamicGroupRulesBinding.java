/*
 * Holds typed references to the dynamic-group rules screen, whose root is a swipe-refresh layout
 * wrapping a scroll view and a linear container for rules. bind finds the container and the scroll
 * view by id and reuses the root for swipeRefreshLayout, so getRoot and that field are one object.
 * inflate only inflates the layout and then calls bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDynamicGroupRulesBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout ruleContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the same view as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDynamicGroupRulesBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull LinearLayout ruleContainer, @NonNull ScrollView scrollView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ruleContainer = ruleContainer;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicGroupRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicGroupRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching waits for attachToParent.
    View root = inflater.inflate(R.layout.fragment_dynamic_group_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicGroupRulesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // ruleContainer is looked up before scrollView, so if both are absent the error names
      // ruleContainer.
      id = R.id.ruleContainer;
      LinearLayout ruleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ruleContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root of any class other than ToolbarWatchingSwipeRefreshLayout fails here with
      // ClassCastException, after both lookups have passed.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDynamicGroupRulesBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          ruleContainer, scrollView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
