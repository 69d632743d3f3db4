/*
 * Declares the table_metadata table served under DynamicDataContentProvider's authority, with two
 * columns whose names match the uniqueId() and metadata() accessors implemented in
 * TableMetadataRecord.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.DynamicDataContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Holds table metadata JSON keyed by a unique id.
 */
@Record
public interface TableMetadata extends ProviGenBaseContract
{
    String TABLE_NAME = "table_metadata";
    @ContentUri Uri CONTENT_URI = Uri.parse("content://" + DynamicDataContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * Both columns are TEXT, so the metadata JSON is stored as a raw string.
     */
    @Column(Column.Type.TEXT) String METADATA = "metadata";
    @Column(Column.Type.TEXT) String UNIQUE_ID = "uniqueId";

    String uniqueId();
    String metadata();
}
