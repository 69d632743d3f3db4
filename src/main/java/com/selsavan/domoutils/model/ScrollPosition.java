package com.selsavan.domoutils.model;

/**
 * Where a list is scrolled to: the index of its top visible item and that item's top offset in
 * pixels (negative once it is partly scrolled out).
 */
public final class ScrollPosition {

    private final int mIndex;
    private final int mBottom;

    private ScrollPosition(int index, int bottom) {
        mIndex = index;
        mBottom = bottom;
    }

    public static ScrollPosition create(int index, int bottom) {
        return new ScrollPosition(index, bottom);
    }

    public int index() {
        return mIndex;
    }

    public int bottom() {
        return mBottom;
    }
}
