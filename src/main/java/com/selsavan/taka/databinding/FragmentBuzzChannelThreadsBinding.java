/*
 * Holds typed references to the views of the fragment_buzz_channel_threads layout, so callers can
 * use them without repeated id lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind finds six required children by id in a fixed order and builds the binding only if
 * all of them are present; the first missing id stops it with a NullPointerException that names
 * that id. The content container is not looked up: it is the root FrameLayout itself, so
 * contentContainer and getRoot return the same view. All fields are final and set once in the
 * private constructor.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBuzzChannelThreadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, because bind passes the cast root here rather than looking up a child
   * id.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyChannelContainer;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView threadList;

  @NonNull
  public static FragmentBuzzChannelThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzChannelThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params and bind
    // receives the layout root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_buzz_channel_threads, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentBuzzChannelThreadsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout emptyChannelContainer,
      @NonNull EmptyView emptyView, @NonNull FloatingActionButton floatingActionButton,
      @NonNull TextView header, @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EmptyRecyclerView threadList) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyView = emptyView;
    this.floatingActionButton = floatingActionButton;
    this.header = header;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.threadList = threadList;
  }

  @NonNull
  public static FragmentBuzzChannelThreadsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id being
    // checked, so the code after the block reports exactly that view; the lookups run in the order
    // listed, so a root missing both header and threadList gets an error naming header.
    missingId: {
      // Throws ClassCastException before any child lookup if the supplied root is not a
      // FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.emptyChannelContainer;
      FrameLayout emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.threadList;
      EmptyRecyclerView threadList = ViewBindings.findChildViewById(rootView, id);
      if (threadList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed twice, once as the root and
      // once as rootView_ for contentContainer.
      return new FragmentBuzzChannelThreadsBinding((FrameLayout) rootView, rootView_,
          emptyChannelContainer, emptyView, floatingActionButton, header, swipeRefreshLayout,
          threadList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
