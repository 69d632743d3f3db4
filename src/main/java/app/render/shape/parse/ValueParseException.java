/*
 * Reports value parsing failures as an unchecked exception that carries a message.
 */
package app.render.shape.parse;

public final class ValueParseException extends RuntimeException {

  public ValueParseException(String message) {
    super(message);
  }
}
