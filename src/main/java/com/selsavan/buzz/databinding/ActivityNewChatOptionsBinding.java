/*
 * Wraps the new-chat-options layout, a LinearLayout root with ten required descendant views, and
 * exposes each one as a public final field. Callers can inflate the layout through either inflate
 * overload, or pass an already inflated tree to bind. Both routes end in bind, which looks up
 * every view by id in a fixed order and only then calls the private constructor. A tree that lacks
 * any of the ten views never yields an instance, because bind throws instead.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.DomoEditText;
import com.selsavan.buzz.views.NewChatPrivacyGroup;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityNewChatOptionsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addPersonToNewChat;

  @NonNull
  public final DomoEditText chatTitle;

  @NonNull
  public final LinearLayout chatTitleContainer;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final DomoEditText newChatDescription;

  @NonNull
  public final LinearLayout newChatPeopleList;

  @NonNull
  public final NewChatPrivacyGroup newChatPrivacyGroup;

  @NonNull
  public final LinearLayout peopleContainer;

  @NonNull
  public final TextView userLabel;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * non-null from construction on and is never reassigned.
   */
  private ActivityNewChatOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addPersonToNewChat, @NonNull DomoEditText chatTitle,
      @NonNull LinearLayout chatTitleContainer, @NonNull LinearLayout descriptionContainer,
      @NonNull GifImageView loadingImageView, @NonNull DomoEditText newChatDescription,
      @NonNull LinearLayout newChatPeopleList, @NonNull NewChatPrivacyGroup newChatPrivacyGroup,
      @NonNull LinearLayout peopleContainer, @NonNull TextView userLabel) {
    this.rootView = rootView;
    this.addPersonToNewChat = addPersonToNewChat;
    this.chatTitle = chatTitle;
    this.chatTitleContainer = chatTitleContainer;
    this.descriptionContainer = descriptionContainer;
    this.loadingImageView = loadingImageView;
    this.newChatDescription = newChatDescription;
    this.newChatPeopleList = newChatPeopleList;
    this.newChatPrivacyGroup = newChatPrivacyGroup;
    this.peopleContainer = peopleContainer;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below lets the inflater use parent for layout params
    // while the flag alone controls attaching. The call then returns the inflated root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_new_chat_options, parent, false);
    // parent is dereferenced on this branch, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the target id into id before its lookup, so after a break id still names the
   * view that was not found. For example, if addPersonToNewChat and chatTitle are found but
   * chatTitleContainer is not, the third break fires with id equal to R.id.chatTitleContainer, and
   * the last seven lookups never run.
   */
  @NonNull
  public static ActivityNewChatOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addPersonToNewChat;
      FrameLayout addPersonToNewChat = ViewBindings.findChildViewById(rootView, id);
      if (addPersonToNewChat == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      DomoEditText chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chatTitleContainer;
      LinearLayout chatTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleContainer == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.newChatDescription;
      DomoEditText newChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (newChatDescription == null) {
        break missingId;
      }

      id = R.id.newChatPeopleList;
      LinearLayout newChatPeopleList = ViewBindings.findChildViewById(rootView, id);
      if (newChatPeopleList == null) {
        break missingId;
      }

      id = R.id.newChatPrivacyGroup;
      NewChatPrivacyGroup newChatPrivacyGroup = ViewBindings.findChildViewById(rootView, id);
      if (newChatPrivacyGroup == null) {
        break missingId;
      }

      id = R.id.peopleContainer;
      LinearLayout peopleContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleContainer == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityNewChatOptionsBinding((LinearLayout) rootView, addPersonToNewChat,
          chatTitle, chatTitleContainer, descriptionContainer, loadingImageView,
          newChatDescription, newChatPeopleList, newChatPrivacyGroup, peopleContainer, userLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No null return path exists: a missing view always ends in this exception, and no partly
    // filled binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
