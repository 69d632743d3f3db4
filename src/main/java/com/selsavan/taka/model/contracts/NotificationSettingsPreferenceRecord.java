/*
 * Maps one notification preference row between three forms: a live view over an Android Cursor, a
 * detached value object that Gson can fill from JSON, and ContentValues for writing. CursorProxy
 * reads each column from the cursor's current row on every call. It finds column indices through a
 * HashMap that callers may share across proxies. buildFromCursor copies those eight reads into an
 * Adapter at one moment. Adapter holds the values; getContentValues turns its non-null fields into
 * ContentValues through ContentValuesBuilder, and addFromContentValues merges them back.
 * PROJECTION, projection() and Projections give the same eight column names that serve as cursor
 * columns and ContentValues keys.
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

public final class NotificationSettingsPreferenceRecord {
    /**
     * Column names in the order callers get from projection(); the same strings are the cursor
     * column names and the ContentValues keys used throughout this class.
     */
    private static final String[] PROJECTION = new String[] {
            "preferenceFrequency",
            "preferenceEnabled",
            "eventType",
            "resourceType",
            "sendEmail",
            "sendMobile",
            "sendSms",
            "sendSlack"
    };

    /**
     * Snapshots the cursor's current row: a throwaway proxy with a fresh index cache reads all
     * eight columns, and the results go into a new Adapter, so later cursor moves don't change the
     * returned object. Any column that is absent, SQL NULL or blocked by the proxy's guards
     * becomes null.
     */
    public static final NotificationSettingsPreference buildFromCursor(
            @Nullable Cursor cursor) {
        com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.CursorProxy cursorProxy =
                new CursorProxy(cursor, new HashMap(), 0);
        return new NotificationSettingsPreferenceRecord.Adapter(
                cursorProxy.preferenceFrequency(),
                cursorProxy.preferenceEnabled(),
                cursorProxy.eventType(),
                cursorProxy.resourceType(),
                cursorProxy.sendEmail(),
                cursorProxy.sendMobile(),
                cursorProxy.sendSms(),
                cursorProxy.sendSlack()
        );
    }

    /**
     * Same snapshot, but reuses a caller's column index cache, so repeated calls over rows of one
     * cursor look up each name only once; a null cache falls back to a fresh map. Share a cache
     * only among cursors with the same column layout, since a cached index is never checked
     * against its name again.
     */
    public static final NotificationSettingsPreference buildFromCursor(
            @Nullable Cursor cursor,
            @Nullable HashMap cache) {
        com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.CursorProxy cursorProxy =
                new CursorProxy(cursor, cache != null ? cache : new HashMap(), 0);
        return new NotificationSettingsPreferenceRecord.Adapter(
                cursorProxy.preferenceFrequency(),
                cursorProxy.preferenceEnabled(),
                cursorProxy.eventType(),
                cursorProxy.resourceType(),
                cursorProxy.sendEmail(),
                cursorProxy.sendMobile(),
                cursorProxy.sendSms(),
                cursorProxy.sendSlack()
        );
    }

    public static final NotificationSettingsPreferenceRecord.ContentValuesBuilder contentValuesBuilder() {
        return new NotificationSettingsPreferenceRecord.ContentValuesBuilder();
    }

    /**
     * Returns a live view rather than a copy: every accessor reads whichever row the cursor is on
     * at call time, so the result changes as the cursor moves and yields nulls once the cursor is
     * closed.
     */
    public static final NotificationSettingsPreference wrapCursor(Cursor cursor) {
        NotificationSettingsPreference instance = new com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.CursorProxy(cursor, new HashMap(), 0);
        return instance;
    }

    /**
     * The cache must not be null here, because it is handed to the proxy without the fallback that
     * buildFromCursor applies.
     */
    public static final NotificationSettingsPreference wrapCursor(Cursor cursor,
            HashMap cache) {
        NotificationSettingsPreference instance = new com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.CursorProxy(cursor, cache, 0);
        return instance;
    }

    public static final String[] projection() {
        int length = PROJECTION.length;
        // Hands out a copy so callers can change their array without altering the shared
        // PROJECTION.
        return Arrays.copyOf(PROJECTION, length);
    }

    /**
     * Implements the preference interface directly over a cursor and holds no values of its own.
     * Each accessor first resolves its column index through the cache. It returns null unless the
     * index exists, the cursor is open, the index is within the column count, the position is
     * before the end and the cell is not SQL NULL.
     */
    public static final class CursorProxy implements NotificationSettingsPreference {
        /**
         * Maps a column name to the Integer from Cursor.getColumnIndex, including -1 for an absent
         * column, so a missing column is remembered too and not looked up again.
         */
        private final HashMap mCachedColumnIndexCache;
        private final Cursor cursor;

        @Override
        @Nullable
        public final String preferenceFrequency() {
            int mPreferenceFrequencyIndex = this.lookupColumnIndexCached("preferenceFrequency");
            // With the cursor moved past its last row, getPosition() equals getCount(), so this
            // returns null instead of calling getString on that position.
            return mPreferenceFrequencyIndex != -1 && !this.cursor.isClosed() && mPreferenceFrequencyIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mPreferenceFrequencyIndex) ? this.cursor.getString(mPreferenceFrequencyIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean preferenceEnabled() {
            int mPreferenceEnabledIndex = this.lookupColumnIndexCached("preferenceEnabled");
            // Flags are stored as integers: any nonzero value reads as true, so 1 or 2 give true
            // and 0 gives false, while SQL NULL stays null rather than false.
            return mPreferenceEnabledIndex != -1 && !this.cursor.isClosed() && mPreferenceEnabledIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mPreferenceEnabledIndex) ? this.cursor.getShort(mPreferenceEnabledIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final String eventType() {
            int mEventTypeIndex = this.lookupColumnIndexCached("eventType");
            return mEventTypeIndex != -1 && !this.cursor.isClosed() && mEventTypeIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mEventTypeIndex) ? this.cursor.getString(mEventTypeIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean sendSlack() {
            int mSendSlackIndex = this.lookupColumnIndexCached("sendSlack");
            // The checks are joined with &&, so isNull and getShort run only after the cursor is
            // known to be open, the index in range and the row before the end.
            return mSendSlackIndex != -1 && !this.cursor.isClosed() && mSendSlackIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mSendSlackIndex) ? this.cursor.getShort(mSendSlackIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Boolean sendSms() {
            int mSendSmsIndex = this.lookupColumnIndexCached("sendSms");
            return mSendSmsIndex != -1 && !this.cursor.isClosed() && mSendSmsIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mSendSmsIndex) ? this.cursor.getShort(mSendSmsIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Boolean sendMobile() {
            int mSendMobileIndex = this.lookupColumnIndexCached("sendMobile");
            return mSendMobileIndex != -1 && !this.cursor.isClosed() && mSendMobileIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mSendMobileIndex) ? this.cursor.getShort(mSendMobileIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Boolean sendEmail() {
            int mSendEmailIndex = this.lookupColumnIndexCached("sendEmail");
            return mSendEmailIndex != -1 && !this.cursor.isClosed() && mSendEmailIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mSendEmailIndex) ? this.cursor.getShort(mSendEmailIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final String resourceType() {
            int mResourceTypeIndex = this.lookupColumnIndexCached("resourceType");
            return mResourceTypeIndex != -1 && !this.cursor.isClosed() && mResourceTypeIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(mResourceTypeIndex) ? this.cursor.getString(mResourceTypeIndex) : null;
        }

        // Looks up a column index once per column name and remembers it in the shared cache
        private final int lookupColumnIndexCached(String columnName) {
            // A name whose cached value is -1 still takes the else branch, so an absent column is
            // not queried again, even by another proxy sharing the map.
            if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = this.cursor.getColumnIndex(columnName);
                this.mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                Object cachedIndex = this.mCachedColumnIndexCache.get(columnName);
                // The map is raw, so the stored boxed Integer comes back as Object and is cast
                // through Number.
                return ((Number)cachedIndex).intValue();
            }
        }

        public CursorProxy(Cursor cursor, HashMap cache, int marker) {
            this(cursor, cache);
        }

        /**
         * Keeps references only; closing the cursor remains the caller's job, and once it is
         * closed every accessor returns null.
         */
        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }
    }

    /**
     * Detached holder of the eight preference values, filled by Gson from JSON, by the builder or
     * from a cursor snapshot. Unlike CursorProxy it changes only when a setter,
     * addFromContentValues or Gson writes to it.
     */
    public static final class Adapter extends com.selsavan.taka.model.jsonadapters.ResponseAdapter implements NotificationSettingsPreference {
        /**
         * JSON names differ from column names for this field and the next: "frequency" and
         * "enabled" in JSON fill preferenceFrequency and preferenceEnabled, which are written to
         * ContentValues under the longer names.
         */
        @SerializedName("frequency")
        private String preferenceFrequency;
        @SerializedName("enabled")
        private Boolean preferenceEnabled;
        @SerializedName("eventType")
        private String eventType;
        @SerializedName("resourceType")
        private String resourceType;
        @SerializedName("sendEmail")
        private Boolean sendEmail;
        @SerializedName("sendMobile")
        private Boolean sendMobile;
        @SerializedName("sendSms")
        private Boolean sendSms;
        @SerializedName("sendSlack")
        private Boolean sendSlack;

        public static final Builder builder() {
            return new Builder();
        }

        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        public final void setId(@Nullable String id) {
        }

        @Override
        @Nullable
        public final String preferenceFrequency() {
            return this.preferenceFrequency;
        }

        @Override
        @Nullable
        public final Boolean preferenceEnabled() {
            return this.preferenceEnabled;
        }

        @Override
        @Nullable
        public final String eventType() {
            return this.eventType;
        }

        @Override
        @Nullable
        public final Boolean sendSlack() {
            return this.sendSlack;
        }

        @Override
        @Nullable
        public final Boolean sendSms() {
            return this.sendSms;
        }

        @Override
        @Nullable
        public final Boolean sendMobile() {
            return this.sendMobile;
        }

        @Override
        @Nullable
        public final Boolean sendEmail() {
            return this.sendEmail;
        }

        @Override
        @Nullable
        public final String resourceType() {
            return this.resourceType;
        }

        public final void setPreferenceFrequency(@Nullable String preferenceFrequency) {
            this.preferenceFrequency = preferenceFrequency;
        }

        public final void setPreferenceEnabled(@Nullable Boolean preferenceEnabled) {
            this.preferenceEnabled = preferenceEnabled;
        }

        public final void setEventType(@Nullable String eventType) {
            this.eventType = eventType;
        }

        public final void setResourceType(@Nullable String resourceType) {
            this.resourceType = resourceType;
        }

        public final void setSendEmail(@Nullable Boolean sendEmail) {
            this.sendEmail = sendEmail;
        }

        public final void setSendMobile(@Nullable Boolean sendMobile) {
            this.sendMobile = sendMobile;
        }

        public final void setSendSms(@Nullable Boolean sendSms) {
            this.sendSms = sendSms;
        }

        public final void setSendSlack(@Nullable Boolean sendSlack) {
            this.sendSlack = sendSlack;
        }

        // Only non-null fields are written to the content values
        @Override
        public final ContentValues getContentValues() {
            // Each builder call returns the same builder, so reassigning it keeps one accumulating
            // map. An Adapter with only sendEmail=true and eventType set yields exactly two
            // entries.
            NotificationSettingsPreferenceRecord.ContentValuesBuilder builder = NotificationSettingsPreferenceRecord.contentValuesBuilder();
            String frequency = this.preferenceFrequency;
            if (frequency != null) {
                builder = builder.preferenceFrequency(frequency);
            }

            // booleanValue and stringValue are reused for several fields below; each is reassigned
            // before its null check, so no value carries over from one field to the next.
            Boolean booleanValue = this.preferenceEnabled;
            if (booleanValue != null) {
                builder = builder.preferenceEnabled(booleanValue);
            }

            String stringValue = this.eventType;
            if (stringValue != null) {
                builder = builder.eventType(stringValue);
            }

            stringValue = this.resourceType;
            if (stringValue != null) {
                builder = builder.resourceType(stringValue);
            }

            booleanValue = this.sendEmail;
            if (booleanValue != null) {
                builder = builder.sendEmail(booleanValue);
            }

            booleanValue = this.sendMobile;
            if (booleanValue != null) {
                builder = builder.sendMobile(booleanValue);
            }

            booleanValue = this.sendSms;
            if (booleanValue != null) {
                builder = builder.sendSms(booleanValue);
            }

            booleanValue = this.sendSlack;
            if (booleanValue != null) {
                builder = builder.sendSlack(booleanValue);
            }

            return builder.build();
        }

        /**
         * Merges rather than replaces: fields whose key is absent keep their values, while a key
         * present with a null value clears the field. Each value must already be a String or
         * Boolean for its key; a stored Integer for a flag, for example, makes the cast throw
         * ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("preferenceFrequency")) {
                this.preferenceFrequency = (String)contentValues.get("preferenceFrequency");
            }

            if (contentValues.containsKey("preferenceEnabled")) {
                this.preferenceEnabled = (Boolean)contentValues.get("preferenceEnabled");
            }

            if (contentValues.containsKey("eventType")) {
                this.eventType = (String)contentValues.get("eventType");
            }

            if (contentValues.containsKey("resourceType")) {
                this.resourceType = (String)contentValues.get("resourceType");
            }

            if (contentValues.containsKey("sendEmail")) {
                this.sendEmail = (Boolean)contentValues.get("sendEmail");
            }

            if (contentValues.containsKey("sendMobile")) {
                this.sendMobile = (Boolean)contentValues.get("sendMobile");
            }

            if (contentValues.containsKey("sendSms")) {
                this.sendSms = (Boolean)contentValues.get("sendSms");
            }

            if (contentValues.containsKey("sendSlack")) {
                this.sendSlack = (Boolean)contentValues.get("sendSlack");
            }

        }

        /**
         * Reads all eight accessors once and builds a new Adapter from them, so passing a
         * CursorProxy yields a snapshot of its current row, the same result buildFromCursor gives.
         */
        public static final NotificationSettingsPreferenceRecord.Adapter copy(NotificationSettingsPreference record) {
            return (new NotificationSettingsPreferenceRecord.Adapter.Builder()).preferenceFrequency(record.preferenceFrequency()).preferenceEnabled(record.preferenceEnabled()).eventType(record.eventType()).resourceType(record.resourceType()).sendEmail(record.sendEmail()).sendMobile(record.sendMobile()).sendSms(record.sendSms()).sendSlack(record.sendSlack()).build();
        }

        /**
         * Leaves every field null; Gson can create the object this way and then fill fields from
         * JSON.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Called by buildFromCursor and Builder.build; every argument may be null and is stored as
         * given.
         */
        private Adapter(@Nullable String preferenceFrequency, @Nullable Boolean preferenceEnabled, @Nullable String eventType, @Nullable String resourceType, @Nullable Boolean sendEmail, @Nullable Boolean sendMobile, @Nullable Boolean sendSms, @Nullable Boolean sendSlack) {
            super(0);
            this.preferenceFrequency = preferenceFrequency;
            this.preferenceEnabled = preferenceEnabled;
            this.eventType = eventType;
            this.resourceType = resourceType;
            this.sendEmail = sendEmail;
            this.sendMobile = sendMobile;
            this.sendSms = sendSms;
            this.sendSlack = sendSlack;
        }

        public Adapter(String preferenceFrequency, Boolean preferenceEnabled, String eventType, String resourceType, Boolean sendEmail, Boolean sendMobile, Boolean sendSms, Boolean sendSlack, int marker) {
            this(preferenceFrequency, preferenceEnabled, eventType, resourceType, sendEmail, sendMobile, sendSms, sendSlack);
        }

        /**
         * Collects values through chained setters; any field never set stays null in the built
         * Adapter.
         */
        public static final class Builder {
            @Nullable
            private String preferenceFrequency;
            @Nullable
            private Boolean preferenceEnabled;
            @Nullable
            private String eventType;
            @Nullable
            private String resourceType;
            @Nullable
            private Boolean sendEmail;
            @Nullable
            private Boolean sendMobile;
            @Nullable
            private Boolean sendSms;
            @Nullable
            private Boolean sendSlack;

            public Builder() {
            }

            public Builder(int marker) {
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder preferenceFrequency(String preferenceFrequency) {
                this.preferenceFrequency = preferenceFrequency;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder preferenceEnabled(Boolean preferenceEnabled) {
                this.preferenceEnabled = preferenceEnabled;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder eventType(String eventType) {
                this.eventType = eventType;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder resourceType(String resourceType) {
                this.resourceType = resourceType;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder sendEmail(Boolean sendEmail) {
                this.sendEmail = sendEmail;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder sendMobile(Boolean sendMobile) {
                this.sendMobile = sendMobile;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder sendSms(Boolean sendSms) {
                this.sendSms = sendSms;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter.Builder sendSlack(Boolean sendSlack) {
                this.sendSlack = sendSlack;
                return this;
            }

            @NonNull
            public final NotificationSettingsPreferenceRecord.Adapter build() {
                // Passes the current field values, so later setter calls on this builder don't
                // affect Adapters already built, and each build call returns a new Adapter.
                return new NotificationSettingsPreferenceRecord.Adapter(this.preferenceFrequency, this.preferenceEnabled, this.eventType, this.resourceType, this.sendEmail, this.sendMobile, this.sendSms, this.sendSlack);
            }
        }
    }

    /**
     * Each method returns the same string as the matching PROJECTION entry.
     */
    public static final class Projections {
        public static final String preferenceFrequency() {
            return "preferenceFrequency";
        }

        public static final String preferenceEnabled() {
            return "preferenceEnabled";
        }

        public static final String eventType() {
            return "eventType";
        }

        public static final String resourceType() {
            return "resourceType";
        }

        public static final String sendEmail() {
            return "sendEmail";
        }

        public static final String sendMobile() {
            return "sendMobile";
        }

        public static final String sendSms() {
            return "sendSms";
        }

        public static final String sendSlack() {
            return "sendSlack";
        }
    }

    /**
     * Wraps one ContentValues instance that every call writes into; build returns that same
     * instance rather than a copy, so calls made after build still change the returned values.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder preferenceFrequency(
                @Nullable String value) {
            // A null value is stored as an explicit key with null; Adapter.getContentValues never
            // reaches this with null because it skips null fields first.
            this.contentValues.put("preferenceFrequency", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder preferenceEnabled(
                @Nullable Boolean value) {
            // When inserted through SQLite a Boolean is stored as 1 or 0, which CursorProxy reads
            // back with getShort.
            this.contentValues.put("preferenceEnabled", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder eventType(
                @Nullable String value) {
            this.contentValues.put("eventType", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder resourceType(
                @Nullable String value) {
            this.contentValues.put("resourceType", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder sendEmail(
                @Nullable Boolean value) {
            this.contentValues.put("sendEmail", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder sendMobile(
                @Nullable Boolean value) {
            this.contentValues.put("sendMobile", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder sendSms(
                @Nullable Boolean value) {
            this.contentValues.put("sendSms", value);
            return this;
        }

        public final com.selsavan.taka.model.contracts.NotificationSettingsPreferenceRecord.ContentValuesBuilder sendSlack(
                @Nullable Boolean value) {
            this.contentValues.put("sendSlack", value);
            return this;
        }

        public final ContentValues build() {
            return this.contentValues;
        }

        public ContentValuesBuilder(int marker) {
            this();
        }

        private ContentValuesBuilder() {
            // Each builder starts from an empty ContentValues, so separate contentValuesBuilder()
            // calls never share entries.
            this.contentValues = new ContentValues();
        }
    }
}
