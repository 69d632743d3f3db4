/*
 * Builds the five-key JsonReader.PropertyNames set once, when the class loads.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class StrokeNames {

    public static JsonReader.PropertyNames names = JsonReader.PropertyNames.of("nm", "c", "o", "tr", "hd");
}
