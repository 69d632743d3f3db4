/*
 * Binds the activity_template_selection layout to typed fields. The LinearLayout root holds a
 * RecyclerView, a LinearLayout, two TextViews, a ToolbarWatchingSwipeRefreshLayout, a Spinner of
 * template categories and an included toolbar. The inflate overloads create the tree and pass it
 * to bind, which resolves all seven children in field order and wraps the toolbar in a
 * ToolbarBinding. Any missing child stops the build with a NullPointerException naming the first
 * missing id, so no partly filled binding is returned.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityTemplateSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView approvalHistoryList;

  @NonNull
  public final LinearLayout noCertificationTemplates;

  @NonNull
  public final TextView noResultsFoundMessage;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Spinner templateCategoriesSpinner;

  @NonNull
  public final TextView templateSelectionZeroStateText;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Each parameter is stored unchanged. All of them are required, and bind never passes null for
   * any of them.
   */
  private ActivityTemplateSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView approvalHistoryList, @NonNull LinearLayout noCertificationTemplates,
      @NonNull TextView noResultsFoundMessage,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull Spinner templateCategoriesSpinner, @NonNull TextView templateSelectionZeroStateText,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.approvalHistoryList = approvalHistoryList;
    this.noCertificationTemplates = noCertificationTemplates;
    this.noResultsFoundMessage = noResultsFoundMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.templateCategoriesSpinner = templateCategoriesSpinner;
    this.templateSelectionZeroStateText = templateSelectionZeroStateText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which is what bind
    // expects. parent is only used for layout params unless attachToParent asks for addView, and
    // then it must be non-null.
    View root = inflater.inflate(R.layout.activity_template_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the fields. Each one assigns id first, so a failed check
      // leaves exactly that id for the message.
      id = R.id.approvalHistoryList;
      RecyclerView approvalHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (approvalHistoryList == null) {
        break missingId;
      }

      id = R.id.noCertificationTemplates;
      LinearLayout noCertificationTemplates = ViewBindings.findChildViewById(rootView, id);
      if (noCertificationTemplates == null) {
        break missingId;
      }

      id = R.id.noResultsFoundMessage;
      TextView noResultsFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundMessage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The variable's declared type is inferred for the generic lookup. A view with this id but
      // of a different class therefore fails with ClassCastException here, not with the
      // missing-view exception.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.templateCategoriesSpinner;
      Spinner templateCategoriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (templateCategoriesSpinner == null) {
        break missingId;
      }

      id = R.id.templateSelectionZeroStateText;
      TextView templateSelectionZeroStateText = ViewBindings.findChildViewById(rootView, id);
      if (templateSelectionZeroStateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is resolved last, so its ToolbarBinding is built only once the six other
      // children are known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityTemplateSelectionBinding((LinearLayout) rootView, approvalHistoryList,
          noCertificationTemplates, noResultsFoundMessage, swipeRefreshLayout,
          templateCategoriesSpinner, templateSelectionZeroStateText, binding_toolbar);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
