/*
 * Holds a gradient's color ints and positions; the constructor takes the positions first.
 */
package app.render.model.gradient;

public class GradientColors {
    public final int[] colors;
    public final float[] positions;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
