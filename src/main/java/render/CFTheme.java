package render;

/**
 * The look of a native input or selector that the chart asks its canvas to place over itself:
 * text, background and border colours and the font.
 */
public class CFTheme {
    public Color2 textColor;
    public Color2 backgroundColor;
    public Color2 borderColor;
    public String fontName;
}
