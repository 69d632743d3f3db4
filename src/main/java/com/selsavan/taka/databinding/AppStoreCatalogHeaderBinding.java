/*
 * Gives typed access to the catalog header layout: an ImageView with title and subtitle TextViews
 * under a ConstraintLayout root. Callers either inflate, which funnels into bind, or call bind on
 * a view that is already inflated. Either way, each child is found once and kept in a final field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppStoreCatalogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerGraphic;

  @NonNull
  public final TextView headerGraphicSubtitle;

  @NonNull
  public final TextView headerGraphicTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private AppStoreCatalogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerGraphic, @NonNull TextView headerGraphicSubtitle,
      @NonNull TextView headerGraphicTitle) {
    this.rootView = rootView;
    this.headerGraphic = headerGraphic;
    this.headerGraphicSubtitle = headerGraphicSubtitle;
    this.headerGraphicTitle = headerGraphicTitle;
  }

  @NonNull
  public static AppStoreCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. Attaching is done afterward with addView and
   * only when asked, so parent may be null only if attachToParent is false.
   */
  @NonNull
  public static AppStoreCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_catalog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child ID is stored in id before its lookup, so breaking out of the labeled block leaves
   * id on the view that was missing. getResourceName turns it into a readable name for the
   * NullPointerException. A root of another type makes the cast throw ClassCastException instead.
   */
  @NonNull
  public static AppStoreCatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerGraphic;
      ImageView headerGraphic = ViewBindings.findChildViewById(rootView, id);
      if (headerGraphic == null) {
        break missingId;
      }

      id = R.id.headerGraphicSubtitle;
      TextView headerGraphicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerGraphicSubtitle == null) {
        break missingId;
      }

      id = R.id.headerGraphicTitle;
      TextView headerGraphicTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerGraphicTitle == null) {
        break missingId;
      }

      return new AppStoreCatalogHeaderBinding((ConstraintLayout) rootView, headerGraphic,
          headerGraphicSubtitle, headerGraphicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
