/*
 * Gives typed access to the document_preview_row layout, which is a FrameLayout root with one
 * GifImageView child. inflate builds the layout and passes the root to bind. bind finds the image
 * by ID or throws.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class DocumentPreviewRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout documentContainer;

  @NonNull
  public final GifImageView documentRowImage;

  private DocumentPreviewRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout documentContainer, @NonNull GifImageView documentRowImage) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.documentRowImage = documentRowImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentPreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps default layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentPreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView so that the inflater returns the row root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.document_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentPreviewRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // documentContainer and rootView are the same FrameLayout. A root of another type throws
      // ClassCastException here, before the image lookup.
      FrameLayout documentContainer = (FrameLayout) rootView;
      id = R.id.documentRowImage;
      GifImageView documentRowImage = ViewBindings.findChildViewById(rootView, id);
      if (documentRowImage == null) {
        break missingId;
      }

      return new DocumentPreviewRowBinding((FrameLayout) rootView, documentContainer,
          documentRowImage);
    }
    // Reached only through the break above, where id holds documentRowImage's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
