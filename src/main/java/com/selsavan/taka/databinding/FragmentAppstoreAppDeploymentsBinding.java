/*
 * Binds the app deployments layout: a FrameLayout root holding a floating add button and a list of
 * items. inflate builds R.layout.fragment_appstore_app_deployments and passes it to bind. bind
 * looks up appDeployAddFab and then itemsRecycler, and fails with a NullPointerException naming
 * the first id it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAppstoreAppDeploymentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton appDeployAddFab;

  @NonNull
  public final RecyclerView itemsRecycler;

  private FragmentAppstoreAppDeploymentsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton appDeployAddFab, @NonNull RecyclerView itemsRecycler) {
    this.rootView = rootView;
    this.appDeployAddFab = appDeployAddFab;
    this.itemsRecycler = itemsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppstoreAppDeploymentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppstoreAppDeploymentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so root is the FrameLayout itself. Attachment is
    // done by hand only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_appstore_app_deployments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppstoreAppDeploymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names appDeployAddFab.
      id = R.id.appDeployAddFab;
      FloatingActionButton appDeployAddFab = ViewBindings.findChildViewById(rootView, id);
      if (appDeployAddFab == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a FrameLayout
      // surfaces as ClassCastException only once both children have been found.
      return new FragmentAppstoreAppDeploymentsBinding((FrameLayout) rootView, appDeployAddFab,
          itemsRecycler);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
