/*
 * Binds a layout whose views are merged into a caller-supplied parent. It exposes a radio group
 * with a private and a public option, each with its own container, label and summary. Because the
 * inflated views have no root of their own, inflate requires a parent, inflates into it, and binds
 * against the parent, so getRoot returns that parent. bind resolves all nine children by ID in
 * declaration order and builds the instance only when every one is found; otherwise it throws
 * naming the first missing ID.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class NewChatPrivacyGroupBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was handed to bind, not a view created from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup privacyGroup;

  @NonNull
  public final AppCompatRadioButton privateButton;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final TextView privateLabel;

  @NonNull
  public final TextView privateSummary;

  @NonNull
  public final AppCompatRadioButton publicButton;

  @NonNull
  public final LinearLayout publicContainer;

  @NonNull
  public final TextView publicLabel;

  @NonNull
  public final TextView publicSummary;

  private NewChatPrivacyGroupBinding(@NonNull View rootView, @NonNull RadioGroup privacyGroup,
      @NonNull AppCompatRadioButton privateButton, @NonNull LinearLayout privateContainer,
      @NonNull TextView privateLabel, @NonNull TextView privateSummary,
      @NonNull AppCompatRadioButton publicButton, @NonNull LinearLayout publicContainer,
      @NonNull TextView publicLabel, @NonNull TextView publicSummary) {
    this.rootView = rootView;
    this.privacyGroup = privacyGroup;
    this.privateButton = privateButton;
    this.privateContainer = privateContainer;
    this.privateLabel = privateLabel;
    this.privateSummary = privateSummary;
    this.publicButton = publicButton;
    this.publicContainer = publicContainer;
    this.publicLabel = publicLabel;
    this.publicSummary = publicSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less or attach-optional overload: the content is always attached to parent.
   */
  @NonNull
  public static NewChatPrivacyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent cannot receive the merged views, so this throws before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views into parent, and its return value is ignored.
    // The parent is then searched for the nine IDs.
    inflater.inflate(R.layout.new_chat_privacy_group, parent);
    // Binding against the parent means lookups can match any view in the parent's subtree with a
    // matching ID, not only views added by this call.
    return bind(parent);
  }

  @NonNull
  public static NewChatPrivacyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacyGroup;
      RadioGroup privacyGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.private_button;
      AppCompatRadioButton privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.privateContainer;
      LinearLayout privateContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateContainer == null) {
        break missingId;
      }

      id = R.id.private_label;
      TextView privateLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateLabel == null) {
        break missingId;
      }

      id = R.id.private_summary;
      TextView privateSummary = ViewBindings.findChildViewById(rootView, id);
      if (privateSummary == null) {
        break missingId;
      }

      id = R.id.public_button;
      AppCompatRadioButton publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
        break missingId;
      }

      id = R.id.publicContainer;
      LinearLayout publicContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicContainer == null) {
        break missingId;
      }

      id = R.id.publicLabel;
      TextView publicLabel = ViewBindings.findChildViewById(rootView, id);
      if (publicLabel == null) {
        break missingId;
      }

      id = R.id.publicSummary;
      TextView publicSummary = ViewBindings.findChildViewById(rootView, id);
      if (publicSummary == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted as long as all
      // nine IDs resolve beneath it.
      return new NewChatPrivacyGroupBinding(rootView, privacyGroup, privateButton,
          privateContainer, privateLabel, privateSummary, publicButton, publicContainer, publicLabel,
          publicSummary);
    }
    // Reached only through a break. For example, a missing publicSummary produces a message naming
    // that resource after the other eight lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
