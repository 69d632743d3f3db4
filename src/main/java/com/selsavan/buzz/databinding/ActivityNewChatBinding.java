/*
 * Binds the activity_new_chat layout, whose root is a FrameLayout, to two container views and a
 * nested binding for the toHeader view. bind finds each child by id below the root, builds the
 * nested binding from the toHeader view, then calls the private constructor; inflate only creates
 * the layout and calls bind.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class ActivityNewChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final FrameLayout newChatChannelContainer;

  /**
   * Held as a binding object rather than a View; the view found under the toHeader id is passed to
   * UniversalComposeDirectMessageHeaderBinding.bind to produce it.
   */
  @NonNull
  public final UniversalComposeDirectMessageHeaderBinding toHeader;

  private ActivityNewChatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContentContainer,
      @NonNull FrameLayout newChatChannelContainer,
      @NonNull UniversalComposeDirectMessageHeaderBinding toHeader) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.newChatChannelContainer = newChatChannelContainer;
    this.toHeader = toHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.main_content_container;
      LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.new_chat_channel_container;
      FrameLayout newChatChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (newChatChannelContainer == null) {
        break missingId;
      }

      id = R.id.toHeader;
      // Looked up as a plain View because only its presence is checked here; its type is left to
      // the nested binding's bind.
      View toHeader = ViewBindings.findChildViewById(rootView, id);
      if (toHeader == null) {
        break missingId;
      }
      UniversalComposeDirectMessageHeaderBinding binding_toHeader = UniversalComposeDirectMessageHeaderBinding.bind(toHeader);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityNewChatBinding((FrameLayout) rootView, mainContentContainer,
          newChatChannelContainer, binding_toHeader);
    }
    // id is whichever of the three lookups returned null first, in the order
    // main_content_container, new_chat_channel_container, toHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
