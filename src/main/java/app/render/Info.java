/*
 * Declares an empty class with no fields or methods.
 */
package app.render;

public class Info { }
