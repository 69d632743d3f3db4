/*
 * Binds the insight_filter_bottomsheet layout, a ViewFlipper whose three pages are each wrapped in
 * their own binding. bind finds each page by id and passes it to that page's bind. One call
 * therefore gives typed access to the flipper and to every field of the datasets, filters and
 * types pages.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InsightFilterBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Nested binding for the datasets page, built by InsightDatasetsBinding.bind on the view found
   * under datasetsPage.
   */
  @NonNull
  public final InsightDatasetsBinding datasetsPage;

  @NonNull
  public final InsightFiltersBinding filtersPage;

  @NonNull
  public final ViewFlipper insightFilterFlipper;

  @NonNull
  public final InsightTypesBinding typesPage;

  @NonNull
  public static InsightFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the ViewFlipper root, and the whole
    // tree of pages is bound in that single bind call.
    View root = inflater.inflate(R.layout.insight_filter_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  private InsightFilterBottomsheetBinding(@NonNull ViewFlipper rootView,
      @NonNull InsightDatasetsBinding datasetsPage, @NonNull InsightFiltersBinding filtersPage,
      @NonNull ViewFlipper insightFilterFlipper, @NonNull InsightTypesBinding typesPage) {
    this.rootView = rootView;
    this.datasetsPage = datasetsPage;
    this.filtersPage = filtersPage;
    this.insightFilterFlipper = insightFilterFlipper;
    this.typesPage = typesPage;
  }

  @NonNull
  public static InsightFilterBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // There are two failure paths. A page missing from the flipper breaks out here with id set to
    // the page id. A page that is present but lacks one of its own children makes the nested bind
    // throw its own exception naming that inner id, which is not caught here.
    missingId: {
      id = R.id.datasetsPage;
      View datasetsPage = ViewBindings.findChildViewById(rootView, id);
      if (datasetsPage == null) {
        break missingId;
      }
      InsightDatasetsBinding binding_datasetsPage = InsightDatasetsBinding.bind(datasetsPage);

      id = R.id.filtersPage;
      View filtersPage = ViewBindings.findChildViewById(rootView, id);
      if (filtersPage == null) {
        break missingId;
      }
      InsightFiltersBinding binding_filtersPage = InsightFiltersBinding.bind(filtersPage);

      // The flipper field is the root cast, taken between the page lookups, and is the same object
      // that getRoot returns.
      ViewFlipper insightFilterFlipper = (ViewFlipper) rootView;

      id = R.id.typesPage;
      View typesPage = ViewBindings.findChildViewById(rootView, id);
      if (typesPage == null) {
        break missingId;
      }
      InsightTypesBinding binding_typesPage = InsightTypesBinding.bind(typesPage);

      return new InsightFilterBottomsheetBinding((ViewFlipper) rootView, binding_datasetsPage,
          binding_filtersPage, insightFilterFlipper, binding_typesPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
