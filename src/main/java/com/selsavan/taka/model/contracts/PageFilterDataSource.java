/*
 * Declares the page_data_source table: each @Column constant names one column and gives its SQL
 * type, CONTENT_URI addresses the table through AnalyzerContentProvider, and the getters describe
 * one row.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Projection;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageFilterDataSource extends ProviGenBaseContract
{

    String TABLE_NAME = "page_data_source";

    @Column("INTEGER")
    String COLUMN_COUNT = "columnCount";

    @Column("INTEGER")
    String CREATED = "created";

    @Column("TEXT")
    String DATA_ID = "dataId";

    @Column("INTEGER")
    String LAST_TOUCHED = "lastTouched";

    @Column("INTEGER")
    String LAST_UPDATED = "lastUpdated";

    @Column("TEXT")
    String NAME = "name";

    @Column("TEXT")
    String PAGE_ID = "pageId";

    @Column("INTEGER")
    String ROW_COUNT = "rowCount";

    @Column("TEXT")
    String TYPE = "type";

    @Column("INTEGER")
    String UPDATE_FREQUENCY = "updateFrequency";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), AnalyzerContentProvider.AUTHORITY, "/" + TABLE_NAME);

    Long columnCount();

    /**
     * Kept out of the table's columns, so the column array travels only in JSON under "columns"
     * and is not stored in this table's rows.
     */
    @ExcludeFromTable
    @GsonName("columns")
    PageFilterTableColumnRecord.Adapter[] columns();

    Long created();

    /**
     * JSON calls this value "id", while the column and the projection name it dataId.
     */
    @GsonName("id")
    @Projection(value = "dataId")
    String dataId();

    Long lastTouched();

    Long lastUpdated();

    String name();

    String pageId();

    Long rowCount();

    String type();

    Long updateFrequency();
}
