/*
 * Declares the page_tile_view record, which combines the Page, PageParentLookup and HomeTile
 * accessors under one content URI on the page provider.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface PageTileView extends Page, PageParentLookup, HomeTile {
    String TABLE_NAME = "page_tile_view";
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), PageContentProvider.AUTHORITY, "/PageTileView");
}
