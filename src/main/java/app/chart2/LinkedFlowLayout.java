package app.chart2;

import java.util.LinkedHashMap;

/**
 * The linked flow variant of the sankey chart (chart type 15): its links by name, in the order
 * they were added.
 */
public final class LinkedFlowLayout extends SankeyChart {
    public LinkedHashMap links;
}
