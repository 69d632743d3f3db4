/*
 * Plain pair holding a string key and an arbitrary object value.
 */
package app.map;

public final class KeyValue {
    public String key;
    public Object value;
}
