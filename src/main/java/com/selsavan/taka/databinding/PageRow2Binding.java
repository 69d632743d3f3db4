/*
 * Binds the page_row2 layout, whose ConstraintLayout root holds a page name label, a select toggle
 * image, a subpage toggle image and a LinearLayout for subpages. Inflation and binding meet in
 * bind, which resolves the four children in order and throws on the first missing one, reporting
 * that id's resource name. pageRow is not a separate child: it is the root cast to
 * ConstraintLayout, so it equals getRoot().
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * The root view is a {@link ConstraintLayout}.
 */
public final class PageRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final ConstraintLayout pageRow;

  @NonNull
  public final ImageView pageSelectToggle;

  @NonNull
  public final ImageView subpageToggle;

  @NonNull
  public final LinearLayout viewSubpages;

  @NonNull
  public static PageRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so the layout's own root comes back, then attach manually only when
    // attachToParent is true. The parent must then be non-null.
    View root = inflater.inflate(R.layout.page_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageRow2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView pageName,
      @NonNull ConstraintLayout pageRow, @NonNull ImageView pageSelectToggle,
      @NonNull ImageView subpageToggle, @NonNull LinearLayout viewSubpages) {
    this.rootView = rootView;
    this.pageName = pageName;
    this.pageRow = pageRow;
    this.pageSelectToggle = pageSelectToggle;
    this.subpageToggle = subpageToggle;
    this.viewSubpages = viewSubpages;
  }

  @NonNull
  public static PageRow2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      TextView pageName = ViewBindings.findChildViewById(rootView, R.id.page_name);
      if (pageName == null) {
        id = R.id.page_name;
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after page_name was found.
      ConstraintLayout pageRow = (ConstraintLayout) rootView;

      ImageView pageSelectToggle = ViewBindings.findChildViewById(rootView, R.id.page_select_toggle);
      if (pageSelectToggle == null) {
        id = R.id.page_select_toggle;
        break missingId;
      }

      ImageView subpageToggle = ViewBindings.findChildViewById(rootView, R.id.subpage_toggle);
      if (subpageToggle == null) {
        id = R.id.subpage_toggle;
        break missingId;
      }

      LinearLayout viewSubpages = ViewBindings.findChildViewById(rootView, R.id.view_subpages);
      if (viewSubpages == null) {
        id = R.id.view_subpages;
        break missingId;
      }

      return new PageRow2Binding((ConstraintLayout) rootView, pageName, pageRow, pageSelectToggle,
          subpageToggle, viewSubpages);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:id/view_subpages. The message therefore names the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
