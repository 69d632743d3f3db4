/*
 * Binds a people-search row's views to UserSearchViewHolder and attaches two debounced click
 * handlers. Tapping the avatar opens the profile of the row's owner, and tapping the container
 * hands the owner to the holder's user actions. Both handlers read avatarOwner at click time, so
 * they act on whatever row bindCursor last set.
 */
package com.selsavan.taka.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.taka.util.ViewUtils;
import app.core.ui.listeners.UserActions;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.activities.ProfileActivity;
import com.selsavan.taka.views.AvatarImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserSearchViewHolder_ViewBinding implements Unbinder {
    public UserSearchViewHolder_ViewBinding(final UserSearchViewHolder target, View source) {
        // One lookup serves both the avatar field and its profile click handler, so the avatar
        // view must be present in the layout.
        View view = Utils.findRequiredView(source, R.id.people_search_avatar, "field 'mAvatar' and method 'showProfile'");
        target.mAvatar = Utils.castView(view, R.id.people_search_avatar, "field 'mAvatar'", AvatarImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                UserSearchViewHolder viewHolder = target;
                // The profile opens only for owners that report being a user. Other owners ignore
                // the tap, as does a view that has no activity.
                if (viewHolder.avatarOwner.isUser()) {
                    Activity activity = ViewUtils.getActivity(clickedView);
                    if (activity != null) {
                        activity.startActivity(ProfileActivity.newIntent(activity, viewHolder.avatarOwner.getId(), null));
                        activity.overridePendingTransition(R.anim.default_in, R.anim.stay);
                    }
                }
            }
        });
        target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.people_search_name, "field 'mUserName'"), R.id.people_search_name, "field 'mUserName'", TextView.class);
        target.mUserTitle = Utils.castView(Utils.findRequiredView(source, R.id.people_search_title, "field 'mUserTitle'"), R.id.people_search_title, "field 'mUserTitle'", TextView.class);
        // The search button is looked up without the required check, so a layout without it still
        // binds.
        ImageView searchButton = Utils.castView(source.findViewById(R.id.buzz2_search_button), R.id.buzz2_search_button, "field 'mButton'", ImageView.class);
        Utils.findRequiredView(source, R.id.buzz2_search_container, "method 'addUser'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                UserSearchViewHolder viewHolder = target;
                UserActions userActions = viewHolder.userActions;
                // With no user actions set, a tap on the container does nothing.
                if (userActions != null) {
                    userActions.addUser(viewHolder.avatarOwner);
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}
