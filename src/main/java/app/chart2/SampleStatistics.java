/*
 * Computes box-plot figures for a DataColumn's cells and writes them into the column's first cell.
 * The constructor does all the work, and medianOfRange reads the sorted values list that it fills.
 */
package app.chart2;

import app.data.Cell;
import app.data.DataColumn;
import java.util.ArrayList;
import java.util.Collections;
import unnamed.TextMathUtils;

public final class SampleStatistics {
    public Cell series;
    /**
     * Non-NaN computed cell values, sorted ascending by the constructor.
     */
    public final ArrayList values = new ArrayList();
    /**
     * These stay NaN when the column has no non-NaN value.
     */
    public double min = Double.NaN;
    public double median = Double.NaN;
    public double lowerQuartile = Double.NaN;
    public double upperQuartile = Double.NaN;
    public double max = Double.NaN;
    public SampleStatistics(DataColumn column) {
        if (column != null && column.cells != null && column.cells.size() > 0) {
            series = (Cell)column.cells.get(0);
            for (Integer i=0; i < column.cells.size(); i++) {
                Cell p = (Cell)column.cells.get(i);
                double val = p.getComputedValue();
                // NaN cells are dropped, so the count in slot 4 can be smaller than the cell
                // count.
                if (!Double.isNaN(val)) values.add(Double.valueOf(val));
            }
            Collections.sort(values);
            if (values.size() != 0) {
                this.median = medianOfRange(0, values.size()-1);
                if (values.size() == 1) upperQuartile = lowerQuartile = median;
                else if (values.size()%2 == 0) {
                    lowerQuartile = medianOfRange(0, values.size()/2-1);
                    upperQuartile = medianOfRange(values.size()/2, values.size()-1);
                } else {
                    lowerQuartile = medianOfRange(0, (values.size()-1)/2-1);
                    upperQuartile = medianOfRange((values.size()+1)/2, values.size()-1);
                }
                this.min = ((Double)values.get(0)).doubleValue();
                this.max = ((Double)TextMathUtils.getFromEnd(values, 1)).doubleValue();
            }
            // the first cell carries the summary: min, quartiles, median and sample count
            series.number = this.max;
            series.children = new Cell[5];

            series.setNumberAt(this.min, 0);
            series.setNumberAt(this.lowerQuartile, 1);
            series.setNumberAt(this.upperQuartile, 2);
            series.setNumberAt(this.median, 3);
            series.setNumberAt(values.size(), 4);
        }
    }
    /**
     * Median between two inclusive indices. An odd element count takes the middle one, e.g. 0..4
     * gives index 2; an even count averages two adjacent elements starting at the index divideAdd
     * computes.
     */
    public final double medianOfRange(int startIndex, int endIndex) {
        int n = endIndex-startIndex;
        if (n%2 == 0) return ((Double)values.get(n/2+startIndex)).doubleValue();
        else {
            int ix = TextMathUtils.divideAdd(n, 1, 2, startIndex);
            return (((Double)values.get(ix)).doubleValue()+((Double)values.get(ix+1)).doubleValue())/2.0D;
        }
    }
}
