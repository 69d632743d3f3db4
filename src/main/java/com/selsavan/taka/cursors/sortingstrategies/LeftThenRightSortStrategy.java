package com.selsavan.taka.cursors.sortingstrategies;

import com.selsavan.taka.cursors.TypedCursor;

/**
 * Lists the rows of the cursors one cursor after the other, from the first (left) cursor on: all
 * rows of the first, then all of the next. Null cursors hold no rows.
 */
public final class LeftThenRightSortStrategy implements MultiCursorSortStrategy {
    private final int firstCursor;

    public LeftThenRightSortStrategy() {
        this(0);
    }

    /**
     * @param firstCursor the index of the cursor whose rows come first; the cursors before it follow
     *                    the last one
     */
    public LeftThenRightSortStrategy(int firstCursor) {
        this.firstCursor = firstCursor;
    }

    @Override
    public SortStrategyResult getCursorAndPosition(int position, int count, TypedCursor[] cursors) {
        if (position < 0 || cursors == null) {
            return null;
        }
        int remaining = position;
        for (int i = 0; i < cursors.length; i++) {
            TypedCursor cursor = cursors[(firstCursor + i) % cursors.length];
            if (cursor == null) {
                continue;
            }
            if (remaining < cursor.getCount()) {
                return new SortStrategyResult(cursor, remaining);
            }
            remaining -= cursor.getCount();
        }
        return null;
    }
}
