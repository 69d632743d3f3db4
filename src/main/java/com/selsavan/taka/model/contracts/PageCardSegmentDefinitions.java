/*
 * Declares the segment_definitions table contract: a content URI under the provider authority and
 * three TEXT columns, whose name constants PageCardSegmentDefinitionsRecord reuses as its
 * projection, ContentValues keys and JSON field names.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageCardSegmentDefinitions extends ProviGenBaseContract {
    String TABLE_NAME = "segment_definitions";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/segment_definitions");

    /**
     * Renaming a constant renames the stored column and the serialized field together.
     */
    @Column("TEXT")
    String PAGE_ID = "pageId";
    String pageId();

    @Column("TEXT")
    String CARD_ID = "cardId";
    String cardId();

    @Column("TEXT")
    String SEGMENT_JSON = "segmentJson";
    String segmentJson();
}
