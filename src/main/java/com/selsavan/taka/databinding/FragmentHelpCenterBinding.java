/*
 * Wraps the fragment_help_center layout, whose root is itself the RecyclerView, so bind needs no
 * child lookups and the single public field and getRoot return the same view.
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

public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView helpItemList;

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  private FragmentHelpCenterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView helpItemList = (RecyclerView) rootView;
    return new FragmentHelpCenterBinding((RecyclerView) rootView, helpItemList);
  }
}
