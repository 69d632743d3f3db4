/*
 * Maps card statistic rows between a database Cursor, ContentValues and an in-memory object, for
 * the six columns named in PROJECTION. CursorProxy reads the cursor's current row live, one field
 * per call, while buildFromCursor copies that row into a detached Adapter through a CursorProxy.
 * Adapter holds the values, can be filled from ContentValues, and turns its non-null fields back
 * into ContentValues through ContentValuesBuilder. The column-index map passed to the two-argument
 * factories is shared with the proxy and filled lazily, one entry per column name, on first read.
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

public final class CardStatRecord {
    /**
     * This order is what projection() hands out; the proxies look columns up by name, so their
     * reads do not depend on it.
     */
    private static final String[] PROJECTION = {"cardId", "userId", "viewed", "access", "favorite", "read", };

    /**
     * Reads every column of the cursor's current row once and stores the values in a new Adapter,
     * so the result keeps them after the cursor moves or closes; the cursor must already sit on
     * the wanted row. A fresh index map is made per call, so each call looks up all six column
     * indexes again.
     */
    public final static CardStat buildFromCursor(Cursor c) {
        CursorProxy cursorProxy = new CursorProxy(c, new HashMap<String, Integer>());
        return new Adapter(cursorProxy.cardId(),
                cursorProxy.userId(),
                cursorProxy.viewed(),
                cursorProxy.access(),
                cursorProxy.favorite(),
                cursorProxy.read());
    }

    /**
     * Returns a live view: each getter reads the cursor's row at the moment of the call, so moving
     * the cursor changes what the same object returns.
     */
    public final static CardStat wrapCursor(Cursor c) {
        return new CursorProxy(c, new HashMap<String, Integer>());
    }

    /**
     * Passing one map across many calls saves repeated getColumnIndex lookups; share it only among
     * cursors whose columns are laid out the same, since a stored index is never checked again
     * against the cursor.
     */
    public final static CardStat wrapCursor(Cursor c, HashMap<String, Integer> mCachedColumnIndexCache) {
        return new CursorProxy(c, mCachedColumnIndexCache);
    }

    /**
     * Same snapshot as the one-argument form, but column indexes come from and are added to the
     * given map, so a loop over many rows of one cursor pays for each lookup only once.
     */
    public final static CardStat buildFromCursor(Cursor c, HashMap<String, Integer> mCachedColumnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(c, mCachedColumnIndexCache);
        return new Adapter(cursorProxy.cardId(),
                cursorProxy.userId(),
                cursorProxy.viewed(),
                cursorProxy.access(),
                cursorProxy.favorite(),
                cursorProxy.read());
    }

    public final static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Hands out a copy, so a caller that edits the returned array cannot change the columns later
     * callers get.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Holds no values of its own; every getter goes back to the cursor, so results follow the
     * cursor's position and open state.
     */
    public static final class CursorProxy implements CardStat {
        @NonNull
        private final Cursor cursor;

        @NonNull
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(@NonNull Cursor c, @NonNull HashMap<String, Integer> mCachedColumnIndexCache) {
            this.cursor = c;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * A column missing from the cursor gives -1 and that -1 is stored too, so later reads of
         * that column return null without asking the cursor again. Example: a first read of
         * "viewed" finding index 2 stores viewed→2, and the second read takes 2 from the map.
         */
        private int lookupColumnIndexCached(@NonNull String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                return mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String cardId() {
            // Null is returned when the column is absent, the cursor is closed, the index is not
            // below the column count, the position is at or past the row count, or the cell is SQL
            // NULL; only otherwise is the value read.
            int columnIndex = lookupColumnIndexCached("cardId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String userId() {
            int columnIndex = lookupColumnIndexCached("userId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean viewed() {
            int columnIndex = lookupColumnIndexCached("viewed");
            // The flag is read as a short: any non-zero value is true, so 1 and 2 both give true
            // and 0 gives false.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean access() {
            int columnIndex = lookupColumnIndexCached("access");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean favorite() {
            int columnIndex = lookupColumnIndexCached("favorite");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean read() {
            int columnIndex = lookupColumnIndexCached("read");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }
    }

    /**
     * Collects column values into one ContentValues; each setter adds or replaces one key.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {}

        @NonNull
        public final ContentValuesBuilder cardId(@Nullable String cardId) {
            // Passing null still adds the key with a null value, which writes NULL to the column,
            // unlike leaving the setter uncalled.
            contentValues.put("cardId", cardId);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder userId(@Nullable String userId) {
            contentValues.put("userId", userId);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder viewed(@Nullable Boolean viewed) {
            contentValues.put("viewed", viewed);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder access(@Nullable Boolean access) {
            contentValues.put("access", access);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder favorite(@Nullable Boolean favorite) {
            contentValues.put("favorite", favorite);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder read(@Nullable Boolean read) {
            contentValues.put("read", read);
            return ContentValuesBuilder.this;
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so setters called after
         * build still change the returned object.
         */
        @NonNull
        public final ContentValues build() {
            return contentValues;
        }
    }

    public static final class Adapter extends ResponseAdapter implements CardStat {
        @SerializedName("cardId")
        private String cardId;

        @SerializedName("userId")
        private String userId;

        @SerializedName("viewed")
        private Boolean viewed;

        @SerializedName("access")
        private Boolean access;

        @SerializedName("favorite")
        private Boolean favorite;

        @SerializedName("read")
        private Boolean read;

        private Adapter(String cardId, String userId, Boolean viewed, Boolean access, Boolean favorite, Boolean read) {
            super();
            this.cardId = cardId;
            this.userId = userId;
            this.viewed = viewed;
            this.access = access;
            this.favorite = favorite;
            this.read = read;
        }

        /**
         * Leaves every field null until setters or addFromContentValues fill them.
         */
        public Adapter() {
            super();
        }

        /**
         * Reads each getter of the source once; with a CursorProxy source this takes a snapshot of
         * the cursor's current row.
         */
        public final static Adapter copy(CardStat source) {
            return new Adapter.Builder()
                    .cardId(source.cardId())
                    .userId(source.userId())
                    .viewed(source.viewed())
                    .access(source.access())
                    .favorite(source.favorite())
                    .read(source.read())
                    .build();
        }

        public final static Builder builder() {
            return new Builder();
        }

        /**
         * Only keys present in the map overwrite fields, so a partial update leaves the others as
         * they were; a key present with a null value sets the field to null. A value of another
         * type under a key, for example an Integer under "viewed", makes the cast throw
         * ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("cardId")) {
                cardId = (String) contentValues.get("cardId");
            }
            if (contentValues.containsKey("userId")) {
                userId = (String) contentValues.get("userId");
            }
            if (contentValues.containsKey("viewed")) {
                viewed = (Boolean) contentValues.get("viewed");
            }
            if (contentValues.containsKey("access")) {
                access = (Boolean) contentValues.get("access");
            }
            if (contentValues.containsKey("favorite")) {
                favorite = (Boolean) contentValues.get("favorite");
            }
            if (contentValues.containsKey("read")) {
                read = (Boolean) contentValues.get("read");
            }
        }

        @Nullable
        @Override
        public final String cardId() {
            return cardId;
        }

        @Nullable
        @Override
        public final String userId() {
            return userId;
        }

        @Nullable
        @Override
        public final Boolean viewed() {
            return viewed;
        }

        @Nullable
        @Override
        public final Boolean access() {
            return access;
        }

        @Nullable
        @Override
        public final Boolean favorite() {
            return favorite;
        }

        @Nullable
        @Override
        public final Boolean read() {
            return read;
        }

        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        @Override
        public final ContentValues getContentValues() {
            CardStatRecord.ContentValuesBuilder builder = CardStatRecord.contentValuesBuilder();
            if (cardId != null) {
                builder = builder.cardId(cardId);
            }
            if (userId != null) {
                builder = builder.userId(userId);
            }
            if (viewed != null) {
                builder = builder.viewed(viewed);
            }
            if (access != null) {
                builder = builder.access(access);
            }
            if (favorite != null) {
                builder = builder.favorite(favorite);
            }
            if (read != null) {
                builder = builder.read(read);
            }
            return builder.build();
        }

        public final void setCardId(String cardId) {
            // Setters change this instance in place; ContentValues already taken from
            // getContentValues are unaffected, since each call builds a new one.
            CardStatRecord.Adapter.this.cardId = cardId;
        }

        public final void setUserId(String userId) {
            CardStatRecord.Adapter.this.userId = userId;
        }

        public final void setViewed(Boolean viewed) {
            CardStatRecord.Adapter.this.viewed = viewed;
        }

        public final void setAccess(Boolean access) {
            CardStatRecord.Adapter.this.access = access;
        }

        public final void setFavorite(Boolean favorite) {
            CardStatRecord.Adapter.this.favorite = favorite;
        }

        public final void setRead(Boolean read) {
            CardStatRecord.Adapter.this.read = read;
        }

        public final void setId(String id) {
            // Note: Does Nothing
        }

        /**
         * Mutable staging object; build passes the current fields to the private constructor, so
         * one Builder can build several Adapters, each with the values set so far.
         */
        public final static class Builder {
            private String cardId;

            private String userId;

            private Boolean viewed;

            private Boolean access;

            private Boolean favorite;

            private Boolean read;

            public Builder() {
                super();
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder cardId(@Nullable String cardId) {
                CardStatRecord.Adapter.Builder.this.cardId = cardId;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder userId(@Nullable String userId) {
                CardStatRecord.Adapter.Builder.this.userId = userId;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder viewed(@Nullable Boolean viewed) {
                CardStatRecord.Adapter.Builder.this.viewed = viewed;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder access(@Nullable Boolean access) {
                CardStatRecord.Adapter.Builder.this.access = access;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder favorite(@Nullable Boolean favorite) {
                CardStatRecord.Adapter.Builder.this.favorite = favorite;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter.Builder read(@Nullable Boolean read) {
                CardStatRecord.Adapter.Builder.this.read = read;
                return CardStatRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardStatRecord.Adapter build() {
                return new CardStatRecord.Adapter(cardId, userId, viewed, access, favorite, read);
            }
        }
    }

    /**
     * Gives the column names one by one, matching the entries of PROJECTION and the keys used by
     * CursorProxy and ContentValuesBuilder.
     */
    public static final class Projections {
        public static String cardId() { return "cardId"; }
        public static String userId() { return "userId"; }
        public static String viewed() { return "viewed"; }
        public static String access() { return "access"; }
        public static String favorite() { return "favorite"; }
        public static String read() { return "read"; }
    }
}
