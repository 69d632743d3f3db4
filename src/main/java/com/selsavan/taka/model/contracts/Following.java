/*
 * Declares the following table: three columns with their SQLite types, its table name, and a
 * content URI under UserContentProvider's authority, plus accessors named after the column
 * strings.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Vinyl Record interface
 */
@Record
public interface Following extends ProviGenBaseContract {
    @Column("TEXT")
    String FOLLOWING_ID = "followingId";

    /**
     * The constant name differs from its column string; the accessor followerUserId() matches the
     * string, not the constant.
     */
    @Column("TEXT")
    String USER_ID = "followerUserId";

    @Column("INTEGER")
    String FOLLOWER_ORDER = "followerOrder";

    String TABLE_NAME = "following";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + UserContentProvider.AUTHORITY + "/following");

    Integer followerOrder();

    String followerUserId();

    String followingId();

}
