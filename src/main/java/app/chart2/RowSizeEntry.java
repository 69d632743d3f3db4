package app.chart2;

/**
 * The size a row (or column) of a report is fitted to: its index, its size before (initial) and
 * the size it should get (target), and the adjustment it carried.
 */
public final class RowSizeEntry {
    public final int index;
    public final double initial;
    public double target;
    public double adjust;

    public RowSizeEntry(int index, double initial, double target) {
        this.index = index;
        this.initial = initial;
        this.target = target;
    }
}
