/*
 * Declares the page_card_exclusion table on the card provider, where each row pairs a page id with
 * a card id and holds three flags.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@SuppressWarnings("unused")
@Record
public interface PageCardExclusion extends ProviGenBaseContract {

    String TABLE_NAME = "page_card_exclusion";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column(Column.Type.TEXT)
    String EXCLUSION_PAGE_ID = "exclusionPageId";
    String exclusionPageId();

    @Column(Column.Type.TEXT)
    String EXCLUSION_CARD_ID = "exclusionCardId";
    String exclusionCardId();

    /**
     * Each accept flag is an INTEGER column exposed through a Boolean accessor.
     */
    @Column(Column.Type.INTEGER)
    String ACCEPT_DATE_FILTER = "acceptDateFilter";
    Boolean acceptDateFilter();

    @Column(Column.Type.INTEGER)
    String ACCEPT_SEGMENTS = "acceptSegments";
    Boolean acceptSegments();

    @Column(Column.Type.INTEGER)
    String ACCEPT_FILTERS = "acceptFilters";
    Boolean acceptFilters();
}
