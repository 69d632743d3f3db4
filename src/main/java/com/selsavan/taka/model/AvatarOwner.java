/*
 * Wraps either a user or a group as the subject of an avatar. The static factories take an id
 * together with a type, given as an int constant, a "USER"/"GROUP" string, a permission or an
 * owner, and look the record up through ModelUtils. They return null for an unknown type or a
 * failed lookup. The accessors check the user first and then the group.
 */
package com.selsavan.taka.model;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.selsavan.buzz.model.UserPermission;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.GroupRecord;
import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.util.ModelUtils;

public final class AvatarOwner {
    /**
     * Each constructor sets only one of these two fields, so the other stays null.
     */
    private User mUser;
    private Group mGroup;

    @IntDef({TYPE_USER, TYPE_GROUP})
    public @interface AvatarType {}

    public static final int TYPE_USER = 0;
    public static final int TYPE_GROUP = 1;

    public AvatarOwner(User user) {
        mUser = user;
    }

    public AvatarOwner(Group group) {
        mGroup = group;
    }

    public final User getUser() {
        return mUser;
    }

    public final Group getGroup() {
        return mGroup;
    }

    @Nullable
    public static AvatarOwner fromUserId(String userId) {
        UserRecord.Adapter user = ModelUtils.getAvatarUser(userId);
        if (user != null) return new AvatarOwner(user);
        return null;
    }

    @Nullable
    public static AvatarOwner fromGroupId(String groupId) {
        GroupRecord.Adapter group = ModelUtils.getGroup(groupId);
        if (group != null) return new AvatarOwner(group);
        return null;
    }

    @Nullable
    public static AvatarOwner fromId(String id, @AvatarType int type) {
        if (type == TYPE_USER) return fromUserId(id);
        if (type == TYPE_GROUP) return fromGroupId(id);
        return null;
    }

    @Nullable
    public static AvatarOwner fromId(String id, String type) {
        if ("USER".equals(type)) return fromUserId(id);
        if ("GROUP".equals(type)) return fromGroupId(id);
        return null;
    }

    @Nullable
    public static AvatarOwner fromPermission(UserPermission permission) {
        // permission must be non-null, since its type is read without a check; the match is
        // case-sensitive, so "user" returns null.
        if ("USER".equals(permission.getType())) return fromUserId(permission.getId());
        if ("GROUP".equals(permission.getType())) return fromGroupId(permission.getId());
        return null;
    }

    @Nullable
    public static AvatarOwner fromOwner(@Nullable Owner owner) {
        // A null owner gives null; any owner that is not a group is looked up as a user.
        if (owner != null) {
            if (owner.isGroup()) {
                return fromGroupId(owner.getId());
            } else {
                return fromUserId(owner.getId());
            }
        }
        return null;
    }

    @Nullable
    public final String getId() {
        if (mUser != null) return mUser.id();
        if (mGroup != null) return mGroup.id();
        return null;
    }

    @Nullable
    public final String getTitle() {
        if (mUser != null) return mUser.title();
        // Groups carry no title, so only user owners return one.
        return null;
    }

    @Nullable
    public final String getDisplayName() {
        if (mUser != null) return mUser.displayName();
        if (mGroup != null) return mGroup.name();
        return null;
    }

    /**
     * Anything without a user counts as a group, including an instance built from a null user,
     * whose getId and getDisplayName then return null.
     */
    public final int getAccessType() {
        if (mUser != null) return TYPE_USER;
        return TYPE_GROUP;
    }

    public final String getAccessTypeString() {
        if (mUser != null) return "USER";
        return "GROUP";
    }

    public final boolean isUser() {
        return mUser != null;
    }

    public final boolean isGroup() {
        return mGroup != null;
    }
}
