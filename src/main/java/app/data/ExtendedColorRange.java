/*
 * Colour range that carries one additional double value besides its bounds.
 */
package app.data;

public final class ExtendedColorRange extends ColorRange {
    public double extraValue;

    public ExtendedColorRange(double a, double b) {
        super(a, b);
    }
}
