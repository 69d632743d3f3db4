/*
 * Holds a LinearLayout root plus one required child, content, kept as a plain View. inflate loads
 * R.layout.buzz2_content_giphy_attachment_list and passes the tree to bind. bind returns the
 * holder only when content is found beneath the root; otherwise it throws a NullPointerException
 * carrying the resource name of content.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class Buzz2ContentGiphyAttachmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Untyped View: callers must cast it themselves to reach any specific view class.
   */
  @NonNull
  public final View content;

  private Buzz2ContentGiphyAttachmentListBinding(@NonNull LinearLayout rootView,
      @NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGiphyAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGiphyAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing true for attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.buzz2_content_giphy_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGiphyAttachmentListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches beneath the root, so a root that itself carries this id does
      // not pass the check.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new Buzz2ContentGiphyAttachmentListBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
