/*
 * Binds the message compose layout, whose root is a ConstraintLayout, and exposes fourteen
 * required descendants. These are the compose text field, its attach and submit buttons, the edit
 * save and cancel controls, a preview list, a coordinator, a constraint barrier, two plain views,
 * image views and a warning row. Both inflate overloads inflate R.layout.buzz2_compose_layout and
 * feed the tree to bind. bind looks the views up one by one in field order and builds the binding
 * only when all fourteen are found. getRoot returns the root typed as ConstraintLayout, and bind's
 * cast requires that type.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.Buzz2TypeaheadEditText;

public final class Buzz2ComposeLayoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout. bind casts the given root to this type, so binding a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final CoordinatorLayout channelCoordinator;

  /**
   * A constraint Barrier is itself a View in the tree, so it is found and null-checked like any
   * other child.
   */
  @NonNull
  public final Barrier composeBarrier;

  /**
   * Declared as a plain View, so whatever view class sits at this id is accepted.
   */
  @NonNull
  public final View composeOverlay;

  @NonNull
  public final View composeSeparator;

  @NonNull
  public final Buzz2TypeaheadEditText composeText;

  @NonNull
  public final TextView editCancel;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final TextView editSave;

  @NonNull
  public final RecyclerView messageContentPreviews;

  @NonNull
  public final ImageView poweredByGiphy;

  @NonNull
  public final ImageView privateTopicIcon;

  @NonNull
  public final LinearLayout statusWarning;

  @NonNull
  public final ImageView submitButton;

  /**
   * Only bind calls this, once all fourteen lookups have returned non-null, so every field stays
   * non-null for the binding's lifetime.
   */
  private Buzz2ComposeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachButton, @NonNull CoordinatorLayout channelCoordinator,
      @NonNull Barrier composeBarrier, @NonNull View composeOverlay, @NonNull View composeSeparator,
      @NonNull Buzz2TypeaheadEditText composeText, @NonNull TextView editCancel,
      @NonNull FrameLayout editContainer, @NonNull TextView editSave,
      @NonNull RecyclerView messageContentPreviews, @NonNull ImageView poweredByGiphy,
      @NonNull ImageView privateTopicIcon, @NonNull LinearLayout statusWarning,
      @NonNull ImageView submitButton) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.channelCoordinator = channelCoordinator;
    this.composeBarrier = composeBarrier;
    this.composeOverlay = composeOverlay;
    this.composeSeparator = composeSeparator;
    this.composeText = composeText;
    this.editCancel = editCancel;
    this.editContainer = editContainer;
    this.editSave = editSave;
    this.messageContentPreviews = messageContentPreviews;
    this.poweredByGiphy = poweredByGiphy;
    this.privateTopicIcon = privateTopicIcon;
    this.statusWarning = statusWarning;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the inflated root itself is returned. The manual
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ComposeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, a tree lacking both editSave and
      // submitButton stops at editSave, the ninth check, and the error never mentions
      // submitButton.
      id = R.id.attachButton;
      ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.channelCoordinator;
      CoordinatorLayout channelCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (channelCoordinator == null) {
        break missingId;
      }

      id = R.id.composeBarrier;
      Barrier composeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (composeBarrier == null) {
        break missingId;
      }

      id = R.id.composeOverlay;
      // Both the overlay and the separator are typed View, so only their presence is checked, not
      // their class.
      View composeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOverlay == null) {
        break missingId;
      }

      id = R.id.composeSeparator;
      View composeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (composeSeparator == null) {
        break missingId;
      }

      id = R.id.composeText;
      // Looked up and null-checked like the standard widgets. The field carries its own view type,
      // so callers get it without a cast.
      Buzz2TypeaheadEditText composeText = ViewBindings.findChildViewById(rootView, id);
      if (composeText == null) {
        break missingId;
      }

      id = R.id.editCancel;
      TextView editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.editContainer;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editSave;
      TextView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = R.id.messageContentPreviews;
      // The preview list is bound only as a view here. Nothing in this class sets an adapter or
      // layout manager on it.
      RecyclerView messageContentPreviews = ViewBindings.findChildViewById(rootView, id);
      if (messageContentPreviews == null) {
        break missingId;
      }

      id = R.id.poweredByGiphy;
      ImageView poweredByGiphy = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGiphy == null) {
        break missingId;
      }

      id = R.id.privateTopicIcon;
      ImageView privateTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateTopicIcon == null) {
        break missingId;
      }

      id = R.id.statusWarning;
      LinearLayout statusWarning = ViewBindings.findChildViewById(rootView, id);
      if (statusWarning == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new Buzz2ComposeLayoutBinding((ConstraintLayout) rootView, attachButton,
          channelCoordinator, composeBarrier, composeOverlay, composeSeparator, composeText,
          editCancel, editContainer, editSave, messageContentPreviews, poweredByGiphy,
          privateTopicIcon, statusWarning, submitButton);
    }
    // id holds whichever of the fourteen ids failed first, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
