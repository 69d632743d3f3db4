/*
 * Binds the fragment_buzz_channel_with_headers layout, whose LinearLayout root holds a channel
 * content frame and two included rows. inflate creates the views and passes the root to bind. bind
 * looks up channel_content, header and statusRow in that order, wraps each included row in its own
 * binding class, and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentBuzzChannelWithHeadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelContent;

  /**
   * Not a raw view: the child with id header is wrapped by BuzzHeaderRowBinding.bind, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final BuzzHeaderRowBinding header;

  @NonNull
  public final StatusRowBinding statusRow;

  @NonNull
  public static FragmentBuzzChannelWithHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzChannelWithHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buzz_channel_with_headers, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflater call never attaches, so
    // the root passed to bind is the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentBuzzChannelWithHeadersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelContent, @NonNull BuzzHeaderRowBinding header,
      @NonNull StatusRowBinding statusRow) {
    this.rootView = rootView;
    this.channelContent = channelContent;
    this.header = header;
    this.statusRow = statusRow;
  }

  @NonNull
  public static FragmentBuzzChannelWithHeadersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.channel_content;
      FrameLayout channelContent = ViewBindings.findChildViewById(rootView, id);
      if (channelContent == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included row is bound as soon as it is found, before statusRow is checked, so this
      // binding runs even if statusRow later turns out to be missing.
      BuzzHeaderRowBinding binding_header = BuzzHeaderRowBinding.bind(header);

      id = R.id.statusRow;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      StatusRowBinding binding_statusRow = StatusRowBinding.bind(statusRow);

      // The cast throws ClassCastException if the layout root is another type; it runs only after
      // all lookups pass.
      return new FragmentBuzzChannelWithHeadersBinding((LinearLayout) rootView, channelContent,
          binding_header, binding_statusRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
