/*
 * Declares the user_card_stats table, which holds per-user flags for a card. Each row has cardId
 * and userId columns, and its access, favorite, viewed and read flags are INTEGER columns read as
 * Boolean.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface CardStat extends ProviGenBaseContract {

    @Column("TEXT")
    public static final String CARD_ID = "cardId";
    /**
     * This userId column is the one named in CardAndFullJoinDataView.joinUsersIdQuery.
     */
    @Column("TEXT")
    public static final String USER_ID = "userId";
    @Column("INTEGER") /* 0 = false, 1 = true */
    public static final String ACCESS = "access";
    @Column("INTEGER") /* 0 = false, 1 = true */
    public static final String FAVORITE = "favorite";

    @Column("INTEGER") /* 0 = false, 1 = true */
    public static final String VIEWED = "viewed";
    @Column("INTEGER") /* 0 = false, 1 = true */
    public static final String READ = "read";

    /**
     * Declared after the columns, but it still forms the last path segment of CONTENT_URI.
     */
    public static final String TABLE_NAME = "user_card_stats";


    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    String cardId();

    String userId();

    Boolean access();

    Boolean favorite();

    Boolean viewed();

    Boolean read();
}
