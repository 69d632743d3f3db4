/*
 * Binds the views of the activity_invite layout to typed fields: an app bar, two DomoEditText
 * inputs inside TextInputLayouts, an avatar, a button, several text headers and containers, and a
 * nested toolbar binding. inflate inflates the layout and passes its root to bind. bind finds each
 * required view by id, wraps the toolbar view in a ToolbarBinding, and fills the final fields
 * through the private constructor. A missing view makes bind throw a NullPointerException that
 * names the resource. A root that is not a LinearLayout fails the cast only when the binding is
 * built, after every lookup has passed.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Top view of the layout; it is cast to LinearLayout only at the moment the binding is
   * constructed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout easyLinkContainer;

  @NonNull
  public final TextView easyLinkShare;

  @NonNull
  public final Space emailSpacer;

  @NonNull
  public final TextView emailTeamMemberHeader;

  @NonNull
  public final LinearLayout inviteAddAnother;

  @NonNull
  public final AvatarImageView inviteAvatar;

  @NonNull
  public final Button inviteDomain;

  @NonNull
  public final DomoEditText inviteEmail;

  @NonNull
  public final TextInputLayout inviteEmailContainer;

  @NonNull
  public final DomoEditText inviteName;

  @NonNull
  public final TextInputLayout inviteNameContainer;

  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final TextView shareLinkHeader;

  /**
   * Binding for the view under R.id.toolbar, produced by ToolbarBinding.bind, so the toolbar's
   * inner views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only from bind, once all sixteen arguments have been found non-null.
   */
  private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull LinearLayout easyLinkContainer, @NonNull TextView easyLinkShare,
      @NonNull Space emailSpacer, @NonNull TextView emailTeamMemberHeader,
      @NonNull LinearLayout inviteAddAnother, @NonNull AvatarImageView inviteAvatar,
      @NonNull Button inviteDomain, @NonNull DomoEditText inviteEmail,
      @NonNull TextInputLayout inviteEmailContainer, @NonNull DomoEditText inviteName,
      @NonNull TextInputLayout inviteNameContainer, @NonNull RelativeLayout mainContentContainer,
      @NonNull TextView shareLinkHeader, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.easyLinkContainer = easyLinkContainer;
    this.easyLinkShare = easyLinkShare;
    this.emailSpacer = emailSpacer;
    this.emailTeamMemberHeader = emailTeamMemberHeader;
    this.inviteAddAnother = inviteAddAnother;
    this.inviteAvatar = inviteAvatar;
    this.inviteDomain = inviteDomain;
    this.inviteEmail = inviteEmail;
    this.inviteEmailContainer = inviteEmailContainer;
    this.inviteName = inviteName;
    this.inviteNameContainer = inviteNameContainer;
    this.mainContentContainer = mainContentContainer;
    this.shareLinkHeader = shareLinkHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, and addView handles attaching. This keeps the returned root equal
    // to the inflated LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so the value left when a break fires is the id of the
    // view that was not found.
    missingId: {
      // Field names are the camel-case form of these ids, for example appbar_layout gives
      // appbarLayout and invite_email_container gives inviteEmailContainer.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.easyLinkContainer;
      LinearLayout easyLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (easyLinkContainer == null) {
        break missingId;
      }

      id = R.id.easyLinkShare;
      TextView easyLinkShare = ViewBindings.findChildViewById(rootView, id);
      if (easyLinkShare == null) {
        break missingId;
      }

      id = R.id.email_spacer;
      Space emailSpacer = ViewBindings.findChildViewById(rootView, id);
      if (emailSpacer == null) {
        break missingId;
      }

      id = R.id.emailTeamMemberHeader;
      TextView emailTeamMemberHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailTeamMemberHeader == null) {
        break missingId;
      }

      id = R.id.inviteAddAnother;
      LinearLayout inviteAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (inviteAddAnother == null) {
        break missingId;
      }

      id = R.id.inviteAvatar;
      AvatarImageView inviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviteAvatar == null) {
        break missingId;
      }

      id = R.id.inviteDomain;
      Button inviteDomain = ViewBindings.findChildViewById(rootView, id);
      if (inviteDomain == null) {
        break missingId;
      }

      id = R.id.inviteEmail;
      // The generic lookup returns the requested type with no visible cast. A view with this id
      // but of another class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      DomoEditText inviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmail == null) {
        break missingId;
      }

      id = R.id.invite_email_container;
      TextInputLayout inviteEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailContainer == null) {
        break missingId;
      }

      id = R.id.inviteName;
      DomoEditText inviteName = ViewBindings.findChildViewById(rootView, id);
      if (inviteName == null) {
        break missingId;
      }

      id = R.id.inviteNameContainer;
      TextInputLayout inviteNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteNameContainer == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      RelativeLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.shareLinkHeader;
      TextView shareLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a plain View; ToolbarBinding.bind below binds what is inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; an exception from
      // it propagates out of this method as is.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast here, so a root of the wrong type shows up only after every child lookup
      // has succeeded.
      return new ActivityInviteBinding((LinearLayout) rootView, appbarLayout, easyLinkContainer,
          easyLinkShare, emailSpacer, emailTeamMemberHeader, inviteAddAnother, inviteAvatar,
          inviteDomain, inviteEmail, inviteEmailContainer, inviteName, inviteNameContainer,
          mainContentContainer, shareLinkHeader, binding_toolbar);
    }
    // getResourceName maps the failing numeric id to its package:id/name form, so a missing
    // appbar_layout is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
