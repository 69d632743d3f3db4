/*
 * Builds the five-key JsonReader.PropertyNames set once, when the class loads.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class RectangleNames {

    public static JsonReader.PropertyNames names =
            JsonReader.PropertyNames.of("nm", "p", "s", "r", "hd");
}
