/*
 * Binds the page_row_trend2 layout: a RelativeLayout root with a page name, a select toggle image
 * and a trend description text. bind resolves children in the order page_name, page_select_toggle,
 * trend_description and throws a NullPointerException naming the first missing one; pageRow is the
 * root itself. Both inflate overloads end in bind, so a returned binding has all four views set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The root view is a {@link RelativeLayout}.
 */
public final class PageRowTrend2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final RelativeLayout pageRow;

  @NonNull
  public final ImageView pageSelectToggle;

  @NonNull
  public final TextView trendDescription;

  @NonNull
  public static PageRowTrend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRowTrend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root instead of the parent. The manual addView follows
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_row_trend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PageRowTrend2Binding(@NonNull RelativeLayout rootView, @NonNull TextView pageName,
      @NonNull RelativeLayout pageRow, @NonNull ImageView pageSelectToggle,
      @NonNull TextView trendDescription) {
    this.rootView = rootView;
    this.pageName = pageName;
    this.pageRow = pageRow;
    this.pageSelectToggle = pageSelectToggle;
    this.trendDescription = trendDescription;
  }

  @NonNull
  public static PageRowTrend2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The stored id skips the return and lands on the throw below. For example, a missing
    // trend_description is reported only after page_name and page_select_toggle have both been
    // found.
    missingId: {
      TextView pageName = ViewBindings.findChildViewById(rootView, R.id.page_name);
      if (pageName == null) {
        id = R.id.page_name;
        break missingId;
      }

      // There is no lookup here: pageRow and rootView refer to the same RelativeLayout.
      RelativeLayout pageRow = (RelativeLayout) rootView;

      ImageView pageSelectToggle = ViewBindings.findChildViewById(rootView, R.id.page_select_toggle);
      if (pageSelectToggle == null) {
        id = R.id.page_select_toggle;
        break missingId;
      }

      TextView trendDescription = ViewBindings.findChildViewById(rootView, R.id.trend_description);
      if (trendDescription == null) {
        id = R.id.trend_description;
        break missingId;
      }

      return new PageRowTrend2Binding((RelativeLayout) rootView, pageName, pageRow, pageSelectToggle,
          trendDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
