/*
 * Lists the two gradient types, linear and radial.
 */
package app.render.model.gradient;

public enum GradientType {
  LINEAR,
  RADIAL
}
