/*
 * Wraps the relevant-to-you page layout, whose root is a single RecyclerView with no child views
 * bound. inflate builds it from R.layout.fragment_approval_relevant_to_you_page, and bind only
 * checks for null and casts.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class FragmentApprovalRelevantToYouPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentApprovalRelevantToYouPageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalRelevantToYouPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalRelevantToYouPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflation, so root stays the RecyclerView itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_approval_relevant_to_you_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalRelevantToYouPageBinding bind(@NonNull View rootView) {
    // Needed because there is no child lookup that would fail first. Casting null succeeds, so
    // without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    return new FragmentApprovalRelevantToYouPageBinding((RecyclerView) rootView);
  }
}
