/*
 * Lists three render modes: automatic, hardware and software.
 */
package app.render;

public enum RenderMode {
  AUTOMATIC,
  HARDWARE,
  SOFTWARE
}
