package app.chart2;

import app.data.Cell;
import app.map.AppHelpers;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.List;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import unnamed.TextMathUtils;

/**
 * One drawn element of a plot: its value cell, fill, stroke, state flags, its shape and a link to
 * the element before it.
 */
public class PlotElement {
    public Cell value;
    public Fill style;
    public StrokeStyle bounds;
    public boolean selected;
    public boolean highlighted;
    public boolean hidden;
    public PlotElement previous;
    public DrawItem shape;
    public String text;
    public SinInOutTween annotation;

    /**
     * Only one step of history is kept: the previous element's own predecessor is cleared.
     */
    public PlotElement(Cell value, Fill style, StrokeStyle bounds, PlotElement previous) {
        this.value = value;
        this.style = style;
        this.bounds = bounds;
        this.previous = previous;
        // For a chain A, B, C, constructing C with B as its predecessor clears A and cuts B's link
        // to it. At most two elements stay linked.
        if (previous != null) {
            if (previous.previous != null) {
                previous.previous.clear();
                previous.previous = null;
            }
        }
    }

    /**
     * Interpolate between two point lists.
     */
    public static ArrayList interpolatePoints(List one, List two, double value) {
        // The result always has two.size() points. Extra points of the first list are dropped.
        ArrayList dst = new ArrayList();

        for (int i = 0; (i < two.size()) && (i < one.size()); i++) {
            dst.add(Point2.interpolate(value, (Point2) one.get(i), (Point2) two.get(i)));
        }

        // Extra points of the second list are paired with the last point of the first one
        for (int i = one.size(); i < two.size(); i++) {
            dst.add(Point2.interpolate(value, (Point2) TextMathUtils.getFromEnd(one, 1), (Point2)
                                       two.get(i)));
        }
        return dst;
    }

    /**
     * Scale a rectangle in a specified direction.
     *
     * @param rect The rectangle to scale
     * @param transpose true to scale along the x-axis
     */
    public static BaseRenderer transformRect(double a, double b, BaseRenderer rect, boolean transpose) {
        double top, left, width, height;

        if (transpose) {
            top = rect.top;
            height = rect.height;
            width = AppHelpers.scaleInverse(0, rect.width, b, 0);
            left = (rect.left - a) * b + a;
            return new BaseRenderer(left, top, width, height);
        } else {
            left = rect.left;
            width = rect.width;
            height = AppHelpers.scaleInverse(0, rect.height, b, 0);
            top = AppHelpers.scaleInverse(a, rect.top, b, a);
            return new BaseRenderer(left, top, width, height);
        }
    }

    /**
     * Scale each point of a list.
     *
     * @param points The points comprising the path
     * @param transpose true to scale along the x-axis
     * @return The scaled list of points
     */
    public static ArrayList scalePoints(double a, double b, List points, boolean transpose) {
        ArrayList<Point2> dst = new ArrayList<Point2>();
        // A null point in the list stays null in the result.
        for (Point2 pt : (List<Point2>) points) dst.add(transformPoint(pt, a, transpose, b));
        return dst;
    }

    /**
     * Returns a new, scaled point, or null for a null point.
     */
    public static Point2 transformPoint(Point2 pt, double a, boolean transpose, double b) {
        if (pt != null) {
            if (transpose) return new Point2((pt.x - a) * b + a, pt.y);
            else return new Point2(pt.x, AppHelpers.scaleInverse(a, pt.y, b, a));
        }
        return null;
    }

    /**
     * Create a marker of the desired style at the specified location
     */
    public static Path2 createMarker(int style, double x, double y) {
        Path2 shape;

        // Styles 17 to 19 are drawn as style 1 at sizes 10, 15 and 20. Every other style is passed
        // through with its own size, and unlisted styles get 8 x 8.
        switch (style) {
            case 3:
                shape = new Path2(x, y, 9, 9, style);
                break;
            case 4:
                shape = new Path2(x, y, 10, 12, style);
                break;
            case 5:
                shape = new Path2(x, y, 9, 9, style);
                break;
            case 6:
                shape = new Path2(x, y, 8, 8, style);
                break;
            case 7:
                shape = new Path2(x, y, 8, 8, style);
                break;
            case 8:
                shape = new Path2(x, y, 8, 8, style);
                break;
            case 9:
                shape = new Path2(x, y, 6, 6, style);
                break;
            case 10:
                shape = new Path2(x, y, 6, 6, style);
                break;
            case 11:
                shape = new Path2(x, y, 7, 7, style);
                break;
            case 12:
                shape = new Path2(x, y, 6, 8, style);
                break;
            case 13:
                shape = new Path2(x, y, 7, 7, style);
                break;
            case 14:
                shape = new Path2(x, y, 6, 6, style);
                break;
            case 15:
                shape = new Path2(x, y, 6, 6, style);
                break;
            case 16:
                shape = new Path2(x, y, 6, 6, style);
                break;
            case 17:
                shape = new Path2(x, y, 10, 10, 1);
                break;
            case 18:
                shape = new Path2(x, y, 15, 15, 1);
                break;
            case 19:
                shape = new Path2(x, y, 20, 20, 1);
                break;
            default:
                shape = new Path2(x, y, 8, 8, style);
                break;
        }
        return shape;
    }

    /**
     * Derived classes may override this to support selection of points; this one never hits.
     */
    public boolean hitTest(BaseRenderer rect) {
        // This never hits, and isHovered and isSelectable below always return false.
        return false;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  clear
//
//  Clear all references, including the chain of previous elements.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void clear() {
        value = null;
        style = null;
        bounds = null;
        annotation = null;
        // The clear walks the whole predecessor chain, which the constructor keeps to one link.
        if (previous != null) previous.clear();
        previous = null;
        // The shape is reset before the reference is dropped.
        if (shape != null) shape.reset();
        shape = null;
        text = null;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  isHovered
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isHovered() {
        return false;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  isSelectable
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isSelectable() {
        return false;
    }

    public boolean intersects(BaseRenderer region) {
        BaseRenderer r = shape != null ? shape.getRectangle() : null;
        return r != null && region.intersects(r);
    }
}
