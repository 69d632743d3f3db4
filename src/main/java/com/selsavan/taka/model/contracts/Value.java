/*
 * Declares the valuePairs table contract on the value provider: each row is a text entryName and a
 * text entryValue, reached through CONTENT_URI.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ValueContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Value extends ProviGenBaseContract {

    String TABLE_NAME = "valuePairs";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ValueContentProvider.AUTHORITY, "/valuePairs");

    /**
     * The constants are named NAME and VALUE, but the columns are "entryName" and "entryValue",
     * matching the accessors.
     */
    @Column("TEXT")
    String NAME = "entryName";

    @Column("TEXT")
    String VALUE = "entryValue";

    String entryName();

    String entryValue();

}
