package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;

/**
 * Only a holder for CursorProxy. It keeps no state and has no members of its own.
 */
public final class CardAndFullJoinDataViewRecord {

    /**
     * Reads each column of a card-and-full-join data row from a database cursor,
     * returning null when the column is missing, the cursor is closed, the position
     * is out of range or the value is null.
     */
    public static final class CursorProxy implements CardAndFullJoinDataView {

        @Nullable
        @Override
        public final String recipientType() {
            // The column is found by name on every call, so the order of columns in the query does
            // not matter. A result of -1 means the cursor has no column by that name, and the
            // getter returns null rather than throwing.
            final int columnIndex = lookupColumnIndexCached("recipientType");
            // These checks run before any read on the cursor, because reading a closed cursor or
            // an index past getColumnCount() throws; here both cases just give null. The upper
            // bound matters when the looked-up index does not fit this cursor, e.g. index 5 on a
            // cursor with 5 columns.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // A position equal to or past the count means the cursor has moved beyond the last
            // row, e.g. position 3 when getCount() is 3, so there is no row to read. A null result
            // can therefore mean a missing column, a closed cursor, a position past the last row,
            // or SQL NULL, and callers cannot tell these apart.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String query() {
            final int columnIndex = lookupColumnIndexCached("query");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String historyId() {
            final int columnIndex = lookupColumnIndexCached("historyId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dml() {
            final int columnIndex = lookupColumnIndexCached("dml");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataCardId() {
            final int columnIndex = lookupColumnIndexCached("metadataCardId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataTitle() {
            final int columnIndex = lookupColumnIndexCached("metadataTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataDescription() {
            final int columnIndex = lookupColumnIndexCached("metadataDescription");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataUpdated() {
            final int columnIndex = lookupColumnIndexCached("metadataUpdated");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataChartType() {
            final int columnIndex = lookupColumnIndexCached("metadataChartType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String domoAppId() {
            final int columnIndex = lookupColumnIndexCached("domoAppId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String domoAppUrl() {
            final int columnIndex = lookupColumnIndexCached("domoAppUrl");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataFileType() {
            final int columnIndex = lookupColumnIndexCached("metadataFileType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String previewUrl() {
            final int columnIndex = lookupColumnIndexCached("previewUrl");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Owner[] owners() {
            // Always null whatever the row holds, because no column is read for owners.
            return null;
        }

        @Nullable
        @Override
        public final PageTitle[] pages() {
            // Always null whatever the row holds, because no column is read for pages.
            return null;
        }

        @Nullable
        @Override
        public final PageCardExclusion exclusions() {
            // Always null whatever the row holds, because no column is read for exclusions.
            return null;
        }

        @Nullable
        @Override
        public final String htmlPath() {
            final int columnIndex = lookupColumnIndexCached("htmlPath");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String mimeType() {
            final int columnIndex = lookupColumnIndexCached("mimeType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean loadedLargePreview() {
            final int columnIndex = lookupColumnIndexCached("loadedLargePreview");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // Booleans are stored as integers: 0 gives false and any other value gives true, so
            // both 1 and 2 give true. The isNull check comes first because getShort has no way to
            // return NULL. Without it, a NULL column would come back as a number and so as true or
            // false instead of null, and the unknown state would be lost.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loadedSmall() {
            final int columnIndex = lookupColumnIndexCached("loadedSmall");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loadedLarge() {
            final int columnIndex = lookupColumnIndexCached("loadedLarge");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loaded() {
            final int columnIndex = lookupColumnIndexCached("loaded");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String error() {
            final int columnIndex = lookupColumnIndexCached("error");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String errorJson() {
            final int columnIndex = lookupColumnIndexCached("errorJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataJson() {
            // Unlike pollDataJson and notebookJson, metadataJson is never read from the cursor and
            // is always null.
            return null;
        }

        @Nullable
        @Override
        public final String pollDataJson() {
            final int columnIndex = lookupColumnIndexCached("pollDataJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String notebookJson() {
            final int columnIndex = lookupColumnIndexCached("notebookJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pollJson() {
            // Always null. pollJson has no cursor read, while pollDataJson and pollCardId are each
            // read from their own columns.
            return null;
        }

        @Nullable
        @Override
        public final String shareRecordJson() {
            // Always null. shareRecordJson is not read, although shareMessage, shareCardId and
            // shareTime are each read from their own columns.
            return null;
        }

        @Nullable
        @Override
        public final String id() {
            final int columnIndex = lookupColumnIndexCached("id");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String description() {
            final int columnIndex = lookupColumnIndexCached("description");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dynamicTitle() {
            final int columnIndex = lookupColumnIndexCached("dynamicTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dynamicDescription() {
            final int columnIndex = lookupColumnIndexCached("dynamicDescription");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean favorite() {
            final int columnIndex = lookupColumnIndexCached("favorite");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Integer favoriteUserCount() {
            final int columnIndex = lookupColumnIndexCached("favoriteUserCount");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // getInt returns a primitive, so the isNull check is what keeps a NULL count as null
            // rather than a number.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final String implicitFilters() {
            final int columnIndex = lookupColumnIndexCached("implicitFilters");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String shareMessage() {
            final int columnIndex = lookupColumnIndexCached("shareMessage");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String shareCardId() {
            final int columnIndex = lookupColumnIndexCached("shareCardId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String sharerDisplayName() {
            final int columnIndex = lookupColumnIndexCached("sharerDisplayName");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String recipientId() {
            final int columnIndex = lookupColumnIndexCached("recipientId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Long shareTime() {
            final int columnIndex = lookupColumnIndexCached("shareTime");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // getLong keeps the full 64-bit value, and the isNull check keeps a NULL shareTime
            // distinct from any stored number.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean read() {
            final int columnIndex = lookupColumnIndexCached("read");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String groupOwnerIds() {
            final int columnIndex = lookupColumnIndexCached("groupOwnerIds");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer problemCount() {
            final int columnIndex = lookupColumnIndexCached("problemCount");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean locked() {
            final int columnIndex = lookupColumnIndexCached("locked");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String drillPathURNsArray() {
            final int columnIndex = lookupColumnIndexCached("drillPathURNsArray");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean isCurrentUserOwner() {
            final int columnIndex = lookupColumnIndexCached("isCurrentUserOwner");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean hasAccess() {
            final int columnIndex = lookupColumnIndexCached("hasAccess");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean isPdpEnabled() {
            final int columnIndex = lookupColumnIndexCached("isPdpEnabled");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Long lastUpdatedLocally() {
            final int columnIndex = lookupColumnIndexCached("lastUpdatedLocally");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Nullable
        @Override
        public final String notebookSummaryJson() {
            final int columnIndex = lookupColumnIndexCached("notebookSummaryJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pollCardId() {
            final int columnIndex = lookupColumnIndexCached("pollCardId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        /**
         * The proxy never moves or closes this cursor. Every getter reads the row at whatever
         * position the cursor's holder has set, so the holder controls both position and lifetime.
         */
        private final Cursor cursor;
    }
}
