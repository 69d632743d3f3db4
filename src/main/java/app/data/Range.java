/*
 * Numeric span from min to max, optionally carrying an item list; the two-argument constructor
 * leaves items null.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public final class Range {
    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double min;
    public double max;
    public Range(double min, double max, ArrayList items) {
        this.min = min;
        this.max = max;
        this.items = items;
    }

    public List items;
}
