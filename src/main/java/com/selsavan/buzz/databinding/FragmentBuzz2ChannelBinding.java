/*
 * Holds typed references to the views of one inflated channel screen layout, so callers reach its
 * content frame, typing label, typeahead list and two nested sub-layouts without repeated lookups.
 * Both inflate overloads end in bind. bind resolves each required child by ID in a fixed order,
 * then either builds an instance or throws naming the first missing ID. The nested compose and
 * messages sub-layouts are found as plain views and then wrapped by their own binding classes'
 * bind methods. Every field is final, so a binding reflects the view tree as it was when bind ran.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class FragmentBuzz2ChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buzz2ChannelContent;

  @NonNull
  public final Buzz2ComposeLayoutBinding composeLayout;

  @NonNull
  public final Buzz2MessagesListBinding messages;

  @NonNull
  public final RecyclerView newChatTypeaheadSearch;

  @NonNull
  public final TextView nowTyping;

  private FragmentBuzz2ChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buzz2ChannelContent, @NonNull Buzz2ComposeLayoutBinding composeLayout,
      @NonNull Buzz2MessagesListBinding messages, @NonNull RecyclerView newChatTypeaheadSearch,
      @NonNull TextView nowTyping) {
    this.rootView = rootView;
    this.buzz2ChannelContent = buzz2ChannelContent;
    this.composeLayout = composeLayout;
    this.messages = messages;
    this.newChatTypeaheadSearch = newChatTypeaheadSearch;
    this.nowTyping = nowTyping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuzz2ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the layout is inflated without a parent and its root layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzz2ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because the third argument is false even when
    // attachToParent is true. Attaching is done by the explicit addView below, so root is always
    // the layout's own top view, not the parent. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buzz2_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuzz2ChannelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the ID being searched, and
    // the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.buzz2_channel_content;
      FrameLayout buzz2ChannelContent = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChannelContent == null) {
        break missingId;
      }

      id = R.id.composeLayout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // The sub-binding's own bind runs before the later lookups. If a view it requires is
      // missing, its exception propagates from here rather than from this method's missing-view
      // path.
      Buzz2ComposeLayoutBinding binding_composeLayout = Buzz2ComposeLayoutBinding.bind(composeLayout);

      id = R.id.messages;
      View messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }
      Buzz2MessagesListBinding binding_messages = Buzz2MessagesListBinding.bind(messages);

      id = R.id.newChatTypeaheadSearch;
      RecyclerView newChatTypeaheadSearch = ViewBindings.findChildViewById(rootView, id);
      if (newChatTypeaheadSearch == null) {
        break missingId;
      }

      id = R.id.nowTyping;
      TextView nowTyping = ViewBindings.findChildViewById(rootView, id);
      if (nowTyping == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. A view of any other type
      // that still contains all five IDs fails here with ClassCastException.
      return new FragmentBuzz2ChannelBinding((ConstraintLayout) rootView, buzz2ChannelContent,
          binding_composeLayout, binding_messages, newChatTypeaheadSearch, nowTyping);
    }
    // Reached only through a break. For example, if R.id.nowTyping is absent, the message names
    // that resource, and all earlier lookups have already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
