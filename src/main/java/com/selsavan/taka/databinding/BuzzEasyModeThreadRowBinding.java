/*
 * Binds the buzz_easy_mode_thread_row layout: a FrameLayout root, also exposed as
 * buzz2TopicRowContainer, holding two TextViews for a thread title and a notification count.
 * inflate builds the tree and passes it to bind. bind requires both TextViews and otherwise
 * throws, naming the missing one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BuzzEasyModeThreadRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself rather than to a child.
   */
  @NonNull
  public final FrameLayout buzz2TopicRowContainer;

  @NonNull
  public final TextView threadNotificationCount;

  @NonNull
  public final TextView threadTitle;

  private BuzzEasyModeThreadRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buzz2TopicRowContainer, @NonNull TextView threadNotificationCount,
      @NonNull TextView threadTitle) {
    this.rootView = rootView;
    this.buzz2TopicRowContainer = buzz2TopicRowContainer;
    this.threadNotificationCount = threadNotificationCount;
    this.threadTitle = threadTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyModeThreadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeThreadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters. Attaching is
    // left to the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.buzz_easy_mode_thread_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeThreadRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root cast is the first step, so a root that is not a FrameLayout throws
      // ClassCastException before either TextView is looked up.
      FrameLayout buzz2TopicRowContainer = (FrameLayout) rootView;

      id = R.id.threadNotificationCount;
      TextView threadNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (threadNotificationCount == null) {
        break missingId;
      }

      // The title is checked after the count, so if both TextViews are missing the message names
      // threadNotificationCount.
      id = R.id.threadTitle;
      TextView threadTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadTitle == null) {
        break missingId;
      }

      return new BuzzEasyModeThreadRowBinding((FrameLayout) rootView, buzz2TopicRowContainer,
          threadNotificationCount, threadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
