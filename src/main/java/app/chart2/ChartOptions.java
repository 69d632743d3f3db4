/*
 * Read-only accessors for a chart item's visibility, ranges, colour, items and inversion flag.
 */
package app.chart2;

import java.util.List;
import render.Color2;

public interface ChartOptions {
    boolean isVisible();
    List getRanges();
    Color2 getColor();
    List getItems2();
    boolean isInverted();
}
