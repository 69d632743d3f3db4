/*
 * Pairs a start and an end of type T, both null until they are set.
 */
package app.render.geometry;

public class Range<T> {
    public T start;
    public T end;
}
