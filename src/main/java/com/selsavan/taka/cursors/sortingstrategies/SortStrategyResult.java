package com.selsavan.taka.cursors.sortingstrategies;

import android.database.Cursor;

/**
 * A row of a SortedMergeCursor: the cursor that holds it and its position there.
 */
public final class SortStrategyResult {
    private final Cursor cursor;
    private final int position;

    public SortStrategyResult(Cursor cursor, int position) {
        this.cursor = cursor;
        this.position = position;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public int getPosition() {
        return position;
    }
}
