/*
 * Binds R.layout.activity_buzz2_channel, a LinearLayout root with a content frame and two included
 * rows: a header and a status row. inflate builds the tree and calls bind. bind resolves the frame
 * first and then each included row, wrapping each row view in its own binding. It throws
 * NullPointerException with the first id that is missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityBuzz2ChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelContent;

  /**
   * Binding of the included header row, created by Buzz2ChannelHeaderRowBinding.bind from the view
   * under R.id.header.
   */
  @NonNull
  public final Buzz2ChannelHeaderRowBinding header;

  /**
   * Binding of the included status row, created by StatusRowBinding.bind from the view under
   * R.id.statusRow.
   */
  @NonNull
  public final StatusRowBinding statusRow;

  private ActivityBuzz2ChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelContent, @NonNull Buzz2ChannelHeaderRowBinding header,
      @NonNull StatusRowBinding statusRow) {
    this.rootView = rootView;
    this.channelContent = channelContent;
    this.header = header;
    this.statusRow = statusRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buzz2_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2ChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is channel_content in underscore form while the field is channelContent.
      id = R.id.channel_content;
      FrameLayout channelContent = ViewBindings.findChildViewById(rootView, id);
      if (channelContent == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View only long enough to build its binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      Buzz2ChannelHeaderRowBinding binding_header = Buzz2ChannelHeaderRowBinding.bind(header);

      id = R.id.statusRow;
      // If this lookup fails, the header binding built just above is discarded along with
      // everything else.
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      StatusRowBinding binding_statusRow = StatusRowBinding.bind(statusRow);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBuzz2ChannelBinding((LinearLayout) rootView, channelContent,
          binding_header, binding_statusRow);
    }
    // id names the failed lookup, such as one ending in id/statusRow.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
