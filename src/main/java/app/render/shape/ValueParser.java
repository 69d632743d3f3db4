/*
 * Declares a parser that reads one value of type V from a JsonReader, given a scale factor.
 */
package app.render.shape;

import app.render.shape.parse.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {

    V parse(JsonReader reader, float scale) throws IOException;
}
