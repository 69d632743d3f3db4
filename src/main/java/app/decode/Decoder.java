/*
 * Declares an empty interface with no methods, used only as a type.
 */
package app.decode;

public interface Decoder {}
