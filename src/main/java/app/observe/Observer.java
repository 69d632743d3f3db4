/*
 * Declares an empty interface with no methods, used only as a type.
 */
package app.observe;

public interface Observer {}
