/*
 * Binds the page_subpage layout: a LinearLayout root holding one RecyclerView. bind requires
 * activity_sub_page_list under the root and throws a NullPointerException with its resource name
 * if it is absent. Otherwise both views are wrapped in a new binding, and only bind calls its
 * private constructor.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The root view is a {@link LinearLayout}.
 */
public final class PageSubpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activitySubPageList;

  @NonNull
  public static PageSubpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the LinearLayout itself. addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_subpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PageSubpageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activitySubPageList) {
    this.rootView = rootView;
    this.activitySubPageList = activitySubPageList;
  }

  @NonNull
  public static PageSubpageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      RecyclerView activitySubPageList = ViewBindings.findChildViewById(rootView, R.id.activity_sub_page_list);
      if (activitySubPageList == null) {
        id = R.id.activity_sub_page_list;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It runs only
      // after the RecyclerView was found.
      return new PageSubpageBinding((LinearLayout) rootView, activitySubPageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
