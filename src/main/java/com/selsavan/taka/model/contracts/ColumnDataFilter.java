/*
 * Describes one column data filter as read from JSON and stored as a table row, pairing each
 * stored accessor with a column-name constant and its SQL type. The array and slicer accessors are
 * kept out of the table, so filter values reach the row only through the valuesJson text column.
 * The remaining string constants list dateJoinColumn granularities and one displayType value.
 */
package com.selsavan.taka.model.contracts;

import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.Column;

/**
 * Interface that maps to the JSON properties for "Column Data Filter".
 */
@Record
public interface ColumnDataFilter {

    // Table Columns
    String column();

    String columnDisplayName();

    String cardId();

    String pageId();

    @GsonName("operator")
    String operator();

    /**
     * Excluded from the table; the row's only column for filter values is valuesJson.
     */
    @ExcludeFromTable
    String[] values();

    @ExcludeFromTable
    Integer[] filterGroupIds();

    /**
     * Unlike the other Boolean flags, isSlicer has no column and is not kept when the filter is
     * stored.
     */
    @ExcludeFromTable
    Boolean isSlicer();

    String type();

    String displayType();

    String dataSourceId();

    String dataSourceName();

    String cardURN();

    String name();

    Boolean isEnabled();

    Boolean isEditable();

    Boolean isTemporary();

    Boolean isPersistent();

    String uniqueId();

    Integer sortOrder();

    Integer lastModified();

    Integer priority();

    Boolean isCalculation();

    String dataType();

    String calculatedFieldId();

    Boolean aggregated();

    String aggregation();

    Boolean fiscal();

    String selectedCards();

    String valuesJson();

    String filterType();

    String dateJoinColumn();

    // Value Types
    String DATE_JOIN_COLUMN_CALENDAR_SECOND = "CalendarSecond";
    /**
     * The dateJoinColumn values named here run from CalendarSecond up to Year, and Date and Year
     * carry no Calendar prefix.
     */
    String DATE_JOIN_COLUMN_CALENDAR_MINUTE = "CalendarMinute";
    String DATE_JOIN_COLUMN_CALENDAR_HOUR = "CalendarHour";
    String DATE_JOIN_COLUMN_DATE = "Date";
    String DATE_JOIN_COLUMN_CALENDAR_WEEK = "CalendarWeek";
    String DATE_JOIN_COLUMN_CALENDAR_MONTH = "CalendarMonth";
    String DATE_JOIN_COLUMN_CALENDAR_QUARTER = "CalendarQuarter";
    String DATE_JOIN_COLUMN_YEAR = "Year";

    /**
     * A value for displayType, not a column name.
     */
    String DISPLAY_TYPE_MULTI_SELECT = "multiple_select";

    // Column Names
    @Column("TEXT")
    String COLUMN = "column";
    @Column("TEXT")
    String DATE_JOIN_COLUMN = "dateJoinColumn";
    @Column("TEXT")
    String VALUES_JSON = "valuesJson";
    @Column("TEXT")
    String DATA_SOURCE_ID = "dataSourceId";
    @Column("TEXT")
    String CARD_ID = "cardId";
    @Column("TEXT")
    String PAGE_ID = "pageId";
    @Column("TEXT")
    String AGGREGATION = "aggregation";
    /**
     * Boolean flags such as this one are declared INTEGER, since SQLite has no boolean column
     * type.
     */
    @Column("INTEGER")
    String AGGREGATED = "aggregated";
    @Column("TEXT")
    String COLUMN_DISPLAY_NAME = "columnDisplayName";
    @Column("TEXT")
    String UNIQUE_ID = "uniqueId";
    @Column("TEXT")
    String OPERATOR = "operator";
    @Column("INTEGER")
    String IS_PERSISTENT = "isPersistent";
    @Column("INTEGER")
    String IS_TEMPORARY = "isTemporary";
    /**
     * The constant name drops the "is" prefix but the stored column keeps it, and EDITABLE does
     * the same, so match by the string value.
     */
    @Column("INTEGER")
    String ENABLED = "isEnabled";
    @Column("INTEGER")
    String IS_CALCULATION = "isCalculation";
    @Column("INTEGER")
    String PRIORITY = "priority";
    @Column("TEXT")
    String SELECTED_CARDS = "selectedCards";
    @Column("TEXT")
    String NAME = "name";
    @Column("TEXT")
    String DATA_SOURCE_NAME = "dataSourceName";
    @Column("TEXT")
    String CALCULATED_FIELD_ID = "calculatedFieldId";
    @Column("TEXT")
    String DISPLAY_TYPE = "displayType";
    @Column("INTEGER")
    String EDITABLE = "isEditable";
    /**
     * Stored under "fiscal", matching the fiscal accessor rather than the IS_FISCAL constant name.
     */
    @Column("INTEGER")
    String IS_FISCAL = "fiscal";
    @Column("INTEGER")
    String SORT_ORDER = "sortOrder";
    @Column("INTEGER")
    String LAST_MODIFIED = "lastModified";
    @Column("TEXT")
    String FILTER_TYPE = "filterType";
    @Column("TEXT")
    String TYPE = "type";
    @Column("TEXT")
    String CARD_URN = "cardURN";
    @Column("TEXT")
    String DATATYPE = "dataType";
}
