/*
 * Binds a layout that consists of a single RecyclerView, so bind needs no id lookups and the root
 * also serves as the list.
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

public final class FragmentRelatedContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public static FragmentRelatedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private FragmentRelatedContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView relatedList) {
    this.rootView = rootView;
    this.relatedList = relatedList;
  }

  @NonNull
  public static FragmentRelatedContentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only failure besides the cast, which
    // throws ClassCastException when the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView relatedList = (RecyclerView) rootView;
    return new FragmentRelatedContentBinding((RecyclerView) rootView, relatedList);
  }
}
