/*
 * Binds the current user's message row: a RelativeLayout root, reused as messageContainer, with
 * flag, timestamp and via-email children. It has the same fields and lookup order as
 * BuzzEasyCurrentUserMessageConsecutiveRowBinding and differs only in the layout it inflates. bind
 * either returns a binding with all children resolved or throws a NullPointerException naming the
 * first absent id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

/**
 * The Easy UI message row. This view consists of the actual post message itself, the timestamp and
 * the flag button.
 */
public final class BuzzEasyCurrentUserMessageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final TextView messageTimestamp;

  /**
   * via_email is required: bind fails if the layout has no view with that id.
   */
  @NonNull
  public final LinearLayout viaEmail;

  @NonNull
  public static BuzzEasyCurrentUserMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyCurrentUserMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row root even when a parent is given;
    // the parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.buzz_easy_current_user_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private BuzzEasyCurrentUserMessageRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flag, @NonNull RelativeLayout messageContainer,
      @NonNull TextView messageTimestamp, @NonNull LinearLayout viaEmail) {
    this.rootView = rootView;
    this.flag = flag;
    this.messageContainer = messageContainer;
    this.messageTimestamp = messageTimestamp;
    this.viaEmail = viaEmail;
  }

  @NonNull
  public static BuzzEasyCurrentUserMessageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // The container is the root, cast without a lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, after the flag lookup has already succeeded.
      RelativeLayout messageContainer = (RelativeLayout) rootView;

      id = R.id.message_timestamp;
      TextView messageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestamp == null) {
        break missingId;
      }

      id = R.id.via_email;
      LinearLayout viaEmail = ViewBindings.findChildViewById(rootView, id);
      if (viaEmail == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new BuzzEasyCurrentUserMessageRowBinding((RelativeLayout) rootView, flag,
          messageContainer, messageTimestamp, viaEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
