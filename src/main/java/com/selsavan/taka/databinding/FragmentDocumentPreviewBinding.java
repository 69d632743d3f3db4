/*
 * Binds the document preview layout: a LinearLayout root holding a container, a TouchImageView, a
 * list and an included video card. bind resolves the first three children with typed lookups and
 * the video child as a plain View. It then wraps the video view with VideoCardViewBinding.bind, so
 * the card's own views are reached through the video field rather than through this class.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.TouchImageView;

public final class FragmentDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout documentContainer;

  @NonNull
  public final TouchImageView documentImage;

  @NonNull
  public final EmptyRecyclerView documentList;

  /**
   * Holds a nested binding rather than a view; its root is the view found under R.id.video.
   */
  @NonNull
  public final VideoCardViewBinding video;

  private FragmentDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout documentContainer, @NonNull TouchImageView documentImage,
      @NonNull EmptyRecyclerView documentList, @NonNull VideoCardViewBinding video) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.documentImage = documentImage;
    this.documentList = documentList;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.documentContainer;
      FrameLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.documentImage;
      TouchImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.documentList;
      EmptyRecyclerView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = R.id.video;
      // Looked up as a plain View, because the nested binding built next supplies the typed
      // children inside it.
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      // Runs only after the video view is found. Anything thrown inside this nested bind
      // propagates directly and skips the missing-view message below.
      VideoCardViewBinding binding_video = VideoCardViewBinding.bind(video);

      return new FragmentDocumentPreviewBinding((LinearLayout) rootView, documentContainer,
          documentImage, documentList, binding_video);
    }
    // id holds the last lookup tried, so a missing video view is reported under the video id, and
    // a missing list is reported under documentList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
