/*
 * Wraps the topic start row layout in an object holding typed references to its child views, so
 * callers read fields instead of looking views up by id. Callers either use one of the two inflate
 * methods, both of which end in bind, or call bind on a view that already holds the layout. bind
 * looks up each required child once, in a fixed order, and throws at the first one that is absent.
 * The resulting fields are final and never change after construction.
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
import com.selsavan.buzz.views.BuzzPartialAccessList;

/**
 * A view binding object for a layout which contains a Topic Start Row
 */
public final class BuzzEasyTopicStartRowBinding implements ViewBinding {
  /**
   * Top-level view of the row and the value getRoot returns; because bind takes messageContainer
   * from the root too, both fields hold the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuzzPartialAccessList accessList;

  @NonNull
  public final RelativeLayout backgroundContainer;

  /**
   * Not found by id but taken from the root view itself, so it always equals rootView, and a
   * change to one shows on the other.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView privateThread;

  @NonNull
  public final ImageView threadIcon;

  @NonNull
  public final TextView threadMentionCount;

  @NonNull
  public final TextView threadReplies;

  @NonNull
  public final TextView threadTimestamp;

  @NonNull
  public final TextView threadTitle;

  @NonNull
  public final TextView viewThread;

  private BuzzEasyTopicStartRowBinding(@NonNull LinearLayout rootView,
      @NonNull BuzzPartialAccessList accessList, @NonNull RelativeLayout backgroundContainer,
      @NonNull LinearLayout messageContainer, @NonNull TextView privateThread,
      @NonNull ImageView threadIcon, @NonNull TextView threadMentionCount,
      @NonNull TextView threadReplies, @NonNull TextView threadTimestamp,
      @NonNull TextView threadTitle, @NonNull TextView viewThread) {
    this.rootView = rootView;
    this.accessList = accessList;
    this.backgroundContainer = backgroundContainer;
    this.messageContainer = messageContainer;
    this.privateThread = privateThread;
    this.threadIcon = threadIcon;
    this.threadMentionCount = threadMentionCount;
    this.threadReplies = threadReplies;
    this.threadTimestamp = threadTimestamp;
    this.threadTitle = threadTitle;
    this.viewThread = viewThread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyTopicStartRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root are not applied
    // until the row is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyTopicStartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; adding happens below only when asked, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.buzz_easy_topic_start_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyTopicStartRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the labeled block it
    // names the first view that was not found.
    int id;
    // Each lookup breaks out of this block when its view is absent, skipping the constructor and
    // falling through to the exception; for example, if accessList and background_container are
    // found but privateThread is not, id holds R.id.privateThread at the break.
    missingId: {
      id = R.id.accessList;
      BuzzPartialAccessList accessList = ViewBindings.findChildViewById(rootView, id);
      if (accessList == null) {
        break missingId;
      }

      id = R.id.background_container;
      RelativeLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The root itself is the message container, so it needs no lookup and has no missing-id
      // case; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.privateThread;
      TextView privateThread = ViewBindings.findChildViewById(rootView, id);
      if (privateThread == null) {
        break missingId;
      }

      id = R.id.threadIcon;
      ImageView threadIcon = ViewBindings.findChildViewById(rootView, id);
      if (threadIcon == null) {
        break missingId;
      }

      id = R.id.threadMentionCount;
      TextView threadMentionCount = ViewBindings.findChildViewById(rootView, id);
      if (threadMentionCount == null) {
        break missingId;
      }

      id = R.id.threadReplies;
      TextView threadReplies = ViewBindings.findChildViewById(rootView, id);
      if (threadReplies == null) {
        break missingId;
      }

      id = R.id.threadTimestamp;
      TextView threadTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (threadTimestamp == null) {
        break missingId;
      }

      id = R.id.threadTitle;
      TextView threadTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadTitle == null) {
        break missingId;
      }

      id = R.id.viewThread;
      TextView viewThread = ViewBindings.findChildViewById(rootView, id);
      if (viewThread == null) {
        break missingId;
      }

      return new BuzzEasyTopicStartRowBinding((LinearLayout) rootView, accessList,
          backgroundContainer, messageContainer, privateThread, threadIcon, threadMentionCount,
          threadReplies, threadTimestamp, threadTitle, viewThread);
    }
    // Turns the failed id into its resource name for the message, so the error names the layout
    // element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
