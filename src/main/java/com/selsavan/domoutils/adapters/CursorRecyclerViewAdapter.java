/*
 * RecyclerView adapter backed by a Cursor, where item count, ids and binding all read rows by
 * moving one shared cursor, and mDataValid gates every read. swapCursor moves the DataSetObserver
 * from the old cursor to the new one and notifies the RecyclerView, while changeCursor also closes
 * the replaced cursor. The inner observer flips mDataValid when the cursor changes or is
 * invalidated and triggers a refresh. A notifyDataSetChanged call that throws is retried through
 * OnConditionalExecutor until it succeeds or the executor gives up. Stable ids are always on and
 * come from the "_id" column.
 */
package com.selsavan.domoutils.adapters;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.OnConditionalExecutor;
import com.selsavan.domoutils.ThreadUtils;

import timber.log.Timber;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;
    /**
     * True only while mCursor is non-null, because every path that sets it true has a non-null
     * cursor; onBindViewHolder relies on this and skips its own null check.
     */
    private boolean mDataValid;
    private DataSetObserver mDataSetObserver;

    public CursorRecyclerViewAdapter(Cursor cursor) {
        this.mCursor = cursor;
        mDataValid = cursor != null;

        mDataSetObserver = new NotifyingDataSetObserver(0);
        if (this.mCursor != null) {
            this.mCursor.registerDataSetObserver(this.mDataSetObserver);
        }
    }

    public final boolean isDataValid() {
        return mDataValid;
    }

    /**
     * Returns null without notifying when the same cursor is passed, so changeCursor never closes
     * a cursor that is still in use; it also returns null when there was no previous cursor.
     */
    public Cursor swapCursor(Cursor cursor) {
        if (cursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        // Unregisters first so changes on the old cursor can no longer flip mDataValid for the new
        // one.
        if (oldCursor != null) {
            DataSetObserver dataSetObserver = mDataSetObserver;
            if (dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
        }
        mCursor = cursor;
        if (cursor != null) {
            if (mDataSetObserver != null) {
                this.mCursor.registerDataSetObserver(mDataSetObserver);
            }

            this.mDataValid = true;

            notifyChanged(true);
        } else {
            this.mDataValid = false;

            notifyChanged(true);
        }
        return oldCursor;
    }

    /**
     * Only the invalidation path passes false, so it skips the UI-thread assertion.
     */
    private void notifyChanged(boolean notifyOnUiThread) {
        if(notifyOnUiThread) {
            ThreadUtils.assertOnUiThread();
        }

        if(!safeNotifyChange()) {
            // Sometimes notifyDataSetChanged fails to be called.
            // So, retry it until it succeeds or the executor gives up
            new OnConditionalExecutor().run("CursorRecyclerViewAdapter:notifyDataSetChanged", new OnConditionalExecutor.RecursiveRunner() {
                @Override
                public boolean run() {
                    return safeNotifyChange();
                }

                @Override
                public void onGiveUp() {
                    Timber.wtf(new IllegalStateException("Unable to successfully call notifyDataSetChanged"), "Unable to successfully call notifyDataSetChanged");
                }
            });
        }
    }

    private boolean safeNotifyChange() {
        try {
            notifyDataSetChanged();
            return true;
        } catch (Throwable t) {
            Timber.wtf(t, "Failed to notifyDataSetChanged");
            return false;
        }
    }

    public final void changeCursor(Cursor cursor) {
        Cursor swapCursor = swapCursor(cursor);
        if (swapCursor != null) {
            swapCursor.close();
        }
    }

    @Override
    public int getItemCount() {
        if (mDataValid) {
            if (this.mCursor != null) {
                return this.mCursor.getCount();
            }
        }
        return 0;
    }

    @Override
    @SuppressLint("Range")
    public long getItemId(int position) {
        if (mDataValid) {
            // Yields 0 when the position can't be reached or the "_id" read fails; with stable ids
            // forced on, such rows share id 0.
            if (this.mCursor != null && this.mCursor.moveToPosition(position)) {
                try {
                    return this.mCursor.getLong(this.mCursor.getColumnIndex("_id"));
                } catch (Exception e) {
                    Timber.e(e, "exception getting ColumnIndex - possibly updating on the wrong thread");
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH vh, int position) {
        if (mDataValid) {
            // Throws instead of binding stale data when the cursor is invalid or can't reach the
            // position.
            if (mCursor.moveToPosition(position)) {
                onBindViewHolder(vh, this.mCursor);
                return;
            }
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    /**
     * Returns the shared cursor itself, not a copy, and ignores whether the move succeeded, so
     * callers should read from it before any other call moves it.
     */
    public Cursor getItem(int position) {
        if (mDataValid) {
            if (this.mCursor != null) {
                mCursor.moveToPosition(position);
                return this.mCursor;
            }
        }
        return null;
    }

    public final Cursor getCursor() {
        return mCursor;
    }

    /**
     * Registered only on non-null cursors, so its callbacks always refer to the current mCursor.
     */
    public final class NotifyingDataSetObserver extends DataSetObserver {
        public NotifyingDataSetObserver(int i) {
            this();
        }

        private NotifyingDataSetObserver( ) {
        }

        @Override
        public final void onChanged() {
            super.onChanged();
            mDataValid = true;

            notifyChanged(true);
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
            mDataValid = false;

            notifyChanged(false);
        }
    }
}
