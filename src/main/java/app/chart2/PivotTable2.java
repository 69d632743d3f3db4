package app.chart2;

import app.data.NameLookup;
import app.map.ChartController;

/**
 * The pivot table of chart type 37: a PivotTable that also totals its columns. The column total
 * labels and the attribute columns of its header, total and subtotal cells are set when the view
 * is created; pivotAxes holds the pivoted column names and aliases.
 */
public final class PivotTable2 extends PivotTable {
    public String totalColumnLabel;
    public String subtotalColumnsLabel;
    public int attrHeaderCol;
    public int attrTotalCol;
    public int attrSubtotalCols;
    // Column calculations reach the body rows only when subtotal columns are on.
    public boolean subtotalColumns;
    public NameLookup pivotAxes;

    public PivotTable2(ChartController controller, String name, int id) {
        super(controller, name, id);
    }
}
