/*
 * Moves one approval-rank row of five nullable fields between an Android Cursor, ContentValues and
 * a Gson-mapped object. Every path uses the same five column keys. CursorProxy reads the cursor's
 * current row each time a getter is called, while buildFromCursor copies that row into an Adapter.
 * Adapter can be filled from JSON, from a Builder or from ContentValues, and getContentValues
 * turns it back into ContentValues through ContentValuesBuilder. A column-index HashMap can be
 * shared between proxies so each column name is looked up only once.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class ApprovalRankRecord {
    /**
     * Built from the Projections names. It stays private and callers only ever get a copy from
     * projection().
     */
    private static final String[] PROJECTION = {
            ApprovalRankRecord.Projections.days(),
            ApprovalRankRecord.Projections.rankType(),
            ApprovalRankRecord.Projections.you(),
            ApprovalRankRecord.Projections.companyAverage(),
            ApprovalRankRecord.Projections.ranksJson()
    };

    public static ApprovalRankRecord.ContentValuesBuilder contentValuesBuilder() {
        return new ApprovalRankRecord.ContentValuesBuilder(0);
    }

    /**
     * Returns a new copy on each call, so a caller that changes its array does not change
     * PROJECTION or what later callers receive.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * The proxy copies nothing. Each getter reads the row the cursor is on at that moment, so
     * values change as the cursor moves.
     */
    public static ApprovalRank wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    /**
     * Passing one map for many rows lets each column index be looked up once. Cached indexes are
     * reused without checking, so share a map only between cursors with the same column layout.
     */
    public static ApprovalRank wrapCursor(Cursor cursor, HashMap cachedColumnIndexMap) {
        return new CursorProxy(cursor, cachedColumnIndexMap, 0);
    }

    /**
     * Copies the current row into an Adapter, so the result keeps its values after the cursor
     * moves or closes. Absent columns, SQL NULL, or a cursor that is already closed give null
     * fields.
     */
    public static final ApprovalRank buildFromCursor(Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap(), 0);
        return new Adapter(proxy.days(), proxy.rankType(), proxy.you(), proxy.companyAverage(), proxy.ranksJson(), 0);
    }

    public static final ApprovalRank buildFromCursor(Cursor cursor, HashMap cachedColumnIndexMap) {
        CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexMap, 0);
        return new Adapter(proxy.days(), proxy.rankType(), proxy.you(), proxy.companyAverage(), proxy.ranksJson(), 0);
    }

    /**
     * Field names and SerializedName keys match the column keys, so JSON, ContentValues and cursor
     * columns all use the same names. Every field may be null.
     */
    public static final class Adapter extends com.selsavan.taka.model.jsonadapters.ResponseAdapter implements ApprovalRank {
        @SerializedName("days")
        private Integer days;
        @SerializedName("rankType")
        private Integer rankType;
        @SerializedName("you")
        private Float you;
        @SerializedName("companyAverage")
        private Float companyAverage;
        @SerializedName("ranksJson")
        private String ranksJson;

        public Adapter() {
            super(0);
        }

        private Adapter(Integer days, Integer rankType, Float you, Float companyAverage, String ranksJson) {
            super(0);
            this.days = days;
            this.rankType = rankType;
            this.you = you;
            this.companyAverage = companyAverage;
            this.ranksJson = ranksJson;
        }

        public Adapter(Integer days, Integer rankType, Float you, Float companyAverage, String ranksJson, int unused) {
            this(days, rankType, you, companyAverage, ranksJson);
        }

        public static ApprovalRankRecord.Adapter.Builder builder() {
            return new ApprovalRankRecord.Adapter.Builder(0);
        }

        /**
         * Reads through the ApprovalRank getters, so a CursorProxy can be passed in and its
         * current row is copied into an Adapter that no longer depends on the cursor.
         */
        public static ApprovalRankRecord.Adapter copy(ApprovalRank wrappedModel) {
            return ApprovalRankRecord.Adapter.builder()
                    .days(wrappedModel.days())
                    .rankType(wrappedModel.rankType())
                    .you(wrappedModel.you())
                    .companyAverage(wrappedModel.companyAverage())
                    .ranksJson(wrappedModel.ranksJson())
                    .build();
        }

        /**
         * Only keys present in values are applied, and absent keys leave the field unchanged. A
         * key present with a null value sets the field to null. The casts throw ClassCastException
         * if a key holds another type, for example a Double stored under "you".
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("days")) {
                days = (Integer) values.get("days");
            }
            if (values.containsKey("rankType")) {
                rankType = (Integer) values.get("rankType");
            }
            if (values.containsKey("you")) {
                you = (Float) values.get("you");
            }
            if (values.containsKey("companyAverage")) {
                companyAverage = (Float) values.get("companyAverage");
            }
            if (values.containsKey("ranksJson")) {
                ranksJson = (String) values.get("ranksJson");
            }
        }

        @Override
        @Nullable
        public final Float companyAverage() {
            return companyAverage;
        }

        @Override
        @Nullable
        public final Integer days() {
            return days;
        }

        /**
         * Null fields are left out instead of being put as null. With only days set to 30, the
         * result holds the single key "days", so an update with it writes only that column.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = ApprovalRankRecord.contentValuesBuilder();
            Integer days = this.days;
            if (days != null) {
                builder = builder.days(days);
            }
            Integer rankType = this.rankType;
            if (rankType != null) {
                builder = builder.rankType(rankType);
            }
            Float you = this.you;
            if (you != null) {
                builder = builder.you(you);
            }
            Float companyAverage = this.companyAverage;
            if (companyAverage != null) {
                builder = builder.companyAverage(companyAverage);
            }
            String ranksJson = this.ranksJson;
            // The ranksJson step is folded into the return: the key is added only when non-null,
            // then the values are built.
            return (ranksJson != null ? builder.ranksJson(ranksJson) : builder).build();
        }

        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        @Override
        @Nullable
        public final Integer rankType() {
            return rankType;
        }

        @Override
        @Nullable
        public final String ranksJson() {
            return ranksJson;
        }

        public final void setCompanyAverage(Float companyAverage) {
            this.companyAverage = companyAverage;
        }

        public final void setDays(Integer days) {
            this.days = days;
        }

        public final void setId(String id) {
        }

        public final void setRankType(Integer rankType) {
            this.rankType = rankType;
        }

        public final void setRanksJson(String ranksJson) {
            this.ranksJson = ranksJson;
        }

        public final void setYou(Float you) {
            this.you = you;
        }

        @Override
        @Nullable
        public final Float you() {
            return you;
        }

        /**
         * Every field starts null, so build() with nothing set gives an Adapter whose getters all
         * return null.
         */
        public static final class Builder {
            private Float companyAverage;
            private Integer days;
            private Integer rankType;
            private String ranksJson;
            private Float you;

            public Builder() {
            }

            public Builder(int unused) {
            }

            @NonNull
            public final ApprovalRankRecord.Adapter.Builder days(Integer days) {
                this.days = days;
                return this;
            }

            @NonNull
            public final ApprovalRankRecord.Adapter.Builder rankType(Integer rankType) {
                this.rankType = rankType;
                return this;
            }

            @NonNull
            public final ApprovalRankRecord.Adapter.Builder you(Float you) {
                this.you = you;
                return this;
            }

            @NonNull
            public final ApprovalRankRecord.Adapter.Builder companyAverage(Float companyAverage) {
                this.companyAverage = companyAverage;
                return this;
            }

            @NonNull
            public final ApprovalRankRecord.Adapter.Builder ranksJson(String ranksJson) {
                this.ranksJson = ranksJson;
                return this;
            }

            @NonNull
            public final ApprovalRankRecord.Adapter build() {
                // Hands the current field values to a new Adapter. The Builder can be reused, and
                // later setter calls do not affect Adapters already built.
                return new ApprovalRankRecord.Adapter(days, rankType, you, companyAverage, ranksJson, 0);
            }
        }
    }

    /**
     * Holds a single ContentValues. Calling a setter again for the same key overwrites the earlier
     * value.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        public ContentValuesBuilder(int unused) {
            this();
        }

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public final ContentValues build() {
            // Returns the held instance itself, not a copy, so setter calls made after build()
            // still change the returned object.
            return this.contentValues;
        }

        public final ApprovalRankRecord.ContentValuesBuilder days(Integer value) {
            this.contentValues.put("days", value);
            return this;
        }

        public final ApprovalRankRecord.ContentValuesBuilder rankType(Integer value) {
            this.contentValues.put("rankType", value);
            return this;
        }

        public final ApprovalRankRecord.ContentValuesBuilder you(Float value) {
            this.contentValues.put("you", value);
            return this;
        }

        public final ApprovalRankRecord.ContentValuesBuilder companyAverage(Float value) {
            this.contentValues.put("companyAverage", value);
            return this;
        }

        public final ApprovalRankRecord.ContentValuesBuilder ranksJson(String value) {
            this.contentValues.put("ranksJson", value);
            return this;
        }
    }

    /**
     * A view over the cursor, not a snapshot: it holds no values of its own, and its results
     * depend on where the cursor is when a getter is called.
     */
    public static final class CursorProxy implements ApprovalRank {
        private final Cursor cursor;
        private final HashMap mCachedColumnIndexCache;

        public CursorProxy(Cursor cursor, HashMap cache, int unused) {
            this(cursor, cache);
        }

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        @Override
        @Nullable
        public final Integer days() {
            int columnIndex = this.lookupColumnIndexCached("days");
            // Returns null instead of reading when the column is missing (index -1), the cursor is
            // closed, the index is past the column count, or the position is at or past the row
            // count (for example position 5 of a 5-row cursor). It also returns null for SQL NULL,
            // which getInt alone would report as 0.
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        @Override
        @Nullable
        public final Integer rankType() {
            int columnIndex = this.lookupColumnIndexCached("rankType");
            // Same guard chain as days(), read as an int.
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        @Override
        @Nullable
        public final Float you() {
            int columnIndex = this.lookupColumnIndexCached("you");
            // Same guards, read with getFloat, so a stored value is narrowed to float precision.
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Float.valueOf(this.cursor.getFloat(columnIndex)) : null;
        }

        @Override
        @Nullable
        public final Float companyAverage() {
            int columnIndex = this.lookupColumnIndexCached("companyAverage");
            // Same guards and float narrowing as you().
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Float.valueOf(this.cursor.getFloat(columnIndex)) : null;
        }

        @Override
        @Nullable
        public final String ranksJson() {
            int columnIndex = this.lookupColumnIndexCached("ranksJson");
            // Same guards, but getString returns the text itself, with no boxing.
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        // Looks up a column index once per name and remembers it in the shared cache.
        private int lookupColumnIndexCached(String columnName) {
            // Tests containsKey rather than the result of get, so a missing column's -1 is cached
            // too and not looked up again on later calls.
            if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = this.cursor.getColumnIndex(columnName);
                this.mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            // Unboxes the cached index. The map is raw, so the cast relies on only this method
            // writing to it.
            return (Integer) this.mCachedColumnIndexCache.get(columnName);
        }
    }

    /**
     * Returns the column names used by PROJECTION. ContentValuesBuilder, addFromContentValues and
     * CursorProxy repeat the same strings as literals, so renaming a column means changing them
     * all together.
     */
    public static final class Projections {
        public static String days() {
            return "days";
        }

        public static String rankType() {
            return "rankType";
        }

        public static String you() {
            return "you";
        }

        public static String companyAverage() {
            return "companyAverage";
        }

        public static String ranksJson() {
            return "ranksJson";
        }
    }
}
