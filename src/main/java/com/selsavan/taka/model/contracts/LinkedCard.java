/*
 * Declares the linkedCard table for a ProviGen contract: four TEXT columns, CONTENT_URI under the
 * CardContentProvider authority, and accessors named after the stored column names.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface LinkedCard extends ProviGenBaseContract {
    public static final String TABLE_NAME = "linkedCard";

    @ContentUri
    static final Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), CardContentProvider.AUTHORITY, "/linkedCard");

    /**
     * The constant names carry a LINKED_CARD_ prefix that the stored names lack. For example,
     * LINKED_CARD_CREATOR is stored as creatorId.
     */
    @Column(Column.Type.TEXT)
    static final String LINKED_CARD_SOURCE_CARD_ID = "sourceCardId";
    @Column(Column.Type.TEXT)
    static final String LINKED_CARD_TARGET_ID = "targetCardId";
    @Column(Column.Type.TEXT)
    static final String LINKED_CARD_INSTANCE_ID = "linkedInstanceId";
    @Column(Column.Type.TEXT)
    static final String LINKED_CARD_CREATOR = "creatorId";

    String creatorId();

    String linkedInstanceId();

    String sourceCardId();

    String targetCardId();

}
