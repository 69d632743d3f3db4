/*
 * Binds the message body layout used for the current user's messages. It exposes the LinearLayout
 * root and views for approval options, a divider, the GIF toggle, markdown, attachments,
 * reactions, a send-error label and the message text. Both inflate overloads pass the new view to
 * bind, which resolves the required children in a fixed order, beginning with the three approval
 * ids. It throws at the first missing one, naming it by resource name. On success it returns a
 * holder of public final references; commonMessageContainer is the root itself rather than a
 * separate child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import org.apmem.tools.layouts.FlowLayout;

public final class BuzzEasyModeMessageCommonCurrentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalMoreOptions;

  /**
   * Typed as a ConstraintLayout, unlike the other containers, so the layout must declare this id
   * on that class.
   */
  @NonNull
  public final ConstraintLayout approvalOptionsContainer;

  @NonNull
  public final TextView approvalQuickOption;

  @NonNull
  public final LinearLayout backgroundContainer;

  /**
   * Same object as rootView and getRoot(); the two names refer to one view.
   */
  @NonNull
  public final LinearLayout commonMessageContainer;

  /**
   * Declared as plain View, so any widget carrying this id satisfies the lookup without a narrower
   * cast.
   */
  @NonNull
  public final View divider;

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

  @NonNull
  public final FlowLayout messageReactions;

  @NonNull
  public final TextView messageSendError;

  @NonNull
  public final TextView messageText;

  @NonNull
  public static BuzzEasyModeMessageCommonCurrentUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, leaving it detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyModeMessageCommonCurrentUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params only, with attaching always false here. The
    // attach step below needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.buzz_easy_mode_message_common_current_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyModeMessageCommonCurrentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup below sets id first and breaks out of this block on null, so the code after the
    // block knows which view was absent.
    missingId: {
      // The lookup order, approval views first and then the rest, decides which id is reported
      // when several are missing.
      id = R.id.approvalMoreOptions;
      TextView approvalMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (approvalMoreOptions == null) {
        break missingId;
      }

      id = R.id.approvalOptionsContainer;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on assignment
      // instead of the missing-view error.
      ConstraintLayout approvalOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalOptionsContainer == null) {
        break missingId;
      }

      id = R.id.approvalQuickOption;
      TextView approvalQuickOption = ViewBindings.findChildViewById(rootView, id);
      if (approvalQuickOption == null) {
        break missingId;
      }

      id = R.id.background_container;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The root is taken as this container without a search, and id is left unchanged because
      // nothing can be missing here.
      LinearLayout commonMessageContainer = (LinearLayout) rootView;

      id = R.id.divider;
      // No cast beyond View applies, so only absence can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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
      FlowLayout messageReactions = ViewBindings.findChildViewById(rootView, id);
      if (messageReactions == null) {
        break missingId;
      }

      id = R.id.message_send_error;
      // Like every lookup here, this view is required. A layout variant without a send-error label
      // cannot be bound by this class.
      TextView messageSendError = ViewBindings.findChildViewById(rootView, id);
      if (messageSendError == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as commonMessageContainer. The cast
      // to LinearLayout throws ClassCastException for any other root type.
      return new BuzzEasyModeMessageCommonCurrentUserBinding((LinearLayout) rootView,
          approvalMoreOptions, approvalOptionsContainer, approvalQuickOption, backgroundContainer,
          commonMessageContainer, divider, gifToggle, gifToggleArrow, gifToggleText,
          markdownContainer, messageAttachmentsContainer, messageReactions, messageSendError,
          messageText);
    }
    // Only reached by a break. For example, if approvalQuickOption and message_send_error are both
    // absent, the message names only approvalQuickOption, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BuzzEasyModeMessageCommonCurrentUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalMoreOptions,
      @NonNull ConstraintLayout approvalOptionsContainer, @NonNull TextView approvalQuickOption,
      @NonNull LinearLayout backgroundContainer, @NonNull LinearLayout commonMessageContainer,
      @NonNull View divider, @NonNull LinearLayout gifToggle, @NonNull ImageView gifToggleArrow,
      @NonNull TextView gifToggleText, @NonNull LinearLayout markdownContainer,
      @NonNull LinearLayout messageAttachmentsContainer, @NonNull FlowLayout messageReactions,
      @NonNull TextView messageSendError, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.approvalMoreOptions = approvalMoreOptions;
    this.approvalOptionsContainer = approvalOptionsContainer;
    this.approvalQuickOption = approvalQuickOption;
    this.backgroundContainer = backgroundContainer;
    this.commonMessageContainer = commonMessageContainer;
    this.divider = divider;
    this.gifToggle = gifToggle;
    this.gifToggleArrow = gifToggleArrow;
    this.gifToggleText = gifToggleText;
    this.markdownContainer = markdownContainer;
    this.messageAttachmentsContainer = messageAttachmentsContainer;
    this.messageReactions = messageReactions;
    this.messageSendError = messageSendError;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
