/*
 * Binds the fragment_buzz2_related_channels layout around its CoordinatorLayout root, keeping a
 * floating action button, a list and three empty-state views in public final fields beside it.
 * inflate builds the view tree and passes it to bind, which looks the views up by id and throws a
 * NullPointerException naming the first one that is absent. contentContainer is the root itself
 * rather than a looked-up child.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBuzz2RelatedChannelsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton buzz2Fab;

  @NonNull
  public final EmptyRecyclerView buzz2List;

  /**
   * Refers to the same CoordinatorLayout as rootView.
   */
  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final ScrollView emptyChannelContainer;

  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final EmptyView emptyView;

  private FragmentBuzz2RelatedChannelsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton buzz2Fab, @NonNull EmptyRecyclerView buzz2List,
      @NonNull CoordinatorLayout contentContainer, @NonNull ScrollView emptyChannelContainer,
      @NonNull Buzz2EmptyChannelView emptyChannelView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.buzz2Fab = buzz2Fab;
    this.buzz2List = buzz2List;
    this.contentContainer = contentContainer;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyChannelView = emptyChannelView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuzz2RelatedChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes do not become layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzz2RelatedChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buzz2_related_channels, parent, false);
    // The inflater was told not to attach, so this adds the root once; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuzz2RelatedChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label marks where every failed lookup jumps; id tells the code after the block which
    // view was missing.
    missingId: {
      id = R.id.buzz2_fab;
      FloatingActionButton buzz2Fab = ViewBindings.findChildViewById(rootView, id);
      if (buzz2Fab == null) {
        break missingId;
      }

      id = R.id.buzz2_list;
      EmptyRecyclerView buzz2List = ViewBindings.findChildViewById(rootView, id);
      if (buzz2List == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, so id still holds R.id.buzz2_list and no
      // missing-view error can come from this step.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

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

      // Reaching this return means all five lookups found a view of the declared type.
      return new FragmentBuzz2RelatedChannelsBinding((CoordinatorLayout) rootView, buzz2Fab,
          buzz2List, contentContainer, emptyChannelContainer, emptyChannelView, emptyView);
    }
    // For example, with empty_channel_view missing, id holds R.id.empty_channel_view and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
