/*
 * Describes the table_columns table for the content provider at CardContentProvider.AUTHORITY.
 * Each annotated constant names a column and its SQLite type, and the accessor methods below read
 * those same columns. formatting() and style() are marked ExcludeFromTable and so get no column.
 * The TYPE_ constants are plain strings kept alongside the schema.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.model.sumotable.TableFormat;
import com.selsavan.taka.model.sumotable.TableStyle;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface TableColumn extends ProviGenBaseContract
{
    String TABLE_NAME = "table_columns";
    /**
     * The content URI is the authority plus the table name, so changing TABLE_NAME changes the URI
     * that clients must use.
     */
    @ContentUri Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    public static final String TYPE_STRING = "string";
    public static final String TYPE_NUMERIC = "numeric";
    public static final String TYPE_DATETIME = "datetime";
    public static final String TYPE_DATE = "date";

    @Column(Column.Type.INTEGER)  String SORT_ORDER = "sortOrder";
    /**
     * The constant is called TABLE_ID, but the column is named tableName, which matches the
     * tableName() accessor rather than the constant.
     */
    @Column(Column.Type.TEXT)  String TABLE_ID = "tableName";
    @Column(Column.Type.TEXT) String FONT_COLOR_OVERRIDE = "fontColorOverride";
    @Column(Column.Type.TEXT) String HEADER_ROW_FONT_COLOR_OVERRIDE = "headerRowFontColorOverride";
    @Column(Column.Type.TEXT) String HEADER_ROW_FILL_COLOR_OVERRIDE = "headerRowFillColorOverride";
    @Column(Column.Type.TEXT) String TYPE = "type";
    @Column(Column.Type.TEXT) String VALUE = "value";
    @Column(Column.Type.TEXT) String FILTER_JSON = "filterJson";
    @Column(Column.Type.TEXT) String ALIAS = "alias";
    @Column(Column.Type.TEXT) String DISPLAY_NAME = "displayName";
    @Column(Column.Type.TEXT) String NAME = "name";
    /**
     * These flags are stored as INTEGER columns, while their accessors return Boolean.
     */
    @Column(Column.Type.INTEGER) String IS_AGGREGATABLE = "isAggregatable";
    @Column(Column.Type.INTEGER) String IS_ENCRYPTED = "isEncrypted";
    @Column(Column.Type.INTEGER) String IS_CALCULATION = "isCalculation";
    @Column(Column.Type.INTEGER) String IS_IN_USE = "isInUse";
    @Column(Column.Type.INTEGER) String GROUPED = "grouped";

    @ExcludeFromTable
    TableFormat formatting();
    @ExcludeFromTable
    TableStyle style();

    String tableName();
    String fontColorOverride();
    String headerRowFontColorOverride();
    String headerRowFillColorOverride();
    String type();
    String value();
    String filterJson();
    String alias();
    String displayName();
    String name();
    Integer sortOrder();
    Boolean isAggregatable();
    Boolean isEncrypted();
    Boolean isCalculation();
    Boolean isInUse();
    Boolean grouped();
}
