/*
 * Binds the insight_datasets page, a LinearLayout root with a header frame, a back image and a
 * RecyclerView, each stored as a typed field. Both inflate overloads delegate to bind, and
 * InsightFilterBottomsheetBinding also calls bind directly on its datasets page. A missing child
 * ends bind with a NullPointerException naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InsightDatasetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout analyzerHeader;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView datasetsList;

  @NonNull
  public static InsightDatasetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightDatasetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the page root as the returned view. The root is added to the
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.insight_datasets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private InsightDatasetsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout analyzerHeader, @NonNull ImageView back,
      @NonNull RecyclerView datasetsList) {
    this.rootView = rootView;
    this.analyzerHeader = analyzerHeader;
    this.back = back;
    this.datasetsList = datasetsList;
  }

  @NonNull
  public static InsightDatasetsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order header, back, list, and the first one missing breaks out with id set
    // to it. For example, if analyzer_header and back exist but datasetsList does not, the
    // exception names datasetsList.
    missingId: {
      id = R.id.analyzer_header;
      FrameLayout analyzerHeader = ViewBindings.findChildViewById(rootView, id);
      if (analyzerHeader == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.datasetsList;
      RecyclerView datasetsList = ViewBindings.findChildViewById(rootView, id);
      if (datasetsList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces
      // here as ClassCastException.
      return new InsightDatasetsBinding((LinearLayout) rootView, analyzerHeader, back,
          datasetsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
