package app.chart2;

import app.data.NameLookup;
import app.map.ChartController;

/**
 * The pivot table (chart type 37): a PivotTable whose parser-set labels and attributes name its
 * total and subtotal columns, and whose pivot axes (columns, names, aliases) decide where
 * PivotLayout applies its row calculations.
 */
public class PivotTable2 extends PivotTable {
    public String totalColumnLabel, subtotalColumnsLabel;
    public int attrHeaderCol, attrTotalCol, attrSubtotalCols;
    public boolean subtotalColumns;
    public NameLookup pivotAxes;

    public PivotTable2(ChartController controller, String name, int id) {
        super(controller, name, id);
    }
}
