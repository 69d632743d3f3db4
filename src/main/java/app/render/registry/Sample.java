/*
 * Pairs an int index with a float value, both zero by default.
 */
package app.render.registry;

public class Sample {
 public int index;
 public float value;
}
