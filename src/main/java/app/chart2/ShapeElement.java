/*
 * A colored data point that also carries a path and a color; the constructor passes its rectangle
 * to the superclass and leaves the path field null.
 */
package app.chart2;

import app.data.Cell;
import render.Color2;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;

public final class ShapeElement extends ColoredDataPoint {

    public Path2 shape2;
    public Color2 style4;

    public ShapeElement(Cell item, BaseRenderer shape2, Fill style, StrokeStyle style2) {
        super(item, shape2, style, style2);
    }

    @Override
    public final void clear() {
        super.clear();

        style4 = null;

        // The null check matters because the constructor never assigns the path, so clear can run
        // before any path is set.
        if (shape2 != null)
            shape2.reset();
    }

}
