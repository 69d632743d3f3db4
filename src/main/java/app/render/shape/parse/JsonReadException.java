/*
 * Reports JSON reading failures as a checked IOException that carries a message.
 */
package app.render.shape.parse;

import java.io.IOException;

public final class JsonReadException extends IOException {
  public JsonReadException(String message) {
    super(message);
  }
}
