/*
 * Holds color settings, lists of color ranges and a color grid, with lookups that return defaults
 * instead of null: white for a missing primary, black for an out-of-range cell and an empty list
 * when no range matches.
 */
package app.map;

import unnamed.TextMathUtils;

import render.Color2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RangeTable {
    public Color2 primary;
    public Color2 secondary;
    public Color2 tertiary;
    public Color2 quaternary;
    public ArrayList fallbackRanges;
    public ArrayList edges;
    public ArrayList heights;
    public ArrayList lines;
    public ArrayList items;
    public ArrayList jumps;
    public ArrayList cells;
    public ArrayList groupCopies;
    public ArrayList cellGroups;
    public ArrayList frames;
    public ArrayList gaps;
    public HashMap index;

    public final Color2 getPrimary() {
        return primary == null ? Color2.WHITE : primary;
    }

    /**
     * Builds a new list, casting each element to Color2 so a non-color element throws
     * ClassCastException; null input gives an empty list.
     */
    public static ArrayList toArrayList(List source) {
        ArrayList result = new ArrayList();
        if (source != null) {
            for (Object item : source) {
                result.add((Color2) item);
            }
        }
        return result;
    }

    public static ArrayList toNestedArrayList(List source) {
        ArrayList result = new ArrayList();
        if (source != null) {
            for (Object item : source) {
                result.add(toArrayList((List) item));
            }
        }
        return result;
    }

    /**
     * Returns a copy of the rows of the first Grid whose width and height, used as inclusive
     * bounds, contain value: with ranges [0,9] and [10,19], 15 picks the second. When nothing
     * matches and ranges is the fallbackRanges list itself (compared by identity), the last
     * range's rows are used, so 25 would give them.
     */
    public final ArrayList getRangeList(int value, ArrayList ranges) {
        ArrayList result = null;

        for (Object object : ranges) {
            Grid range = (Grid) object;
            if (value >= range.width && value <= range.height) {
                result = range.rows;
                break;
            }
        }

        if (result == null && ranges == fallbackRanges) {
            result = ((Grid) TextMathUtils.getFromEnd(ranges, 1)).rows;
        }

        return result == null ? new ArrayList() : new ArrayList(result);
    }

    /**
     * A null grid, null row or index outside the grid yields black.
     */
    public final Color2 getCell(int row, int column) {
        if (cells == null
                || row < 0
                || row >= cells.size()
                || cells.get(row) == null
                || column < 0
                || column >= ((List) cells.get(row)).size()) {
            return Color2.BLACK;
        }

        return (Color2) ((List) cells.get(row)).get(column);
    }
}
