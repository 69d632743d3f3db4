/*
 * Declares an empty interface that has no methods to implement.
 */
package app.jobs.lifecycle;

public interface Owner {}
