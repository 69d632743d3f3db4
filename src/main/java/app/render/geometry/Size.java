/*
 * Holds a float width and height, both 1 unless the two-argument constructor sets them; toString
 * turns width 2 and height 3 into 2.0x3.0.
 */
package app.render.geometry;

public class Size {
    public float width = 1f;
    public float height = 1f;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size() {
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
