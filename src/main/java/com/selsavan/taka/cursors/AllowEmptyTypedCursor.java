package com.selsavan.taka.cursors;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.provider.BaseColumns;

import com.selsavan.taka.cursors.CursorTypes.CursorType;

/**
 * Wrapper Cursor that always returns a count of 1 and a non-null
 * item id from getLong, even when the wrapped cursor is missing or empty.
 */

public class AllowEmptyTypedCursor extends TypedCursor {
    /**
     * Null means there is no wrapped cursor, and every override then falls back to a single
     * placeholder row.
     */
    protected final Cursor mCursor;
    private final @CursorType
    int mCursorType;

    /**
     * Load up the wrapper.
     *
     * @param wrappedCursor  The cursor we are wrapping, may be null.
     * @param cursorType     The view type this cursor represents.
     */
    public AllowEmptyTypedCursor(final Cursor wrappedCursor,
                                 final @CursorType int cursorType) {
        super(wrappedCursor);
        mCursor = wrappedCursor;
        mCursorType = cursorType;
    }

    /**
     * 1 without a wrapped cursor, otherwise the columns of the wrapped cursor.
     *
     * @return columns
     */
    @Override
    public final int getColumnCount() {
        // Unlike getLong, this checks only for null, so a closed or empty wrapped cursor still
        // reports its own column count.
        if (null == mCursor) {
            return 1;
        } else {
            return mWrappedCursor.getColumnCount();
        }
    }

    /**
     * Returns only the _id column when there is no wrapped cursor.
     *
     * @return columns
     */
    @Override
    public final String[] getColumnNames() {
        if (null == mCursor) {
            return new String[]{BaseColumns._ID};
        } else {
            return super.getColumnNames();
        }
    }

    /**
     * By definition, this cursor always returns a count of 1.
     *
     * @return always 1
     */
    @Override
    public int getCount() {
        // Stays 1 even when the wrapped cursor holds more rows. For example, with 5 wrapped rows
        // only the first is reachable through count-based iteration.
        return 1;
    }

    /**
     * Returns an id of 1 when the wrapped cursor is missing, closed or empty.
     *
     * @param columnIndex The column number.
     * @return a valid long
     */
    @Override
    public long getLong(int columnIndex) {
        // The placeholder row reads as id 1 for any column index.
        if (null == mCursor || mCursor.isClosed() || 0 == mCursor.getCount()) {
            return 1;
        } else {
            return mWrappedCursor.getLong(columnIndex);
        }
    }

    /**
     * Always 1.
     */
    @Override
    public int getTotalCount() {
        return 1;
    }

    /**
     * Return the cursor view type we represent.
     */
    @Override
    public final int getViewType() {
        return mCursorType;
    }

    /**
     * Returns null if the wrapped cursor is missing, closed or empty.
     *
     * @param columnIndex The column number being checked.
     * @return true if it is, false otherwise.
     */
    @Override
    public final boolean isNull(int columnIndex) {
        // Every column of the placeholder row reads as null, so callers that check isNull first
        // never see the id of 1.
        if (null == mCursor || mCursor.isClosed() || 0 == mCursor.getCount()) {
            return true;
        } else {
            return mCursor.isNull(columnIndex);
        }
    }

    /**
     * Succeeds without moving when the wrapped cursor is missing, closed or empty.
     *
     * @return true if the move succeeded.
     */
    @Override
    public final boolean moveToFirst() {
        // Reporting success keeps the single counted row reachable even when there is nothing to
        // move to.
        if (null == mCursor || mCursor.isClosed() || 0 == mCursor.getCount()) {
            return true;
        } else {
            return mWrappedCursor.moveToFirst();
        }
    }

    /**
     * Succeeds without moving when the wrapped cursor is missing, closed or empty.
     *
     * @return true if the move succeeded.
     */
    @Override
    public final boolean moveToPosition(final int position) {
        // Any position succeeds in placeholder mode, including ones other than 0.
        if (null == mCursor || mCursor.isClosed() || 0 == mCursor.getCount()) {
            return true;
        } else {
            return mWrappedCursor.moveToPosition(position);
        }
    }

    /**
     * Observers are only registered when there is a wrapped cursor.
     */
    @Override
    public final void registerContentObserver(final ContentObserver observer) {
        // A present but closed or empty cursor still gets the observer. Only a null cursor makes
        // this a no-op.
        if (null != mCursor) {
            super.registerContentObserver(observer);
        }
    }

    /**
     * Observers are only registered when there is a wrapped cursor.
     */
    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        if (null != mCursor) {
            super.registerDataSetObserver(observer);
        }
    }

    /**
     * Observers are only unregistered when there is a wrapped cursor.
     */
    @Override
    public final void unregisterContentObserver(final ContentObserver observer) {
        if (null != mCursor) {
            super.unregisterContentObserver(observer);
        }
    }

    /**
     * Observers are only unregistered when there is a wrapped cursor.
     */
    @Override
    public final void unregisterDataSetObserver(final DataSetObserver observer) {
        if (null != mCursor) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
