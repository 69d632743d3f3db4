/*
 * Converts team rows between a Cursor row, a Gson-fillable Adapter and ContentValues. userId and
 * relatedId are strings and relationship is an Integer code. CursorProxy reads the columns by name
 * through a column-index map that callers may share across rows. buildFromCursor copies those
 * reads into an Adapter, and Adapter.getContentValues writes the non-null fields back through
 * ContentValuesBuilder. projection() returns a fresh copy of the column names in the order userId,
 * relationship, relatedId.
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

public final class TeamRecord {

    /**
     * builds a new TeamRecord.Adapter from a cursor provided by a associated ContentProvider
     */
    public static final Team buildFromCursor(Cursor cursor) {
        // With a new map each call, every column index is fetched once, and the values are copied
        // at once from the current row.
        CursorProxy pojo = new CursorProxy(cursor, new HashMap<String, Integer>());
        // The Adapter constructor's parameter order is userId, relationship, relatedId, and the
        // arguments match it.
        return new Adapter(pojo.userId(), pojo.relationship(), pojo.relatedId());
    }

    /**
     * Returns an immutable Team wrapping the cursor
     */
    public static Team wrapCursor(Cursor cursor) {
        // Each getter call goes back to the cursor, so the returned Team reflects whichever row
        // the cursor is on at that moment.
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /**
     * Returns an immutable Team wrapping the cursor
     */
    public static Team wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndices) {
        // The same map can serve many proxies over one cursor, but only while the column layout
        // stays the same, since cached indices are not re-resolved.
        return new CursorProxy(cursor, cachedColumnIndices);
    }

    /**
     * builds a new TeamRecord.Adapter from a cursor provided by a associated ContentProvider
     * This method takes a hashmap for storing and caching column indices. It will reduce the number
     * of map lookups when using the same cursor and same HashMap. It is up to the caller to remove
     * this resource when it is no longer needed.
     */
        public static final Team buildFromCursor(Cursor cursor, HashMap cachedIndices) {
        // The map is raw-typed here, but the proxy stores String to Integer pairs in it.
        CursorProxy pojo = new CursorProxy(cursor, cachedIndices);
        return new Adapter(pojo.userId(), pojo.relationship(), pojo.relatedId());
    }

    /**
     * returns a new content values builder
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
    * get a array of projections
    */
    public static String[] projection() {
        // A copy is returned so the caller cannot reorder or overwrite the shared array.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    private static final String[] PROJECTION = {
        Projections.userId(),
        Projections.relationship(),
        Projections.relatedId(),};

    public static final class Projections {

        public static String userId() {
            return "userId";
        }

        public static String relationship() {
            return "relationship";
        }

        public static String relatedId() {
            return "relatedId";
        }
    }

    /**
     * Setters write into one ContentValues that build returns as is, so the builder and the
     * returned object share state.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValuesBuilder userId(String userId) {
        contentValues.put("userId", userId);
            return this;
        }

        public final ContentValuesBuilder relationship(Integer relationship) {
            // ContentValues keeps the boxed Integer as given. A null argument stores the key with
            // a null value.
            contentValues.put("relationship", relationship);
            return this;
        }

        public final ContentValuesBuilder relatedId(String relatedId) {
            contentValues.put("relatedId", relatedId);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Live Team view over the cursor's current row. It holds no values of its own and never closes
     * the cursor.
     */
    public static final class CursorProxy implements Team {

        private final Cursor cursor;
        // a map of column indices where the key is the projection field
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        // using a cached column index map will optimize index lookup, it is up to the caller
        // to pass in a map that contains pairs of string column names
        private int lookupColumnIndexCached(@NonNull final String columnName) {
            // A cached -1 counts as a hit, so a missing column is looked up only once per map.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, index);
                return index;
            }
            return mCachedColumnIndexCache.get(columnName);
        }


        private CursorProxy(Cursor cursor, HashMap cachedIndices) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cachedIndices;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String userId() {
            int index = lookupColumnIndexCached(Projections.userId());
            // Each check short-circuits the next. An absent column, a closed cursor or a position
            // at or past count gives null before getString is reached.
            String value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? cursor.getString(index) : null;
            return value;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final Integer relationship() {
            int index = lookupColumnIndexCached(Projections.relationship());
            // The isNull check matters here because getInt would turn SQL NULL into 0, which
            // equals RELATIONSHIP_REPORTS_TO. With the check, NULL becomes null, and a stored 2
            // becomes Integer 2.
            Integer value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? Integer.valueOf(cursor.getInt(index)) : null;
            return value;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String relatedId() {
            int index = lookupColumnIndexCached(Projections.relatedId());
            // Same guard chain as userId(), keyed on relatedId.
            String value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? cursor.getString(index) : null;
            return value;
        }
    }

    public final static class Adapter extends ResponseAdapter implements Team {

        /**
         * Only keys present in the ContentValues change fields. A key present with a null value
         * clears its field.
         */
        public final void addFromContentValues(ContentValues contentValues) {

            final String column_userId = "userId";
            if (contentValues.containsKey(column_userId)) {
                userId = (String) contentValues.get(column_userId);
            }

            final String column_relationship = "relationship";
            if (contentValues.containsKey(column_relationship)) {
                // The value must have been put as an Integer. A Long under this key fails the
                // cast.
                relationship = (Integer) contentValues.get(column_relationship);
            }

            final String column_relatedId = "relatedId";
            if (contentValues.containsKey(column_relatedId)) {
                relatedId = (String) contentValues.get(column_relatedId);
            }
        }

        @Override
        public final ContentValues getContentValues() {
            // Null fields add no key, so the result holds only the values that are set.
            ContentValuesBuilder builder = contentValuesBuilder();
            
            if (userId != null) {
                builder = builder.userId(userId);
            }
            
            if (relationship != null) {
                builder = builder.relationship(relationship);
            }
            
            if (relatedId != null) {
                builder = builder.relatedId(relatedId);
            }
            
            return builder.build();
        }

        /**
         * The JSON keys equal the column names, so one name works for Gson, ContentValues and
         * cursor lookups.
         */
        @SerializedName("userId") private String userId;
        @SerializedName("relationship") private Integer relationship;
        @SerializedName("relatedId") private String relatedId;

        /**
         * All fields start null until setters, Gson or addFromContentValues fill them.
         */
        public Adapter() {
            super();
        }

        private Adapter(String userId,
            Integer relationship,
            String relatedId) {
            super();
            this.userId = userId;
            this.relationship = relationship;
            this.relatedId = relatedId;
        }


        /**
         * Collects the three values for the private constructor. Any value never set stays null.
         */
        public final static class Builder{
            

            private String userId;
            private Integer relationship;
            private String relatedId;

            @NonNull
            public final Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            @NonNull
            public final Builder relationship(Integer relationship) {
                this.relationship = relationship;
                return this;
            }

            @NonNull
            public final Builder relatedId(String relatedId) {
                this.relatedId = relatedId;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(userId, relationship, relatedId);
            }

        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Reads each getter of the source once. A CursorProxy source is captured at its current
         * row.
         */
        public static Adapter copy(Team pojo) {
            return new Builder().userId(pojo.userId())
                .relationship(pojo.relationship())
                .relatedId(pojo.relatedId())
                .build();
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String getId() {
            // Team rows carry no id here, so getId is always null and setId discards its argument.
            return null;
        }

        public final void setId(String id) {
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String userId() {
            return userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final Integer relationship() {
            return relationship;
        }

        public final void setRelationship(Integer relationship) {
            this.relationship = relationship;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String relatedId() {
            return relatedId;
        }

        public final void setRelatedId(String relatedId) {
            this.relatedId = relatedId;
        }
    }
}
