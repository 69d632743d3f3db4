package app.chart2;

import app.data.Cell;
import app.map.Tween;
import render.BaseRenderer;
import render.DrawItem;
import render.Fill;
import render.StrokeStyle;

/**
 * A rectangle standing for one cell (a bar of a bar series, a tile of a tree map, a row of a
 * painted bar): its fill and outline, and the rectangle it is drawn at now (bounds4) while it
 * grows in or morphs from the element of the previous build.
 */
public class ColoredDataPoint extends PlotElement {
    /** The rectangle the layout gave it. */
    public BaseRenderer rect;
    /** The rectangle of the current frame. */
    public BaseRenderer bounds4;
    public Tween tween;
    public String label;
    public boolean dimmed;

    public ColoredDataPoint(Cell cell, BaseRenderer rect, Fill fill, StrokeStyle stroke) {
        super(cell, fill, stroke, null);
        this.rect = rect;
        this.bounds4 = rect;
    }

    public DrawItem buildShape() {
        return new DrawItem(this.bounds4, this.dimmed ? Fill.withDimmed(this.style) : this.style, this.bounds);
    }

    public final DrawItem toDrawItem() {
        return buildShape();
    }

    /** The frame at progress t of the move from the previous element's rectangle. */
    public final DrawItem interpolateBounds(String transition, double t, ColoredDataPoint previous) {
        this.bounds4 = BaseRenderer.interpolate(t, previous.rect, this.rect);
        return buildShape();
    }

    /** The frame at progress t of growing from the rectangle's centre. */
    public final DrawItem scaledBounds(String transition, double t) {
        this.bounds4 = new BaseRenderer(this.rect.centerX() - this.rect.width * t / 2.0, this.rect.centerY() - this.rect.height * t / 2.0,
                this.rect.width * t, this.rect.height * t);
        return buildShape();
    }
}
