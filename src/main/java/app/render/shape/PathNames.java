/*
 * Builds the four-key JsonReader.PropertyNames set once, when the class loads.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class PathNames {

    public static JsonReader.PropertyNames names = JsonReader.PropertyNames.of("nm", "ind", "ks", "hd");
}
