/*
 * Binds the buzz_easy_mode_channel_row layout, a FrameLayout root containing an icon, a title, a
 * reorder image, a notification count and an OnlineIndicatorView. inflate creates the tree and
 * calls bind, which finds each of these five children by id and builds the binding only if all are
 * present. The root itself is exposed twice, through getRoot and as easyModeContainer.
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
import com.selsavan.taka.views.OnlineIndicatorView;

public final class BuzzEasyModeChannelRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelTitle;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout easyModeContainer;

  @NonNull
  public final ImageView easyReorder;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final OnlineIndicatorView onlineStatus;

  private BuzzEasyModeChannelRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelIcon, @NonNull TextView channelTitle,
      @NonNull FrameLayout easyModeContainer, @NonNull ImageView easyReorder,
      @NonNull TextView notificationCount, @NonNull OnlineIndicatorView onlineStatus) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelTitle = channelTitle;
    this.easyModeContainer = easyModeContainer;
    this.easyReorder = easyReorder;
    this.notificationCount = notificationCount;
    this.onlineStatus = onlineStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyModeChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. The explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_easy_mode_channel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeChannelRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching, so when one fails the message names that view.
    // For example, it names package:id/easyReorder if the icon and title exist but the reorder
    // image does not.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // The root is cast between the title and reorder lookups. A root that is not a FrameLayout
      // throws ClassCastException here, ahead of any missing-view error for the last three
      // children.
      FrameLayout easyModeContainer = (FrameLayout) rootView;

      id = R.id.easyReorder;
      ImageView easyReorder = ViewBindings.findChildViewById(rootView, id);
      if (easyReorder == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      OnlineIndicatorView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      return new BuzzEasyModeChannelRowBinding((FrameLayout) rootView, channelIcon, channelTitle,
          easyModeContainer, easyReorder, notificationCount, onlineStatus);
    }
    // getResourceName returns the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
