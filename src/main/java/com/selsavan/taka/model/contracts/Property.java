/*
 * Declares the contract for a key/value property table: two TEXT columns named key and value, a
 * content URI built from the property provider's authority and the table name, and the two
 * accessors that PropertyRecord's Adapter and CursorProxy implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PropertyContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Property extends ProviGenBaseContract {

    String TABLE_NAME = "properties";

    @Column("TEXT")
    String KEY = "key";

    @Column("TEXT")
    String VALUE = "value";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(
            new StringBuilder("content://"),
            PropertyContentProvider.AUTHORITY,
            "/" + TABLE_NAME);

    String key();

    String value();

}
