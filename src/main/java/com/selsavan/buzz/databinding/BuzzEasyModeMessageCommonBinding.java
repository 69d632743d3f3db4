/*
 * Binds the shared message body layout. It exposes the LinearLayout root together with views for
 * the background, the GIF toggle with its arrow and label, markdown, attachments, reactions and
 * the message text. Both inflate overloads delegate to bind, which resolves the required children
 * in a fixed order and stops at the first one that is missing, throwing with that view's resource
 * name. On success it returns a holder whose public final fields hand the views straight to
 * callers. commonMessageContainer is not looked up: it is the root itself under a second name.
 */
package com.selsavan.buzz.databinding;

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

import com.selsavan.buzz.R;

import org.apmem.tools.layouts.FlowLayout;

public final class BuzzEasyModeMessageCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  /**
   * Same object as rootView and getRoot(), so changes made through either reference act on one
   * view.
   */
  @NonNull
  public final LinearLayout commonMessageContainer;

  @NonNull
  public final LinearLayout gifToggle;

  @NonNull
  public final ImageView gifToggleArrow;

  @NonNull
  public final TextView gifToggleText;

  @NonNull
  public final LinearLayout markdownContainer;

  @NonNull
  public final LinearLayout messageAttachmentsContainer;

  /**
   * Typed as the FlowLayout from org.apmem.tools.layouts, so the view with this id in the layout
   * must be that class.
   */
  @NonNull
  public final FlowLayout messageReactions;

  @NonNull
  public final TextView messageText;

  @NonNull
  public static BuzzEasyModeMessageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the result to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeMessageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, and it fails if
    // the flag is true while the parent is null.
    View root = inflater.inflate(R.layout.buzz_easy_mode_message_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeMessageCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw after it. Setting id before each
    // lookup is what makes the error name the right view.
    missingId: {
      id = R.id.background_container;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // No lookup is needed here because the root is reused, so id keeps the previous value. Each
      // later lookup resets id before it searches.
      LinearLayout commonMessageContainer = (LinearLayout) rootView;

      id = R.id.gif_toggle;
      LinearLayout gifToggle = ViewBindings.findChildViewById(rootView, id);
      if (gifToggle == null) {
        break missingId;
      }

      id = R.id.gif_toggle_arrow;
      ImageView gifToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (gifToggleArrow == null) {
        break missingId;
      }

      id = R.id.gif_toggle_text;
      TextView gifToggleText = ViewBindings.findChildViewById(rootView, id);
      if (gifToggleText == null) {
        break missingId;
      }

      id = R.id.markdown_container;
      LinearLayout markdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (markdownContainer == null) {
        break missingId;
      }

      id = R.id.message_attachments_container;
      LinearLayout messageAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.message_reactions;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException instead of taking the missing-view path.
      FlowLayout messageReactions = ViewBindings.findChildViewById(rootView, id);
      if (messageReactions == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as commonMessageContainer. Any cast failure
      // shows up only here if the root is not a LinearLayout.
      return new BuzzEasyModeMessageCommonBinding((LinearLayout) rootView, backgroundContainer,
          commonMessageContainer, gifToggle, gifToggleArrow, gifToggleText, markdownContainer,
          messageAttachmentsContainer, messageReactions, messageText);
    }
    // Reached only through a break. Because the search stops at the first gap, if gif_toggle_arrow
    // and message_text are both absent, only gif_toggle_arrow is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeMessageCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull LinearLayout commonMessageContainer,
      @NonNull LinearLayout gifToggle, @NonNull ImageView gifToggleArrow,
      @NonNull TextView gifToggleText, @NonNull LinearLayout markdownContainer,
      @NonNull LinearLayout messageAttachmentsContainer, @NonNull FlowLayout messageReactions,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.commonMessageContainer = commonMessageContainer;
    this.gifToggle = gifToggle;
    this.gifToggleArrow = gifToggleArrow;
    this.gifToggleText = gifToggleText;
    this.markdownContainer = markdownContainer;
    this.messageAttachmentsContainer = messageAttachmentsContainer;
    this.messageReactions = messageReactions;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
