/*
 * Binds the fragment_buzz_channel_attachments layout: a FrameLayout root holding a list and three
 * empty-state views. inflate builds the tree and hands it to bind, which looks up the four
 * children by id, stops at the first absent one and reports its resource name in a
 * NullPointerException. contentContainer is the root itself, so it and rootView are the same
 * object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;

public final class FragmentBuzzChannelAttachmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView buzz2List;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ScrollView emptyChannelContainer;

  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final EmptyView emptyView;

  private FragmentBuzzChannelAttachmentsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView buzz2List, @NonNull FrameLayout contentContainer,
      @NonNull ScrollView emptyChannelContainer, @NonNull Buzz2EmptyChannelView emptyChannelView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.buzz2List = buzz2List;
    this.contentContainer = contentContainer;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyChannelView = emptyChannelView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuzzChannelAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzChannelAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add below is the sole attachment, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buzz_channel_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuzzChannelAttachmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before every lookup so that after a break it names the view that failed.
    missingId: {
      id = R.id.buzz2_list;
      EmptyRecyclerView buzz2List = ViewBindings.findChildViewById(rootView, id);
      if (buzz2List == null) {
        break missingId;
      }

      // The cast does not touch id; after it, id still holds R.id.buzz2_list until the next lookup
      // sets it.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.empty_channel_container;
      ScrollView emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.empty_channel_view;
      Buzz2EmptyChannelView emptyChannelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Returned only when all four lookups found their views.
      return new FragmentBuzzChannelAttachmentsBinding((FrameLayout) rootView, buzz2List,
          contentContainer, emptyChannelContainer, emptyChannelView, emptyView);
    }
    // For example, with empty_view absent the first three lookups pass, and the message names
    // R.id.empty_view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
