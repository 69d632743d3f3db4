/*
 * Binds the video_card_view layout: two image views and a VideoView inside a FrameLayout root that
 * is also exposed as videoContainer. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up documentUpload, playButton and videoView in that order, reusing one id
 * variable, and throws with the name of the first id it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class VideoCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView documentUpload;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public static VideoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_card_view, parent, false);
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

  private VideoCardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView documentUpload,
      @NonNull ImageView playButton, @NonNull FrameLayout videoContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.documentUpload = documentUpload;
    this.playButton = playButton;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoCardViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.documentUpload;
      ImageView documentUpload = ViewBindings.findChildViewById(rootView, id);
      if (documentUpload == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // videoContainer is the root cast, not a lookup, so it sits between the playButton and
      // videoView checks without touching id. A root that is not a FrameLayout throws
      // ClassCastException here, before videoView is searched.
      FrameLayout videoContainer = (FrameLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoCardViewBinding((FrameLayout) rootView, documentUpload, playButton,
          videoContainer, videoView);
    }
    // For example, with documentUpload and playButton present but videoView absent, id equals
    // R.id.videoView and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
