/*
 * Binds a document preview row made of a FrameLayout root and one GifImageView child. The root
 * doubles as documentContainer, so bind performs a single id lookup, for documentRowImage, and
 * either returns the populated binding or throws naming that id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class BuzzDocumentPreviewRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as the value returned by getRoot.
   */
  @NonNull
  public final FrameLayout documentContainer;

  @NonNull
  public final GifImageView documentRowImage;

  @NonNull
  public static BuzzDocumentPreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzDocumentPreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the row is added to it afterwards
    // only if attachToParent is true, so bind always sees the row root.
    View root = inflater.inflate(R.layout.buzz_document_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private BuzzDocumentPreviewRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout documentContainer, @NonNull GifImageView documentRowImage) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.documentRowImage = documentRowImage;
  }

  @NonNull
  public static BuzzDocumentPreviewRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a wrong root type throws ClassCastException
      // rather than reaching the missing-view path below.
      FrameLayout documentContainer = (FrameLayout) rootView;

      id = R.id.documentRowImage;
      GifImageView documentRowImage = ViewBindings.findChildViewById(rootView, id);
      if (documentRowImage == null) {
        break missingId;
      }

      return new BuzzDocumentPreviewRowBinding((FrameLayout) rootView, documentContainer,
          documentRowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
