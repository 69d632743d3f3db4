/*
 * Helpers that read a stored message to bind its sender avatar and to decide whether it is
 * deleted, rich or edited. wasEdited builds on isRichMessage, so a rich message never shows as
 * edited.
 */
package com.selsavan.buzz.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selsavan.buzz.BuzzApplication;
import com.selsavan.buzz.R;
import com.selsavan.buzz.db.BuzzRepository;
import com.selsavan.buzz.db.entity.Buzz3Message;
import com.selsavan.buzz.extensions.ViewExtensions;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class MessageUtils {
    private static final int EDIT_WINDOW = 3000;

    /**
     * Does nothing when avatarImageView is null. A sender of type "USER" gets a profile-linked
     * avatar and possibly presence watching. Every other sender type gets access info from a new
     * BuzzRepository, with presence watching stopped and profile clicks off.
     */
    public static void bindAvatar(Buzz3Message message, @Nullable BuzzAvatarImageView avatarImageView,
                                  boolean shouldWatchPresence, String currentUserId) {
        final String userId = message.createdById;
        final String userType = message.createdByType;

        if (avatarImageView != null) {
            if ("USER".equals(userType)) {
                avatarImageView.setUser(userId, null, null);

                avatarImageView.setGoToProfileOnClick(true);

                if (TextUtils.equals(currentUserId, userId)) {           // Never watch my own presence.
                    avatarImageView.stopWatchingPresence();
                } else {
                    // Presence is watched only when the view resolves to an AppCompatActivity and
                    // shouldWatchPresence is true. Both other branches stop any watch left over
                    // from an earlier bind.
                    AppCompatActivity activity = ViewExtensions.getActivity(avatarImageView);
                    if (activity != null) {
                        if (shouldWatchPresence) {
                            avatarImageView.watchPresence(activity);
                        } else {
                            avatarImageView.stopWatchingPresence();
                        }
                    } else {
                        avatarImageView.stopWatchingPresence();
                    }
                }
            } else {
                avatarImageView.setAccess(new BuzzRepository(BuzzApplication.getApplication()).getAccessInfo(userId, userType));
                avatarImageView.stopWatchingPresence();
                avatarImageView.setGoToProfileOnClick(false);
            }
        }
    }

    public static boolean isDeleted(Buzz3Message message) {
        // Compares against the localized message_deleted string, so a message counts as deleted
        // only when its text equals that string exactly in the current locale.
        String deleted = BuzzApplication.getApplication().getResources().getString(R.string.message_deleted);

        return TextUtils.equals(message.messageText, deleted);
    }

    public static boolean isRichMessage(Buzz3Message message) {
        return message.actionType != null && message.actionType != 0;
    }

    public static boolean wasEdited(Buzz3Message message) {
        long created = message.created;
        long modified = message.modified;

        // With EDIT_WINDOW 3000, created 1000 and modified 4000 gives 4000 > 4000, which is false;
        // modified 4001 counts as edited. A rich message returns false whatever its times.
        return !isRichMessage(message) && (modified > (created + EDIT_WINDOW));
    }
}
