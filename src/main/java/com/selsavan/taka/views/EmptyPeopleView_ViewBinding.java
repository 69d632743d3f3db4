/*
 * Binds an EmptyPeopleView to its header, message, invite container and avatar views. It also
 * makes the invite container start an invite flow through the view's context.
 */
package com.selsavan.taka.views;

import android.view.View;
import android.widget.TextView;

import app.common.core.session.AppSessionState;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class EmptyPeopleView_ViewBinding implements Unbinder {
  public EmptyPeopleView_ViewBinding(final EmptyPeopleView target, View source) {
    target.mHeader = Utils.castView(Utils.findRequiredView(source, R.id.empty_people_header, "field 'mHeader'"), R.id.empty_people_header, "field 'mHeader'", TextView.class);
    target.mMessage = Utils.castView(Utils.findRequiredView(source, R.id.empty_people_message, "field 'mMessage'"), R.id.empty_people_message, "field 'mMessage'", TextView.class);
    // This one view is both a stored field and the click target, so it is kept as a plain View
    // with no cast.
    target.mInviteContainer = Utils.findRequiredView(source, R.id.empty_people_invite_container, "field 'mInviteContainer' and method 'sendInvite'");
    target.mInviteContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The invite opens only when the view's context implements AppSessionState; with any other
        // context the tap does nothing. The two strings are passed unchanged as openInvite's
        // arguments.
        if (target.getContext() instanceof AppSessionState) {
          ((AppSessionState)target.getContext()).openInvite("invite_open_people_search_no_results",
                  "invite_submit_people_search_no_results");
        }
      }
    });
    target.mAvatar = Utils.castView(Utils.findRequiredView(source, R.id.empty_people_avatar, "field 'mAvatar'"), R.id.empty_people_avatar, "field 'mAvatar'", AvatarImageView.class);
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
