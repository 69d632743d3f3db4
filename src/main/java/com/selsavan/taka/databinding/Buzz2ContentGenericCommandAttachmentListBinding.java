/*
 * Gives typed access to the content view of a generic-command attachment list item, kept as a
 * plain View because no nested binding is built for it. inflate loads
 * R.layout.buzz2_content_generic_command_attachment_list and calls bind. bind requires content to
 * be present beneath the LinearLayout root and otherwise throws a NullPointerException naming it.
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

public final class Buzz2ContentGenericCommandAttachmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Any view type matches, since bind checks only that the view is present.
   */
  @NonNull
  public final View content;

  private Buzz2ContentGenericCommandAttachmentListBinding(@NonNull LinearLayout rootView,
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
  public static Buzz2ContentGenericCommandAttachmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless overload; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericCommandAttachmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured after inflation, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_content_generic_command_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericCommandAttachmentListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new Buzz2ContentGenericCommandAttachmentListBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
