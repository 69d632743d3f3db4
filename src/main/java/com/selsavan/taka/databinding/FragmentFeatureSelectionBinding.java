/*
 * Holds typed references to the feature-selection screen, a nested scroll view root around one
 * recycler view. bind finds the recycler by id and reuses the root as scrollView. inflate inflates
 * the layout and passes its root to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentFeatureSelectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView featureRecycler;

  /**
   * This is the same object as rootView and is returned again by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentFeatureSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView featureRecycler, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.featureRecycler = featureRecycler;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to parent afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feature_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view message names featureRecycler.
      id = R.id.featureRecycler;
      RecyclerView featureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featureRecycler == null) {
        break missingId;
      }

      // Casting rather than looking up means the layout's top element must be a NestedScrollView,
      // or this throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentFeatureSelectionBinding((NestedScrollView) rootView, featureRecycler,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
