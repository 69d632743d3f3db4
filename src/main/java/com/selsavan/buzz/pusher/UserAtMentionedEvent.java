/*
 * Maps a pushed mention event from JSON through Gson: channel id, channel type, parent channel id
 * and a nested meta object holding typed channel and huddle mentions. Callers read the mentions
 * through the outer getters, which reach into meta for them.
 */
package com.selsavan.buzz.pusher;

import com.selsavan.buzz.model.Buzz2TypedMentions;
import com.google.gson.annotations.SerializedName;

public final class UserAtMentionedEvent {

    public final class Meta {

        @SerializedName("channel")
        private Buzz2TypedMentions mChannelMentions;

        @SerializedName("huddle")
        private Buzz2TypedMentions mHuddleMentions;

        private Meta() {}

        public Buzz2TypedMentions getChannelMentions() {
            return mChannelMentions;
        }

        public Buzz2TypedMentions getHuddleMentions() {
            return mHuddleMentions;
        }
    }

    @SerializedName("channelId")
    private String mChannelId;

    @SerializedName("channelType")
    private String mChannelType;

    @SerializedName("meta")
    private Meta mMetadata;

    @SerializedName("parentChannelId")
    private String mParentChannelId;

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * Returns null when the payload had no meta object instead of failing; getHuddleMentions
     * follows the same rule.
     */
    public Buzz2TypedMentions getChannelMentions() {
        return mMetadata != null ? mMetadata.getChannelMentions() : null;
    }

    public String getChannelType() {
        return mChannelType;
    }

    public Buzz2TypedMentions getHuddleMentions() {
        return mMetadata != null ? mMetadata.getHuddleMentions() : null;
    }

    public String getParentChannelId() {
        return mParentChannelId;
    }
}
