/*
 * Binds the thread_notification_counter layout: a FrameLayout root containing an ImageView and a
 * TextView counter. The root is exposed twice, through getRoot and through
 * threadNotificationCounterView, while the two children are found by id. bind returns only when
 * both children exist and otherwise throws with the missing resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ThreadNotificationCounterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout threadNotificationCounterView;

  @NonNull
  public final ImageView threadNotificationIconImageView;

  @NonNull
  public final TextView threadNotificationIconNotificationTextCounter;

  private ThreadNotificationCounterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout threadNotificationCounterView,
      @NonNull ImageView threadNotificationIconImageView,
      @NonNull TextView threadNotificationIconNotificationTextCounter) {
    this.rootView = rootView;
    this.threadNotificationCounterView = threadNotificationCounterView;
    this.threadNotificationIconImageView = threadNotificationIconImageView;
    this.threadNotificationIconNotificationTextCounter = threadNotificationIconNotificationTextCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadNotificationCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadNotificationCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is a separate addView call
    // so that bind receives the layout root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.thread_notification_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadNotificationCounterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a FrameLayout therefore throws
      // ClassCastException even if children are missing, and no id is reported.
      FrameLayout threadNotificationCounterView = (FrameLayout) rootView;

      id = R.id.thread_notification_icon_image_view;
      ImageView threadNotificationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (threadNotificationIconImageView == null) {
        break missingId;
      }

      // Checked after the image, so if both children are absent the message names
      // thread_notification_icon_image_view.
      id = R.id.thread_notification_icon_notification_text_counter;
      TextView threadNotificationIconNotificationTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (threadNotificationIconNotificationTextCounter == null) {
        break missingId;
      }

      return new ThreadNotificationCounterBinding((FrameLayout) rootView,
          threadNotificationCounterView, threadNotificationIconImageView,
          threadNotificationIconNotificationTextCounter);
    }
    // id holds the id of whichever lookup failed, and getResourceName expands it into the full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
