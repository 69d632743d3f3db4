package com.selsavan.taka.cursors;

import android.database.AbstractCursor;
import android.database.ContentObserver;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.cursors.sortingstrategies.MultiCursorSortStrategy;
import com.selsavan.taka.cursors.sortingstrategies.SortStrategyResult;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * A Merge Cursor that combines results from two or more TypedCursors and applies
 * the provided sort strategy to decide which cursor items will be first.
 */

public final class SortedMergeCursor extends AbstractCursor {
    /**
     * The active cursor stays null when the list constructor receives a null or empty list.
     */
    private MultiCursorSortStrategy mStrategy;
    private TypedCursor[] mCursors;
    private TypedCursor mCursor;

    /**
     * mPos is the position field of AbstractCursor. Resetting it to -1 forces the next move to run
     * onMove again and re-select the active cursor through the strategy.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Reset our position so this cursor recalculates its items
            mPos = -1;
        }

        @Override
        public void onInvalidated() {
            mPos = -1;
        }
    };

    /**
     * Construct a new MergeCursor that combines <var>cursors</var> and
     * sorts based on those provided.
     *
     * @param sortStrategy The strategy to be used to compare items in the cursor and decide
     *                     which items will appear earliest in the returned order
     * @param cursors      the cursors to be sorted by <var>sortStrategy</var>
     */
    public SortedMergeCursor(@NonNull final MultiCursorSortStrategy sortStrategy,
                             @NonNull final TypedCursor... cursors) {
        mStrategy = sortStrategy;
        mCursors = cursors;
        // Requires at least one cursor, since element 0 becomes the initial active cursor. A null
        // first element leaves mCursor null, which getColumnNames tolerates.
        mCursor = mCursors[0];
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (cursors[i] != null) {
                try {
                    // Registering an observer that is already registered throws
                    // IllegalStateException. Ignoring it lets the same cursor appear more than
                    // once.
                    cursors[i].registerDataSetObserver(mObserver);
                } catch (final IllegalStateException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Construct a new MergeCursor that combines <var>cursors</var> and
     * sorts based on those provided.
     *
     * @param sortStrategy The strategy to be used to compare items in the cursor and decide
     *                     which items will appear earliest in the returned order
     * @param cursors      the cursors to be sorted by <var>sortStrategy</var>
     */
    public SortedMergeCursor(@NonNull final MultiCursorSortStrategy sortStrategy,
                             @Nullable final ArrayList<TypedCursor> cursors) {
        mStrategy = sortStrategy;
        if (CollectionUtils.isEmpty(cursors)) {
            mCursors = new TypedCursor[0];
            return;
        }
        mCursors = cursors.toArray(new TypedCursor[cursors.size()]);
        mCursor = mCursors[0];
        for (final TypedCursor c : cursors) {
            if (c == null) {
                continue;
            }
            try {
                c.registerDataSetObserver(mObserver);
            } catch (final IllegalStateException ex) {
                Timber.wtf(ex, "Illegal state in sorted merge cursor");
            }

        }
    }

    @Override
    public void close() {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                mCursors[i].close();
            }
        }
        super.close();
    }

    @Override
    public void deactivate() {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                mCursors[i].deactivate();
            }
        }
        super.deactivate();
    }

    @Override
    public byte[] getBlob(final int column) {
        // The typed getters read the active cursor's wrapped cursor directly and bypass
        // TypedCursor overrides. Only getLong, isNull and getColumnNames go through the
        // TypedCursor.
        return mCursor.mWrappedCursor.getBlob(column);
    }

    @Override
    public String[] getColumnNames() {
        if (null != mCursor) {
            // The names come from whichever cursor is active, so they can change as the position
            // moves between cursors.
            return mCursor.getColumnNames();
        }
        return new String[]{};
    }

    @Override
    public int getCount() {
        // This is the sum of the sub-cursor counts. For example, counts of 3 and 2 plus an
        // AllowEmptyTypedCursor over an empty cursor give 6.
        int count = 0;

        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                count += mCursors[i].getCount();
            }
        }
        return count;
    }

    /**
     * @return The active cursor.
     */
    public TypedCursor getCursor() {
        return mCursor;
    }

    @Override
    public double getDouble(final int column) {
        return mCursor.mWrappedCursor.getDouble(column);
    }

    @Override
    public float getFloat(final int column) {
        return mCursor.mWrappedCursor.getFloat(column);
    }

    /**
     * Return the selected _id from the cursor.
     *
     * @param position The absolute position inside of the MultiCursor.
     * @return id The id of the row selected from the cursor.
     */
    public long getId(final int position) {
        // The id is the position within the selected cursor, offset by the counts
        // of the cursors before it.
        SortStrategyResult result = mStrategy.getCursorAndPosition(position, getCount(), mCursors);
        // When the strategy finds no cursor, the absolute position itself is used as the id.
        if (result == null) {
            return position;
        }
        final TypedCursor selectedCursor = (TypedCursor) result.getCursor();

        // Cursors are matched by identity. With counts 3 and 4, local position 2 in the second
        // cursor gives id 2 + 3 = 5.
        int cursorOffset = 0;
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] == selectedCursor) {
                break;
            }
            if (mCursors[i] != null) {
                cursorOffset += mCursors[i].getCount();
            }
        }

        return result.getPosition() + cursorOffset;
    }

    @Override
    public int getInt(final int column) {
        return mCursor.mWrappedCursor.getInt(column);
    }

    @Override
    public long getLong(final int column) {
        // This goes through TypedCursor.getLong, so wrapper overrides apply, such as the
        // placeholder id of 1 from AllowEmptyTypedCursor.
        final long type = mCursor.getLong(column);
        return type;
    }

    @Override
    public short getShort(final int column) {
        return mCursor.mWrappedCursor.getShort(column);
    }

    @Override
    public String getString(final int column) {
        return mCursor.mWrappedCursor.getString(column);
    }

    @Override
    public int getType(final int column) {
        return mCursor.mWrappedCursor.getType(column);
    }

    /**
     * Return the view type of the cursor that holds the given position.
     *
     * @param position The position.
     * @return The view type, or -1 if no cursor holds the position.
     */
    public int getViewType(final int position) {
        SortStrategyResult result = mStrategy.getCursorAndPosition(position, getCount(), mCursors);
        return result == null ? -1 : ((TypedCursor) result.getCursor()).getViewType();
    }

    @Override
    public boolean isClosed() {
        // The merged cursor counts as closed as soon as any one non-null sub-cursor is closed.
        boolean isClosed = false;
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null && mCursors[i].isClosed()) {
                isClosed = true;
                break;
            }
        }
        return isClosed;
    }

    @Override
    public boolean isNull(final int column) {
        return mCursor.isNull(column);
    }

    @Override
    public boolean onMove(final int oldPosition, final int newPosition) {
        // The strategy maps the merged position to a sub-cursor and its local position. Returning
        // false makes AbstractCursor treat the move as failed.
        SortStrategyResult result = mStrategy.getCursorAndPosition(newPosition, getCount(), mCursors);
        if (result == null) {
            return false;
        }
        mCursor = (TypedCursor) result.getCursor();
        // Every later getter reads from this cursor at this local position until the next move.
        return mCursor.moveToPosition(result.getPosition());
    }

    @Override
    public void registerContentObserver(final ContentObserver observer) {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                mCursors[i].registerContentObserver(observer);
            }
        }
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                try {
                    // Tolerates a cursor that already holds the observer, for example one shared
                    // with the constructor's own registration.
                    mCursors[i].registerDataSetObserver(observer);
                } catch (final IllegalStateException ex) {
                    //the observer is already registered?
                }
            }
        }
    }

    @Override
    public boolean requery() {
        boolean requeried = true;
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                // The && short-circuits, so once one requery fails the remaining cursors are not
                // requeried.
                requeried = requeried && mCursors[i].requery();
            }
        }
        return requeried;
    }

    @Override
    public void unregisterContentObserver(final ContentObserver observer) {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                mCursors[i].unregisterContentObserver(observer);
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        for (int i = 0, length = mCursors.length; i < length; i++) {
            if (mCursors[i] != null) {
                try {
                    mCursors[i].unregisterDataSetObserver(observer);
                } catch (final IllegalStateException ex) {
                    //the observer is not currently registered?
                }
            }
        }

    }

}
