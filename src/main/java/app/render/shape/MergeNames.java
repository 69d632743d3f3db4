/*
 * Builds the three-key JsonReader.PropertyNames set once and keeps it in a final field.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

public class MergeNames {

    public final static JsonReader.PropertyNames names = JsonReader.PropertyNames.of("nm", "mm", "hd");
}
