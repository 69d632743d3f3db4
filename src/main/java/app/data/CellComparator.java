package app.data;

import app.chart2.ReportCell;
import java.util.Comparator;
import map.ParamChecks;
import render.Point2;

/**
 * The orderings of the engine, chosen by mode. 0: annotations, oldest first. 1 to 9 are the row
 * sort modes of ChartData.sortItems: 1 data order, 2 enabled total, 3 total, 4 percent share,
 * 5 name (natural order), 6 name ignoring case, 7 label, 8 date, 9 first value. 10: points by x.
 * 11: colour ranges by their minimum. 12: report cells by value. NaN values come first.
 */
public final class CellComparator implements Comparator {
    public final int mode;

    public CellComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                return Long.compare(((Annotation) a).createdDate, ((Annotation) b).createdDate);
            case 10:
                return Double.compare(((Point2) a).x, ((Point2) b).x);
            case 11:
                return compareValues(((ColorRange) a).min, ((ColorRange) b).min);
            case 12:
                return compareValues(((ReportCell) a).numericValue, ((ReportCell) b).numericValue);
            default:
                return compareRows((DataColumn) a, (DataColumn) b);
        }
    }

    public final int compareRows(DataColumn a, DataColumn b) {
        switch (mode) {
            case 2:
                return compareValues(a.sumEnabled(), b.sumEnabled());
            case 3:
                return compareValues(a.getTotal(), b.getTotal());
            case 4:
                return compareValues(a.getCachedSum(true), b.getCachedSum(true));
            case 5:
                return ParamChecks.naturalCompare(a.name, b.name, false);
            case 6:
                return a.name.compareToIgnoreCase(b.name);
            case 7:
                return a.getDisplayName().compareTo(b.getDisplayName());
            case 8:
                return Long.compare(a.timestamp, b.timestamp);
            case 9:
                return compareValues(a.firstCell() != null ? a.firstCell().getComputedValue() : Double.NaN,
                        b.firstCell() != null ? b.firstCell().getComputedValue() : Double.NaN);
            default:
                return Integer.compare(a.columnIndex, b.columnIndex);
        }
    }

    public static int compareValues(double a, double b) {
        return Double.compare(Double.isNaN(a) ? -Double.MAX_VALUE : a, Double.isNaN(b) ? -Double.MAX_VALUE : b);
    }
}
