/*
 * Binds an attachment-list item whose single required child, content, is itself bound as a
 * Buzz2ContentCardBinding. inflate loads R.layout.buzz2_content_card_attachment_list and calls
 * bind. bind finds the content view, passes it to Buzz2ContentCardBinding.bind, and wraps the
 * resulting nested binding together with the LinearLayout root.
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

public final class Buzz2ContentCardAttachmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because this is a nested binding, the card's views are reached as content.pageStackCard and
   * content.preview.
   */
  @NonNull
  public final Buzz2ContentCardBinding content;

  private Buzz2ContentCardAttachmentListBinding(@NonNull LinearLayout rootView,
      @NonNull Buzz2ContentCardBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentCardAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentCardAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_content_card_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentCardAttachmentListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind throws on its own if the card lacks its preview child or its root is not a
      // LinearLayout, so an error can name an id from the inner layout rather than content.
      Buzz2ContentCardBinding binding_content = Buzz2ContentCardBinding.bind(content);

      return new Buzz2ContentCardAttachmentListBinding((LinearLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
