/*
 * Holds three points: a vertex together with its in and out tangents.
 */
package app.render.model;

import android.graphics.PointF;

public class CubicCurveData {
    public final PointF vertex;
    public final PointF inTangent;
    public final PointF outTangent;


    /**
     * Each field gets its own new PointF at the origin, so no two fields share an instance.
     */
    public CubicCurveData() {
        inTangent = new PointF();
        outTangent = new PointF();
        vertex = new PointF();
    }

    /**
     * Arguments come in the order in, out, vertex and are stored as the references given.
     */
    public CubicCurveData(PointF inTangent, PointF outTangent, PointF vertex) {
        this.inTangent = inTangent;
        this.outTangent = outTangent;
        this.vertex = vertex;
    }
}
