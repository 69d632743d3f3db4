/*
 * Declares the poll table for CardContentProvider: two TEXT columns named pollCardId and
 * pollDataJson, with matching accessors and a content URI built from the provider's authority and
 * the table name.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Poll extends ProviGenBaseContract {
    String TABLE_NAME = "poll";
    @Column(Column.Type.TEXT)
    String CARD_ID = "pollCardId";
    @Column(Column.Type.TEXT)
    String POLL_RESULTS_JSON = "pollDataJson";
    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), CardContentProvider.AUTHORITY, "/" + TABLE_NAME);

    String pollCardId();

    String pollDataJson();
}
