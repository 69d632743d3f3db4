/*
 * Moves pubnubconfig rows between Cursor, ContentValues and JSON, with every column name taken
 * from Projections. CursorProxy reads the cursor's current row each time an accessor is called and
 * returns null for anything it cannot read. buildFromCursor and Adapter.copy copy all five values
 * into a standalone Adapter through its Builder. Adapter doubles as the Gson model and writes
 * itself back through ContentValuesBuilder, skipping null fields. The HashMap overloads let
 * several proxies share one column-index cache.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;

import java.util.Arrays;
import java.util.HashMap;

public final class PubnubConfigRecord {

    /**
     * Column order is id, subscribeKey, companyChannel, personalChannel, buzzChannel; the names
     * come from Projections, so they follow the contract constants.
     */
    private static final String[] PROJECTION = new String[] {
            Projections.id(),
            Projections.subscribeKey(),
            Projections.companyChannel(),
            Projections.personalChannel(),
            Projections.buzzChannel(),
    };

    /**
     * Builds a simple model object {@link PubnubConfig} from the given
     * {@link Cursor}.
     */
    public static final PubnubConfig buildFromCursor(Cursor cursor) {
        // Each accessor is called once and the values land in an Adapter, so the result stays
        // usable after the cursor moves to another row or closes.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap<>());
        return Adapter.builder()
                .id(cursorProxy.id())
                .subscribeKey(cursorProxy.subscribeKey())
                .companyChannel(cursorProxy.companyChannel())
                .personalChannel(cursorProxy.personalChannel())
                .buzzChannel(cursorProxy.buzzChannel())
                .build();
    }

    /**
     * Returns a new builder used to build {@link ContentValues} to insert into
     * or update a row in {@link PubnubConfig}.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * A copy is returned so a caller can edit or reorder the array without changing the static
     * PROJECTION.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wraps the given {@link Cursor} with a new {@link PubnubConfig}.<p>
     * <p>Unlike {@link #buildFromCursor}, no new {@link Adapter} is created,
     * so the result is only usable while the cursor is open.
     */
    public static PubnubConfig wrapCursor(Cursor cursor) {
        // A fresh map means this proxy resolves each column index again on first use.
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * With a shared map, column indexes found by one proxy are reused by the others; cached
     * indexes are not matched against names again, so share a map only between cursors with the
     * same column layout.
     */
    public static PubnubConfig wrapCursor(Cursor cursor, HashMap hashMap) {
        return new CursorProxy(cursor, hashMap);
    }

    public static final PubnubConfig buildFromCursor(Cursor cursor, HashMap hashMap) {
        CursorProxy cursorProxy = new CursorProxy(cursor, hashMap);
        return Adapter.builder()
                .id(cursorProxy.id())
                .subscribeKey(cursorProxy.subscribeKey())
                .companyChannel(cursorProxy.companyChannel())
                .personalChannel(cursorProxy.personalChannel())
                .buzzChannel(cursorProxy.buzzChannel())
                .build();
    }

    /**
     * Holds one ContentValues that build returns as is, so setter calls after build still change
     * it; a null argument stores an explicit null for that column.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public ContentValues build() {
            return contentValues;
        }

        /**
         * The key is Projections.id(), that is the DOMAIN constant's value "id".
         */
        public ContentValuesBuilder id(String value) {
            contentValues.put(Projections.id(), value);
            return this;
        }

        public ContentValuesBuilder subscribeKey(String value) {
            contentValues.put(Projections.subscribeKey(), value);
            return this;
        }

        public ContentValuesBuilder companyChannel(String value) {
            contentValues.put(Projections.companyChannel(), value);
            return this;
        }

        public ContentValuesBuilder personalChannel(String value) {
            contentValues.put(Projections.personalChannel(), value);
            return this;
        }

        public ContentValuesBuilder buzzChannel(String value) {
            contentValues.put(Projections.buzzChannel(), value);
            return this;
        }

    }

    public static final class CursorProxy implements PubnubConfig {

        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        /**
         * First call for a name asks the cursor and stores the answer; if subscribeKey sits at
         * index 1, later calls return 1 from the map without touching the cursor, and a missing
         * column is cached as -1 the same way.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            // The map is raw, so the stored Integer is returned as Object and unboxed here.
            return (int)mCachedColumnIndexCache.get(columnName);
        }

        @Override
        public String id() {
            final int columnIndex = lookupColumnIndexCached(Projections.id());
            // Null is returned instead of an exception when the column is absent, the cursor is
            // closed, a cached index is beyond this cursor's columns, the position is past the
            // last row, or the stored value is SQL NULL; the four other accessors use the same
            // checks.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        public String subscribeKey() {
            final int columnIndex = lookupColumnIndexCached(Projections.subscribeKey());
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        public String companyChannel() {
            final int columnIndex = lookupColumnIndexCached(Projections.companyChannel());
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        public String personalChannel() {
            final int columnIndex = lookupColumnIndexCached(Projections.personalChannel());
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        public String buzzChannel() {
            final int columnIndex = lookupColumnIndexCached(Projections.buzzChannel());
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        private CursorProxy(Cursor wrapped, HashMap hashMap) {
            this.cursor = wrapped;
            this.mCachedColumnIndexCache = hashMap;
        }
    }

    /**
     * Maps each accessor name to its contract constant; id() maps to DOMAIN, whose value is "id".
     */
    public final static class Projections {

        public static String id() {
            return PubnubConfig.DOMAIN;
        }

        public static String subscribeKey() {
            return PubnubConfig.SUBSCRIBE_KEY;
        }

        public static String companyChannel() {
            return PubnubConfig.COMPANY_CHANNEL;
        }

        public static String personalChannel() {
            return PubnubConfig.PERSONAL_CHANNEL;
        }

        public static String buzzChannel() {
            return PubnubConfig.BUZZ_CHANNEL;
        }

    }

    public static class Adapter extends ResponseAdapter implements PubnubConfig {

        /**
         * Returns the same id field that id() returns.
         */
        @Override
        public String getId() {
            return id;
        }

        @SerializedName("id")
        private String id;

        @SerializedName("subscribeKey")
        private String subscribeKey;

        @SerializedName("companyChannel")
        private String companyChannel;

        @SerializedName("personalChannel")
        private String personalChannel;

        @SerializedName("buzzChannel")
        private String buzzChannel;

        /**
         * Copies through the interface accessors, so a CursorProxy source becomes an Adapter that
         * no longer depends on its cursor.
         */
        public static Adapter copy(PubnubConfig sourceToCopy) {
            return Adapter.builder()
                    .id(sourceToCopy.id())
                    .subscribeKey(sourceToCopy.subscribeKey())
                    .companyChannel(sourceToCopy.companyChannel())
                    .personalChannel(sourceToCopy.personalChannel())
                    .buzzChannel(sourceToCopy.buzzChannel())
                    .build();
        }

        @Override
        public ContentValues getContentValues() {
            ContentValuesBuilder builder = contentValuesBuilder();

            // Only non-null fields are written: an Adapter with only id set yields ContentValues
            // holding the single key "id", so an update leaves the other four columns as they are.
            if (id != null) {
                builder = builder.id(id);
            }

            if (subscribeKey != null) {
                builder = builder.subscribeKey(subscribeKey);
            }

            if (companyChannel != null) {
                builder = builder.companyChannel(companyChannel);
            }

            if (personalChannel != null) {
                builder = builder.personalChannel(personalChannel);
            }

            if (buzzChannel != null) {
                builder = builder.buzzChannel(buzzChannel);
            }

            return builder.build();
        }

        /**
         * A key absent from the map leaves its field as it is, and a present key holding null
         * clears the field; each value is cast to String, so a value of another type throws
         * ClassCastException.
         */
        public void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(Projections.id())) {
                id = (String) contentValues.get(Projections.id());
            }

            if (contentValues.containsKey(Projections.subscribeKey())) {
                subscribeKey = (String) contentValues.get(Projections.subscribeKey());
            }

            if (contentValues.containsKey(Projections.companyChannel())) {
                companyChannel = (String) contentValues.get(Projections.companyChannel());
            }

            if (contentValues.containsKey(Projections.personalChannel())) {
                personalChannel = (String) contentValues.get(Projections.personalChannel());
            }

            if (contentValues.containsKey(Projections.buzzChannel())) {
                buzzChannel = (String) contentValues.get(Projections.buzzChannel());
            }

        }

        /**
         * Fields left unset stay null in the built Adapter.
         */
        public static class Builder {

            private String id;

            private String subscribeKey;

            private String companyChannel;

            private String personalChannel;

            private String buzzChannel;

            /**
             * Returns a new instance of the simple model object, with the
             * values provided.
             */
            public Adapter build() {
                // The arguments follow the private constructor's parameter order; swapping two
                // would silently put one String value in another field.
                return new Adapter(this.id, this.subscribeKey, this.companyChannel, this.personalChannel, this.buzzChannel);
            }

            /**
             * Sets the id of the resulting {@link PubnubConfig}.
             */
            public Builder id(String value) {
                this.id = value;
                return this;
            }

            /**
             * Sets the subscribeKey of the resulting {@link PubnubConfig}.
             */
            public Builder subscribeKey(String value) {
                this.subscribeKey = value;
                return this;
            }

            /**
             * Sets the companyChannel of the resulting {@link PubnubConfig}.
             */
            public Builder companyChannel(String value) {
                this.companyChannel = value;
                return this;
            }

            /**
             * Sets the personalChannel of the resulting {@link PubnubConfig}.
             */
            public Builder personalChannel(String value) {
                this.personalChannel = value;
                return this;
            }

            /**
             * Sets the buzzChannel of the resulting {@link PubnubConfig}.
             */
            public Builder buzzChannel(String value) {
                this.buzzChannel = value;
                return this;
            }

        }

        public static Builder builder() {
            return new Builder();
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public String subscribeKey() {
            return subscribeKey;
        }

        @Override
        public String companyChannel() {
            return companyChannel;
        }

        @Override
        public String personalChannel() {
            return personalChannel;
        }

        @Override
        public String buzzChannel() {
            return buzzChannel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubscribeKey(String subscribeKey) {
            this.subscribeKey = subscribeKey;
        }

        public void setCompanyChannel(String companyChannel) {
            this.companyChannel = companyChannel;
        }

        public void setPersonalChannel(String personalChannel) {
            this.personalChannel = personalChannel;
        }

        public void setBuzzChannel(String buzzChannel) {
            this.buzzChannel = buzzChannel;
        }

        /**
         * Public no-argument constructor that Gson can use; every field starts null.
         */
        public Adapter() {
            super();
        }

        /**
         * Called from Builder.build, which passes id, subscribeKey, companyChannel,
         * personalChannel and buzzChannel in this order.
         */
        private Adapter(String id, String subscribeKey, String companyChannel, String personalChannel, String buzzChannel) {
            super();
            this.id = id;
            this.subscribeKey = subscribeKey;
            this.companyChannel = companyChannel;
            this.personalChannel = personalChannel;
            this.buzzChannel = buzzChannel;
        }

    }

}
