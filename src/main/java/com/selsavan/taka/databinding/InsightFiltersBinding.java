/*
 * Binds the insight_filters page, a LinearLayout root holding a header, clear and close controls,
 * and a container plus count text for both datasets and types, all as typed fields. It is reached
 * through inflate, or through a direct bind call as the filters page of
 * InsightFilterBottomsheetBinding. bind resolves seven children in order and throws a
 * NullPointerException naming the first id absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InsightFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout analyzerHeader;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final ImageView closeFilters;

  @NonNull
  public final FrameLayout datasetsContainer;

  @NonNull
  public final TextView datasetsCount;

  @NonNull
  public final FrameLayout typesContainer;

  @NonNull
  public final TextView typesCount;

  @NonNull
  public static InsightFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the page root for bind. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.insight_filters, parent, false);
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

  private InsightFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout analyzerHeader, @NonNull TextView clearFilters,
      @NonNull ImageView closeFilters, @NonNull FrameLayout datasetsContainer,
      @NonNull TextView datasetsCount, @NonNull FrameLayout typesContainer,
      @NonNull TextView typesCount) {
    this.rootView = rootView;
    this.analyzerHeader = analyzerHeader;
    this.clearFilters = clearFilters;
    this.closeFilters = closeFilters;
    this.datasetsContainer = datasetsContainer;
    this.datasetsCount = datasetsCount;
    this.typesContainer = typesContainer;
    this.typesCount = typesCount;
  }

  @NonNull
  public static InsightFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order and share this exit: each null result breaks out with id
    // set to that child's id. For example, if every view through datasetsCount is found but
    // typesContainer is missing, id is R.id.typesContainer and the exception names it.
    missingId: {
      // The datasets page uses this same analyzer_header id. The lookup searches under this page's
      // root, so each page finds its own header.
      id = R.id.analyzer_header;
      FrameLayout analyzerHeader = ViewBindings.findChildViewById(rootView, id);
      if (analyzerHeader == null) {
        break missingId;
      }

      id = R.id.clearFilters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.closeFilters;
      ImageView closeFilters = ViewBindings.findChildViewById(rootView, id);
      if (closeFilters == null) {
        break missingId;
      }

      id = R.id.datasetsContainer;
      FrameLayout datasetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (datasetsContainer == null) {
        break missingId;
      }

      id = R.id.datasetsCount;
      TextView datasetsCount = ViewBindings.findChildViewById(rootView, id);
      if (datasetsCount == null) {
        break missingId;
      }

      id = R.id.typesContainer;
      FrameLayout typesContainer = ViewBindings.findChildViewById(rootView, id);
      if (typesContainer == null) {
        break missingId;
      }

      id = R.id.typesCount;
      TextView typesCount = ViewBindings.findChildViewById(rootView, id);
      if (typesCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children resolve. A root of another
      // type throws ClassCastException.
      return new InsightFiltersBinding((LinearLayout) rootView, analyzerHeader, clearFilters,
          closeFilters, datasetsContainer, datasetsCount, typesContainer, typesCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
