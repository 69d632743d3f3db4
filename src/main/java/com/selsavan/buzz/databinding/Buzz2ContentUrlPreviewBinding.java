/*
 * Binds a URL-preview layout that has a removable control: three text views, a LinearLayout, an
 * image and a nested remove binding, all under a FrameLayout root. Inflation always ends in bind.
 * bind walks the required ids in order, binds the remove view through its own binding, and either
 * returns the holder or throws naming the first missing id.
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

public final class Buzz2ContentUrlPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final TextView previewLinkText;

  @NonNull
  public final TextView previewTitle;

  /**
   * Set from Buzz2ImageRemoveBinding.bind on the found view, so that binding's root and
   * tagImageRemovedButton are that same view.
   */
  @NonNull
  public final Buzz2ImageRemoveBinding remove;

  @NonNull
  public final LinearLayout urlPreview;

  @NonNull
  public final ImageView urlPreviewImage;

  private Buzz2ContentUrlPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView linkDescription, @NonNull TextView previewLinkText,
      @NonNull TextView previewTitle, @NonNull Buzz2ImageRemoveBinding remove,
      @NonNull LinearLayout urlPreview, @NonNull ImageView urlPreviewImage) {
    this.rootView = rootView;
    this.linkDescription = linkDescription;
    this.previewLinkText = previewLinkText;
    this.previewTitle = previewTitle;
    this.remove = remove;
    this.urlPreview = urlPreview;
    this.urlPreviewImage = urlPreviewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentUrlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentUrlPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_content_url_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentUrlPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break carries the failing id out of the block.
    // For example, if only urlPreviewImage is missing, every earlier lookup and the remove binding
    // succeed, and the message names R.id.urlPreviewImage.
    missingId: {
      id = R.id.linkDescription;
      TextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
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

      id = R.id.remove;
      View remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }
      // This runs before urlPreview and urlPreviewImage are looked up. A remove view that is not
      // an ImageView therefore throws ClassCastException even when those later ids are also
      // absent.
      Buzz2ImageRemoveBinding bindingRemove = Buzz2ImageRemoveBinding.bind(remove);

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

      // The cast to FrameLayout happens only after all lookups succeed, so a missing child is
      // always reported before a wrong root type.
      return new Buzz2ContentUrlPreviewBinding((FrameLayout) rootView, linkDescription,
          previewLinkText, previewTitle, bindingRemove, urlPreview, urlPreviewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
