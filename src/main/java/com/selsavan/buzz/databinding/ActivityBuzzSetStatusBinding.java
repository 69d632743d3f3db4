/*
 * Holds typed references to the views of the activity_buzz_set_status layout. Either inflate
 * overload creates the layout and hands its root to bind, which looks up thirty views by id below
 * that root and passes them, with the root, to the private constructor. The lookup stops at the
 * first id that finds nothing and throws, so an instance only exists when every view was found. An
 * instance keeps no other state, and its fields never change after construction.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;
import com.selsavan.buzz.views.DomoEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityBuzzSetStatusBinding implements ViewBinding {
  /**
   * The layout's own root, which bind casts to ConstraintLayout; it is not looked up by id like
   * the other fields, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * available, away, busy and outOfOffice are each a ConstraintLayout with matching Check and Icon
   * ImageView fields; bind looks up each group in the order row, then check, then icon.
   */
  @NonNull
  public final ConstraintLayout available;

  @NonNull
  public final ImageView availableCheck;

  @NonNull
  public final ImageView availableIcon;

  /**
   * Same custom view type as delegateAvatar, but the two are separate views found under the ids
   * avatar and delegateAvatar.
   */
  @NonNull
  public final BuzzAvatarImageView avatar;

  @NonNull
  public final ConstraintLayout away;

  @NonNull
  public final ImageView awayCheck;

  @NonNull
  public final ImageView awayIcon;

  @NonNull
  public final ConstraintLayout busy;

  @NonNull
  public final ImageView busyCheck;

  @NonNull
  public final ImageView busyIcon;

  @NonNull
  public final ConstraintLayout clearStatus;

  @NonNull
  public final TextView clearStatusHeader;

  @NonNull
  public final TextView clearStatusText;

  @NonNull
  public final ConstraintLayout currentAvatar;

  @NonNull
  public final BuzzAvatarImageView delegateAvatar;

  @NonNull
  public final TextView delegateMessage;

  @NonNull
  public final TextView delegateName;

  @NonNull
  public final ConstraintLayout delegateRow;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView noDelegate;

  @NonNull
  public final ConstraintLayout outOfOffice;

  @NonNull
  public final ImageView outOfOfficeCheck;

  @NonNull
  public final ImageView outOfOfficeIcon;

  @NonNull
  public final ImageView removeAvailableAfter;

  @NonNull
  public final ImageView removeDelegate;

  @NonNull
  public final ConstraintLayout statusMessage;

  @NonNull
  public final DomoEditText statusMessageText;

  /**
   * textInputLayout and statusMessageText are found separately by id below the root; bind does not
   * check that one contains the other.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView userName;

  private ActivityBuzzSetStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout available,
      @NonNull ImageView availableCheck, @NonNull ImageView availableIcon,
      @NonNull BuzzAvatarImageView avatar, @NonNull ConstraintLayout away,
      @NonNull ImageView awayCheck, @NonNull ImageView awayIcon, @NonNull ConstraintLayout busy,
      @NonNull ImageView busyCheck, @NonNull ImageView busyIcon,
      @NonNull ConstraintLayout clearStatus, @NonNull TextView clearStatusHeader,
      @NonNull TextView clearStatusText, @NonNull ConstraintLayout currentAvatar,
      @NonNull BuzzAvatarImageView delegateAvatar, @NonNull TextView delegateMessage,
      @NonNull TextView delegateName, @NonNull ConstraintLayout delegateRow,
      @NonNull TextView header, @NonNull TextView noDelegate,
      @NonNull ConstraintLayout outOfOffice, @NonNull ImageView outOfOfficeCheck,
      @NonNull ImageView outOfOfficeIcon, @NonNull ImageView removeAvailableAfter,
      @NonNull ImageView removeDelegate, @NonNull ConstraintLayout statusMessage,
      @NonNull DomoEditText statusMessageText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.available = available;
    this.availableCheck = availableCheck;
    this.availableIcon = availableIcon;
    this.avatar = avatar;
    this.away = away;
    this.awayCheck = awayCheck;
    this.awayIcon = awayIcon;
    this.busy = busy;
    this.busyCheck = busyCheck;
    this.busyIcon = busyIcon;
    this.clearStatus = clearStatus;
    this.clearStatusHeader = clearStatusHeader;
    this.clearStatusText = clearStatusText;
    this.currentAvatar = currentAvatar;
    this.delegateAvatar = delegateAvatar;
    this.delegateMessage = delegateMessage;
    this.delegateName = delegateName;
    this.delegateRow = delegateRow;
    this.header = header;
    this.noDelegate = noDelegate;
    this.outOfOffice = outOfOffice;
    this.outOfOfficeCheck = outOfOfficeCheck;
    this.outOfOfficeIcon = outOfOfficeIcon;
    this.removeAvailableAfter = removeAvailableAfter;
    this.removeDelegate = removeDelegate;
    this.statusMessage = statusMessage;
    this.statusMessageText = statusMessageText;
    this.textInputLayout = textInputLayout;
    this.userName = userName;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the inflated view tree for
   * this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater builds no
   * LayoutParams for the root, so the layout_ attributes on the layout's root are not applied.
   */
  @NonNull
  public static ActivityBuzzSetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzSetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: passing parent still
    // lets the inflater build LayoutParams from it, and the returned view is the layout root
    // rather than parent, which is what bind must cast and search.
    View root = inflater.inflate(R.layout.activity_buzz_set_status, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null this line throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzSetStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so when several views are
    // missing only the earliest in this order is reported; for example, if both availableCheck and
    // busyIcon are absent, the error names availableCheck.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type at this assignment, so a view with the right
      // id but another type fails with ClassCastException instead of the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.available;
      ConstraintLayout available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.availableCheck;
      ImageView availableCheck = ViewBindings.findChildViewById(rootView, id);
      if (availableCheck == null) {
        break missingId;
      }

      id = R.id.availableIcon;
      ImageView availableIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.away;
      ConstraintLayout away = ViewBindings.findChildViewById(rootView, id);
      if (away == null) {
        break missingId;
      }

      id = R.id.awayCheck;
      ImageView awayCheck = ViewBindings.findChildViewById(rootView, id);
      if (awayCheck == null) {
        break missingId;
      }

      id = R.id.awayIcon;
      ImageView awayIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayIcon == null) {
        break missingId;
      }

      id = R.id.busy;
      ConstraintLayout busy = ViewBindings.findChildViewById(rootView, id);
      if (busy == null) {
        break missingId;
      }

      id = R.id.busyCheck;
      ImageView busyCheck = ViewBindings.findChildViewById(rootView, id);
      if (busyCheck == null) {
        break missingId;
      }

      id = R.id.busyIcon;
      ImageView busyIcon = ViewBindings.findChildViewById(rootView, id);
      if (busyIcon == null) {
        break missingId;
      }

      id = R.id.clearStatus;
      ConstraintLayout clearStatus = ViewBindings.findChildViewById(rootView, id);
      if (clearStatus == null) {
        break missingId;
      }

      id = R.id.clearStatusHeader;
      TextView clearStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (clearStatusHeader == null) {
        break missingId;
      }

      id = R.id.clearStatusText;
      TextView clearStatusText = ViewBindings.findChildViewById(rootView, id);
      if (clearStatusText == null) {
        break missingId;
      }

      id = R.id.currentAvatar;
      ConstraintLayout currentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (currentAvatar == null) {
        break missingId;
      }

      id = R.id.delegateAvatar;
      BuzzAvatarImageView delegateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (delegateAvatar == null) {
        break missingId;
      }

      id = R.id.delegateMessage;
      TextView delegateMessage = ViewBindings.findChildViewById(rootView, id);
      if (delegateMessage == null) {
        break missingId;
      }

      id = R.id.delegateName;
      TextView delegateName = ViewBindings.findChildViewById(rootView, id);
      if (delegateName == null) {
        break missingId;
      }

      id = R.id.delegateRow;
      ConstraintLayout delegateRow = ViewBindings.findChildViewById(rootView, id);
      if (delegateRow == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noDelegate;
      TextView noDelegate = ViewBindings.findChildViewById(rootView, id);
      if (noDelegate == null) {
        break missingId;
      }

      id = R.id.outOfOffice;
      ConstraintLayout outOfOffice = ViewBindings.findChildViewById(rootView, id);
      if (outOfOffice == null) {
        break missingId;
      }

      id = R.id.outOfOfficeCheck;
      ImageView outOfOfficeCheck = ViewBindings.findChildViewById(rootView, id);
      if (outOfOfficeCheck == null) {
        break missingId;
      }

      id = R.id.outOfOfficeIcon;
      ImageView outOfOfficeIcon = ViewBindings.findChildViewById(rootView, id);
      if (outOfOfficeIcon == null) {
        break missingId;
      }

      id = R.id.removeAvailableAfter;
      ImageView removeAvailableAfter = ViewBindings.findChildViewById(rootView, id);
      if (removeAvailableAfter == null) {
        break missingId;
      }

      id = R.id.removeDelegate;
      ImageView removeDelegate = ViewBindings.findChildViewById(rootView, id);
      if (removeDelegate == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      ConstraintLayout statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.statusMessageText;
      DomoEditText statusMessageText = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException for any other root, which the null checks
      // above do not cover.
      return new ActivityBuzzSetStatusBinding((ConstraintLayout) rootView, appbarLayout, available,
          availableCheck, availableIcon, avatar, away, awayCheck, awayIcon, busy, busyCheck,
          busyIcon, clearStatus, clearStatusHeader, clearStatusText, currentAvatar, delegateAvatar,
          delegateMessage, delegateName, delegateRow, header, noDelegate, outOfOffice,
          outOfOfficeCheck, outOfOfficeIcon, removeAvailableAfter, removeDelegate, statusMessage,
          statusMessageText, textInputLayout, userName);
    }
    // Only reached through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means binding a layout that lacks a required view fails at once rather than
    // leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
