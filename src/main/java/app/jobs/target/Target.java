/*
 * Declares an empty generic interface with the single type parameter R.
 */
package app.jobs.target;

public interface Target<R> {
}
