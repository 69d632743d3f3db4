/*
 * Declares an empty interface that has no methods to implement.
 */
package app.render;

public interface Callback {}
