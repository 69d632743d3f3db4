package render;

import java.util.ArrayList;
import java.util.List;

/**
 * A Bezier curve over its control points (start, controls, end). toPath gives the band of the
 * given half thickness around it, closed when the curve was made closed.
 */
public final class SplineCurve {
    private static final int STEPS = 32;
    public final List<Point2> points;
    public final boolean closed;

    public SplineCurve(List<Point2> points, boolean closed) {
        this.points = points;
        this.closed = closed;
    }

    /** The point at t (0 to 1), by de Casteljau over the control points. */
    public Point2 pointAt(double t) {
        int n = points.size();
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = points.get(i).x;
            y[i] = points.get(i).y;
        }
        for (int k = n - 1; k > 0; k--) {
            for (int i = 0; i < k; i++) {
                x[i] += (x[i + 1] - x[i]) * t;
                y[i] += (y[i + 1] - y[i]) * t;
            }
        }
        return new Point2(x[0], y[0]);
    }

    /** The outline of the band: along one side of the curve and back along the other. */
    public Path2 toPath(double halfWidth) {
        ArrayList<Point2> left = new ArrayList<>(), right = new ArrayList<>();
        Point2 prev = pointAt(0.0);
        for (int i = 0; i <= STEPS; i++) {
            Point2 p = pointAt(i / (double) STEPS);
            Point2 next = i < STEPS ? pointAt((i + 1) / (double) STEPS) : p;
            double dx = next.x - prev.x, dy = next.y - prev.y;
            double len = Math.sqrt(dx * dx + dy * dy);
            double nx = len == 0.0 ? 0.0 : -dy / len * halfWidth;
            double ny = len == 0.0 ? halfWidth : dx / len * halfWidth;
            left.add(new Point2(p.x + nx, p.y + ny));
            right.add(0, new Point2(p.x - nx, p.y - ny));
            prev = p;
        }
        left.addAll(right);
        return new Path2(left, closed);
    }
}
