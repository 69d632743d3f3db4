/*
 * Immutable pairing of a double value with its integer position.
 */
package app.data;

public final class ValueIndex {
    public final double value;
    public final int index;

    public ValueIndex(double v, int i) {
        value = v;
        index = i;
    }
}
