/*
 * Converts one table-column record between three forms: a live row of an Android Cursor, a mutable
 * object bound to JSON, and ContentValues for writing. Projections supplies the sixteen column
 * names, and they serve as cursor columns, as ContentValues keys and, because they match the
 * @SerializedName keys, as JSON fields. PROJECTION lists the same names in the same order.
 * CursorProxy reads the cursor's current row on every getter call, while buildFromCursor copies
 * that row into an Adapter through Adapter.Builder. Adapter turns back into ContentValues through
 * ContentValuesBuilder and can take in ContentValues through addFromContentValues. Formatting and
 * style move only through the Adapter, its JSON fields and its Builder; no cursor or ContentValues
 * path carries them.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.model.sumotable.TableFormat;
import com.selsavan.taka.model.sumotable.TableStyle;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Groups the column names, the two TableColumn implementations and the ContentValues builder for
 * this record kind; the static methods at the end are the entry points for cursor and
 * ContentValues work.
 */
public final class TableColumnRecord {
    /**
     * Single source of the column-name strings. Each one is used as a Cursor column name by
     * CursorProxy and as a ContentValues key by both addFromContentValues and
     * ContentValuesBuilder, so renaming one changes the read side and the write side together.
     * PROJECTION repeats the same literals and has to be kept in step by hand.
     */
    public static final class Projections {
        public static String tableName() {
            return "tableName";
        }

        public static String name() {
            return "name";
        }

        public static String displayName() {
            return "displayName";
        }

        public static String alias() {
            return "alias";
        }

        public static String type() {
            return "type";
        }

        public static String isEncrypted() {
            return "isEncrypted";
        }

        public static String isCalculation() {
            return "isCalculation";
        }

        public static String isInUse() {
            return "isInUse";
        }

        public static String grouped() {
            return "grouped";
        }

        public static String isAggregatable() {
            return "isAggregatable";
        }

        public static String sortOrder() {
            return "sortOrder";
        }

        public static String filterJson() {
            return "filterJson";
        }

        public static String value() {
            return "value";
        }

        public static String headerRowFillColorOverride() {
            return "headerRowFillColorOverride";
        }

        public static String headerRowFontColorOverride() {
            return "headerRowFontColorOverride";
        }

        public static String fontColorOverride() {
            return "fontColorOverride";
        }
    }
    /**
     * Live TableColumn view over whatever row the cursor is on. No values are copied, so every
     * getter reads the cursor at call time, and the answer changes when the cursor moves or
     * closes. The index cache may be shared between proxies, which only works when they see the
     * same column layout: indices are cached by name alone, so a different layout could map a name
     * to another column's index.
     */
    public static final class CursorProxy implements TableColumn {
        private final Cursor cursor;
        /**
         * Raw map from column name (String) to cursor index (Integer), including -1 for names the
         * cursor lacks. The caller supplies it so that it can outlive a single proxy.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Private, so proxies are made only through wrapCursor and buildFromCursor, which pass
         * either a fresh map or the caller's map.
         */
        private CursorProxy(Cursor cursor, HashMap map) {
            this.cursor = cursor;
            mCachedColumnIndexCache = map;
        }

        // Column indices are cached by name so getColumnIndex runs once per column.
        private int lookupColumnIndexCached(String columnName) {
            // A miss asks the cursor and stores the answer even when it is -1, so a missing column
            // is not searched for again. A hit unboxes the stored Integer.
            if (!CursorProxy.this.mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = CursorProxy.this.cursor.getColumnIndex(columnName);
                CursorProxy.this.mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                return (int) CursorProxy.this.mCachedColumnIndexCache.get(columnName);
            }
        }

        @Override
        @Nullable
        public final String alias() {
            int columnIndex = lookupColumnIndexCached(Projections.alias());
            // Every getter uses the same guard. The column must exist (index not -1), the cursor
            // must be open, the index must fall inside the current column count, the position must
            // be below getCount, and the cell must not be SQL NULL. A cursor moved past its last
            // row sits at getCount and so yields null. If any check fails, the getter returns null
            // instead of throwing.
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String displayName() {
            int columnIndex = lookupColumnIndexCached(Projections.displayName());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String filterJson() {
            // Returned as the stored text; nothing here parses it as JSON.
            int columnIndex = lookupColumnIndexCached(Projections.filterJson());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String fontColorOverride() {
            int columnIndex = lookupColumnIndexCached(Projections.fontColorOverride());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final TableFormat formatting() {
            // Formatting is not among the projected columns, so a proxy always reports null, and
            // records built from a cursor carry no formatting.
            return null;
        }

        @Override
        @Nullable
        public final Boolean grouped() {
            int columnIndex = lookupColumnIndexCached(Projections.grouped());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                // Boolean columns are read as integers, and any non-zero value counts as true: 1
                // and 2 both give true, and 0 gives false. SQL NULL gives null through the guard,
                // so the result keeps three states.
                return CursorProxy.this.cursor.getShort(columnIndex) != 0;
            }

            return null;
        }

        @Override
        @Nullable
        public final String headerRowFillColorOverride() {
            int columnIndex = lookupColumnIndexCached(Projections.headerRowFillColorOverride());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String headerRowFontColorOverride() {
            int columnIndex = lookupColumnIndexCached(Projections.headerRowFontColorOverride());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final Boolean isAggregatable() {
            int columnIndex = lookupColumnIndexCached(Projections.isAggregatable());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                // Same integer-to-Boolean rule as grouped: non-zero is true, zero is false, NULL
                // is null.
                return CursorProxy.this.cursor.getShort(columnIndex) != 0;
            }

            return null;
        }

        @Override
        @Nullable
        public final Boolean isCalculation() {
            int columnIndex = lookupColumnIndexCached(Projections.isCalculation());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getShort(columnIndex) != 0;
            }

            return null;
        }

        @Override
        @Nullable
        public final Boolean isEncrypted() {
            int columnIndex = lookupColumnIndexCached(Projections.isEncrypted());
            // Reports only the stored flag. No decryption happens here, and value() returns the
            // stored text whatever this flag says.
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getShort(columnIndex) != 0;
            }

            return null;
        }

        @Override
        @Nullable
        public final Boolean isInUse() {
            int columnIndex = lookupColumnIndexCached(Projections.isInUse());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getShort(columnIndex) != 0;
            }

            return null;
        }

        @Override
        @Nullable
        public final String name() {
            int columnIndex = lookupColumnIndexCached(Projections.name());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final Integer sortOrder() {
            int columnIndex = lookupColumnIndexCached(Projections.sortOrder());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                // Read with getInt, so a stored 3 returns Integer 3. SQL NULL returns null rather
                // than 0, which lets callers tell an unset order from zero.
                return CursorProxy.this.cursor.getInt(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final TableStyle style() {
            // Style is not projected either, so this always returns null, just like formatting.
            return null;
        }

        @Override
        @Nullable
        public final String tableName() {
            int columnIndex = lookupColumnIndexCached(Projections.tableName());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String type() {
            int columnIndex = lookupColumnIndexCached(Projections.type());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

        @Override
        @Nullable
        public final String value() {
            // Read as text whatever the column's storage type; callers that need a number have to
            // parse it.
            int columnIndex = lookupColumnIndexCached(Projections.value());
            if ((columnIndex != -1) &&
                !CursorProxy.this.cursor.isClosed() &&
                (columnIndex < CursorProxy.this.cursor.getColumnCount()) &&
                (CursorProxy.this.cursor.getPosition() < CursorProxy.this.cursor.getCount()) &&
                !CursorProxy.this.cursor.isNull(columnIndex)) {
                return CursorProxy.this.cursor.getString(columnIndex);
            }

            return null;
        }

    }

    public static final class Adapter extends ResponseAdapter implements TableColumn {
        @SerializedName("tableName")
        private String tableName;
        @SerializedName("name")
        private String name;
        @SerializedName("displayName")
        private String displayName;
        @SerializedName("alias")
        private String alias;
        @SerializedName("type")
        private String type;
        @SerializedName("isEncrypted")
        private Boolean isEncrypted;
        @SerializedName("isCalculation")
        private Boolean isCalculation;
        @SerializedName("isInUse")
        private Boolean isInUse;
        @SerializedName("grouped")
        private Boolean grouped;
        @SerializedName("isAggregatable")
        private Boolean isAggregatable;
        @SerializedName("sortOrder")
        private Integer sortOrder;
        @SerializedName("filterJson")
        private String filterJson;
        @SerializedName("value")
        private String value;
        @SerializedName("headerRowFillColorOverride")
        private String headerRowFillColorOverride;
        @SerializedName("headerRowFontColorOverride")
        private String headerRowFontColorOverride;
        @SerializedName("fontColorOverride")
        private String fontColorOverride;
        /**
         * Neither formatting nor style is in PROJECTION; getContentValues and addFromContentValues
         * never read or write them.
         */
        @SerializedName("formatting")
        private TableFormat formatting;
        @SerializedName("style")
        private TableStyle style;

        /**
         * Private all-fields constructor, reached only from Builder.build. The argument order must
         * match the call there, because many arguments share a type and a swap would still
         * compile.
         */
        private Adapter(String tableName, String name, String displayName, String alias, String type, Boolean isEncrypted, Boolean isCalculation, Boolean isInUse, Boolean grouped, Boolean isAggregatable, Integer sortOrder, String filterJson, String value, String headerRowFillColorOverride, String headerRowFontColorOverride, String fontColorOverride, TableFormat formatting, TableStyle style) {
            this.tableName = tableName;
            this.name = name;
            this.displayName = displayName;
            this.alias = alias;
            this.type = type;
            this.isEncrypted = isEncrypted;
            this.isCalculation = isCalculation;
            this.isInUse = isInUse;
            this.grouped = grouped;
            this.isAggregatable = isAggregatable;
            this.sortOrder = sortOrder;
            this.filterJson = filterJson;
            this.value = value;
            this.headerRowFillColorOverride = headerRowFillColorOverride;
            this.headerRowFontColorOverride = headerRowFontColorOverride;
            this.fontColorOverride = fontColorOverride;
            this.formatting = formatting;
            this.style = style;
        }

        /**
         * Leaves every field null; Gson, the setters or addFromContentValues fill them afterwards.
         */
        public Adapter() {
        }

        /**
         * Equivalent to new Builder(); both routes are public.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies all eighteen values through the TableColumn getters, so it also turns a
         * CursorProxy into a snapshot, in which formatting and style are null. The Builder stores
         * whatever references the getters return, so an Adapter source ends up sharing its
         * TableFormat and TableStyle objects with the copy. A null source throws
         * NullPointerException at the first getter.
         */
        public static Adapter copy(TableColumn source) {
            return new Builder()
                        .tableName(source.tableName())
                        .name(source.name())
                        .displayName(source.displayName())
                        .alias(source.alias())
                        .type(source.type())
                        .isEncrypted(source.isEncrypted())
                        .isCalculation(source.isCalculation())
                        .isInUse(source.isInUse())
                        .grouped(source.grouped())
                        .isAggregatable(source.isAggregatable())
                        .sortOrder(source.sortOrder())
                        .filterJson(source.filterJson())
                        .value(source.value())
                        .headerRowFillColorOverride(source.headerRowFillColorOverride())
                        .headerRowFontColorOverride(source.headerRowFontColorOverride())
                        .fontColorOverride(source.fontColorOverride())
                        .formatting(source.formatting())
                        .style(source.style())
                        .build();
        }

        /**
         * Merges a ContentValues into this record field by field. A missing key keeps the current
         * value, and a present key overwrites it, even with null. For example, {name="a",
         * sortOrder=null} sets name to "a", clears sortOrder and leaves the other fourteen fields
         * alone. Each present value must already have the field's Java type (String, Boolean or
         * Integer), so an Integer 1 under a Boolean column throws ClassCastException. Formatting
         * and style are never changed.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            tableName = (contentValues.containsKey(Projections.tableName()) ? ((String) contentValues.get(Projections.tableName())) : tableName);
            name = (contentValues.containsKey(Projections.name()) ? ((String) contentValues.get(Projections.name())) : name);
            displayName = (contentValues.containsKey(Projections.displayName()) ? ((String) contentValues.get(Projections.displayName())) : displayName);
            alias = (contentValues.containsKey(Projections.alias()) ? ((String) contentValues.get(Projections.alias())) : alias);
            type = (contentValues.containsKey(Projections.type()) ? ((String) contentValues.get(Projections.type())) : type);
            isEncrypted = (contentValues.containsKey(Projections.isEncrypted()) ? ((Boolean) contentValues.get(Projections.isEncrypted())) : isEncrypted);
            isCalculation = (contentValues.containsKey(Projections.isCalculation()) ? ((Boolean) contentValues.get(Projections.isCalculation())) : isCalculation);
            isInUse = (contentValues.containsKey(Projections.isInUse()) ? ((Boolean) contentValues.get(Projections.isInUse())) : isInUse);
            grouped = (contentValues.containsKey(Projections.grouped()) ? ((Boolean) contentValues.get(Projections.grouped())) : grouped);
            isAggregatable = (contentValues.containsKey(Projections.isAggregatable()) ? ((Boolean) contentValues.get(Projections.isAggregatable())) : isAggregatable);
            sortOrder = (contentValues.containsKey(Projections.sortOrder()) ? ((Integer) contentValues.get(Projections.sortOrder())) : sortOrder);
            filterJson = (contentValues.containsKey(Projections.filterJson()) ? ((String) contentValues.get(Projections.filterJson())) : filterJson);
            value = (contentValues.containsKey(Projections.value()) ? ((String) contentValues.get(Projections.value())) : value);
            headerRowFillColorOverride = (contentValues.containsKey(Projections.headerRowFillColorOverride()) ? ((String) contentValues.get(Projections.headerRowFillColorOverride())) : headerRowFillColorOverride);
            headerRowFontColorOverride = (contentValues.containsKey(Projections.headerRowFontColorOverride()) ? ((String) contentValues.get(Projections.headerRowFontColorOverride())) : headerRowFontColorOverride);
            fontColorOverride = (contentValues.containsKey(Projections.fontColorOverride()) ? ((String) contentValues.get(Projections.fontColorOverride())) : fontColorOverride);
        }

        /**
         * Adapter getters return the fields as they are, with no defaults, so an unset Boolean
         * comes back as null rather than false.
         */
        @Override
        @Nullable
        public final String alias() {
            return alias;
        }

        @Override
        @Nullable
        public final String displayName() {
            return displayName;
        }

        @Override
        @Nullable
        public final String filterJson() {
            return filterJson;
        }

        @Override
        @Nullable
        public final String fontColorOverride() {
            return fontColorOverride;
        }

        @Override
        @Nullable
        public final TableFormat formatting() {
            return formatting;
        }

        @Override
        public final ContentValues getContentValues() {
            // Starts from an empty builder. Each non-null field adds one key and each null field
            // adds none, so the result never holds explicit nulls, unlike a map fed to
            // addFromContentValues. A record with only name="a" and sortOrder=3 yields exactly two
            // keys.
            ContentValuesBuilder contentValuesBuilder =
                contentValuesBuilder();


            if (tableName != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .tableName(tableName);
            }
            if (name != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .name(name);
            }
            if (displayName != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .displayName(displayName);
            }
            if (alias != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .alias(alias);
            }
            if (type != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .type(type);
            }
            if (isEncrypted != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .isEncrypted(isEncrypted);
            }
            if (isCalculation != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .isCalculation(isCalculation);
            }
            if (isInUse != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .isInUse(isInUse);
            }
            if (grouped != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .grouped(grouped);
            }
            if (isAggregatable != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .isAggregatable(isAggregatable);
            }
            if (sortOrder != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .sortOrder(sortOrder);
            }
            if (filterJson != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .filterJson(filterJson);
            }
            if (value != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .value(value);
            }
            if (headerRowFillColorOverride != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .headerRowFillColorOverride(headerRowFillColorOverride);
            }
            if (headerRowFontColorOverride != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .headerRowFontColorOverride(headerRowFontColorOverride);
            }
            if (fontColorOverride != null) {
                contentValuesBuilder = contentValuesBuilder
                                              .fontColorOverride(fontColorOverride);
            }

            // The builder is local, so the caller gets sole use of the returned ContentValues.
            return contentValuesBuilder.build();
        }

        @Override
        @Nullable
        public final String getId() {
            // This record kind has no id field, so the id is always null, and setId stores
            // nothing.
            return null;
        }

        @Override
        @Nullable
        public final Boolean grouped() {
            return grouped;
        }

        @Override
        @Nullable
        public final String headerRowFillColorOverride() {
            return headerRowFillColorOverride;
        }

        @Override
        @Nullable
        public final String headerRowFontColorOverride() {
            return headerRowFontColorOverride;
        }

        @Override
        @Nullable
        public final Boolean isAggregatable() {
            return isAggregatable;
        }

        @Override
        @Nullable
        public final Boolean isCalculation() {
            return isCalculation;
        }

        @Override
        @Nullable
        public final Boolean isEncrypted() {
            return isEncrypted;
        }

        @Override
        @Nullable
        public final Boolean isInUse() {
            return isInUse;
        }

        @Override
        @Nullable
        public final String name() {
            return name;
        }

        /**
         * Setters write the fields directly with no checks. Null is accepted, and a null field is
         * later left out of getContentValues.
         */
        public final void setAlias(String alias) {
            this.alias = alias;
        }

        public final void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public final void setFilterJson(String filterJson) {
            this.filterJson = filterJson;
        }

        public final void setFontColorOverride(String fontColorOverride) {
            this.fontColorOverride = fontColorOverride;
        }

        public final void setFormatting(TableFormat formatting) {
            this.formatting = formatting;
        }

        public final void setGrouped(Boolean grouped) {
            this.grouped = grouped;
        }

        public final void setHeaderRowFillColorOverride(String headerRowFillColorOverride) {
            this.headerRowFillColorOverride = headerRowFillColorOverride;
        }

        public final void setHeaderRowFontColorOverride(String headerRowFontColorOverride) {
            this.headerRowFontColorOverride = headerRowFontColorOverride;
        }

        public final void setId(String id) {
            // Id is not one of this record's columns, so it is ignored
        }

        public final void setIsAggregatable(Boolean isAggregatable) {
            this.isAggregatable = isAggregatable;
        }

        public final void setIsCalculation(Boolean isCalculation) {
            this.isCalculation = isCalculation;
        }

        public final void setIsEncrypted(Boolean isEncrypted) {
            this.isEncrypted = isEncrypted;
        }

        public final void setIsInUse(Boolean isInUse) {
            this.isInUse = isInUse;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final void setStyle(TableStyle style) {
            this.style = style;
        }

        public final void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Override
        @Nullable
        public final Integer sortOrder() {
            return sortOrder;
        }

        @Override
        @Nullable
        public final TableStyle style() {
            return style;
        }

        @Override
        @Nullable
        public final String tableName() {
            return tableName;
        }

        @Override
        @Nullable
        public final String type() {
            return type;
        }

        @Override
        @Nullable
        public final String value() {
            return value;
        }

        /**
         * Collects values for one Adapter; any value that is never set stays null. build reads the
         * current values without resetting them, so one Builder can produce several Adapters, each
         * a new object. Changing a value after build does not affect an Adapter that is already
         * built.
         */
        public static final class Builder {
            private String tableName;
            private String name;
            private String displayName;
            private String alias;
            private String type;
            private Boolean isEncrypted;
            private Boolean isCalculation;
            private Boolean isInUse;
            private Boolean grouped;
            private Boolean isAggregatable;
            private Integer sortOrder;
            private String filterJson;
            private String value;
            private String headerRowFillColorOverride;
            private String headerRowFontColorOverride;
            private String fontColorOverride;
            private TableFormat formatting;
            private TableStyle style;

            public Builder() {

            }

            @NonNull
            public final Builder alias(String alias) {
                this.alias = alias;
                return this;
            }
            @NonNull
            public final Adapter build() {
                // Passes the fields in the private constructor's order, from tableName first to
                // style last.
                return new Adapter(tableName, name, displayName, alias, type, isEncrypted, isCalculation, isInUse, grouped, isAggregatable, sortOrder, filterJson, value, headerRowFillColorOverride, headerRowFontColorOverride, fontColorOverride, formatting, style);
            }
            @NonNull
            public final Builder displayName(String displayName) {
                this.displayName = displayName;
                return this;
            }
            @NonNull
            public final Builder filterJson(String filterJson) {
                this.filterJson = filterJson;
                return this;
            }
            @NonNull
            public final Builder fontColorOverride(String fontColorOverride) {
                this.fontColorOverride = fontColorOverride;
                return this;
            }
            @NonNull
            public final Builder formatting(TableFormat formatting) {
                this.formatting = formatting;
                return this;
            }
            @NonNull
            public final Builder grouped(Boolean grouped) {
                this.grouped = grouped;
                return this;
            }
            @NonNull
            public final Builder headerRowFillColorOverride(String headerRowFillColorOverride) {
                this.headerRowFillColorOverride = headerRowFillColorOverride;
                return this;
            }
            @NonNull
            public final Builder headerRowFontColorOverride(String headerRowFontColorOverride) {
                this.headerRowFontColorOverride = headerRowFontColorOverride;
                return this;
            }
            @NonNull
            public final Builder isAggregatable(Boolean isAggregatable) {
                this.isAggregatable = isAggregatable;
                return this;
            }
            @NonNull
            public final Builder isCalculation(Boolean isCalculation) {
                this.isCalculation = isCalculation;
                return this;
            }
            @NonNull
            public final Builder isEncrypted(Boolean isEncrypted) {
                this.isEncrypted = isEncrypted;
                return this;
            }
            @NonNull
            public final Builder isInUse(Boolean isInUse) {
                this.isInUse = isInUse;
                return this;
            }
            @NonNull
            public final Builder name(String name) {
                this.name = name;
                return this;
            }
            @NonNull
            public final Builder sortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
                return this;
            }
            @NonNull
            public final Builder style(TableStyle style) {
                this.style = style;
                return this;
            }
            @NonNull
            public final Builder tableName(String tableName) {
                this.tableName = tableName;
                return this;
            }
            @NonNull
            public final Builder type(String type) {
                this.type = type;
                return this;
            }
            @NonNull
            public final Builder value(String value) {
                this.value = value;
                return this;
            }
        }
    }

    /**
     * Fluent writer for the sixteen projected columns, keyed by the Projections names. Each call
     * puts its value even when it is null, which stores an explicit null under that key. A second
     * call for the same column replaces the first. It is obtained only through
     * contentValuesBuilder(), because the constructor is private.
     */
    public final static class ContentValuesBuilder {
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            // Each builder owns one ContentValues, created here and filled in place by every call.
            contentValues = new ContentValues();
        }

        public final ContentValuesBuilder alias(String alias) {
            contentValues.put(Projections.alias(), alias);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy, so later calls on the same builder
         * still change the object that was already returned.
         */
        public final ContentValues build() {
            return contentValues;
        }

        public final ContentValuesBuilder displayName(String displayName) {
            contentValues.put(Projections.displayName(), displayName);
            return this;
        }

        public final ContentValuesBuilder filterJson(String filterJson) {
            contentValues.put(Projections.filterJson(), filterJson);
            return this;
        }

        public final ContentValuesBuilder fontColorOverride(String fontColorOverride) {
            contentValues.put(Projections.fontColorOverride(), fontColorOverride);
            return this;
        }

        public final ContentValuesBuilder grouped(Boolean grouped) {
            // Booleans are put as Boolean objects, which is the type addFromContentValues casts
            // them back to.
            contentValues.put(Projections.grouped(), grouped);
            return this;
        }

        public final ContentValuesBuilder headerRowFillColorOverride(String headerRowFillColorOverride) {
            contentValues.put(Projections.headerRowFillColorOverride(), headerRowFillColorOverride);
            return this;
        }

        public final ContentValuesBuilder headerRowFontColorOverride(String headerRowFontColorOverride) {
            contentValues.put(Projections.headerRowFontColorOverride(), headerRowFontColorOverride);
            return this;
        }

        public final ContentValuesBuilder isAggregatable(Boolean isAggregatable) {
            contentValues.put(Projections.isAggregatable(), isAggregatable);
            return this;
        }

        public final ContentValuesBuilder isCalculation(Boolean isCalculation) {
            contentValues.put(Projections.isCalculation(), isCalculation);
            return this;
        }

        public final ContentValuesBuilder isEncrypted(Boolean isEncrypted) {
            contentValues.put(Projections.isEncrypted(), isEncrypted);
            return this;
        }

        public final ContentValuesBuilder isInUse(Boolean isInUse) {
            contentValues.put(Projections.isInUse(), isInUse);
            return this;
        }

        public final ContentValuesBuilder name(String name) {
            contentValues.put(Projections.name(), name);
            return this;
        }

        public final ContentValuesBuilder sortOrder(Integer sortOrder) {
            // Put as an Integer, which matches the cast in addFromContentValues.
            contentValues.put(Projections.sortOrder(), sortOrder);
            return this;
        }

        public final ContentValuesBuilder tableName(String tableName) {
            contentValues.put(Projections.tableName(), tableName);
            return this;
        }

        public final ContentValuesBuilder type(String type) {
            contentValues.put(Projections.type(), type);
            return this;
        }

        public final ContentValuesBuilder value(String value) {
            contentValues.put(Projections.value(), value);
            return this;
        }
    }

    /**
     * The sixteen column names, in the same order as the Projections methods; formatting and style
     * are not included. The array is private and handed out only as copies through projection().
     */
    private static final String[] PROJECTION = {"tableName", "name", "displayName", "alias", "type", "isEncrypted", "isCalculation", "isInUse", "grouped", "isAggregatable", "sortOrder", "filterJson", "value", "headerRowFillColorOverride", "headerRowFontColorOverride", "fontColorOverride"};

    /**
     * Copies the current row into a new Adapter, so the result stays valid after the cursor moves
     * or closes. A fresh index cache is used, so each call costs one getColumnIndex per column,
     * and formatting and style stay null. A cursor that is closed or past its last row gives a
     * record whose sixteen values are all null.
     */
    public static final TableColumn buildFromCursor(Cursor cursor) {
        final CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());

        return TableColumnRecord.Adapter.builder()
                                       .tableName(cursorProxy.tableName())
                                       .name(cursorProxy.name())
                                       .displayName(cursorProxy.displayName())
                                       .alias(cursorProxy.alias())
                                       .type(cursorProxy.type())
                                       .isEncrypted(cursorProxy.isEncrypted())
                                       .isCalculation(cursorProxy.isCalculation())
                                       .isInUse(cursorProxy.isInUse())
                                       .grouped(cursorProxy.grouped())
                                       .isAggregatable(cursorProxy.isAggregatable())
                                       .sortOrder(cursorProxy.sortOrder())
                                       .filterJson(cursorProxy.filterJson())
                                       .value(cursorProxy.value())
                                       .headerRowFillColorOverride(cursorProxy.headerRowFillColorOverride())
                                       .headerRowFontColorOverride(cursorProxy.headerRowFontColorOverride())
                                       .fontColorOverride(cursorProxy.fontColorOverride())
                                       .build();
    }

    /**
     * Same copy, but the caller's map carries the column indices from call to call. If one map is
     * reused for every row of a 100-row cursor, getColumnIndex runs 16 times in total instead of
     * 1600. The map should only be reused with cursors of the same column layout.
     */
    public static final TableColumn buildFromCursor(Cursor cursor, HashMap cacheMap) {
        final CursorProxy cursorProxy = new CursorProxy(cursor, cacheMap);

        return TableColumnRecord.Adapter.builder()
                                       .tableName(cursorProxy.tableName())
                                       .name(cursorProxy.name())
                                       .displayName(cursorProxy.displayName())
                                       .alias(cursorProxy.alias())
                                       .type(cursorProxy.type())
                                       .isEncrypted(cursorProxy.isEncrypted())
                                       .isCalculation(cursorProxy.isCalculation())
                                       .isInUse(cursorProxy.isInUse())
                                       .grouped(cursorProxy.grouped())
                                       .isAggregatable(cursorProxy.isAggregatable())
                                       .sortOrder(cursorProxy.sortOrder())
                                       .filterJson(cursorProxy.filterJson())
                                       .value(cursorProxy.value())
                                       .headerRowFillColorOverride(cursorProxy.headerRowFillColorOverride())
                                       .headerRowFontColorOverride(cursorProxy.headerRowFontColorOverride())
                                       .fontColorOverride(cursorProxy.fontColorOverride())
                                       .build();
    }

    /**
     * Each call returns a new builder with its own empty ContentValues.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static String[] projection() {
        // Returns a fresh copy on every call, so a caller that edits the array cannot change
        // PROJECTION for later callers.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Returns a live proxy rather than a snapshot. Its values follow the cursor's position, and
     * reads after the cursor closes return null.
     */
    public static TableColumn wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Live proxy that shares the caller's index cache, so wrapping the same cursor, or cursors of
     * one layout, many times reuses the lookups already made.
     */
    public static TableColumn wrapCursor(Cursor cursor, HashMap cacheMap) {
        return new CursorProxy(cursor, cacheMap);
    }
}
