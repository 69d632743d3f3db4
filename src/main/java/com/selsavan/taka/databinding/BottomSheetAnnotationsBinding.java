/*
 * Wraps the bottom_sheet_annotations layout: a LinearLayout root holding a close ImageView, a
 * RecyclerView list and a title TextView. The views come either from inflate, which builds the
 * layout and then binds it, or from bind on an existing view. Either way, all three children are
 * found once and kept as final fields for the caller to wire up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BottomSheetAnnotationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annotationsClose;

  @NonNull
  public final RecyclerView annotationsList;

  @NonNull
  public final TextView annotationsTitle;

  private BottomSheetAnnotationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView annotationsClose, @NonNull RecyclerView annotationsList,
      @NonNull TextView annotationsTitle) {
    this.rootView = rootView;
    this.annotationsClose = annotationsClose;
    this.annotationsList = annotationsList;
    this.annotationsTitle = annotationsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAnnotationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAnnotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_annotations, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAnnotationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The labeled block lets each failed lookup leave while id still holds the ID that failed, so
    // the error names the first missing view in the order close, list, title.
    missingId: {
      id = R.id.annotationsClose;
      ImageView annotationsClose = ViewBindings.findChildViewById(rootView, id);
      if (annotationsClose == null) {
        break missingId;
      }

      id = R.id.annotationsList;
      RecyclerView annotationsList = ViewBindings.findChildViewById(rootView, id);
      if (annotationsList == null) {
        break missingId;
      }

      id = R.id.annotationsTitle;
      TextView annotationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (annotationsTitle == null) {
        break missingId;
      }

      return new BottomSheetAnnotationsBinding((LinearLayout) rootView, annotationsClose,
          annotationsList, annotationsTitle);
    }
    // For example, if the close icon and the list are found but the title is not, id is
    // R.id.annotationsTitle here and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
