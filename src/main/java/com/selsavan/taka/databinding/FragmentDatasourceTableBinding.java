/*
 * Binds the fragment_datasource_table layout. Its root is a ConstraintLayout, and the
 * ToolbarWatchingSwipeRefreshLayout is an ordinary child found by ID, so here swipeRefreshLayout
 * and getRoot are different objects. inflate builds the tree and passes the root to bind. bind
 * requires all six children, including two plain View strips, and throws naming the first one
 * absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.inqbarna.tablefixheaders.DomoTableLayout;

public final class FragmentDatasourceTableBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's root is this ConstraintLayout, unlike the bindings whose
   * root is the refresh layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DomoTableLayout dataSourceTableView;

  @NonNull
  public final TextView errorBannerText;

  /**
   * Found by ID as a descendant of the root, so it is a separate object from rootView.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout warningBanner;

  /**
   * Typed as plain View because only its presence and ID are used; the same holds for
   * warningStripBottomLine.
   */
  @NonNull
  public final View warningColorStrip;

  @NonNull
  public final View warningStripBottomLine;

  private FragmentDatasourceTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull DomoTableLayout dataSourceTableView, @NonNull TextView errorBannerText,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout warningBanner, @NonNull View warningColorStrip,
      @NonNull View warningStripBottomLine) {
    this.rootView = rootView;
    this.dataSourceTableView = dataSourceTableView;
    this.errorBannerText = errorBannerText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.warningBanner = warningBanner;
    this.warningColorStrip = warningColorStrip;
    this.warningStripBottomLine = warningStripBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_datasource_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourceTableBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // Each ID is written to id before its lookup, so after a break id names the missing view. For
    // example, if warningBanner is absent, three lookups succeed and id equals R.id.warningBanner.
    missingId: {
      id = R.id.dataSourceTableView;
      DomoTableLayout dataSourceTableView = ViewBindings.findChildViewById(rootView, id);
      if (dataSourceTableView == null) {
        break missingId;
      }

      id = R.id.errorBannerText;
      TextView errorBannerText = ViewBindings.findChildViewById(rootView, id);
      if (errorBannerText == null) {
        break missingId;
      }

      // Unlike the other bindings, the refresh layout is looked up here rather than taken from the
      // root, so a missing one is reported like any other child.
      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.warningBanner;
      ConstraintLayout warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }

      id = R.id.warningColorStrip;
      View warningColorStrip = ViewBindings.findChildViewById(rootView, id);
      if (warningColorStrip == null) {
        break missingId;
      }

      id = R.id.warningStripBottomLine;
      View warningStripBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (warningStripBottomLine == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other root type throws ClassCastException
      // even when all children were found.
      return new FragmentDatasourceTableBinding((ConstraintLayout) rootView, dataSourceTableView,
          errorBannerText, swipeRefreshLayout, warningBanner, warningColorStrip,
          warningStripBottomLine);
    }
    // Reached only through a break; the resource name of the last ID tried identifies the missing
    // view in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
