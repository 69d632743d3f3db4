/*
 * Binds a share layout whose root LinearLayout is exposed as nameContainer, alongside a share
 * button and a share field, both text views found by ID. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand it to bind. bind throws naming the
 * first of the two IDs it cannot find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class RichMessageShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView shareField;

  private RichMessageShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nameContainer, @NonNull TextView shareButton,
      @NonNull TextView shareField) {
    this.rootView = rootView;
    this.nameContainer = nameContainer;
    this.shareButton = shareButton;
    this.shareField = shareField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichMessageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMessageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.rich_message_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMessageShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // even when both child IDs are present.
      LinearLayout nameContainer = (LinearLayout) rootView;

      id = R.id.share_button;
      // share_button is looked up before shareField, so when both are missing the error names
      // share_button.
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareField;
      TextView shareField = ViewBindings.findChildViewById(rootView, id);
      if (shareField == null) {
        break missingId;
      }

      return new RichMessageShareBinding((LinearLayout) rootView, nameContainer, shareButton,
          shareField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
