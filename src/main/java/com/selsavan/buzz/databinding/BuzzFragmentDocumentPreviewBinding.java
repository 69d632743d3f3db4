/*
 * Binds the document preview layout, giving typed fields for its content views and, for the
 * included video card, a nested binding instead of a plain view. Callers either inflate the layout
 * or bind an existing root. bind finds each child in a fixed order and throws naming the first id
 * it cannot find. The root must be a LinearLayout, since bind casts it while building the object.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class BuzzFragmentDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout documentContainer;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final EmptyRecyclerView documentList;

  @NonNull
  public final GifImageView loadingImageView;

  /**
   * Holds the binding of the included video card rather than its root view; that root is reached
   * through this binding.
   */
  @NonNull
  public final VideoCardViewBinding video;

  private BuzzFragmentDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout documentContainer, @NonNull ImageView documentImage,
      @NonNull EmptyRecyclerView documentList, @NonNull GifImageView loadingImageView,
      @NonNull VideoCardViewBinding video) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.documentImage = documentImage;
    this.documentList = documentList;
    this.loadingImageView = loadingImageView;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzFragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzFragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; with attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.buzz_fragment_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzFragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.documentContainer;
      FrameLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.documentImage;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.documentList;
      EmptyRecyclerView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.video;
      // Looked up as a plain View because the included layout's root is handed to its own binding
      // class below.
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      // The nested bind runs only after the included root was found, so a missing video view is
      // reported by the check above with R.id.video.
      VideoCardViewBinding binding_video = VideoCardViewBinding.bind(video);

      return new BuzzFragmentDocumentPreviewBinding((LinearLayout) rootView, documentContainer,
          documentImage, documentList, loadingImageView, binding_video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
