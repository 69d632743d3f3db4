/*
 * Holds an integer index together with a FlagSet, both fixed at construction.
 */
package app.chart2;

public final class IndexedConfig {
    public final int index;
    public final FlagSet options;

    public IndexedConfig(int index, FlagSet options) {
        this.index = index;
        this.options = options;
    }
}
