/*
 * Declares the page_parent table under the PageContentProvider authority, linking a page to its
 * parent with a flag and an INTEGER sort position. The accessors describe the record for one row.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageParentLookup extends ProviGenBaseContract {
    String TABLE_NAME = "page_parent";
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + PageContentProvider.AUTHORITY + "/page_parent");

    @Column("TEXT") String PAGE_ID = "pageId";
    @Column("TEXT") String PARENT_ID = "parentId";
    /**
     * isBibPage is stored as INTEGER in the table but read as a Boolean.
     */
    @Column("INTEGER") String IS_BIB_PAGE = "isBibPage";
    @Column("INTEGER") String ORIGINAL_SORT_ORDER = "originalSortOrder";

    String pageId();

    String parentId();

    Boolean isBibPage();

    Integer originalSortOrder();
}
