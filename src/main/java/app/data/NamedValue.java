/*
 * Holds a key, a string value and an integer position.
 */
package app.data;

public final class NamedValue {
    public String key;
    public String value;

    public int position;
}
