/*
 * Shows one user in a cursor-backed people list: each bind builds an avatar owner from the current
 * cursor row and fills the avatar, name and title from it. The stored owner and the user actions
 * are what the row's click handlers act on.
 */
package com.selsavan.taka.viewholders;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.core.ui.adapters.CursorViewHolder;
import app.core.ui.listeners.UserActions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.taka.model.AvatarOwner;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.views.AvatarImageView;

public class UserSearchViewHolder extends CursorViewHolder {
    public AvatarOwner avatarOwner;
    @BindView
    public AvatarImageView mAvatar;
    @BindView
    public TextView mUserName;
    @BindView
    public TextView mUserTitle;
    public UserActions userActions;

    public UserSearchViewHolder(UserActions actions, View itemView) {
        super(itemView);
        this.userActions = actions;
        ButterKnife.bind(this, itemView);
    }

    public AvatarOwner createAvatarOwner(Cursor cursor) {
        return new AvatarOwner(UserRecord.buildFromCursor(cursor));
    }

    @Override
    public void bindCursor(Cursor cursor) {
        // Keeping the owner on the holder lets the click handlers act on the row that is bound
        // now, even after the view is recycled.
        this.avatarOwner = createAvatarOwner(cursor);
        this.mAvatar.setOwner(this.avatarOwner);
        this.mUserName.setText(this.avatarOwner.getDisplayName());
        this.mUserTitle.setText(this.avatarOwner.getTitle());
    }
}
