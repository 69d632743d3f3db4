/*
 * Binds a search result group header: a LinearLayout root, also exposed as searchGroupHeader,
 * containing headerTitle, resultTypeIcon, resultsCount and viewAll. Both inflate methods funnel
 * into bind, which looks up the four children in that order and stops at the first absent one. It
 * reports that child through the shared id variable and the code after the labeled block.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class SearchGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView resultTypeIcon;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final LinearLayout searchGroupHeader;

  @NonNull
  public final TextView viewAll;

  private SearchGroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull ImageView resultTypeIcon, @NonNull TextView resultsCount,
      @NonNull LinearLayout searchGroupHeader, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.resultTypeIcon = resultTypeIcon;
    this.resultsCount = resultsCount;
    this.searchGroupHeader = searchGroupHeader;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return. For example, with resultsCount absent,
    // id still holds R.id.resultsCount, and the exception message is the fixed prefix joined to
    // that id's resource name in the form package:type/entry.
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.resultTypeIcon;
      ImageView resultTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultTypeIcon == null) {
        break missingId;
      }

      id = R.id.resultsCount;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it leaves id untouched and needs no null
      // check. It sits between the lookups yet never causes a break.
      LinearLayout searchGroupHeader = (LinearLayout) rootView;

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new SearchGroupHeaderBinding((LinearLayout) rootView, headerTitle, resultTypeIcon,
          resultsCount, searchGroupHeader, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
