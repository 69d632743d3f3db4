/*
 * Moves a notification subscription between a database row, ContentValues and a Gson-bound object.
 * CursorProxy reads each getter live from the cursor's current row, looking up column indices
 * through a map the caller may share across calls. buildFromCursor copies those values into an
 * Adapter so they outlive the cursor's position. ContentValuesBuilder and Adapter.getContentValues
 * write the same five column names from Projections, and addFromContentValues reads them back, so
 * Projections ties all three paths together. The preferences array lives only on Adapter and never
 * reaches a column.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings({"unused"})
public final class NotificationSettingsSubscriptionRecord {

    /**
     * Returns a new array of the columns contained in the NotificationSettingsSubscription.
     */
    public static String[] projection() {
        // Cloning gives each caller its own array, so a caller that edits the result cannot change
        // PROJECTION for later callers.
        return PROJECTION.clone();
    }

    // Lists the five stored columns in the order projection() returns them and leaves out
    // preferences, which has no column.
    private static final String[] PROJECTION = {
        Projections.enabled(),
        Projections.frequency(),
        Projections.primaryFlag(),
        Projections.daysToRun(),
        Projections.hourOfDay(),
    };

    /**
     * Wraps the current row of cursor, caching column indices in the given map.
     *
     * @param c the Cursor to read from
     * @param cachedColumnIndices a map of column indices to reuse
     */
    public static NotificationSettingsSubscription wrapCursor(Cursor c,
            HashMap cachedColumnIndices) {
        // The proxy keeps the cursor itself, so values come from whatever row the cursor is on
        // when a getter is called, not from the row at the time of wrapping.
        return new CursorProxy(c, cachedColumnIndices);
    }

    /**
     * Wraps the current row of cursor.
     * This method is less efficient to call than the one
     * that takes a hashmap as an argument, as the column indices will not be
     * reused between calls.
     *
     * @param cursor the Cursor to read from
     */
    public static NotificationSettingsSubscription wrapCursor(Cursor cursor) {
        // A fresh map per call means this proxy repeats the getColumnIndex lookup the first time
        // it reads each column.
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Builds a new Adapter object from values in the current row of cursor,
     * using a map of column indices.
     *
     * @param cursor the Cursor to read from
     * @param cachedColumnIndices a map of column indices to reuse
     */
    public static NotificationSettingsSubscription buildFromCursor(Cursor cursor,
            HashMap cachedColumnIndices) {
        // The proxy reads every column once here, and the Adapter that follows holds plain values,
        // so it keeps this row's data after the cursor moves or closes. preferences is not copied
        // and stays null.
        NotificationSettingsSubscription proxy = wrapCursor(cursor, cachedColumnIndices);
        return Adapter.builder()
            .enabled(proxy.enabled())
            .frequency(proxy.frequency())
            .primaryFlag(proxy.primaryFlag())
            .daysToRun(proxy.daysToRun())
            .hourOfDay(proxy.hourOfDay())
            .build();
    }

    /**
     * Builds a new Adapter from the values in the current row of cursor.
     *
     * @param cursor the Cursor to read from
     */
    public static NotificationSettingsSubscription buildFromCursor(Cursor cursor) {
        // Same copy as the overload above, but the column indices are looked up afresh for this
        // one row.
        NotificationSettingsSubscription proxy = wrapCursor(cursor);
        return Adapter.builder()
            .enabled(proxy.enabled())
            .frequency(proxy.frequency())
            .primaryFlag(proxy.primaryFlag())
            .daysToRun(proxy.daysToRun())
            .hourOfDay(proxy.hourOfDay())
            .build();
    }

    // Each call returns a builder over a new, empty ContentValues.
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * A NotificationSettingsSubscription that represents the current row of
     * an android cursor.  The getter methods return the column values of the
     * current row.  For this reason, it is not generally safe to keep these
     * objects in lists and collections, as a list full of cursor wrappers
     * would end up containing only data from the last row.
     */
    public static final class CursorProxy implements NotificationSettingsSubscription {
        private final Cursor cursor;
        /**
         * Maps column name to boxed Integer index. Several proxies may share it, so it should only
         * be reused with cursors that have the same column layout, or a cached index will point at
         * the wrong column.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cachedColumnIndices) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndices;
        }

        /**
         * Returns the index cached for columnName, or asks the cursor once and caches the answer.
         * A missing column caches -1 too, so later getters return null without asking the cursor
         * again.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                // put above always stores an Integer; a map prefilled by the caller with another
                // value type would fail this cast.
                return (Integer) mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String daysToRun() {
            final int in = lookupColumnIndexCached(Projections.daysToRun());

            // Each of these cases returns null instead of throwing: column absent (-1), cursor
            // closed, index past the last column, cursor past the last row, or an SQL NULL. For
            // example, on a 3-row cursor at position 3, every getter returns null.
            if (in == -1 || cursor.isClosed() || in >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(in)) {
                return null;
            }
            return cursor.getString(in);
        }
        @Nullable
        @Override
        public final Boolean enabled() {
            final int in = lookupColumnIndexCached(Projections.enabled());

            if (in == -1 || cursor.isClosed() || in >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(in)) {
                return null;
            }
            // The boolean is stored as an integer: 0 reads as false, and any other value, such as
            // 1 or -1, reads as true.
            return !(cursor.getShort(in) == 0);
        }
        @Nullable
        @Override
        public final String frequency() {
            final int in = lookupColumnIndexCached(Projections.frequency());

            if (in == -1 || cursor.isClosed() || in >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(in)) {
                return null;
            }
            return cursor.getString(in);
        }
        @Nullable
        @Override
        public final String hourOfDay() {
            final int in = lookupColumnIndexCached(Projections.hourOfDay());

            if (in == -1 || cursor.isClosed() || in >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(in)) {
                return null;
            }
            return cursor.getString(in);
        }
        /**
         * preferences has no column, so this wrapper always returns null for it.
         */
        @Nullable
        @Override
        public final NotificationSettingsPreferenceRecord.Adapter[] preferences() {
            // Non-column field
            return null;
        }
        @Nullable
        @Override
        public final Boolean primaryFlag() {
            final int in = lookupColumnIndexCached(Projections.primaryFlag());

            if (in == -1 || cursor.isClosed() || in >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(in)) {
                return null;
            }
            // Same integer-to-boolean rule as enabled().
            return !(cursor.getShort(in) == 0);
        }
    }

    // The cursor getters, the ContentValues keys and addFromContentValues all take their column
    // names from these methods, so renaming one here renames it on every path at once.
    public static final class Projections {

        /**
         * Returns the column name for NotificationSettingsSubscription.enabled()
         */
        public static String enabled() {
            return"enabled";
        }

        /**
         * Returns the column name for NotificationSettingsSubscription.frequency()
         */
        public static String frequency() {
            return"frequency";
        }

        /**
         * Returns the column name for NotificationSettingsSubscription.primaryFlag()
         */
        public static String primaryFlag() {
            // The column is named primaryFlag, although the JSON key on Adapter is "primary".
            return"primaryFlag";
        }

        /**
         * Returns the column name for NotificationSettingsSubscription.daysToRun()
         */
        public static String daysToRun() {
            return"daysToRun";
        }

        /**
         * Returns the column name for NotificationSettingsSubscription.hourOfDay()
         */
        public static String hourOfDay() {
            return"hourOfDay";
        }

    }

    // Collects column values for an insert or update. Each setter returns the builder, so calls
    // can be chained.
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        // No-op constructor
        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Passing null stores an explicit null for the column rather than leaving the column out.
         */
        public final ContentValuesBuilder daysToRun(String dayOfWeekNum) {
            contentValues.put(Projections.daysToRun(), dayOfWeekNum);
            return this;
        }


        public final ContentValuesBuilder enabled(Boolean enabled) {
            contentValues.put(Projections.enabled(), enabled);
            return this;
        }


        public final ContentValuesBuilder frequency(String frequency) {
            contentValues.put(Projections.frequency(), frequency);
            return this;
        }


        public final ContentValuesBuilder hourOfDay(String hour) {
            contentValues.put(Projections.hourOfDay(), hour);
            return this;
        }


        public final ContentValuesBuilder primaryFlag(Boolean primaryFlag) {
            contentValues.put(Projections.primaryFlag(), primaryFlag);
            return this;
        }


        /**
         * Returns the builder's own ContentValues, not a copy, so later setter calls on this
         * builder still change the returned object.
         */
        public final ContentValues build() { return contentValues;    }
    }

    // Gson-bound form of a subscription. The fields take the JSON keys from @SerializedName, and
    // any of them may be null when absent from the response or never set.
    public static final class Adapter extends ResponseAdapter implements NotificationSettingsSubscription {
        @SerializedName("enabled")
        @Nullable private Boolean enabled;
        @SerializedName("frequency")
        @Nullable private String frequency;
        /**
         * The JSON key is "primary" while the column is "primaryFlag"; keep both mappings in step
         * if either changes.
         */
        @SerializedName("primary")
        @Nullable private Boolean primaryFlag;
        @SerializedName("daysToRun")
        @Nullable private String daysToRun;
        @SerializedName("hourOfDay")
        @Nullable private String hourOfDay;

        /**
         * preferences is set only from JSON, the Builder or setPreferences; getContentValues and
         * addFromContentValues never touch it.
         */
        @SerializedName("preferences")
        @Nullable private NotificationSettingsPreferenceRecord.Adapter[] preferences;

        public Adapter() {
            super(0);
        }

        /**
         * Used by Builder.build. Arguments are stored as given, including the preferences array
         * reference.
         */
        private Adapter(@Nullable Boolean enabled, @Nullable String frequency, @Nullable Boolean primaryFlag, @Nullable String daysToRun, @Nullable String hourOfDay, @Nullable NotificationSettingsPreferenceRecord.Adapter[] preferences) {
            super(0);
            this.enabled = enabled;
            this.frequency = frequency;
            this.primaryFlag = primaryFlag;
            this.daysToRun = daysToRun;
            this.hourOfDay = hourOfDay;
            this.preferences = preferences;
        }

        /**
         * Creates a new Adapter with the values of the given subscription.
         *
         * @param adapter The object to copy settings from.
         * @return A new {@link Adapter}.
         */
        public static Adapter copy(NotificationSettingsSubscription adapter) {
            // The builder and constructor store the preferences array returned by the source as
            // is, without duplicating its elements.
            return Adapter.builder()
                .enabled(adapter.enabled())
                .frequency(adapter.frequency())
                .primaryFlag(adapter.primaryFlag())
                .daysToRun(adapter.daysToRun())
                .hourOfDay(adapter.hourOfDay())
                .preferences(adapter.preferences())
                .build();
        }

        /**
         * Initializes a new, empty Builder.
         *
         * @return A new {@link Builder}.
         */
        @NonNull
        public static Builder builder() {    return new Builder();    }

        /**
         * The subscription has no id: the value passed is discarded, and getId always returns
         * null.
         */
        public final void setId(String ignored) {}

        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        /**
         * Merges only the keys present in contentValues. An absent key leaves its field as it was,
         * while a key mapped to null clears it. Values must be Boolean for enabled and primaryFlag
         * and String for the rest, or the casts throw ClassCastException.
         */
        public final void addFromContentValues(@NonNull ContentValues contentValues) {
            if (contentValues.containsKey(Projections.enabled())) {
                this.enabled = (Boolean) contentValues.get(Projections.enabled());
            }
            if (contentValues.containsKey(Projections.frequency())) {
                this.frequency = (String) contentValues.get(Projections.frequency());
            }
            if (contentValues.containsKey(Projections.primaryFlag())) {
                this.primaryFlag = (Boolean) contentValues.get(Projections.primaryFlag());
            }
            if (contentValues.containsKey(Projections.daysToRun())) {
                this.daysToRun = (String) contentValues.get(Projections.daysToRun());
            }
            if (contentValues.containsKey(Projections.hourOfDay())) {
                this.hourOfDay = (String) contentValues.get(Projections.hourOfDay());
            }
        }

        @NonNull
        @Override
        public final ContentValues getContentValues() {
            // Null fields are left out rather than written as null, so an update made with the
            // result keeps the stored values of those columns. For example, enabled=true with
            // every other field null yields ContentValues holding only enabled=true.
            ContentValuesBuilder builder = NotificationSettingsSubscriptionRecord.contentValuesBuilder();
            if (enabled != null) {
                builder.enabled(enabled);
            }
            if (frequency != null) {
                builder.frequency(frequency);
            }
            if (primaryFlag != null) {
                builder.primaryFlag(primaryFlag);
            }
            if (daysToRun != null) {
                builder.daysToRun(daysToRun);
            }
            if (hourOfDay != null) {
                builder.hourOfDay(hourOfDay);
            }
            return builder.build();
        }

        @Nullable
        @Override
        public final Boolean enabled() {
            return enabled;
        }

        @Nullable
        @Override
        public final String frequency() {
            return frequency;
        }

        @Nullable
        @Override
        public final Boolean primaryFlag() {
            return primaryFlag;
        }

        @Nullable
        @Override
        public final String daysToRun() {
            return daysToRun;
        }

        @Nullable
        @Override
        public final String hourOfDay() {
            return hourOfDay;
        }

        @Nullable
        @Override
        public final NotificationSettingsPreferenceRecord.Adapter[] preferences() {
            return preferences;
        }

        /**
         * Each setter accepts null to clear its field; a cleared field is then omitted by
         * getContentValues.
         */
        public final void setPrimaryFlag(Boolean primaryFlag) {
            //noinspection AssignmentToNull
            this.primaryFlag = primaryFlag;
        }

        public final void setEnabled(Boolean enabled) {
            //noinspection AssignmentToNull
            this.enabled = enabled;
        }

        public final void setFrequency(String frequency) {
            //noinspection AssignmentToNull
            this.frequency = frequency;
        }

        public final void setHourOfDay(String hourOfDay) {
            //noinspection AssignmentToNull
            this.hourOfDay = hourOfDay;
        }

        public final void setDaysToRun(String daysToRun) {
            //noinspection AssignmentToNull
            this.daysToRun = daysToRun;
        }

        public final void setPreferences(NotificationSettingsPreferenceRecord.Adapter[] preferences) {
            //noinspection AssignmentToNull
            this.preferences = preferences;
        }

        /**
         * Every field is optional, so build() with no setters called yields an Adapter whose
         * getters all return null.
         */
        @SuppressWarnings({"HardCodedStringLiteral", "SpellCheckingInspection"})
        public static final class Builder {
            private Boolean enabled; // optional;
            private String frequency; // optional;
            private Boolean primaryFlag; // optional;
            private String daysToRun; // optional;
            private String hourOfDay; // optional;
            private NotificationSettingsPreferenceRecord.Adapter[] preferences; // optional;

            public Builder() {}

            @NonNull
            public final Builder enabled(Boolean enabled){
                this.enabled = enabled;
                return this;
            }

            @NonNull
            public final Builder frequency(String frequency){
                this.frequency = frequency;
                return this;
            }

            @NonNull
            public final Builder primaryFlag(Boolean primaryFlag){
                this.primaryFlag = primaryFlag;
                return this;
            }

            @NonNull
            public final Builder daysToRun(String daysToRun){
                this.daysToRun = daysToRun;
                return this;
            }

            @NonNull
            public final Builder hourOfDay(String hourOfDay){
                this.hourOfDay = hourOfDay;
                return this;
            }

            @NonNull
            public final Builder preferences(NotificationSettingsPreferenceRecord.Adapter[] preferences){
                this.preferences = preferences;
                return this;
            }

            /**
            * Build an instance of {@link Adapter} with any set values.
            *
            * @return The built {@link Adapter}.
            */
            @NonNull
            public final Adapter build() {
                // The preferences array is passed by reference, so later changes to its elements
                // show through the built Adapter.
                return new Adapter(enabled, frequency, primaryFlag, daysToRun, hourOfDay, preferences);
            }

        }

    }

}
