/*
 * Binds fragment_group, whose root also serves as its swipe-refresh layout and contains a scroll
 * view and an included group section. bind finds the included view by id and wraps it with
 * GroupDetailsBinding.bind, so its children are reached through a nested binding held in the group
 * field. A missing required view ends in a NullPointerException that names its id.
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
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  /**
   * A nested binding for the included section, not a view itself.
   */
  @NonNull
  public final GroupDetailsBinding group;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentGroupBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull GroupDetailsBinding group, @NonNull ScrollView scrollView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.group = group;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.group;
      // Fetched as a plain View because its children are bound by GroupDetailsBinding rather than
      // here.
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      // The nested binding is built before scrollView is checked. If scrollView then turns out to
      // be missing, this binding is dropped and the error names scrollView.
      GroupDetailsBinding binding_group = GroupDetailsBinding.bind(group);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView and swipeRefreshLayout end up as the same object, obtained by a cast.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentGroupBinding((ToolbarWatchingSwipeRefreshLayout) rootView, binding_group,
          scrollView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
