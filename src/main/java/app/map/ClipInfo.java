/*
 * Holds a parent chart view, an item list, three colour-range points and a scale. isComplete needs
 * the parent, a non-empty item list and startPoint, and does not check midPoint or endPoint.
 */
package app.map;

import app.chart2.ChartView2;
import app.data.ColorRange;

import java.util.ArrayList;

public final class ClipInfo {
    public ArrayList items;

    public final boolean isComplete() {
        if (this.parent != null && this.items != null && this.items.size() > 0 && this.startPoint != null) {
            return true;
        }
        return false;
    }

    public ChartView2 parent = null;
    public ColorRange midPoint = null;
    public ColorRange startPoint = null;
    public ColorRange endPoint = null;
    public double scale;
}
