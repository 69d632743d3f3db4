/*
 * Declares the filter_view_json_cache table served by AnalyzerContentProvider, which stores a raw
 * JSON string next to an analyzer id in each row; each @Column constant names a column and its
 * SQLite type, and the accessors read them on a record generated from the @Record annotation.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface FilterViewJsonCache extends ProviGenBaseContract {
    String TABLE_NAME = "filter_view_json_cache";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/" + FilterViewJsonCache.TABLE_NAME);


    @Column("TEXT")
    String ANALYZER_ID = "analyzerId";

    String analyzerId();

    @Column("TEXT")
    String JSON = "json";

    String json();
}
