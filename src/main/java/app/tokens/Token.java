/*
 * Declares an empty interface that has no methods to implement.
 */
package app.tokens;

public interface Token {}
