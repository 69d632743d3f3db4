/*
 * Builds two JsonReader.PropertyNames sets when the class loads: one with a single key and one
 * with four stroke keys.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class FillStrokeNames {

    public static JsonReader.PropertyNames names = JsonReader.PropertyNames.of("a");

    public static JsonReader.PropertyNames strokeNames = JsonReader.PropertyNames.of("fc", "sc", "sw", "t");
}
