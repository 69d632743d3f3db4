/*
 * Gives typed access to six views of a link-preview layout rooted in a FrameLayout: a description,
 * a title and a link text, an image, a LinearLayout and a FrameLayout container. Both inflate
 * overloads end in bind. bind looks up each child in a fixed order and either returns a fully
 * populated holder or throws a NullPointerException naming the first id it could not find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2ContentUrlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkDescription;

  /**
   * This container is found as a descendant of the root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView previewLinkText;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final LinearLayout urlPreview;

  @NonNull
  public final ImageView urlPreviewImage;

  private Buzz2ContentUrlBinding(@NonNull FrameLayout rootView, @NonNull TextView linkDescription,
      @NonNull FrameLayout previewContainer, @NonNull TextView previewLinkText,
      @NonNull TextView previewTitle, @NonNull LinearLayout urlPreview,
      @NonNull ImageView urlPreviewImage) {
    this.rootView = rootView;
    this.linkDescription = linkDescription;
    this.previewContainer = previewContainer;
    this.previewLinkText = previewLinkText;
    this.previewTitle = previewTitle;
    this.urlPreview = urlPreview;
    this.urlPreviewImage = urlPreviewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens below, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.buzz2_content_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentUrlBinding bind(@NonNull View rootView) {
    int id;
    // The block ends only by returning or by a break, and a break leaves id set to the lookup that
    // failed. Lookups run in field order, so when both previewTitle and urlPreview are missing the
    // message names previewTitle.
    missingId: {
      id = R.id.linkDescription;
      TextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewLinkText;
      TextView previewLinkText = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkText == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.urlPreview;
      LinearLayout urlPreview = ViewBindings.findChildViewById(rootView, id);
      if (urlPreview == null) {
        break missingId;
      }

      id = R.id.urlPreviewImage;
      ImageView urlPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewImage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a FrameLayout
      // therefore reports a missing child first, and otherwise fails here with ClassCastException.
      return new Buzz2ContentUrlBinding((FrameLayout) rootView, linkDescription, previewContainer,
          previewLinkText, previewTitle, urlPreview, urlPreviewImage);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
