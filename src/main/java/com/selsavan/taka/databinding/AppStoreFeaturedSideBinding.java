/*
 * Binds the featured side layout, a ConstraintLayout root with a header TextView and an item
 * RecyclerView. Inflation hands the root to bind, which looks up header then itemRecycler and
 * throws on whichever is missing first, so a returned binding carries both.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppStoreFeaturedSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView itemRecycler;

  private AppStoreFeaturedSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.header = header;
    this.itemRecycler = itemRecycler;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static AppStoreFeaturedSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation. The root is added to it here, and only
   * when attachToParent is true, which needs parent non-null.
   */
  @NonNull
  public static AppStoreFeaturedSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_featured_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both children absent, the break happens at header, so the error names R.id.header and the
   * RecyclerView is never looked up.
   */
  @NonNull
  public static AppStoreFeaturedSideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      return new AppStoreFeaturedSideBinding((ConstraintLayout) rootView, header, itemRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
