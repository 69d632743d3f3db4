/*
 * Declares the page_filter_table_columns table for ProviGen. Each constant annotated with Column
 * names a column and its SQLite type, and ContentUri gives the address under the
 * AnalyzerContentProvider authority. The accessor methods describe the record for one row, whose
 * Boolean and Integer values sit in INTEGER columns.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.selsavan.taka.model.sumotable.TableFormat;
import com.selsavan.taka.model.sumotable.TableStyle;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageFilterTableColumn extends ProviGenBaseContract {
    String TABLE_NAME = "page_filter_table_columns";
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/page_filter_table_columns");

    @Column("TEXT")
    String COLUMN_ID = "id";

    @Column("TEXT")
    String PAGE_ID = "pageId";

    @Column("TEXT")
    String NAME = "name";

    @Column("TEXT")
    String DISPLAY_NAME = "displayName";

    /**
     * The constant is named TABLE_ID, but its value "tableName" is the column that matches the
     * tableName() accessor.
     */
    @Column("TEXT")
    String TABLE_ID = "tableName";

    @Column("TEXT")
    String VALUE = "value";

    @Column("TEXT")
    String TYPE = "type";

    @Column("TEXT")
    String PARENT_DATA_SOURCE_ID = "parentDataSourceId";

    /**
     * Boolean accessors such as grouped() and isInUse() map to these INTEGER columns.
     */
    @Column("INTEGER")
    String GROUPED = "grouped";

    @Column("INTEGER")
    String SORT_ORDER = "sortOrder";

    @Column("INTEGER")
    String IS_CALCULATION = "isCalculation";

    @Column("INTEGER")
    String IS_AGGREGATABLE = "isAggregatable";

    @Column("INTEGER")
    String IS_ENCRYPTED = "isEncrypted";

    @Column("INTEGER")
    String IS_IN_USE = "isInUse";

    @Column("TEXT")
    String FILTER_JSON = "filterJson";

    String id();

    String filterJson();

    String pageId();

    String name();

    String displayName();

    String value();

    String type();

    String tableName();

    String parentDataSourceId();

    Boolean grouped();

    Integer sortOrder();

    Boolean isCalculation();

    Boolean isAggregatable();

    Boolean isEncrypted();

    Boolean isInUse();

    /**
     * formatting and style carry ExcludeFromTable, so neither gets a column in this table.
     */
    @ExcludeFromTable
    TableFormat formatting();

    @ExcludeFromTable
    TableStyle style();
}
