/*
 * Declares the user_page_stats table for PageContentProvider: TEXT columns for page id and user
 * id, an INTEGER column read back as the Boolean access, and a content URI built from the
 * provider's authority and the table name.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageStat extends ProviGenBaseContract {
    String TABLE_NAME = "user_page_stats";
    @Column(Column.Type.TEXT)
    String PAGE_ID = "pageId";
    @Column(Column.Type.TEXT)
    String USER_ID = "userId";
    @Column(Column.Type.INTEGER)
    String ACCESS = "access";
    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), PageContentProvider.AUTHORITY, "/" + TABLE_NAME);

    String pageId();

    String userId();

    Boolean access();
}
