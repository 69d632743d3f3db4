/*
 * Looks up and holds the views of a notification-preference layout that is inflated directly into
 * a caller-supplied parent, so that parent becomes the binding's root. A caller gets a binding in
 * one of two ways. inflate puts the layout into the parent and then calls bind on that parent.
 * bind can also be called directly on a view that already holds the children. bind resolves
 * sixteen child views by id in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws on the first one it could not find. All fields are final and are
 * set once, in the private constructor.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class Buzz2NotificationPreferenceGroupBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Besides the group, the fields form three parallel sets under the notifyAll, notifyMention and
   * notifyNone prefixes. Each set has a title TextView, a RadioButton, a LinearLayout container, a
   * divider View and a summary TextView.
   */
  @NonNull
  public final RadioGroup notificationGroup;

  @NonNull
  public final TextView notifyAll;

  @NonNull
  public final RadioButton notifyAllButton;

  @NonNull
  public final LinearLayout notifyAllContainer;

  @NonNull
  public final View notifyAllDivider;

  @NonNull
  public final TextView notifyAllSummary;

  @NonNull
  public final TextView notifyMention;

  @NonNull
  public final RadioButton notifyMentionButton;

  @NonNull
  public final LinearLayout notifyMentionContainer;

  @NonNull
  public final View notifyMentionDivider;

  @NonNull
  public final TextView notifyMentionSummary;

  @NonNull
  public final TextView notifyNone;

  @NonNull
  public final RadioButton notifyNoneButton;

  @NonNull
  public final LinearLayout notifyNoneContainer;

  @NonNull
  public final View notifyNoneDivider;

  @NonNull
  public final TextView notifyNoneSummary;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   * Each argument is stored unchanged in the matching field.
   */
  private Buzz2NotificationPreferenceGroupBinding(@NonNull View rootView,
      @NonNull RadioGroup notificationGroup, @NonNull TextView notifyAll,
      @NonNull RadioButton notifyAllButton, @NonNull LinearLayout notifyAllContainer,
      @NonNull View notifyAllDivider, @NonNull TextView notifyAllSummary,
      @NonNull TextView notifyMention, @NonNull RadioButton notifyMentionButton,
      @NonNull LinearLayout notifyMentionContainer, @NonNull View notifyMentionDivider,
      @NonNull TextView notifyMentionSummary, @NonNull TextView notifyNone,
      @NonNull RadioButton notifyNoneButton, @NonNull LinearLayout notifyNoneContainer,
      @NonNull View notifyNoneDivider, @NonNull TextView notifyNoneSummary) {
    this.rootView = rootView;
    this.notificationGroup = notificationGroup;
    this.notifyAll = notifyAll;
    this.notifyAllButton = notifyAllButton;
    this.notifyAllContainer = notifyAllContainer;
    this.notifyAllDivider = notifyAllDivider;
    this.notifyAllSummary = notifyAllSummary;
    this.notifyMention = notifyMention;
    this.notifyMentionButton = notifyMentionButton;
    this.notifyMentionContainer = notifyMentionContainer;
    this.notifyMentionDivider = notifyMentionDivider;
    this.notifyMentionSummary = notifyMentionSummary;
    this.notifyNone = notifyNone;
    this.notifyNoneButton = notifyNoneButton;
    this.notifyNoneContainer = notifyNoneContainer;
    this.notifyNoneDivider = notifyNoneDivider;
    this.notifyNoneSummary = notifyNoneSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2NotificationPreferenceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming the parameter. There is no detached
    // mode here: the layout's views always go into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. Its result is
    // therefore dropped, and parent itself is bound.
    inflater.inflate(R.layout.buzz2_notification_preference_group, parent);
    return bind(parent);
  }

  @NonNull
  public static Buzz2NotificationPreferenceGroupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming that
    // view. The lookups run in declaration order, so only the first absent view is reported. For
    // example, if notify_all_button and notify_mention are both absent, the message names
    // notify_all_button.
    missingId: {
      id = R.id.notification_group;
      RadioGroup notificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.notify_all;
      TextView notifyAll = ViewBindings.findChildViewById(rootView, id);
      if (notifyAll == null) {
        break missingId;
      }

      id = R.id.notify_all_button;
      RadioButton notifyAllButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyAllButton == null) {
        break missingId;
      }

      id = R.id.notify_all_container;
      LinearLayout notifyAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyAllContainer == null) {
        break missingId;
      }

      id = R.id.notify_all_divider;
      View notifyAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyAllDivider == null) {
        break missingId;
      }

      id = R.id.notify_all_summary;
      TextView notifyAllSummary = ViewBindings.findChildViewById(rootView, id);
      if (notifyAllSummary == null) {
        break missingId;
      }

      id = R.id.notify_mention;
      TextView notifyMention = ViewBindings.findChildViewById(rootView, id);
      if (notifyMention == null) {
        break missingId;
      }

      id = R.id.notify_mention_button;
      RadioButton notifyMentionButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyMentionButton == null) {
        break missingId;
      }

      id = R.id.notify_mention_container;
      LinearLayout notifyMentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyMentionContainer == null) {
        break missingId;
      }

      id = R.id.notify_mention_divider;
      View notifyMentionDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyMentionDivider == null) {
        break missingId;
      }

      id = R.id.notify_mention_summary;
      TextView notifyMentionSummary = ViewBindings.findChildViewById(rootView, id);
      if (notifyMentionSummary == null) {
        break missingId;
      }

      id = R.id.notify_none;
      TextView notifyNone = ViewBindings.findChildViewById(rootView, id);
      if (notifyNone == null) {
        break missingId;
      }

      id = R.id.notify_none_button;
      RadioButton notifyNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyNoneButton == null) {
        break missingId;
      }

      id = R.id.notify_none_container;
      LinearLayout notifyNoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyNoneContainer == null) {
        break missingId;
      }

      id = R.id.notify_none_divider;
      View notifyNoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyNoneDivider == null) {
        break missingId;
      }

      id = R.id.notify_none_summary;
      TextView notifyNoneSummary = ViewBindings.findChildViewById(rootView, id);
      if (notifyNoneSummary == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, which is what lets every field be
      // marked @NonNull.
      return new Buzz2NotificationPreferenceGroupBinding(rootView, notificationGroup, notifyAll,
          notifyAllButton, notifyAllContainer, notifyAllDivider, notifyAllSummary, notifyMention,
          notifyMentionButton, notifyMentionContainer, notifyMentionDivider, notifyMentionSummary,
          notifyNone, notifyNoneButton, notifyNoneContainer, notifyNoneDivider, notifyNoneSummary);
    }
    // Turns the integer id of the absent view into its resource name, so the exception text names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
