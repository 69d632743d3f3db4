/*
 * Moves link-preview data between Android cursors, ContentValues and Gson-mapped objects.
 * CursorProxy reads each column from the cursor's current row on every call, using a
 * column-name-to-index cache. buildFromCursor copies those reads into an Adapter through its
 * Builder, so the result holds plain strings and no longer depends on the cursor. In the other
 * direction, Adapter.getContentValues fills a ContentValuesBuilder, and addFromContentValues
 * merges ContentValues back into an Adapter. Every column name comes from Projections, which
 * returns the interface constants.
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

public final class Buzz2AttachmentUrlPreviewRecord {

    /**
     * Column order here is urlId, url, title, description, imageId, the same order the accessors
     * and Builder use.
     */
    private static final String[] PROJECTION = {Projections.urlId(),
            Projections.url(), Projections.title(),
            Projections.description(), Projections.imageId()};

    public static String[] projection() {
        // A copy is returned so a caller that edits the array cannot change the shared static
        // projection seen by later callers.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static Buzz2AttachmentUrlPreview wrapCursor(final Cursor source) {
        // A fresh cache means the first call to each accessor on this proxy runs getColumnIndex
        // once, and later calls reuse the stored index.
        return new CursorProxy(source,
                new HashMap<String, Integer>());
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static Buzz2AttachmentUrlPreview wrapCursor(final Cursor source,
                                                       final HashMap mCachedColumnIndexCache) {
        // Indices already in the given map are reused without checking them against this cursor,
        // so the map should only be shared among cursors with the same column layout.
        return new CursorProxy(source,
                mCachedColumnIndexCache);
    }

    /**
     * Build a new record object from the current column data.
     */
    public static Buzz2AttachmentUrlPreview buildFromCursor(final Cursor source) {
        final CursorProxy cursorProxy = new CursorProxy(source,
                new HashMap<String, Integer>());
        // Each accessor reads the row the cursor is on now, so the returned Adapter is a snapshot
        // of that row and does not change when the cursor moves or closes.
        return Adapter.builder()
                .urlId(cursorProxy.urlId())
                .url(cursorProxy.url())
                .title(cursorProxy.title())
                .description(cursorProxy.description())
                .imageId(cursorProxy.imageId())
                .build();
    }

    /**
     * Build a new record object from the current column data.
     */
    public static Buzz2AttachmentUrlPreview buildFromCursor(final Cursor source,
                                                            final HashMap mCachedColumnIndexCache) {
        final CursorProxy cursorProxy = new CursorProxy(source,
                mCachedColumnIndexCache);
        // Same snapshot as the single-argument form, but column lookups go through the caller's
        // map, which also gains any indices looked up here.
        return Adapter.builder()
                .urlId(cursorProxy.urlId())
                .url(cursorProxy.url())
                .title(cursorProxy.title())
                .description(cursorProxy.description())
                .imageId(cursorProxy.imageId())
                .build();
    }

    /**
     * Cursor wrapper which dynamically maps cursor columns to record fields. A
     * {@link HashMap} is used to cache the column names to column indices.
     */
    public static final class CursorProxy implements Buzz2AttachmentUrlPreview {

        private final Cursor cursor;

        /**
         * Raw map from column name to Integer index. An absent column is stored as -1, so a
         * missing column is not looked up again.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(final Cursor cursor,
                            final HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * On a miss the index from the cursor is stored before it is returned, even when it is -1.
         */
        private int lookupColumnIndexCached(final String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                final int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            // The stored value is cast to Integer, so a caller-supplied map holding any other
            // value type under this key throws ClassCastException here.
            return ((Integer) mCachedColumnIndexCache.get(columnName))
                    .intValue();
        }

        @Nullable
        @Override
        public final String urlId() {
            final int columnIndex = lookupColumnIndexCached(Projections
                    .urlId());
            // Returns null rather than throwing when the column is absent (-1), the cursor is
            // closed, the cached index is past this cursor's column count, the position is at or
            // beyond the row count, or the value is SQL NULL. For example, with 3 rows the
            // position after the last row is 3, and since 3 >= 3 the result is null.
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

        @Nullable
        @Override
        public final String url() {
            // Same null rules as urlId, applied to the url column.
            final int columnIndex = lookupColumnIndexCached(Projections.url());
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

        @Nullable
        @Override
        public final String title() {
            // Same null rules, applied to the title column.
            final int columnIndex = lookupColumnIndexCached(Projections.title());
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

        @Nullable
        @Override
        public final String description() {
            final int columnIndex = lookupColumnIndexCached(Projections
                    .description());
            // Same null rules; a NULL description comes back as null, not as an empty string.
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

        @Nullable
        @Override
        public final String imageId() {
            final int columnIndex = lookupColumnIndexCached(Projections
                    .imageId());
            // Same null rules, applied to the imageId column.
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

    }

    /**
     * Utility class for building cursor projections.
     */
    public static final class Projections {

        /**
         * The column name is "urlId", while Adapter maps the JSON key "id" to the same field.
         */
        public static String urlId() {
            return Buzz2AttachmentUrlPreview.URL_ID;
        }

        public static String url() {
            return Buzz2AttachmentUrlPreview.URL;
        }

        public static String title() {
            return Buzz2AttachmentUrlPreview.TITLE;
        }

        public static String description() {
            return Buzz2AttachmentUrlPreview.DESCRIPTION;
        }

        /**
         * The column name is "imageId", while the JSON key for this field is "image".
         */
        public static String imageId() {
            return Buzz2AttachmentUrlPreview.IMAGE_ID;
        }

    }

    /**
     * Builder for ContentValues objects that contain values for columns defined
     * in {@link Buzz2AttachmentUrlPreview}.
     */
    public static final class ContentValuesBuilder {

        /**
         * A single instance lives for the life of the builder, and build hands back this same
         * object rather than a copy.
         */
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        /**
         * Putting null stores an explicit null under the key, which differs from leaving the key
         * out; getContentValues only calls this for non-null values.
         */
        public final ContentValuesBuilder urlId(final String urlId) {
            contentValues.put(Buzz2AttachmentUrlPreview.URL_ID, urlId);
            return this;
        }

        public final ContentValuesBuilder url(final String url) {
            contentValues.put(Buzz2AttachmentUrlPreview.URL, url);
            return this;
        }

        public final ContentValuesBuilder title(final String title) {
            contentValues.put(Buzz2AttachmentUrlPreview.TITLE, title);
            return this;
        }

        public final ContentValuesBuilder description(final String description) {
            contentValues.put(Buzz2AttachmentUrlPreview.DESCRIPTION,
                    description);
            return this;
        }

        public final ContentValuesBuilder imageId(final String imageId) {
            contentValues.put(Buzz2AttachmentUrlPreview.IMAGE_ID, imageId);
            return this;
        }

        /**
         * @return The final {@link ContentValues} containing the values from
         * this builder
         */
        public final ContentValues build() {
            // Setters called after build still change the ContentValues already returned.
            return contentValues;
        }
    }

    /**
     * Create a new {@link ContentValuesBuilder} for a record defined in
     * {@link Buzz2AttachmentUrlPreview}.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        // Each call starts from an empty ContentValues, so builders never share entries.
        return new ContentValuesBuilder();
    }

    /**
     * A mutable record object that implements
     * {@link Buzz2AttachmentUrlPreview} and provides the ability to map to and
     * from database cursors. The provides a good base implementation for
     * constructing objects from cursors (see {@link #builder()} and
     * {@link #copy(Buzz2AttachmentUrlPreview)} and can help write cursor setup
     * utility methods.
     */
    public static final class Adapter extends ResponseAdapter implements Buzz2AttachmentUrlPreview {

        /**
         * Gson reads and writes this field under "id", while the database column is URL_ID
         * ("urlId").
         */
        @SerializedName("id")
        private String urlId;

        @SerializedName(Buzz2AttachmentUrlPreview.URL)
        private String url;

        @SerializedName(Buzz2AttachmentUrlPreview.TITLE)
        private String title;

        @SerializedName(Buzz2AttachmentUrlPreview.DESCRIPTION)
        private String description;

        /**
         * Gson uses the key "image" for this field; the column stays IMAGE_ID.
         */
        @SerializedName("image")
        private String imageId;

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Values are taken through the source's accessors. When the source is a CursorProxy, this
         * freezes the current cursor row into a standalone object.
         */
        public static Adapter copy(final Buzz2AttachmentUrlPreview source) {
            return builder()
                    .urlId(source.urlId())
                    .url(source.url())
                    .title(source.title())
                    .description(source.description())
                    .imageId(source.imageId())
                    .build();
        }

        @Nullable
        @Override
        public final String getId() {
            // getId and setId read and write the same urlId field that urlId() and setUrlId use.
            return urlId;
        }

        public final void setId(String id) {
            this.urlId = id;
        }

        /**
         * Reached only through Builder.build, which passes the arguments in this same order.
         */
        private Adapter(final String urlId, final String url, final String title,
                        final String description, final String imageId) {
            super();
            this.urlId = urlId;
            this.url = url;
            this.title = title;
            this.description = description;
            this.imageId = imageId;
        }

        /**
         * Leaves every field null until setters, Gson or addFromContentValues fill them in.
         */
        public Adapter() {

        }

        @Nullable
        @Override
        public final String urlId() {
            return urlId;
        }

        public final void setUrlId(final String urlId) {
            this.urlId = urlId;
        }

        @Nullable
        @Override
        public final String url() {
            return url;
        }

        public final void setUrl(final String url) {
            this.url = url;
        }

        @Nullable
        @Override
        public final String title() {
            return title;
        }

        public final void setTitle(final String title) {
            this.title = title;
        }

        @Nullable
        @Override
        public final String description() {
            return description;
        }

        public final void setDescription(final String description) {
            this.description = description;
        }

        @Nullable
        @Override
        public final String imageId() {
            return imageId;
        }

        public final void setImageId(final String imageId) {
            this.imageId = imageId;
        }

        /**
         * Any field never set on the builder stays null in the built Adapter.
         */
        public static final class Builder {

            private String urlId;
            private String url;
            private String title;
            private String description;
            private String imageId;

            @NonNull
            public final Builder urlId(final String urlId) {
                this.urlId = urlId;
                return this;
            }

            @NonNull
            public final Builder url(final String url) {
                this.url = url;
                return this;
            }

            @NonNull
            public final Builder title(final String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public final Builder description(final String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public final Builder imageId(final String imageId) {
                this.imageId = imageId;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(urlId, url, title, description, imageId);
            }
        }

        /**
         * Merges only the keys that are present. Absent keys keep the current field values, while
         * a key present with a null value sets that field to null. A non-String value under a key
         * throws ClassCastException from the cast.
         */
        public final void addFromContentValues(final ContentValues values) {
            if (values.containsKey(Buzz2AttachmentUrlPreview.URL_ID)) {
                urlId = (String) values.get(Buzz2AttachmentUrlPreview.URL_ID);
            }
            if (values.containsKey(Buzz2AttachmentUrlPreview.URL)) {
                url = (String) values.get(Buzz2AttachmentUrlPreview.URL);
            }
            if (values.containsKey(Buzz2AttachmentUrlPreview.TITLE)) {
                title = (String) values.get(Buzz2AttachmentUrlPreview.TITLE);
            }
            if (values.containsKey(Buzz2AttachmentUrlPreview.DESCRIPTION)) {
                description = (String) values
                        .get(Buzz2AttachmentUrlPreview.DESCRIPTION);
            }
            if (values.containsKey(Buzz2AttachmentUrlPreview.IMAGE_ID)) {
                imageId = (String) values
                        .get(Buzz2AttachmentUrlPreview.IMAGE_ID);
            }
        }

        @Override
        public final ContentValues getContentValues() {
            // Only non-null fields are added, so a null field leaves its column out instead of
            // writing NULL. For example, an Adapter with only url set yields ContentValues holding
            // the single key "url".
            ContentValuesBuilder builder = contentValuesBuilder();
            if (this.urlId != null) {
                builder = builder.urlId(this.urlId);
            }
            if (this.url != null) {
                builder = builder.url(this.url);
            }
            if (this.title != null) {
                builder = builder.title(this.title);
            }
            if (this.description != null) {
                builder = builder.description(this.description);
            }
            if (this.imageId != null) {
                builder = builder.imageId(this.imageId);
            }
            // Returns the builder's own ContentValues instance, which is newly created for each
            // call to this method.
            return builder.build();
        }

    }

}
