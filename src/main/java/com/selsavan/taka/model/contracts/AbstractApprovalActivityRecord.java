/*
 * Moves approval activity records between three forms: rows of an Android Cursor, ContentValues,
 * and plain objects filled by Gson. CursorProxy gives a live view of the cursor's current row
 * through the AbstractApprovalActivity accessors and caches column indexes by name.
 * buildFromCursor copies that row into a detached Adapter. Adapter holds values in fields; it is
 * filled by Gson, its Builder, copy or addFromContentValues, and getContentValues turns its
 * non-null fields back into ContentValues through ContentValuesBuilder. Column names live in three
 * places that must stay in step: Projections, the PROJECTION array and the string literals in
 * CursorProxy.
 */
package com.selsavan.taka.model.contracts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.ApprovalPersonOrGroup;

/**
 * Abstract model classes for ApprovalActivity objects.
 */
public final class AbstractApprovalActivityRecord {

    /**
     * Lists the twelve columns CursorProxy reads. buzzMessageId and actor have no column, so this
     * class never reads them from the database and never writes them to it.
     */
    private static final String[] PROJECTION = new String[] {
            "approvalId", "requestTitle", "templateTitle", "action",
            "time", "comment", "viewed", "actorType", "actorId",
            "actorName", "rollup", "rollupCount"
    };

    /**
     * Reads each column of the cursor's current row once, through a throwaway CursorProxy with a
     * fresh index cache. It returns an Adapter that stays valid after the cursor moves or closes,
     * with buzzMessageId and actor set to null. If the cursor is past its last row, every field
     * comes back null.
     */
    public static final com.selsavan.taka.model.contracts.AbstractApprovalActivity buildFromCursor(android.database.Cursor cursor) {
        // The cast holds because wrapCursor always constructs a CursorProxy.
        CursorProxy cp = (CursorProxy) wrapCursor(cursor);
        return new Adapter(cp.approvalId(), cp.requestTitle(), cp.templateTitle(),
                cp.action(), cp.time(), cp.comment(), cp.viewed(), cp.actorType(),
                cp.actorId(), cp.actorName(), cp.rollup(), cp.rollupCount(), null, null);
    }

    /**
     * Works like the one-argument form but reuses the caller's index map, so a loop over many rows
     * of one cursor looks up each column name only once. Share the map only among cursors with the
     * same column layout, because a cached index is reused without checking which cursor produced
     * it.
     */
    public static final AbstractApprovalActivity buildFromCursor(android.database.Cursor cursor, java.util.HashMap cachedColumnIndexCache) {
        CursorProxy cp = (CursorProxy) wrapCursor(cursor, cachedColumnIndexCache);
        return new Adapter(cp.approvalId(), cp.requestTitle(), cp.templateTitle(),
                cp.action(), cp.time(), cp.comment(), cp.viewed(), cp.actorType(),
                cp.actorId(), cp.actorName(), cp.rollup(), cp.rollupCount(), null, null);
    }

    /**
     * Each call returns a new, empty builder; Adapter.getContentValues uses it to collect its
     * non-null fields.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a live view, not a copy: each accessor reads whatever row the cursor is on at the
     * moment of the call, so results change as the cursor moves.
     */
    public static AbstractApprovalActivity wrapCursor(android.database.Cursor cursor) {
        return new CursorProxy(cursor, new java.util.HashMap());
    }

    public static AbstractApprovalActivity wrapCursor(android.database.Cursor cursor, java.util.HashMap cachedColumnIndexCache) {
        // The map is used as given, not copied, so indexes this proxy caches become visible to
        // every other holder of the same map.
        return new CursorProxy(cursor, cachedColumnIndexCache);
    }

    /** Column name projection, for queries */
    public static String[] projection() {
        // Hands out a copy, so a caller that edits the returned array cannot change the static
        // PROJECTION that later queries use.
        return java.util.Arrays.copyOf(PROJECTION,PROJECTION.length);
    }

    /**
     * Collects values under the Projections names. A setter called with null stores an explicit
     * null under that key rather than skipping it; Adapter.getContentValues differs here, because
     * it leaves null fields out.
     */
    public static final class ContentValuesBuilder {

        private final android.content.ContentValues contentValues = new android.content.ContentValues();

        /**
         * Private, so instances come only from contentValuesBuilder().
         */
        private ContentValuesBuilder() {

        }

        public ContentValuesBuilder approvalId(String approvalId) {
            // Keys come from Projections so they match the names CursorProxy reads back and
            // addFromContentValues looks for.
            contentValues.put(Projections.approvalId(), approvalId);
            return this;
        }

        public ContentValuesBuilder requestTitle(String requestTitle) {
            contentValues.put(Projections.requestTitle(), requestTitle);
            return this;
        }

        public ContentValuesBuilder templateTitle(String templateTitle) {
            contentValues.put(Projections.templateTitle(), templateTitle);
            return this;
        }

        public ContentValuesBuilder action(String action) {
            contentValues.put(Projections.action(), action);
            return this;
        }

        public ContentValuesBuilder time(String time) {
            contentValues.put(Projections.time(), time);
            return this;
        }

        public ContentValuesBuilder comment(String comment) {
            contentValues.put(Projections.comment(), comment);
            return this;
        }

        public ContentValuesBuilder viewed(Boolean viewed) {
            // A Boolean goes in as a Boolean object; CursorProxy later reads the stored value as a
            // number, treating any nonzero value as true.
            contentValues.put(Projections.viewed(), viewed);
            return this;
        }

        public ContentValuesBuilder actorType(String actorType) {
            contentValues.put(Projections.actorType(), actorType);
            return this;
        }

        public ContentValuesBuilder actorId(String actorId) {
            contentValues.put(Projections.actorId(), actorId);
            return this;
        }

        public ContentValuesBuilder actorName(String actorName) {
            contentValues.put(Projections.actorName(), actorName);
            return this;
        }

        public ContentValuesBuilder rollup(Boolean rollup) {
            contentValues.put(Projections.rollup(), rollup);
            return this;
        }

        /**
         * A null count is stored as an explicit null, not as 0.
         */
        public ContentValuesBuilder rollupCount(Integer rollupCount) {
            contentValues.put(Projections.rollupCount(), rollupCount);
            return this;
        }

        /**
         * Returns the builder's own ContentValues instance rather than a copy, so setter calls
         * made after build also change values already returned.
         */
        public android.content.ContentValues build() {
            return contentValues;
        }

    }

    /**
     * Holds the column-name strings used as ContentValues keys. Each value equals the matching
     * PROJECTION entry and the literal CursorProxy looks up, so renaming a column means changing
     * all three.
     */
    public static final class Projections {

        public static String approvalId() {
            return "approvalId";
        }

        public static String requestTitle() {
            return "requestTitle";
        }

        public static String templateTitle() {
            return "templateTitle";
        }

        public static String action() {
            return "action";
        }

        public static String time() {
            return "time";
        }

        public static String comment() {
            return "comment";
        }

        public static String viewed() {
            return "viewed";
        }

        public static String actorType() {
            return "actorType";
        }

        public static String actorId() {
            return "actorId";
        }

        public static String actorName() {
            return "actorName";
        }

        public static String rollup() {
            return "rollup";
        }

        public static String rollupCount() {
            return "rollupCount";
        }

    }

    /**
     * Gives a live, read-only view of one Cursor row. Nothing is copied, every accessor queries
     * the cursor at call time, and a result means something only while the cursor is open and on
     * the intended row.
     */
    public static final class CursorProxy implements AbstractApprovalActivity {

        private final android.database.Cursor cursor;
        /**
         * Maps each column name to its Integer index and may be shared with other proxies. It
         * stores -1 as well, so a missing column is looked up once and then remembered as missing.
         */
        private final java.util.HashMap mCachedColumnIndexCache;

        /**
         * Returns the cached index for a name and asks the cursor only on the first request for
         * that name.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                // getColumnIndex gives -1 when the cursor has no column of that name, and that -1
                // is cached like any other index.
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, Integer.valueOf(columnIndex));
                return columnIndex;
            }
            // Entries are only ever put here as Integer, so the cast holds unless other code puts
            // a different type into a shared map.
            return ((Integer) mCachedColumnIndexCache.get(columnName)).intValue();
        }

        private CursorProxy(android.database.Cursor cursor, java.util.HashMap cachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        @Override
        public String action() {
            final int columnIndex = lookupColumnIndexCached("action");
            // Returns null rather than throwing in five cases: the column is absent (-1), the
            // cursor is closed, the cached index is beyond this cursor's column count, the cursor
            // sits past its last row, or the value is SQL NULL. The checks short-circuit left to
            // right, so isNull only ever sees an in-range index on an open cursor. Every column
            // accessor below opens with the same five checks.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public com.selsavan.taka.model.ApprovalPersonOrGroup actor() {
            // No column backs actor, so the proxy always reports null, and copy() of a proxy
            // yields an Adapter without an actor.
            return null;
        }

        @Override
        public String actorId() {
            final int columnIndex = lookupColumnIndexCached("actorId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String actorName() {
            final int columnIndex = lookupColumnIndexCached("actorName");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String actorType() {
            final int columnIndex = lookupColumnIndexCached("actorType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String approvalId() {
            final int columnIndex = lookupColumnIndexCached("approvalId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String buzzMessageId() {
            // Also has no column, so it is always null here.
            return null;
        }

        @Override
        public String comment() {
            final int columnIndex = lookupColumnIndexCached("comment");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String requestTitle() {
            final int columnIndex = lookupColumnIndexCached("requestTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public Boolean rollup() {
            final int columnIndex = lookupColumnIndexCached("rollup");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }

            // Reads the Boolean as a number: any nonzero value gives true, for example 1 gives
            // true and 0 gives false. A NULL column has already returned null above rather than
            // false.
            return (cursor.getShort(columnIndex) != 0);
        }

        @Override
        public Integer rollupCount() {
            final int columnIndex = lookupColumnIndexCached("rollupCount");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            // Boxed, so a NULL column comes back as null instead of 0.
            return Integer.valueOf(cursor.getInt(columnIndex));
        }

        @Override
        public String templateTitle() {
            final int columnIndex = lookupColumnIndexCached("templateTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public String time() {
            final int columnIndex = lookupColumnIndexCached("time");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Override
        public Boolean viewed() {
            final int columnIndex = lookupColumnIndexCached("viewed");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            }

            // Uses the same nonzero-is-true reading as rollup.
            return (cursor.getShort(columnIndex) != 0);
        }

    }

    /**
     * Stores every value in its own field and keeps no link to any cursor. Gson fills it through
     * the SerializedName keys, while Builder, copy and buildFromCursor fill it through the private
     * constructor. Unlike the proxy, it can carry buzzMessageId and actor.
     */
    public static final class Adapter extends com.selsavan.taka.model.jsonadapters.ResponseAdapter
    implements com.selsavan.taka.model.contracts.AbstractApprovalActivity {

        /**
         * The JSON key "id" feeds approvalId, and getId returns the same field.
         */
        @com.google.gson.annotations.SerializedName("id")
        private String approvalId;
        /**
         * The JSON key "title" feeds requestTitle, while the column is named requestTitle, so the
         * JSON name and the database name differ for this field.
         */
        @com.google.gson.annotations.SerializedName("title")
        private String requestTitle;
        @com.google.gson.annotations.SerializedName("templateTitle")
        private String templateTitle;
        @com.google.gson.annotations.SerializedName("action")
        private String action;
        @com.google.gson.annotations.SerializedName("time")
        private String time;
        @com.google.gson.annotations.SerializedName("comment")
        private String comment;
        @com.google.gson.annotations.SerializedName("viewed")
        private Boolean viewed;
        @com.google.gson.annotations.SerializedName("actorType")
        private String actorType;
        @com.google.gson.annotations.SerializedName("actorId")
        private String actorId;
        @com.google.gson.annotations.SerializedName("actorName")
        private String actorName;
        @com.google.gson.annotations.SerializedName("rollup")
        private Boolean rollup;
        @com.google.gson.annotations.SerializedName("rollupCount")
        private Integer rollupCount;
        /**
         * buzzMessageId and actor arrive only through JSON, the Builder or setters; no column
         * stores them.
         */
        @com.google.gson.annotations.SerializedName("buzzMessageId")
        private String buzzMessageId;
        @com.google.gson.annotations.SerializedName("actor")
        private com.selsavan.taka.model.ApprovalPersonOrGroup actor;

        /**
         * Leaves every field null; Gson or setter calls fill it afterwards.
         */
        public Adapter() {
        }

        /**
         * The argument order must match the calls in buildFromCursor and Builder.build exactly.
         * Most parameters are String, so swapping two of them would still compile but store values
         * in the wrong fields.
         */
        private Adapter(
                String approvalId,
                String requestTitle,
                String templateTitle,
                String action,
                String time,
                String comment,
                Boolean viewed,
                String actorType,
                String actorId,
                String actorName,
                Boolean rollup,
                Integer rollupCount,
                String buzzMessageId,
                ApprovalPersonOrGroup actor
        ) {
            this.approvalId = approvalId;
            this.requestTitle = requestTitle;
            this.templateTitle = templateTitle;
            this.action = action;
            this.time = time;
            this.comment = comment;
            this.viewed = viewed;
            this.actorType = actorType;
            this.actorId = actorId;
            this.actorName = actorName;
            this.rollup = rollup;
            this.rollupCount = rollupCount;
            this.buzzMessageId = buzzMessageId;
            this.actor = actor;
        }

        /**
         * Returns a fresh Builder with all fields null; copy uses it to assemble its result.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies any AbstractApprovalActivity, including a live CursorProxy, into a new detached
         * Adapter by calling each accessor once. Object fields such as actor are copied by
         * reference, so the source and the copy share the same actor instance.
         */
        public static Adapter copy(com.selsavan.taka.model.contracts.AbstractApprovalActivity source) {
            return builder()
                .approvalId(source.approvalId())
                .requestTitle(source.requestTitle())
                .templateTitle(source.templateTitle())
                .action(source.action())
                .time(source.time())
                .comment(source.comment())
                .viewed(source.viewed())
                .actorType(source.actorType())
                .actorId(source.actorId())
                .actorName(source.actorName())
                .rollup(source.rollup())
                .rollupCount(source.rollupCount())
                .buzzMessageId(source.buzzMessageId())
                .actor(source.actor())
                .build();
        }

        /** Copies every known column present in the given values into this adapter. */
        public void addFromContentValues(android.content.ContentValues cv) {
            // Only keys present in cv overwrite a field: absent keys keep the current value, and a
            // key stored with null clears the field. Each cast expects the exact type
            // ContentValuesBuilder puts, so a value of another type, such as an Integer under
            // viewed, throws ClassCastException. buzzMessageId and actor are never touched here.
            if (cv.containsKey(Projections.approvalId())) {
                this.approvalId = (String) cv.get(Projections.approvalId());
            }

            if (cv.containsKey(Projections.requestTitle())) {
                this.requestTitle = (String) cv.get(Projections.requestTitle());
            }

            if (cv.containsKey(Projections.templateTitle())) {
                this.templateTitle = (String) cv.get(Projections.templateTitle());
            }

            if (cv.containsKey(Projections.action())) {
                this.action = (String) cv.get(Projections.action());
            }

            if (cv.containsKey(Projections.time())) {
                this.time = (String) cv.get(Projections.time());
            }

            if (cv.containsKey(Projections.comment())) {
                this.comment = (String) cv.get(Projections.comment());
            }

            if (cv.containsKey(Projections.viewed())) {
                this.viewed = (Boolean) cv.get(Projections.viewed());
            }

            if (cv.containsKey(Projections.actorType())) {
                this.actorType = (String) cv.get(Projections.actorType());
            }

            if (cv.containsKey(Projections.actorId())) {
                this.actorId = (String) cv.get(Projections.actorId());
            }

            if (cv.containsKey(Projections.actorName())) {
                this.actorName = (String) cv.get(Projections.actorName());
            }

            if (cv.containsKey(Projections.rollup())) {
                this.rollup = (Boolean) cv.get(Projections.rollup());
            }

            if (cv.containsKey(Projections.rollupCount())) {
                this.rollupCount = (Integer) cv.get(Projections.rollupCount());
            }

        }

        @Override
        @Nullable
        public String action() {
            return action;
        }

        /**
         * Setters write their field directly with no checks; a null value makes getContentValues
         * skip that column.
         */
        public void setAction(String action) {
            this.action = action;
        }

        @Override
        @Nullable
        public com.selsavan.taka.model.ApprovalPersonOrGroup actor() {
            return actor;
        }

        /**
         * actor is never written to ContentValues, so setting it only affects what actor() returns
         * on this object.
         */
        public void setActor(ApprovalPersonOrGroup actor) {
            this.actor = actor;
        }

        @Override
        @Nullable
        public String actorId() {
            return actorId;
        }

        public void setActorId(String actorId) {
            this.actorId = actorId;
        }

        @Override
        @Nullable
        public String actorName() {
            return actorName;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }

        @Override
        @Nullable
        public String actorType() {
            return actorType;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        @Override
        @Nullable
        public String approvalId() {
            return approvalId;
        }

        public void setApprovalId(String approvalId) {
            this.approvalId = approvalId;
        }

        @Override
        @Nullable
        public String buzzMessageId() {
            return buzzMessageId;
        }

        public void setBuzzMessageId(String buzzMessageId) {
            this.buzzMessageId = buzzMessageId;
        }

        @Override
        @Nullable
        public String comment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public android.content.ContentValues getContentValues() {
            // Adds only non-null fields, so the result suits a partial update that leaves other
            // columns alone, but it can never write NULL to clear a column. buzzMessageId and
            // actor are never included. For example, an Adapter with only approvalId "a1" and
            // viewed true yields exactly those two entries.
            final ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();

            if (this.approvalId != null) {
                contentValuesBuilder.approvalId(this.approvalId);
            }

            if (this.requestTitle != null) {
                contentValuesBuilder.requestTitle(this.requestTitle);
            }

            if (this.templateTitle != null) {
                contentValuesBuilder.templateTitle(this.templateTitle);
            }

            if (this.action != null) {
                contentValuesBuilder.action(this.action);
            }

            if (this.time != null) {
                contentValuesBuilder.time(this.time);
            }

            if (this.comment != null) {
                contentValuesBuilder.comment(this.comment);
            }

            if (this.viewed != null) {
                contentValuesBuilder.viewed(this.viewed);
            }

            if (this.actorType != null) {
                contentValuesBuilder.actorType(this.actorType);
            }

            if (this.actorId != null) {
                contentValuesBuilder.actorId(this.actorId);
            }

            if (this.actorName != null) {
                contentValuesBuilder.actorName(this.actorName);
            }

            if (this.rollup != null) {
                contentValuesBuilder.rollup(this.rollup);
            }

            if (this.rollupCount != null) {
                contentValuesBuilder.rollupCount(this.rollupCount);
            }

            return contentValuesBuilder.build();
        }

        @Override
        @Nullable
        public String getId() {
            // getId/setId and approvalId()/setApprovalId read and write the same field, so the two
            // pairs are interchangeable.
            return approvalId;
        }

        public void setId(String id) {
            this.approvalId = id;
        }

        @Override
        @Nullable
        public String requestTitle() {
            return requestTitle;
        }

        public void setRequestTitle(String requestTitle) {
            this.requestTitle = requestTitle;
        }
        @Override
        @Nullable
        public Boolean rollup() {
            return rollup;
        }

        public void setRollup(Boolean rollup) {
            this.rollup = rollup;
        }

        @Override
        @Nullable
        public Integer rollupCount() {
            return rollupCount;
        }

        public void setRollupCount(Integer rollupCount) {
            this.rollupCount = rollupCount;
        }

        @Override
        @Nullable
        public String templateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }

        @Override
        @Nullable
        public String time() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        @Nullable
        public Boolean viewed() {
            return viewed;
        }

        public void setViewed(Boolean viewed) {
            this.viewed = viewed;
        }

        /**
         * A mutable, reusable builder: every field starts null and each setter returns this for
         * chaining. Each build call makes a new Adapter from the values set so far, so later
         * setter calls do not affect Adapters already built.
         */
        public static final class Builder {

            private String approvalId;
            private String requestTitle;
            private String templateTitle;
            private String action;
            private String time;
            private String comment;
            private Boolean viewed;
            private String actorType;
            private String actorId;
            private String actorName;
            private Boolean rollup;
            private Integer rollupCount;
            private String buzzMessageId;
            private com.selsavan.taka.model.ApprovalPersonOrGroup actor;

            public Builder() {
            }

            @NonNull
            public Builder approvalId(
                    String approvalId) {
                this.approvalId = approvalId;
                return this;
            } 

            @NonNull
            public Builder requestTitle(
                    String requestTitle) {
                this.requestTitle = requestTitle;
                return this;
            } 

            @NonNull
            public Builder templateTitle(
                    String templateTitle) {
                this.templateTitle = templateTitle;
                return this;
            } 

            @NonNull
            public Builder action(
                    String action) {
                this.action = action;
                return this;
            } 

            @NonNull
            public Builder time(
                    String time) {
                this.time = time;
                return this;
            } 

            @NonNull
            public Builder comment(
                    String comment) {
                this.comment = comment;
                return this;
            } 

            @NonNull
            public Builder viewed(
                    Boolean viewed) {
                this.viewed = viewed;
                return this;
            } 

            @NonNull
            public Builder actorType(
                    String actorType) {
                this.actorType = actorType;
                return this;
            } 

            @NonNull
            public Builder actorId(
                    String actorId) {
                this.actorId = actorId;
                return this;
            } 

            @NonNull
            public Builder actorName(
                    String actorName) {
                this.actorName = actorName;
                return this;
            } 

            @NonNull
            public Builder rollup(
                    Boolean rollup) {
                this.rollup = rollup;
                return this;
            } 

            @NonNull
            public Builder rollupCount(
                    Integer rollupCount) {
                this.rollupCount = rollupCount;
                return this;
            } 

            @NonNull
            public Builder buzzMessageId(
                    String buzzMessageId) {
                this.buzzMessageId = buzzMessageId;
                return this;
            } 

            @NonNull
            public Builder actor(
                    com.selsavan.taka.model.ApprovalPersonOrGroup actor) {
                this.actor = actor;
                return this;
            } 

            @NonNull
            public AbstractApprovalActivityRecord.Adapter build() {
                // The arguments must follow the private constructor's parameter order one for one.
                return new Adapter(
                        approvalId,
                        requestTitle,
                        templateTitle,
                        action,
                        time,
                        comment,
                        viewed,
                        actorType,
                        actorId,
                        actorName,
                        rollup,
                        rollupCount,
                        buzzMessageId,
                        actor
                );
            }
        }
    }
}
