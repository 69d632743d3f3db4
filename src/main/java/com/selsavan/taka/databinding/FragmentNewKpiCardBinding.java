/*
 * Gives typed access to the fragment_new_kpi_card layout: a FrameLayout root holding a
 * TouchChartView, an ImageView thumb and a ViewStub for a table. inflate builds the tree and bind
 * resolves the three children in field order, throwing NullPointerException naming the first
 * absent ID. The table is not built at inflation; only its stub exists until something inflates
 * it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;

public final class FragmentNewKpiCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TouchChartView chartView;

  @NonNull
  public final ImageView dateAnnotationThumb;

  /**
   * A ViewStub inflates only once and removes itself from its parent when it does, so after that
   * this field points at a detached stub rather than at the table.
   */
  @NonNull
  public final ViewStub tableViewStub;

  private FragmentNewKpiCardBinding(@NonNull FrameLayout rootView,
      @NonNull TouchChartView chartView, @NonNull ImageView dateAnnotationThumb,
      @NonNull ViewStub tableViewStub) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.dateAnnotationThumb = dateAnnotationThumb;
    this.tableViewStub = tableViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewKpiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewKpiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's FrameLayout; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_kpi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewKpiCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chartView;
      // The assignment casts the found view, so a view of another type under this ID throws
      // ClassCastException instead of taking the missing-ID path.
      TouchChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.dateAnnotationThumb;
      ImageView dateAnnotationThumb = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnotationThumb == null) {
        break missingId;
      }

      id = R.id.tableViewStub;
      // The stub is found only while it is still in the hierarchy; once inflated, it is gone from
      // the tree, so binding the same root again would fail at this step.
      ViewStub tableViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tableViewStub == null) {
        break missingId;
      }

      // The cast requires the top view to be a FrameLayout; any other root throws
      // ClassCastException after all three lookups pass.
      return new FragmentNewKpiCardBinding((FrameLayout) rootView, chartView, dateAnnotationThumb,
          tableViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
