package app.chart2;

import app.data.Cell;
import render.BaseRenderer;
import render.Color2;
import render.Fill;
import render.StrokeStyle;

/**
 * A bubble of the packed bubble chart (PieChart): a circle of one of the chart's size steps
 * standing for its cell's value (scale), placed by the chart around the centre.
 */
public final class ChartSymbol extends PlotElement {
    /** The chart it belongs to (its border options outline the bubble). */
    public PieChart label;
    public BaseRenderer bounds5 = new BaseRenderer();
    public Color2 color;
    public Color2 fallbackColor;
    /** The size step (diameter) it was given. */
    public double offset;
    /** The value it stands for. */
    public double scale;
    public boolean enabled;

    public ChartSymbol(Cell cell, Fill fill, StrokeStyle stroke, PlotElement previous) {
        super(cell, fill, stroke, previous);
        this.scale = cell != null ? cell.getComputedValue() : 0.0;
    }

    public Color2 getColor() {
        return this.color;
    }

    /** Makes the bubble size steps wide in the colour given, around its centre; returns its area. */
    public double setSymbol(int size, Color2 color) {
        this.offset = size;
        this.color = color;
        double x = this.bounds5.centerX();
        double y = this.bounds5.centerY();
        this.bounds5 = new BaseRenderer(x - size / 2.0, y - size / 2.0, size, size);
        return Math.PI * size * size / 4.0;
    }

    /** Centres the bubble on x, y, moved inside the area when it sticks out; false when it is larger than the area. */
    public boolean moveTo(double x, double y, BaseRenderer area) {
        BaseRenderer r = this.bounds5;
        r.left = Math.max(area.left, Math.min(x - r.width / 2.0, area.right() - r.width));
        r.top = Math.max(area.top, Math.min(y - r.height / 2.0, area.bottom() - r.height));
        return r.width <= area.width && r.height <= area.height;
    }
}
