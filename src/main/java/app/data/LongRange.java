package app.data;

/**
 * Both inclusive flags default to false, and neither constructor sets them.
 */
final public class LongRange {
    public long start;
    public long end;

    public boolean startInclusive;
    public boolean endInclusive;
    /** Whether any time has a time of day, and whether the times fall in more than one year. */
    public boolean hasTime;
    public boolean spansYears;

    public LongRange(long startValue, long endValue) {
        this.start = startValue;
        this.end = endValue;
    }

    public LongRange() {
    }
}
