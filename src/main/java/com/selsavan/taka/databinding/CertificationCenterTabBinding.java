/*
 * Binds the certification_center_tab layout, a RelativeLayout root holding a count label and a
 * platform text1 view. The inflate overloads build the tree and pass its root to bind. bind looks
 * up the two children, casts the root into threadNotificationCounterView, and calls the private
 * constructor. A missing child ends bind with a NullPointerException naming that id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class CertificationCenterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView channelMentionCount;

  /**
   * Found through the platform id android.R.id.text1, not an app id.
   */
  @NonNull
  public final TextView text1;

  /**
   * Aliases the root: bind casts rootView into this field, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout threadNotificationCounterView;

  private CertificationCenterTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView channelMentionCount, @NonNull TextView text1,
      @NonNull RelativeLayout threadNotificationCounterView) {
    this.rootView = rootView;
    this.channelMentionCount = channelMentionCount;
    this.text1 = text1;
    this.threadNotificationCounterView = threadNotificationCounterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationCenterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationCenterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which requires a
    // non-null parent; the returned view stays the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.certification_center_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationCenterTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.channel_mention_count;
      TextView channelMentionCount = ViewBindings.findChildViewById(rootView, id);
      if (channelMentionCount == null) {
        break missingId;
      }

      // A framework id, so if this view is missing, getResourceName yields a name in the android
      // package, android:id/text1, rather than an app name.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have passed.
      RelativeLayout threadNotificationCounterView = (RelativeLayout) rootView;

      return new CertificationCenterTabBinding((RelativeLayout) rootView, channelMentionCount,
          text1, threadNotificationCounterView);
    }
    // id holds the last id assigned before the break, channel_mention_count or text1, and the
    // message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
