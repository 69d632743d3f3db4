package com.selsavan.taka.cursors;

import android.database.AbstractCursor;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Cursor that returns a list of ids passed to it as long values.
 */
public final class IdListCursor extends AbstractCursor {

    /**
     * The ids are kept as strings and parsed only when read as longs. The list is not copied, so
     * later changes to it show through, including in getCount.
     */
    private final List<String> mIds;
    /**
     * Tracks the position set by onMove. It starts at 0 while the cursor position starts at -1, so
     * a read before any move returns the first id. On an empty list that read throws
     * IndexOutOfBoundsException.
     */
    private int mIndex = 0;

    /**
     * Constructor.
     * @param ids  The ids to return.
     */
    public IdListCursor(@NonNull final List<String> ids) {
        mIds = ids;
    }

    /**
     * Return the names of the columns we return.
     * @return names
     */
    @Override
    public String[] getColumnNames() {
        // There are no named columns. Every getter ignores the column index, so any index reads
        // the current id.
        return new String[0];
    }

    /**
     * The count is the number of ids.
     * @return count
     */
    @Override
    public int getCount() {
        return mIds.size();
    }

    /**
     * Always return 0
     */
    @Override
    public double getDouble(int columnIndex) {
        return 0;
    }

    /**
     * Always return 0
     */
    @Override
    public float getFloat(int columnIndex) {
        return 0;
    }

    /**
     * Always return 0
     */
    @Override
    public int getInt(int columnIndex) {
        return 0;
    }

    /**
     * Return the id at the current position as a long.
     *
     * @see android.database.Cursor#getLong(int)
     */
    @Override
    public long getLong(final int columnIndex) {
        // Parses the decimal string, so "42" gives 42L. A non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(getString(columnIndex));
    }

    /**
     * Always return 0
     *
     * @see android.database.Cursor#getShort(int)
     */
    @Override
    public short getShort(int columnIndex) {
        return 0;
    }

    /**
     * Return the id at the current position.
     *
     * @param columnIndex the zero-based index of the target column (ignored).
     * @return id.
     *
     * @see android.database.Cursor#getString(int)
     */
    @Override
    public String getString(int columnIndex) {
        return mIds.get(mIndex);
    }

    /**
     * Never null.
     * @param columnIndex The column number being checked (ignored).
     *
     * @return false
     *
     * @see AbstractCursor#isNull(int)
     */
    @Override
    public boolean isNull(int columnIndex) {
        return false;
    }

    /**
     * @see AbstractCursor#onMove(int, int)
     *
     * @param oldPosition The position we're moving from.
     * @param newPosition The position we're moving to.
     *
     * @return always true.
     *
     */
    @Override
    public boolean onMove(final int oldPosition,
                          final int newPosition) {
        // AbstractCursor calls onMove only for positions within 0..getCount()-1, so mIndex is
        // always a valid list index after a successful move.
        mIndex = newPosition;
        return true;
    }
}
