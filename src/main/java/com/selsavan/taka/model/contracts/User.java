/*
 * Declares the user table contract on the user provider: the column names with their SQLite types,
 * CONTENT_URI built from the provider authority and the path /user, and accessors that give each
 * column's Java type. The INTEGER columns created, active and systemUser map to Long and Boolean
 * accessors.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface User extends ProviGenBaseContract {

    String TABLE_NAME = "user";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), UserContentProvider.AUTHORITY, "/user");

    /**
     * The user's own id is a TEXT column named "id".
     */
    @Column("TEXT")
    String ID = "id";

    @Column("TEXT")
    String AVATAR_KEY = "avatarKey";

    /**
     * The INTEGER column is read through a Long accessor, created().
     */
    @Column("INTEGER")
    String CREATED = "created";

    @Column("TEXT")
    String DISPLAY_NAME = "displayName";

    @Column("TEXT")
    String EMAIL_ADDRESS = "emailAddress";

    @Column("INTEGER")
    String INVITATIONS_COUNT = "invitationsCount";

    @Column("INTEGER")
    String LIKES = "likes";

    @Column("TEXT")
    String LOCATION = "location";

    @Column("TEXT")
    String DEPARTMENT = "department";

    @Column("TEXT")
    String TITLE = "title";

    @Column("TEXT")
    String PHONE_NUMBER = "phoneNumber";

    @Column("TEXT")
    String DESK_PHONE_NUMBER = "deskPhoneNumber";

    /**
     * active and systemUser are INTEGER columns with Boolean accessors.
     */
    @Column("INTEGER")
    String ACTIVE = "active";

    @Column("INTEGER")
    String SYSTEM_USER = "systemUser";

    @Column("INTEGER")
    String COMMENTS = "comments";

    @Column("INTEGER")
    String FOLLOWERS = "followers";

    @Column("INTEGER")
    String PROFILE_SCORE = "profileScore";

    @Column("INTEGER")
    String PROFILE_VIEWS = "profileViews";

    @Column("INTEGER")
    String TOTAL_SCORE = "totalScore";

    String id();

    String avatarKey();

    Long created();

    String displayName();

    String emailAddress();

    Integer invitationsCount();

    Integer likes();

    String location();

    String department();

    String title();

    String phoneNumber();

    String deskPhoneNumber();

    Boolean active();

    Boolean systemUser();

    Integer comments();

    Integer followers();

    Integer profileScore();

    Integer profileViews();

    String totalScore();

}
