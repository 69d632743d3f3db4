/*
 * Binds the project tabs layout: a FrameLayout root holding a TabLayout, a ViewPager and a
 * floating add button. inflate creates the tree and hands it to bind. bind resolves the three
 * children by id and fails with a NullPointerException naming the first absent one. The returned
 * object then holds fixed references to those views.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProjectTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout projectFragmentTabs;

  @NonNull
  public final ViewPager projectViewPager;

  @NonNull
  public final FloatingActionButton projectsAddFab;

  @NonNull
  public static FragmentProjectTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView call is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: attachToParent set to true needs a non-null parent, since addView below is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_project_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentProjectTabsBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout projectFragmentTabs, @NonNull ViewPager projectViewPager,
      @NonNull FloatingActionButton projectsAddFab) {
    this.rootView = rootView;
    this.projectFragmentTabs = projectFragmentTabs;
    this.projectViewPager = projectViewPager;
    this.projectsAddFab = projectsAddFab;
  }

  @NonNull
  public static FragmentProjectTabsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: tabs first, then
      // the pager, then the add button.
      id = R.id.projectFragmentTabs;
      TabLayout projectFragmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (projectFragmentTabs == null) {
        break missingId;
      }

      id = R.id.projectViewPager;
      ViewPager projectViewPager = ViewBindings.findChildViewById(rootView, id);
      if (projectViewPager == null) {
        break missingId;
      }

      id = R.id.projects_add_fab;
      FloatingActionButton projectsAddFab = ViewBindings.findChildViewById(rootView, id);
      if (projectsAddFab == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast to FrameLayout throws
      // ClassCastException if the layout's root is another type.
      return new FragmentProjectTabsBinding((FrameLayout) rootView, projectFragmentTabs, projectViewPager, projectsAddFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
