/*
 * Holds typed references to the views of the buzz2_messages_list layout so callers need no id
 * lookups of their own. Both inflate overloads create the layout and hand the new root to bind.
 * bind finds six required child views by id in a fixed order and stops at the first one that is
 * absent. On success it stores the root and the six views in final fields that never change
 * afterwards. On failure it throws NullPointerException naming the missing id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class Buzz2MessagesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * buzzList and typeaheadList share the type EmptyRecyclerView and differ only by the id they are
   * looked up with.
   */
  @NonNull
  public final EmptyRecyclerView buzzList;

  @NonNull
  public final ScrollView emptyChannelContainer;

  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final SwipyRefreshLayout refreshLayout;

  @NonNull
  public final EmptyRecyclerView typeaheadList;

  private Buzz2MessagesListBinding(@NonNull FrameLayout rootView, @NonNull EmptyRecyclerView buzzList,
      @NonNull ScrollView emptyChannelContainer, @NonNull Buzz2EmptyChannelView emptyChannelView,
      @NonNull GifImageView loadingView, @NonNull SwipyRefreshLayout refreshLayout,
      @NonNull EmptyRecyclerView typeaheadList) {
    this.rootView = rootView;
    this.buzzList = buzzList;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyChannelView = emptyChannelView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.typeaheadList = typeaheadList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2MessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. Attaching happens below only on request, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2MessagesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order. For example, if buzzList is found but emptyChannelContainer is
      // not, id still holds R.id.emptyChannelContainer when the break fires, and the message names
      // that view.
      id = R.id.buzzList;
      EmptyRecyclerView buzzList = ViewBindings.findChildViewById(rootView, id);
      if (buzzList == null) {
        break missingId;
      }

      id = R.id.emptyChannelContainer;
      ScrollView emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.emptyChannelView;
      Buzz2EmptyChannelView emptyChannelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipyRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.typeaheadList;
      EmptyRecyclerView typeaheadList = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadList == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new Buzz2MessagesListBinding((FrameLayout) rootView, buzzList, emptyChannelContainer,
          emptyChannelView, loadingView, refreshLayout, typeaheadList);
    }
    // getResourceName turns the numeric id back into its name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
