/*
 * Binds the fragment_data_app layout, whose root is a BottomSheetParentLayout holding a TextView,
 * a FrameLayout and a TabLayout. inflate passes the root to bind, which casts it first and then
 * looks up the three children in order. The private constructor stores them all. The
 * appsBottomsheet field and getRoot return the same root object, and a missing child ends bind
 * with a NullPointerException naming its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDataAppBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * The root itself, not a child; it refers to the same object as rootView.
   */
  @NonNull
  public final BottomSheetParentLayout appsBottomsheet;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentDataAppBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout appsBottomsheet, @NonNull TextView errorMessage,
      @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appsBottomsheet = appsBottomsheet;
    this.errorMessage = errorMessage;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The root is attached below, after inflation, and bind then
    // runs on it.
    View root = inflater.inflate(R.layout.fragment_data_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong class throws
      // ClassCastException before id is first set. id needs no value yet, because no break can run
      // before the next assignment.
      BottomSheetParentLayout appsBottomsheet = (BottomSheetParentLayout) rootView;

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // TabLayout is checked last. If errorMessage and fragmentContainer are found but tabLayout
      // is not, the message names the tabLayout resource.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentDataAppBinding((BottomSheetParentLayout) rootView, appsBottomsheet,
          errorMessage, fragmentContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
