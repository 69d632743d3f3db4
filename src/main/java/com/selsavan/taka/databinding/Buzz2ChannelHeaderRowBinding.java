/*
 * Binds the channel header row layout: a FrameLayout root with four views that must exist (avatar,
 * title, details container, people count) and three image views that may be absent. inflate
 * creates the layout and hands its root to bind. bind checks the required views in order and
 * builds the binding only when every one of them is found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppendedDrawableTextView;
import com.selsavan.taka.views.MultiAvatarView;

public final class Buzz2ChannelHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiAvatarView avatar;

  /**
   * bind leaves this null when the inflated layout has no view with this id, so callers must check
   * it before use, as with startVideo and videoInProgress.
   */
  @Nullable
  public final ImageView buzzHeaderIcon;

  @NonNull
  public final AppendedDrawableTextView buzzTitle;

  @NonNull
  public final LinearLayout channelDetails;

  @NonNull
  public final TextView peopleCount;

  @Nullable
  public final ImageView startVideo;

  @Nullable
  public final ImageView videoInProgress;

  private Buzz2ChannelHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull MultiAvatarView avatar, @Nullable ImageView buzzHeaderIcon,
      @NonNull AppendedDrawableTextView buzzTitle, @NonNull LinearLayout channelDetails,
      @NonNull TextView peopleCount, @Nullable ImageView startVideo,
      @Nullable ImageView videoInProgress) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buzzHeaderIcon = buzzHeaderIcon;
    this.buzzTitle = buzzTitle;
    this.channelDetails = channelDetails;
    this.peopleCount = peopleCount;
    this.startVideo = startVideo;
    this.videoInProgress = videoInProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ChannelHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ChannelHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own root, because with attach true the
    // inflater would return the parent. The parent still supplies layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_channel_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ChannelHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last required id tried, so after a break it names the missing view. With
    // avatar and buzzTitle present but channelDetails absent, the exception message ends in the
    // resource name of channelDetails.
    missingId: {
      id = R.id.avatar;
      MultiAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Optional views are looked up without assigning id, so their absence never reaches the
      // error path.
      ImageView buzzHeaderIcon = ViewBindings.findChildViewById(rootView, R.id.buzzHeaderIcon);

      id = R.id.buzzTitle;
      AppendedDrawableTextView buzzTitle = ViewBindings.findChildViewById(rootView, id);
      if (buzzTitle == null) {
        break missingId;
      }

      id = R.id.channelDetails;
      LinearLayout channelDetails = ViewBindings.findChildViewById(rootView, id);
      if (channelDetails == null) {
        break missingId;
      }

      id = R.id.peopleCount;
      TextView peopleCount = ViewBindings.findChildViewById(rootView, id);
      if (peopleCount == null) {
        break missingId;
      }

      ImageView startVideo = ViewBindings.findChildViewById(rootView, R.id.startVideo);

      ImageView videoInProgress = ViewBindings.findChildViewById(rootView, R.id.videoInProgress);

      return new Buzz2ChannelHeaderRowBinding((FrameLayout) rootView, avatar, buzzHeaderIcon,
          buzzTitle, channelDetails, peopleCount, startVideo, videoInProgress);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
