/*
 * Wraps the segment-selection sheet, which nests three included layouts (header, search and a
 * divider) alongside a recycler and a prompt text. The bind method finds each included root by id
 * and hands it to that layout's own binding class, so the nested bindings validate their own
 * children. Inflate creates the tree and calls bind, and bind throws with the resource name of the
 * first missing id. The result is a tree of bindings that all share one view hierarchy.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AnalyzerSheetSelectSegmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analyzerSelectSegments;

  /**
   * Nested binding for the included header layout, built by its own bind on the view found under
   * id header.
   */
  @NonNull
  public final PageAnalyzerNewEditHeaderBinding header;

  /**
   * The same LinearLayout as rootView, taken by casting the root.
   */
  @NonNull
  public final LinearLayout pageAnalyzerSheetSelectSegments;

  @NonNull
  public final PageAnalyzerSearchBinding search;

  /**
   * Nested binding for the divider include, whose root is the view with id search_divider.
   */
  @NonNull
  public final LightRowSpacerBinding searchDivider;

  @NonNull
  public final RecyclerView segmentsRecycler;

  @NonNull
  public final TextView selectText;

  private AnalyzerSheetSelectSegmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analyzerSelectSegments,
      @NonNull PageAnalyzerNewEditHeaderBinding header,
      @NonNull LinearLayout pageAnalyzerSheetSelectSegments, @NonNull PageAnalyzerSearchBinding search,
      @NonNull LightRowSpacerBinding searchDivider, @NonNull RecyclerView segmentsRecycler,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.analyzerSelectSegments = analyzerSelectSegments;
    this.header = header;
    this.pageAnalyzerSheetSelectSegments = pageAnalyzerSheetSelectSegments;
    this.search = search;
    this.searchDivider = searchDivider;
    this.segmentsRecycler = segmentsRecycler;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.analyzer_sheet_select_segments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Each break lands after this block with id set to the child that was not found.
    missingId: {
      // Lookups run in field order: analyzerSelectSegments, header, search, search_divider,
      // segmentsRecycler, then selectText.
      id = R.id.analyzerSelectSegments;
      LinearLayout analyzerSelectSegments = ViewBindings.findChildViewById(rootView, id);
      if (analyzerSelectSegments == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header is found, so a fault inside the header layout
      // throws from there before the later ids here are checked, and its message names an id from
      // the header layout.
      PageAnalyzerNewEditHeaderBinding headerBinding = PageAnalyzerNewEditHeaderBinding.bind(header);

      // The root cannot be found through findChildViewById, which searches only descendants, so it
      // is cast directly.
      LinearLayout pageAnalyzerSheetSelectSegments = (LinearLayout) rootView;

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // As with the header, a child missing from the search layout fails inside this call, not in
      // this method.
      PageAnalyzerSearchBinding searchBinding = PageAnalyzerSearchBinding.bind(search);

      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }
      LightRowSpacerBinding searchDividerBinding = LightRowSpacerBinding.bind(searchDivider);

      id = R.id.segmentsRecycler;
      RecyclerView segmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (segmentsRecycler == null) {
        break missingId;
      }

      id = R.id.selectText;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new AnalyzerSheetSelectSegmentsBinding((LinearLayout) rootView,
          analyzerSelectSegments, headerBinding, pageAnalyzerSheetSelectSegments, searchBinding,
          searchDividerBinding, segmentsRecycler, selectText);
    }
    // Converts the stored id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
