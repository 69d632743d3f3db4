/*
 * Holds a font's name, family and style; note that the constructor takes them as family, style,
 * name.
 */
package app.render.model;

public class FontInfo {
  public final String name;
  public final String family;
  public final String style;

  public FontInfo(String family, String style, String name, float ignoredAscent) {
    this.family = family;
    this.style = style;
    this.name = name;
  }
}
