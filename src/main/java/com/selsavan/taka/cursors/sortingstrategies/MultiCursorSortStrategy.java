package com.selsavan.taka.cursors.sortingstrategies;

import com.selsavan.taka.cursors.TypedCursor;

/**
 * Decides, for a position of a SortedMergeCursor, which of its cursors holds that row and at which
 * position of that cursor.
 */
public interface MultiCursorSortStrategy {

    /**
     * @return the cursor and its position for the merged position, or null when no cursor has it
     */
    SortStrategyResult getCursorAndPosition(int position, int count, TypedCursor[] cursors);
}
