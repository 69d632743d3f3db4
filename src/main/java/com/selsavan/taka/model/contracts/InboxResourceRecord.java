/*
 * Moves inbox resource rows between three forms that share the column names resourceInboxId,
 * resourceType and resourceId: a database cursor, ContentValues, and a JSON-mapped object. Reads
 * go through CursorProxy, which resolves each column index once into a HashMap and then reads the
 * cursor's current row on every getter call. buildFromCursor runs those getters once and copies
 * the results into an Adapter. Writes go the other way: Adapter.getContentValues feeds its
 * non-null fields into ContentValuesBuilder. Adapter also holds a parent object, but parent is
 * never written to ContentValues and is null on anything built from a cursor.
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

public final class InboxResourceRecord{


    /**
     * Each call returns a new builder, so separate calls never share a ContentValues instance.
     */
    public static ContentValuesBuilder contentValuesBuilder() { return new ContentValuesBuilder(); }

    /**
     * Returns a new array on each call, so a caller that edits the result cannot change PROJECTION
     * for later queries.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * These are the same names the builder writes and CursorProxy looks up. parent has no column
     * here.
     */
    private static final String[] PROJECTION = {
            "resourceInboxId",
            "resourceType",
            "resourceId",
    };

    /** Build a {@link InboxResource} from an existing cursor. Make sure to only invoke this method once you are certain
       the cursor is on the correct row (ie cursor.moveToFirst was called sometime before this). This this row will not
       be updated if the cursor row changes. */
    public static final InboxResource buildFromCursor(Cursor cursor) {
        // The fresh map means the three column indexes are looked up again on every call. The
        // values are read at once, so the result keeps them even after the cursor moves on. parent
        // is null because the cursor has no column for it.
        CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        return new InboxResourceRecord.Adapter(
                proxy.resourceInboxId(),
                proxy.resourceType(),
                proxy.resourceId(),
                null
        );
    }

    /** Same as {@link #buildFromCursor(Cursor)}, but reuses the given column index cache. */
    public static final InboxResource buildFromCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
        // The cache maps names to indexes and is filled on first use. If it was filled from a
        // cursor with a different column order, the getters read the wrong columns.
        CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
        return new InboxResourceRecord.Adapter(
                proxy.resourceInboxId(),
                proxy.resourceType(),
                proxy.resourceId(),
                null
        );
    }

    /** Wrap a cursor value proxy around this cursor value. This proxy will be updated when the cursor itself is
         updated (if the underlying row in the database changes). */
    public static InboxResource wrapCursor(Cursor cursor) {
        // Nothing is read here. Each getter on the result reads whatever row the cursor is on at
        // that moment.
        return new CursorProxy(cursor,new HashMap());
    }

    /** Same as {@link #wrapCursor(Cursor)}, but reuses the given column index cache. */
    public static InboxResource wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
        return new CursorProxy(cursor, cachedColumnIndexCache);
    }

    /**
     * Collects column values into one ContentValues object. build returns that same object, not a
     * copy, so setter calls made after build still change what build returned.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        public final ContentValues build() {
            return contentValues;
        }

        /**
         * Passing a null still records the key, with an explicit null value. getContentValues
         * never does this, because it skips null fields before calling these setters.
         */
        public final ContentValuesBuilder resourceInboxId(String value) {
            contentValues.put("resourceInboxId", value);
            return this;
        }
        public final ContentValuesBuilder resourceType(String value) {
            contentValues.put("resourceType", value);
            return this;
        }
        public final ContentValuesBuilder resourceId(String value) {
            contentValues.put("resourceId", value);
            return this;
        }
    }

    /**
     * Implements InboxResource directly on top of a live cursor. It keeps no values of its own,
     * only the cursor and the shared index cache.
     */
    public static final class CursorProxy implements InboxResource {

        private final Cursor cursor;
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        @Override
        @Nullable
        public final InboxResourceParentRecord.Adapter parent(){

            // No parent column exists, so this is always null.
            return null;
        }
        @Override
        @Nullable
        public final String resourceId(){

            final int index = lookupColumnIndexCached("resourceId");
            // Returns null in four cases: the column is absent (index -1), the cursor is closed, a
            // shared cache holds an index past this cursor's columns, or the position is at or
            // beyond the row count, for example after moving past the last row.
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            // A SQL NULL becomes a Java null instead of going through getString.
            return cursor.isNull(index) ? null : cursor.getString(index);
        }
        @Override
        @Nullable
        public final String resourceInboxId(){

            final int index = lookupColumnIndexCached("resourceInboxId");
            // Same guards and null handling as resourceId.
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            return cursor.isNull(index) ? null : cursor.getString(index);
        }
        @Override
        @Nullable
        public final String resourceType(){

            final int index = lookupColumnIndexCached("resourceType");
            // Same guards and null handling as resourceId.
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        /**
         * The first lookup for a name stores its result, including -1, so a missing column is
         * remembered and not searched for again. Example: the first resourceId() call finds the
         * column at 2 and stores resourceId→2, and later calls return 2 straight from the map.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, index);
                return index;
            } else {
                // The raw HashMap returns Object, which is cast and unboxed to int.
                return (int) mCachedColumnIndexCache.get(columnName);
            }
        }
    }

    /**
     * Column-name accessors that match the PROJECTION entries.
     */
    public static final class Projections {


        public static String resourceId() {
            return "resourceId";
        }
        public static String resourceInboxId() {
            return "resourceInboxId";
        }
        public static String resourceType() {
            return "resourceType";
        }
    }

    /**
     * Gson maps the JSON key id onto resourceId and type onto resourceType. resourceInboxId keeps
     * its own name, and parent is a nested object.
     */
    public static final class Adapter extends ResponseAdapter implements InboxResource {

        @SerializedName("id")
        private String resourceId;

        @SerializedName("parent")
        private InboxResourceParentRecord.Adapter parent;

        @SerializedName("resourceInboxId")
        private String resourceInboxId;

        @SerializedName("type")
        private String resourceType;

        /**
         * A public no-argument constructor lets Gson create instances before it sets the annotated
         * fields.
         */
        public Adapter() {
        }

        private Adapter(
            String resourceInboxId,
            String resourceType,
            String resourceId,
            InboxResourceParentRecord.Adapter parent
        ){
            
            this.resourceInboxId = resourceInboxId;
            this.resourceType = resourceType;
            this.resourceId = resourceId;
            this.parent = parent;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies through the interface getters. Copying a CursorProxy therefore captures its
         * current row. parent is carried over as the same object reference, not a deep copy.
         */
        public static Adapter copy(InboxResource source){
            return new Builder()
                    .resourceInboxId(source.resourceInboxId())
                    .resourceType(source.resourceType())
                    .resourceId(source.resourceId())
                            .parent(source.parent())
                    .build();
        }

        /**
         * Only keys that are present overwrite fields, and a key present with a null value sets
         * its field to null. Each value must be a String, or the cast throws ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("resourceInboxId")) {
                this.resourceInboxId = (String) contentValues.get("resourceInboxId");
            }
            if (contentValues.containsKey("resourceType")) {
                this.resourceType = (String) contentValues.get("resourceType");
            }
            if (contentValues.containsKey("resourceId")) {
                this.resourceId = (String) contentValues.get("resourceId");
            }
        }

        /**
         * Null fields are left out rather than written as null, so the result holds between zero
         * and three keys. parent is never included.
         */
        @Override
        public final ContentValues getContentValues() {
            InboxResourceRecord.ContentValuesBuilder cv = InboxResourceRecord.contentValuesBuilder();
            
            if (this.resourceInboxId != null) {
                cv = cv.resourceInboxId(this.resourceInboxId);
            }
            if (this.resourceType != null) {
                cv = cv.resourceType(this.resourceType);
            }
            if (this.resourceId != null) {
                cv = cv.resourceId(this.resourceId);
            }
            return cv.build();
        }

        @Override
        @Nullable
        public final String getId(){

            // The id used here is resourceId, the field mapped from JSON id.
            return resourceId();
        }


        /**
         * Writes the same field as setResourceId.
         */
        public final void setId(String id){

            this.resourceId = id;
        }

        public final void setParent(InboxResourceParentRecord.Adapter parent){

            this.parent = parent;
        }

        public final void setResourceId(String resourceId){

            this.resourceId = resourceId;
        }

        public final void setResourceInboxId(String resourceInboxId){

            this.resourceInboxId = resourceInboxId;
        }

        public final void setResourceType(String resourceType){

            this.resourceType = resourceType;
        }

        @Override
        @Nullable
        public final InboxResourceParentRecord.Adapter parent(){

            return parent;
        }
        @Override
        @Nullable
        public final String resourceId(){

            return resourceId;
        }
        @Override
        @Nullable
        public final String resourceInboxId(){

            return resourceInboxId;
        }
        @Override
        @Nullable
        public final String resourceType(){

            return resourceType;
        }

        /**
         * Fields that are never set stay null. Each build creates a new Adapter, so one builder
         * can produce several independent objects.
         */
        public static final class Builder {

            private String resourceInboxId;
            private String resourceType;
            private String resourceId;
            private InboxResourceParentRecord.Adapter parent;

            public Builder() {
            }

            @NonNull
            public final Adapter build(){
                return new Adapter(
                        resourceInboxId,
                        resourceType,
                        resourceId,
                        parent
                );
            }

            @NonNull
            public final Builder parent(InboxResourceParentRecord.Adapter parent){

                this.parent = parent;
                return this;
            }

            @NonNull
            public final Builder resourceId(String resourceId){

                this.resourceId = resourceId;
                return this;
            }

            @NonNull
            public final Builder resourceInboxId(String resourceInboxId){

                this.resourceInboxId = resourceInboxId;
                return this;
            }

            @NonNull
            public final Builder resourceType(String resourceType){

                this.resourceType = resourceType;
                return this;
            }
        }
    }
}
