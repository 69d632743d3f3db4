/*
 * Wraps one swipeable annotation row: a text and creator area, an avatar, a delete icon in its own
 * container, and a button. The row root is a SwipeLayout, which is also exposed as swipeLayout.
 * Inflate builds the row and delegates to bind, which checks seven children by id in a fixed order
 * and then casts the root. Any missing child stops binding with a NullPointerException that names
 * that child's resource, so a constructed instance always has all nine fields set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class AnnotationRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout annotationContainer;

  @NonNull
  public final TextView annotationText;

  @NonNull
  public final AvatarImageView creatorAvatar;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final ImageView deleteAnnotation;

  @NonNull
  public final FrameLayout deleteAnnotationContainer;

  @NonNull
  public final Button openInBuzz;

  /**
   * Same object as rootView; both come from casting the root in bind.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private AnnotationRowBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout annotationContainer, @NonNull TextView annotationText,
      @NonNull AvatarImageView creatorAvatar, @NonNull TextView creatorName,
      @NonNull ImageView deleteAnnotation, @NonNull FrameLayout deleteAnnotationContainer,
      @NonNull Button openInBuzz, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.annotationContainer = annotationContainer;
    this.annotationText = annotationText;
    this.creatorAvatar = creatorAvatar;
    this.creatorName = creatorName;
    this.deleteAnnotation = deleteAnnotation;
    this.deleteAnnotationContainer = deleteAnnotationContainer;
    this.openInBuzz = openInBuzz;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, gives the row its layout params without attaching it;
    // attaching is done below only when attachToParent is true.
    View root = inflater.inflate(R.layout.annotation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Labeled block: a break skips the constructor and falls through to the error with id holding
    // the missing child.
    missingId: {
      // Checked order is annotationContainer, annotationText, creatorAvatar, creatorName,
      // deleteAnnotation, deleteAnnotationContainer, then openInBuzz; with several missing, the
      // first in this list is reported.
      id = R.id.annotationContainer;
      LinearLayout annotationContainer = ViewBindings.findChildViewById(rootView, id);
      if (annotationContainer == null) {
        break missingId;
      }

      id = R.id.annotationText;
      TextView annotationText = ViewBindings.findChildViewById(rootView, id);
      if (annotationText == null) {
        break missingId;
      }

      id = R.id.creatorAvatar;
      // The lookup result is typed by assignment, so a view under this id that is not an
      // AvatarImageView fails with ClassCastException.
      AvatarImageView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.creatorName;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.deleteAnnotation;
      ImageView deleteAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (deleteAnnotation == null) {
        break missingId;
      }

      id = R.id.deleteAnnotationContainer;
      FrameLayout deleteAnnotationContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAnnotationContainer == null) {
        break missingId;
      }

      id = R.id.openInBuzz;
      Button openInBuzz = ViewBindings.findChildViewById(rootView, id);
      if (openInBuzz == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type only surfaces once every child has
      // been found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new AnnotationRowBinding((SwipeLayout) rootView, annotationContainer, annotationText,
          creatorAvatar, creatorName, deleteAnnotation, deleteAnnotationContainer, openInBuzz,
          swipeLayout);
    }
    // Only reachable by a break, so id is always one of the seven child ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
