/*
 * Holds typed references to the views of the buzz_easy_feed_header_row layout: a LinearLayout root
 * with two ImageViews and two TextViews. Both inflate overloads build the view tree from that
 * layout and hand it to bind. bind looks up each child by id and constructs the binding only when
 * all four are present.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BuzzEasyFeedHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView channelType;

  @NonNull
  public final ImageView unflag;

  private BuzzEasyFeedHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIcon, @NonNull TextView channelTitle, @NonNull TextView channelType,
      @NonNull ImageView unflag) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelTitle = channelTitle;
    this.channelType = channelType;
    this.unflag = unflag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFeedHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFeedHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // parameters without adding it. The addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_easy_feed_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFeedHeaderRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Ids are tried in a fixed order and id keeps the last one tried, so the message names the
    // first missing view. For example, it names channelTitle when channelIcon exists but
    // channelTitle does not.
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

      id = R.id.channelType;
      TextView channelType = ViewBindings.findChildViewById(rootView, id);
      if (channelType == null) {
        break missingId;
      }

      id = R.id.unflag;
      ImageView unflag = ViewBindings.findChildViewById(rootView, id);
      if (unflag == null) {
        break missingId;
      }

      return new BuzzEasyFeedHeaderRowBinding((LinearLayout) rootView, channelIcon, channelTitle,
          channelType, unflag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
