package com.selsavan.taka.cursors;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Wraps a cursor and tells which view type (one of {@link CursorTypes}) its rows are shown as, so that a
 * SortedMergeCursor can merge cursors of several kinds into one list.
 */
public abstract class TypedCursor extends CursorWrapper {
    /**
     * The wrapped cursor, which may be null.
     */
    protected final Cursor mWrappedCursor;

    public TypedCursor(final Cursor cursor) {
        super(cursor);
        mWrappedCursor = cursor;
    }

    /**
     * The view type of every row of this cursor.
     */
    public abstract int getViewType();

    /**
     * The number of rows this cursor stands for; its count unless a subclass limits what it shows.
     */
    public int getTotalCount() {
        return getCount();
    }
}
