/*
 * Binds the channel-header layout: a LinearLayout root and two required text views for the
 * channel's description and name. inflate builds R.layout.buzz2_channel_header_view and hands the
 * tree to bind. bind checks the description first and the name second, so when both are absent the
 * error names only the description.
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

public final class Buzz2ChannelHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelName;

  private Buzz2ChannelHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelDescription, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelDescription = channelDescription;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflated root itself comes back. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.buzz2_channel_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ChannelHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the tree has channelName but no channelDescription, the block is left here with id
      // still R.id.channelDescription, and channelName is never looked up.
      id = R.id.channelDescription;
      TextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The cast runs only after both text views are found. A root that is not a LinearLayout then
      // throws ClassCastException.
      return new Buzz2ChannelHeaderViewBinding((LinearLayout) rootView, channelDescription,
          channelName);
    }
    // id is either R.id.channelDescription or R.id.channelName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
