/*
 * Holds the views of the video_card_view layout, two image views and a VideoView, on a FrameLayout
 * root. inflate creates the layout and delegates to bind, which finds each child by id and builds
 * the binding, throwing when a child is missing. videoContainer is not looked up: bind fills it
 * with the root FrameLayout, so it is the same object that getRoot returns.
 */
package com.selsavan.buzz.databinding;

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

import com.selsavan.buzz.R;

public final class VideoCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView documentUpload;

  @NonNull
  public final ImageView playButton;

  /**
   * Refers to the root view, not to a separate child, because bind stores the cast root here.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  /**
   * Called only from bind, after documentUpload, playButton and videoView were all found.
   */
  private VideoCardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView documentUpload,
      @NonNull ImageView playButton, @NonNull FrameLayout videoContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.documentUpload = documentUpload;
    this.playButton = playButton;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is false; the parent only supplies layout params, and
    // attaching is done on the next line when requested.
    View root = inflater.inflate(R.layout.video_card_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, the exception below names the
      // view that was missing.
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

      // No lookup and no break here: a root of another type throws ClassCastException instead of
      // the missing-view exception.
      FrameLayout videoContainer = (FrameLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoCardViewBinding((FrameLayout) rootView, documentUpload, playButton,
          videoContainer, videoView);
    }
    // Reached only through a break, with id holding the first missing view, for example the
    // videoView id when the layout lacks a VideoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
