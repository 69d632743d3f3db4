/*
 * Binds the fragment_datacenter_lists_container layout: a LinearLayout root containing a Material
 * TabLayout and a ViewPager. inflate builds the tree and passes it to bind, which requires both
 * children before constructing the binding. Otherwise bind throws a NullPointerException naming
 * the first missing ID.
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

public final class FragmentDatacenterListsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout dataCenterTabs;

  @NonNull
  public final ViewPager dataCenterViewPager;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private FragmentDatacenterListsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout dataCenterTabs, @NonNull ViewPager dataCenterViewPager) {
    this.rootView = rootView;
    this.dataCenterTabs = dataCenterTabs;
    this.dataCenterViewPager = dataCenterViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatacenterListsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout attributes take effect only
    // once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatacenterListsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching by hand below keeps the inflated root, not
    // parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_datacenter_lists_container, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatacenterListsContainerBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    // dataCenterTabs is checked first, so if both children are missing the error names
    // dataCenterTabs.
    missingId: {
      id = R.id.dataCenterTabs;
      TabLayout dataCenterTabs = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterTabs == null) {
        break missingId;
      }

      id = R.id.dataCenterViewPager;
      ViewPager dataCenterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterViewPager == null) {
        break missingId;
      }

      // The root is not among the searched views, so only this cast checks that it is a
      // LinearLayout; any other class throws ClassCastException.
      return new FragmentDatacenterListsContainerBinding((LinearLayout) rootView, dataCenterTabs,
          dataCenterViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
