/*
 * A user model that is filled by Gson, by a streaming Jackson constructor or through setters, and
 * turned into a ContentValues row by getContentValues. The streaming constructor reads only the
 * profile fields; the counters, score and lists stay null unless Gson or the setters fill them.
 * getContentValues writes the id and then only the fields that hold a value. The three projection
 * arrays name columns for contact, team and stats queries, and each accessor returns a fresh copy
 * of its array.
 */
package com.selsavan.taka.model.jsonadapters;

import android.content.ContentValues;
import android.text.TextUtils;

import com.selsavan.taka.model.contracts.UserRecord;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * User representation in JSON
 */
public final class UserAdapter extends ResponseAdapter {

    /**
     * Public JSON key names, not referenced by the code in this class.
     */
    public static String JSON_FIELD_FOLLOWERS = "followers";
    public static String JSON_FIELD_USER_ID = "userId";
    public static String JSON_FIELD_USER_TITLE = "userTitle";

    @SerializedName("id")
    String mId;

    @SerializedName("displayName")
    String mDisplayName;

    @SerializedName("emailAddress")
    String mEmailAddress;

    @SerializedName("phoneNumber")
    String mPhoneNumber;

    @SerializedName("deskPhoneNumber")
    String mDeskPhoneNumber;

    @SerializedName("title")
    String mTitle;

    @SerializedName("location")
    String mLocation;

    @SerializedName("active")
    Boolean mActive;

    @SerializedName("created")
    Long mCreated;

    @SerializedName("systemUser")
    Boolean mSystemUser;

    @SerializedName("avatarKey")
    String mAvatarKey;

    @SerializedName("department")
    String mDepartment;

    @SerializedName("followers")
    Integer mFollowers;

    @SerializedName("likes")
    Integer mLikes;

    @SerializedName("profileViews")
    Integer mProfileViews;

    @SerializedName("comments")
    Integer mComments;

    @SerializedName("invitationsCount")
    Integer mInvitationsCount;

    @SerializedName("profileScore")
    Integer mProfileScore;

    @SerializedName("totalScore")
    String mTotalScore;

    @SerializedName("groupMembership")
    List<String> mGroupMembership;

    @SerializedName("following")
    List<String> mFollowing;

    /**
     * Column names for contact queries; unlike the team projection it includes department and
     * leaves out relationship.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            "_id",
            "id",
            "displayName",
            "title",
            "location",
            "phoneNumber",
            "deskPhoneNumber",
            "emailAddress",
            "avatarKey",
            "department"
    };

    private static final String[] TEAM_PROJECTION = new String[]{
            "_id",
            "id",
            "displayName",
            "title",
            "location",
            "phoneNumber",
            "deskPhoneNumber",
            "emailAddress",
            "relationship",
            "avatarKey"
    };

    /**
     * Column names for statistics queries, combining the counters and scores with the id, the
     * avatar key and "_id".
     */
    private static final String[] STATS_PROJECTION = new String[]{
            "_id",
            "id",
            "followers",
            "likes",
            "profileViews",
            "comments",
            "invitationsCount",
            "profileScore",
            "totalScore",
            "avatarKey"
    };

    /**
     * A copy is returned so a caller that edits its array cannot change the shared projection.
     */
    public static String[] contactProjection() {
        return Arrays.copyOf(CONTACT_PROJECTION, CONTACT_PROJECTION.length);
    }

    public static String[] statsProjection() {
        return Arrays.copyOf(STATS_PROJECTION, STATS_PROJECTION.length);
    }

    public static String[] teamProjection() {
        return Arrays.copyOf(TEAM_PROJECTION, TEAM_PROJECTION.length);
    }

    public UserAdapter() {
        // no-op
    }

    /**
     * The parser must sit on the START_OBJECT of a user, because each loop step reads a field name
     * and then moves to its value. Scalar values of unknown fields need no action, since the next
     * step's nextToken moves past them, while nested objects or arrays of unknown fields are
     * skipped whole; reading stops at the matching END_OBJECT.
     */
    public UserAdapter(JsonParser parser) throws IOException {
        String fieldName;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = parser.getCurrentName();
            parser.nextToken();
            if (TextUtils.equals(fieldName, "id")) {
                // getValueAsString also accepts a numeric id, so 42 is stored as "42".
                mId = parser.getValueAsString();
            } else if (TextUtils.equals(fieldName, "displayName")) {
                mDisplayName = parser.getText();
            } else if (TextUtils.equals(fieldName, "emailAddress")) {
                mEmailAddress = parser.getText();
            } else if (TextUtils.equals(fieldName, "phoneNumber")) {
                mPhoneNumber = parser.getText();
            } else if (TextUtils.equals(fieldName, "deskPhoneNumber")) {
                mDeskPhoneNumber = parser.getText();
            } else if (TextUtils.equals(fieldName, "title")) {
                mTitle = parser.getText();
            } else if (TextUtils.equals(fieldName, "location")) {
                mLocation = parser.getText();
            } else if (TextUtils.equals(fieldName, "active")) {
                // Jackson's getValueAsBoolean and getValueAsLong return false and 0 when the value
                // cannot be converted, so a bad value is stored as that default rather than null.
                mActive = parser.getValueAsBoolean();
            } else if (TextUtils.equals(fieldName, "created")) {
                mCreated = parser.getValueAsLong();
            } else if (TextUtils.equals(fieldName, "systemUser")) {
                mSystemUser = parser.getValueAsBoolean();
            } else if (TextUtils.equals(fieldName, "avatarKey")) {
                mAvatarKey = parser.getText();
            } else if (TextUtils.equals(fieldName, "department")) {
                mDepartment = parser.getText();
            } else if (parser.getCurrentToken() == JsonToken.START_OBJECT || parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // skip nested values of unknown fields
                parser.skipChildren();
            }
        }
    }


    @Override
    public final String getId() {
        return mId;
    }


    public final String getDisplayName() {
        return mDisplayName;
    }


    public final String getEmailAddress() {
        return mEmailAddress;
    }


    public final String getPhoneNumber() {
        return mPhoneNumber;
    }


    public final String getDeskPhoneNumber() {
        return mDeskPhoneNumber;
    }


    public final String getTitle() {
        return mTitle;
    }


    public final String getLocation() {
        return mLocation;
    }


    public final Boolean getActive() {
        return mActive;
    }


    public final Long getCreated() {
        return mCreated;
    }


    public final Boolean getSystemUser() {
        return mSystemUser;
    }


    public final String getAvatarKey() {
        return mAvatarKey;
    }


    public final String getDepartment() {
        return mDepartment;
    }


    public final Integer getFollowers() {
        return mFollowers;
    }


    public final Integer getLikes() {
        return mLikes;
    }


    public final Integer getProfileViews() {
        return mProfileViews;
    }


    public final Integer getComments() {
        return mComments;
    }


    public final Integer getInvitationsCount() {
        return mInvitationsCount;
    }


    public final Integer getProfileScore() {
        return mProfileScore;
    }


    public final String getTotalScore() {
        return mTotalScore;
    }


    public final List<String> getGroupMembership() {
        return mGroupMembership;
    }


    public final List<String> getFollowing() {
        return mFollowing;
    }

    public final void setId(String mId) {
        this.mId = mId;
    }

    public final void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public final void setEmailAddress(String mEmailAddress) {
        this.mEmailAddress = mEmailAddress;
    }

    public final void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public final void setDeskPhoneNumber(String mDeskPhoneNumber) {
        this.mDeskPhoneNumber = mDeskPhoneNumber;
    }

    public final void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public final void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public final void setActive(Boolean mActive) {
        this.mActive = mActive;
    }

    public final void setCreated(Long mCreated) {
        this.mCreated = mCreated;
    }

    public final void setSystemUser(Boolean mSystemUser) {
        this.mSystemUser = mSystemUser;
    }

    public final void setAvatarKey(String mAvatarKey) {
        this.mAvatarKey = mAvatarKey;
    }

    public final void setDepartment(String mDepartment) {
        this.mDepartment = mDepartment;
    }

    public final void setFollowers(Integer mFollowers) {
        this.mFollowers = mFollowers;
    }

    public final void setLikes(Integer mLikes) {
        this.mLikes = mLikes;
    }

    public final void setProfileViews(Integer mProfileViews) {
        this.mProfileViews = mProfileViews;
    }

    public final void setComments(Integer mComments) {
        this.mComments = mComments;
    }

    public final void setInvitationsCount(Integer mInvitationsCount) {
        this.mInvitationsCount = mInvitationsCount;
    }

    public final void setProfileScore(Integer mProfileScore) {
        this.mProfileScore = mProfileScore;
    }

    public final void setTotalScore(String mTotalScore) {
        this.mTotalScore = mTotalScore;
    }

    public final void setGroupMembership(List<String> mGroupMembership) {
        this.mGroupMembership = mGroupMembership;
    }

    public final void setFollowing(List<String> mFollowing) {
        this.mFollowing = mFollowing;
    }

    @Override
    public final ContentValues getContentValues() {
        // The id is set on every call, even when null. Text fields are added only when non-empty
        // and boxed numbers and booleans only when non-null, so blank or missing JSON values add
        // no column for them.
        final UserRecord.ContentValuesBuilder contentValuesBuilder = UserRecord.contentValuesBuilder()
                                                                               .id(mId);

        if (!TextUtils.isEmpty(mDisplayName)) {
            contentValuesBuilder.displayName(mDisplayName);
        }

        if (!TextUtils.isEmpty(mEmailAddress)) {
            contentValuesBuilder.emailAddress(mEmailAddress);
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            contentValuesBuilder.phoneNumber(mPhoneNumber);
        }

        if (!TextUtils.isEmpty(mDeskPhoneNumber)) {
            contentValuesBuilder.deskPhoneNumber(mDeskPhoneNumber);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            contentValuesBuilder.title(mTitle);
        }

        if (!TextUtils.isEmpty(mLocation)) {
            contentValuesBuilder.location(mLocation);
        }
        if (!TextUtils.isEmpty(mDepartment)) {
            contentValuesBuilder.department(mDepartment);
        }

        if (mActive != null) {
            contentValuesBuilder.active(mActive);
        }

        if (mSystemUser != null) {
            contentValuesBuilder.systemUser(mSystemUser);
        }

        if (mFollowers != null) {
            contentValuesBuilder.followers(mFollowers);
        }

        if (mLikes != null) {
            contentValuesBuilder.likes(mLikes);
        }

        if (mProfileViews != null) {
            contentValuesBuilder.profileViews(mProfileViews);
        }

        if (mComments != null) {
            contentValuesBuilder.comments(mComments);
        }

        if (mInvitationsCount != null) {
            contentValuesBuilder.invitationsCount(mInvitationsCount);
        }

        if (mProfileScore != null) {
            contentValuesBuilder.profileScore(mProfileScore);
        }
        // Total score and avatar key are checked only for null, so an empty string is still
        // written for them.
        if (mTotalScore != null) {
            contentValuesBuilder.totalScore(mTotalScore);
        }
        if (mCreated != null) {
            contentValuesBuilder.created(mCreated);
        }
        if (mAvatarKey != null) {
            contentValuesBuilder.avatarKey(mAvatarKey);
        }
        // Group membership and following lists are never added to the row.
        return contentValuesBuilder.build();
    }


}
