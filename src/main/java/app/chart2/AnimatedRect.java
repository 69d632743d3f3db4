/*
 * Holds a plot element's rectangle in bounds4 and turns it into DrawItems, each carrying the
 * element's style and bounds, for animation frames. The rectangle can be returned as it is, grown
 * out of its centre, interpolated from another AnimatedRect's rectangle, or rebuilt from ratio by
 * interpolateFrom.
 */
package app.chart2;

import app.data.Cell;
import app.map.AppHelpers;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;

public class AnimatedRect extends PlotElement {

    /**
     * Every DrawItem method here reads this rectangle, and clear sets it to null, so it must be
     * assigned again before any of them is used.
     */
    public BaseRenderer bounds4;

    public AnimatedRect(Cell cell, BaseRenderer bounds4, Fill fill, StrokeStyle stroke) {
        super(cell, fill, stroke, null);
        this.bounds4 = bounds4;
    }


    @Override
    public void clear() {
        super.clear();
        this.bounds4 = null;
    }

    public DrawItem getBounds() {
        return new DrawItem(this.bounds4, style, this.bounds);
    }

    // Grows the rectangle out of a 1x1 rectangle at its center.
    public DrawItem scaledBounds(String effect, double ratio) {
        BaseRenderer rectangle = BaseRenderer.interpolate(ratio, new BaseRenderer(this.bounds4.centerX(), this.bounds4.centerY(), 1, 1), this.bounds4);
        return new DrawItem(rectangle, this.style, this.bounds);
    }

    public DrawItem interpolateBounds(String unused, double ratio, AnimatedRect startRect) {
        // The start shape is read from startRect's own bounds4, so startRect must not have been
        // cleared.
        BaseRenderer rectangle = BaseRenderer.interpolate(ratio, startRect.bounds4, this.bounds4);

        return new DrawItem(rectangle, this.style, this.bounds);
    }

    public DrawItem interpolateFrom(double ratio) {
        BaseRenderer rect = this.bounds4;
        double v = rect.left;
        double v1 = rect.top;
        double v2 = rect.height;
        double v3 = AppHelpers.scaleInverse(v1, this.bounds4.top, ratio, v1);
        double v4 = AppHelpers.scaleInverse(v2, this.bounds4.height, ratio, v2);
        // The start and end left are both bounds4.left, so the left edge stays put for every
        // ratio: with left 40, (40 - 40) * ratio + 40 = 40.
        double v6 = (this.bounds4.left - v) * ratio + v;
        // The width passes 1.0 where the top and height calls pass the current value.
        double v5 = AppHelpers.scaleInverse(1.0, this.bounds4.width, ratio, 1.0);
        BaseRenderer rectangle = new BaseRenderer(v6, v3, v5, v4);
        return new DrawItem(rectangle, this.style, this.bounds);
    }
}
