/*
 * Holds a 2D vector as a PointF and computes the signed angle in degrees from one vector to
 * another.
 */
package com.selsavan.taka.views.annotations;

import android.graphics.PointF;

public final class Vector2D extends PointF {
    public Vector2D() {
        super();
    }

    public Vector2D(final float x, final float y) {
        super(x, y);
    }

    public static float getAngle(Vector2D vectorA, Vector2D vectorB) {
        // Both arguments are normalized in place. For example, A=(1,0) and B=(0,1) give 90 - 0 =
        // 90 degrees.
        vectorA.normalize();
        vectorB.normalize();
        return (float) ((Math.atan2(vectorB.y, vectorB.x) - Math.atan2(vectorA.y, vectorA.x)) * (180 / Math.PI));
    }

    public final void normalize() {
        float norm = (float) Math.sqrt(x * x + y * y);
        x /= norm;
        y /= norm;
    }

    public Vector2D(int ignored) {
    }
}
