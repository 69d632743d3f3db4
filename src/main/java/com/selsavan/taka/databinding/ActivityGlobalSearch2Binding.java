/*
 * Exposes the views of the activity_global_search2 layout, whose FrameLayout root holds a results
 * list, suggestions, a filter toggle with icon and count, a quick-filter link, a clear-filters
 * shortcut, a no-results message and a sort section. Each inflate overload finishes in bind. bind
 * looks up thirteen children one after another and builds the instance only if every one is found.
 * The root fills both rootView and containerView, so getRoot() and containerView return the same
 * FrameLayout. The first absent ID stops the lookups with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityGlobalSearch2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clearFiltersShortcut;

  /**
   * Set to the root in bind rather than found by ID, so it is never a distinct child view.
   */
  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final FrameLayout filterToggle;

  @NonNull
  public final TextView noResultsFoundMessage;

  @NonNull
  public final TextView quickFilterLink;

  @NonNull
  public final RecyclerView recyclerResults;

  @NonNull
  public final LinearLayout resultList;

  @NonNull
  public final LinearLayout resultsLinear;

  @NonNull
  public final TextView sortDescriptionText;

  @NonNull
  public final ImageView sortDropdownArrow;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by ID like the other children.
   */
  @NonNull
  public final Group sortSection;

  @NonNull
  public final LinearLayout suggestionsContainer;

  private ActivityGlobalSearch2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView clearFiltersShortcut, @NonNull FrameLayout containerView,
      @NonNull TextView filterCount, @NonNull ImageView filterIcon,
      @NonNull FrameLayout filterToggle, @NonNull TextView noResultsFoundMessage,
      @NonNull TextView quickFilterLink, @NonNull RecyclerView recyclerResults,
      @NonNull LinearLayout resultList, @NonNull LinearLayout resultsLinear,
      @NonNull TextView sortDescriptionText, @NonNull ImageView sortDropdownArrow,
      @NonNull Group sortSection, @NonNull LinearLayout suggestionsContainer) {
    this.rootView = rootView;
    this.clearFiltersShortcut = clearFiltersShortcut;
    this.containerView = containerView;
    this.filterCount = filterCount;
    this.filterIcon = filterIcon;
    this.filterToggle = filterToggle;
    this.noResultsFoundMessage = noResultsFoundMessage;
    this.quickFilterLink = quickFilterLink;
    this.recyclerResults = recyclerResults;
    this.resultList = resultList;
    this.resultsLinear = resultsLinear;
    this.sortDescriptionText = sortDescriptionText;
    this.sortDropdownArrow = sortDropdownArrow;
    this.sortSection = sortSection;
    this.suggestionsContainer = suggestionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment always off so parent gives only layout parameters, then calls addView
   * itself when attachToParent is true; in that case parent must not be null.
   */
  @NonNull
  public static ActivityGlobalSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_global_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearch2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so when a break leaves this block, id names the
    // missing view; the order below decides which ID is reported when several are absent, e.g.
    // with both filterIcon and sortSection missing, the error names filterIcon.
    missingId: {
      id = R.id.clearFiltersShortcut;
      TextView clearFiltersShortcut = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersShortcut == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root serves as this field, and a root that is not
      // a FrameLayout throws ClassCastException at this cast, before filterCount is tried.
      FrameLayout containerView = (FrameLayout) rootView;

      id = R.id.filterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterToggle;
      FrameLayout filterToggle = ViewBindings.findChildViewById(rootView, id);
      if (filterToggle == null) {
        break missingId;
      }

      id = R.id.noResultsFoundMessage;
      TextView noResultsFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundMessage == null) {
        break missingId;
      }

      id = R.id.quickFilterLink;
      TextView quickFilterLink = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterLink == null) {
        break missingId;
      }

      // The only ID in this set written with an underscore, so the layout must declare
      // recycler_results, not recyclerResults.
      id = R.id.recycler_results;
      RecyclerView recyclerResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResults == null) {
        break missingId;
      }

      id = R.id.resultList;
      LinearLayout resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.resultsLinear;
      LinearLayout resultsLinear = ViewBindings.findChildViewById(rootView, id);
      if (resultsLinear == null) {
        break missingId;
      }

      id = R.id.sortDescriptionText;
      TextView sortDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sortDescriptionText == null) {
        break missingId;
      }

      id = R.id.sortDropdownArrow;
      ImageView sortDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (sortDropdownArrow == null) {
        break missingId;
      }

      id = R.id.sortSection;
      Group sortSection = ViewBindings.findChildViewById(rootView, id);
      if (sortSection == null) {
        break missingId;
      }

      id = R.id.suggestionsContainer;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null views, so every field of the new
      // instance is set.
      return new ActivityGlobalSearch2Binding((FrameLayout) rootView, clearFiltersShortcut,
          containerView, filterCount, filterIcon, filterToggle, noResultsFoundMessage, quickFilterLink,
          recyclerResults, resultList, resultsLinear, sortDescriptionText, sortDropdownArrow,
          sortSection, suggestionsContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, so the
    // message ends in id/sortSection when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
