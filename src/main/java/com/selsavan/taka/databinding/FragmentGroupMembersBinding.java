/*
 * Gives typed access to the fragment_group_members layout, a LinearLayout root with two
 * FrameLayout containers that are both found by id. bind returns the holder only when both
 * containers exist. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentGroupMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from group_members_fragment_container; each field name is its id in camel case.
   */
  @NonNull
  public final FrameLayout groupMembersFragmentContainer;

  @NonNull
  public final FrameLayout mainContentContainer;

  private FragmentGroupMembersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupMembersFragmentContainer,
      @NonNull FrameLayout mainContentContainer) {
    this.rootView = rootView;
    this.groupMembersFragmentContainer = groupMembersFragmentContainer;
    this.mainContentContainer = mainContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // group_members_fragment_container is looked up before main_content_container, so it is the
    // one reported if both are missing.
    missingId: {
      id = R.id.group_members_fragment_container;
      FrameLayout groupMembersFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is of another type.
      return new FragmentGroupMembersBinding((LinearLayout) rootView, groupMembersFragmentContainer,
          mainContentContainer);
    }
    // Converts the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
