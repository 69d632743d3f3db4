/*
 * Binds a LinearLayout-rooted layout holding an ImageView and a DomoEditText. inflate builds the
 * tree and passes it to bind, which looks up both children by ID in order. bind then either
 * returns the binding or throws naming the first missing ID, and the binding only holds these two
 * references plus the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ActivityBuzz2ReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quickReplySend;

  @NonNull
  public final DomoEditText quickReplyText;

  private ActivityBuzz2ReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quickReplySend, @NonNull DomoEditText quickReplyText) {
    this.rootView = rootView;
    this.quickReplySend = quickReplySend;
    this.quickReplyText = quickReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2ReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2ReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_buzz2_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2ReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      // quick_reply_send is checked first, so if both views are absent the message names it, not
      // quick_reply_text.
      id = R.id.quick_reply_send;
      ImageView quickReplySend = ViewBindings.findChildViewById(rootView, id);
      if (quickReplySend == null) {
        break missingId;
      }

      id = R.id.quick_reply_text;
      DomoEditText quickReplyText = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyText == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBuzz2ReplyBinding((LinearLayout) rootView, quickReplySend, quickReplyText);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
