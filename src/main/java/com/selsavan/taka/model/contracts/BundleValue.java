/*
 * Declares the bundle_values table contract: its single TEXT column "value", its content URI under
 * ValueContentProvider's authority, and the value() accessor that BundleValueRecord implements for
 * cursors and adapters.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ValueContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface BundleValue extends ProviGenBaseContract {

    String TABLE_NAME = "bundle_values";

    @Column("TEXT")
    String VALUE = "value";

    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse(
            new StringBuilder("content://").append(ValueContentProvider.AUTHORITY)
                    .append("/")
                    .append(TABLE_NAME)
                    .toString());

    String value();

}
