/*
 * Gives typed access to the popup_item layout: an image, a title and a summary text view, a
 * VideoView, and the FrameLayout holding media. bind resolves all five children under the
 * ConstraintLayout root and builds the holder only if every one is present. inflate creates the
 * layout, optionally adds it to a parent, and then defers to bind. Any missing child ends in an
 * exception naming the first id not found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PopupItemBinding implements ViewBinding {
  /**
   * This root is distinct from every child field, since none of the five lookups aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideSummary;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final VideoView guideVideo;

  @NonNull
  public final FrameLayout mediaContainer;

  private PopupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guideImage,
      @NonNull TextView guideSummary, @NonNull TextView guideTitle, @NonNull VideoView guideVideo,
      @NonNull FrameLayout mediaContainer) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideSummary = guideSummary;
    this.guideTitle = guideTitle;
    this.guideVideo = guideVideo;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the item root, which is what bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so the image is checked before the texts and the media views.
      // If both guideImage and mediaContainer are absent, only guideImage is reported.
      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideSummary;
      TextView guideSummary = ViewBindings.findChildViewById(rootView, id);
      if (guideSummary == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guideVideo;
      // The image and the video are both required, so a layout variant missing either one cannot
      // be bound by this class.
      VideoView guideVideo = ViewBindings.findChildViewById(rootView, id);
      if (guideVideo == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      // mediaContainer is checked last, so it is reported only when the four views before it were
      // all found.
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new PopupItemBinding((ConstraintLayout) rootView, guideImage, guideSummary, guideTitle,
          guideVideo, mediaContainer);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName
    // expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
