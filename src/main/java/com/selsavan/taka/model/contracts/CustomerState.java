package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Interface that maps to the contract properties for "{@link CustomerState}".
 * Contract for table "{@link #TABLE_NAME customer_state}".
 */
@Record
public interface CustomerState extends ProviGenBaseContract {

    String TABLE_NAME = "customer_state";

    // Table Columns
    String name();

    String value();

    /**
     * These constants are also the JSON keys used by CustomerStateRecord.Adapter, so renaming one
     * changes both the column and the key.
     */
    @Column("TEXT")
    String NAME = "name";

    @Column("TEXT")
    String VALUE = "value";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://"
            + UserContentProvider.AUTHORITY
            + "/" + TABLE_NAME);
}
