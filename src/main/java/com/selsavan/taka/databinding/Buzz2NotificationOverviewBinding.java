/*
 * Wraps the notification preferences screen: a ScrollView holding desktop, email, mentions, push
 * and SMS rows plus a mute-at-all-mentions switch area. inflate creates the tree and hands it to
 * bind. bind resolves twenty-two child views by id, in alphabetical order of their ids, and passes
 * them with the root to the private constructor. The first id that cannot be found ends bind with
 * a NullPointerException naming it, so every field of a built instance is set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Generated class from viewbinding for buzz2_notification_overview.
 *
 * @see ViewBinding
 */
public final class Buzz2NotificationOverviewBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; unlike the other bindings here, no public field
   * repeats it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView desktop;

  @NonNull
  public final TextView desktopSummary;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailSummary;

  @NonNull
  public final TextView mentions;

  @NonNull
  public final TextView mentionsSummary;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted; the same holds for
   * muteAtAllMentionsDividerArea.
   */
  @NonNull
  public final View muteAtAllMentionsClickArea;

  /**
   * The generic lookup casts to the declared type at the assignment in bind. A view with this id
   * but of another type fails there with a ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final ConstraintLayout muteAtAllMentionsContainer;

  @NonNull
  public final TextView muteAtAllMentionsDescription;

  @NonNull
  public final View muteAtAllMentionsDividerArea;

  /**
   * The layout must use SwitchCompat or a subclass for this id, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat muteAtAllMentionsSwitch;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final LinearLayout preferenceDesktop;

  @NonNull
  public final LinearLayout preferenceEmail;

  @NonNull
  public final LinearLayout preferenceMentions;

  @NonNull
  public final LinearLayout preferencePush;

  /**
   * Found among the descendants of the ScrollView rather than being the root, so it is a separate
   * object from rootView.
   */
  @NonNull
  public final LinearLayout preferenceRoot;

  @NonNull
  public final LinearLayout preferenceSms;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView pushSummary;

  @NonNull
  public final TextView sms;

  @NonNull
  public final TextView smsSummary;

  /**
   * Private, so bind is the only way an instance is built. Most arguments share the type TextView,
   * so a swapped argument still compiles; the order must match what bind passes.
   */
  private Buzz2NotificationOverviewBinding(@NonNull ScrollView rootView, @NonNull TextView desktop,
      @NonNull TextView desktopSummary, @NonNull TextView email, @NonNull TextView emailSummary,
      @NonNull TextView mentions, @NonNull TextView mentionsSummary,
      @NonNull View muteAtAllMentionsClickArea,
      @NonNull ConstraintLayout muteAtAllMentionsContainer,
      @NonNull TextView muteAtAllMentionsDescription,
      @NonNull View muteAtAllMentionsDividerArea, @NonNull SwitchCompat muteAtAllMentionsSwitch,
      @NonNull TextView notificationCount, @NonNull LinearLayout preferenceDesktop,
      @NonNull LinearLayout preferenceEmail, @NonNull LinearLayout preferenceMentions,
      @NonNull LinearLayout preferencePush, @NonNull LinearLayout preferenceRoot,
      @NonNull LinearLayout preferenceSms, @NonNull TextView push, @NonNull TextView pushSummary,
      @NonNull TextView sms, @NonNull TextView smsSummary) {
    this.rootView = rootView;
    this.desktop = desktop;
    this.desktopSummary = desktopSummary;
    this.email = email;
    this.emailSummary = emailSummary;
    this.mentions = mentions;
    this.mentionsSummary = mentionsSummary;
    this.muteAtAllMentionsClickArea = muteAtAllMentionsClickArea;
    this.muteAtAllMentionsContainer = muteAtAllMentionsContainer;
    this.muteAtAllMentionsDescription = muteAtAllMentionsDescription;
    this.muteAtAllMentionsDividerArea = muteAtAllMentionsDividerArea;
    this.muteAtAllMentionsSwitch = muteAtAllMentionsSwitch;
    this.notificationCount = notificationCount;
    this.preferenceDesktop = preferenceDesktop;
    this.preferenceEmail = preferenceEmail;
    this.preferenceMentions = preferenceMentions;
    this.preferencePush = preferencePush;
    this.preferenceRoot = preferenceRoot;
    this.preferenceSms = preferenceSms;
    this.push = push;
    this.pushSummary = pushSummary;
    this.sms = sms;
    this.smsSummary = smsSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2NotificationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2NotificationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent, when given, only decides layout params. The addView
    // below performs the attach, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_notification_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2NotificationOverviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search, so a break leaves
    // it naming the view that was absent.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the throw below. The block ends in a return, so execution never falls through to the throw
    // after a full set of lookups.
    missingId: {
      id = R.id.desktop;
      // findChildViewById returns null when no view below rootView has the id, and the result is
      // cast to the declared type at this assignment.
      TextView desktop = ViewBindings.findChildViewById(rootView, id);
      if (desktop == null) {
        break missingId;
      }

      id = R.id.desktopSummary;
      TextView desktopSummary = ViewBindings.findChildViewById(rootView, id);
      if (desktopSummary == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailSummary;
      TextView emailSummary = ViewBindings.findChildViewById(rootView, id);
      if (emailSummary == null) {
        break missingId;
      }

      id = R.id.mentions;
      TextView mentions = ViewBindings.findChildViewById(rootView, id);
      if (mentions == null) {
        break missingId;
      }

      id = R.id.mentionsSummary;
      TextView mentionsSummary = ViewBindings.findChildViewById(rootView, id);
      if (mentionsSummary == null) {
        break missingId;
      }

      id = R.id.muteAtAllMentionsClickArea;
      View muteAtAllMentionsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (muteAtAllMentionsClickArea == null) {
        break missingId;
      }

      id = R.id.muteAtAllMentionsContainer;
      ConstraintLayout muteAtAllMentionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteAtAllMentionsContainer == null) {
        break missingId;
      }

      id = R.id.muteAtAllMentionsDescription;
      TextView muteAtAllMentionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (muteAtAllMentionsDescription == null) {
        break missingId;
      }

      id = R.id.muteAtAllMentionsDividerArea;
      View muteAtAllMentionsDividerArea = ViewBindings.findChildViewById(rootView, id);
      if (muteAtAllMentionsDividerArea == null) {
        break missingId;
      }

      id = R.id.muteAtAllMentionsSwitch;
      SwitchCompat muteAtAllMentionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteAtAllMentionsSwitch == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      // Rows are checked before their own text views. If the SMS row were removed along with sms
      // and smsSummary, the error would name preferenceSms, because it is searched first.
      id = R.id.preferenceDesktop;
      LinearLayout preferenceDesktop = ViewBindings.findChildViewById(rootView, id);
      if (preferenceDesktop == null) {
        break missingId;
      }

      id = R.id.preferenceEmail;
      LinearLayout preferenceEmail = ViewBindings.findChildViewById(rootView, id);
      if (preferenceEmail == null) {
        break missingId;
      }

      id = R.id.preferenceMentions;
      LinearLayout preferenceMentions = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMentions == null) {
        break missingId;
      }

      id = R.id.preferencePush;
      LinearLayout preferencePush = ViewBindings.findChildViewById(rootView, id);
      if (preferencePush == null) {
        break missingId;
      }

      id = R.id.preferenceRoot;
      LinearLayout preferenceRoot = ViewBindings.findChildViewById(rootView, id);
      if (preferenceRoot == null) {
        break missingId;
      }

      id = R.id.preferenceSms;
      LinearLayout preferenceSms = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSms == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.pushSummary;
      TextView pushSummary = ViewBindings.findChildViewById(rootView, id);
      if (pushSummary == null) {
        break missingId;
      }

      id = R.id.sms;
      TextView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.smsSummary;
      TextView smsSummary = ViewBindings.findChildViewById(rootView, id);
      if (smsSummary == null) {
        break missingId;
      }

      // Reached only once all twenty-two lookups have returned non-null. The cast throws a
      // ClassCastException if the inflated root is not a ScrollView.
      return new Buzz2NotificationOverviewBinding((ScrollView) rootView, desktop, desktopSummary,
          email, emailSummary, mentions, mentionsSummary, muteAtAllMentionsClickArea,
          muteAtAllMentionsContainer, muteAtAllMentionsDescription, muteAtAllMentionsDividerArea,
          muteAtAllMentionsSwitch, notificationCount, preferenceDesktop, preferenceEmail,
          preferenceMentions, preferencePush, preferenceRoot, preferenceSms, push, pushSummary, sms,
          smsSummary);
    }
    // Gives the package:id/name form, for example ending in id/pushSummary when that view was the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence here so that a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
