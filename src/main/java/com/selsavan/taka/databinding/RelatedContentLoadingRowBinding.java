/*
 * Binds a loading row made of a LinearLayout root and a GifImageView child. Either inflate method
 * builds the row and sends it to bind, which looks up the image by id and reuses the root for the
 * second field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class RelatedContentLoadingRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView activityCardLoading;

  /**
   * Holds the same object as the root, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout buzz2RowContainer;

  private RelatedContentLoadingRowBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView activityCardLoading, @NonNull LinearLayout buzz2RowContainer) {
    this.rootView = rootView;
    this.activityCardLoading = activityCardLoading;
    this.buzz2RowContainer = buzz2RowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedContentLoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedContentLoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.related_content_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedContentLoadingRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_card_loading;
      GifImageView activityCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityCardLoading == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id lookup, so no missing-id check applies. The
      // image is therefore the only child whose absence makes bind throw, and a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout buzz2RowContainer = (LinearLayout) rootView;

      return new RelatedContentLoadingRowBinding((LinearLayout) rootView, activityCardLoading,
          buzz2RowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
