/*
 * Declares the approval_home_data table for ProviGen and the matching record accessors for Vinyl:
 * an id, a tiles text value and four INTEGER counters. The content URI joins the provider
 * authority and TABLE_NAME.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalHomeData extends ProviGenBaseContract {
    final String TABLE_NAME = "approval_home_data";
    /**
     * Fixed id "1", for callers that store or look up the home data under one known row id.
     */
    final String DEFAULT_ID = "1";

    @java.lang.SuppressWarnings("hiding")
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + ApprovalContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column("TEXT")
    public static final String ID = "id";
    String id();

    /**
     * TILES Column
     */
    @Column("TEXT")
    public static final String TILES = "tiles";
    String tiles();

    /**
     * WAITING_ON_YOU_COUPA_COUNT Column
     */
    @Column("INTEGER")
    public static final String WAITING_ON_YOU_COUPA_COUNT = "waitingOnYouCoupaCount";
    /**
     * Each count is an INTEGER column read back as an Integer.
     */
    Integer waitingOnYouCoupaCount();

    /**
     * WAITING_ON_YOU_DOMO_COUNT Column
     */
    @Column("INTEGER")
    public static final String WAITING_ON_YOU_DOMO_COUNT = "waitingOnYouDomoCount";
    Integer waitingOnYouDomoCount();

    /**
     * AT_MENTIONS_COUNT Column
     */
    @Column("INTEGER")
    public static final String AT_MENTIONS_COUNT = "atMentionsCount";
    Integer atMentionsCount();

    /**
     * HAS_MESSAGES_COUNT Column
     */
    @Column("INTEGER")
    public static final String HAS_MESSAGES_COUNT = "hasMessagesCount";
    Integer hasMessagesCount();
}
