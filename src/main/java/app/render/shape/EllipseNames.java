/*
 * Builds the five-key JsonReader.PropertyNames set once, when the class loads.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class EllipseNames {

    public static JsonReader.PropertyNames names = JsonReader.PropertyNames.of("nm", "p", "s", "hd", "d");
}
