/*
 * Wraps R.layout.buzz2_content_attachment_attachment_list, which has no named children, so the
 * binding holds only its LinearLayout root. inflate attaches the tree to a parent if asked and
 * passes it to bind, whose only checks are the null guard and the cast.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class Buzz2ContentAttachmentAttachmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Buzz2ContentAttachmentAttachmentListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentAttachmentAttachmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentAttachmentAttachmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz2_content_attachment_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentAttachmentAttachmentListBinding bind(@NonNull View rootView) {
    // This is the only guard here, since no child lookup runs; it throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new Buzz2ContentAttachmentAttachmentListBinding((LinearLayout) rootView);
  }
}
