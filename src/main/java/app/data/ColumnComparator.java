/*
 * Sorts DataColumn objects in ascending order by their value at a fixed index. A NaN value counts
 * as -Double.MAX_VALUE, so it sorts before all finite values except -Double.MAX_VALUE, with which
 * it ties. Both arguments must be DataColumn.
 */
package app.data;

import java.util.Comparator;

public final class ColumnComparator implements Comparator {
    public final int index;

    public ColumnComparator(int index) {
        this.index = index;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DataColumn c1 = (DataColumn) o1;
        DataColumn c2 = (DataColumn) o2;

        int ix = this.index;
        double v1 = c1.getValueAt(ix);
        if (Double.isNaN(v1))
            v1 = -Double.MAX_VALUE;
        double v2 = c2.getValueAt(ix);
        if (Double.isNaN(v2))
            v2 = -Double.MAX_VALUE;

        return Double.compare(v1, v2);
    }
}
