/*
 * A text style with a font family, a numeric style code, a size, a colour and padding, plus line
 * height and ascent cached after first use. The static helpers turn style words and size keywords
 * into those codes and sizes; 8 is underline, and toString names codes 1 to 7. Line height is
 * measured on a CanvasSink or taken from the size alone, and setSize is the only method that
 * clears the caches, so assigning size, family or style directly keeps the old measurements.
 */
package render;

import app.canvas.CanvasSink;

public final class TextStyle2 extends Style2 {

   public String family;
   public Integer style;
   public double size;
   /**
    * NaN means not yet computed; getAscent and computeLineHeight fill these in on first call.
    */
   public double cachedAscent, cachedLineHeight;

   public Color2 color;
   public int padding;

   /**
    * CAPTION uses the four-argument form: a null family, size 12, black at alpha 0xCC (204), and
    * style code 2, which toString prints as bold.
    */
   public static final TextStyle2 CAPTION = new TextStyle2(null, 12, new Color2("#000000CC"), 2),
         SMALL_TEXT = new TextStyle2(11, Color2.SLATE, null),
         FOOTNOTE = new TextStyle2(11, Color2.SLATE, null);


   public TextStyle2(double s, Color2 c, String f) {
      cachedAscent = cachedLineHeight = Double.NaN;
      family = f;
      size = s;
      color = c;
   }

   /** A style with no size or colour yet: only its family and font style get filled in. */
   public TextStyle2() {
      cachedAscent = cachedLineHeight = Double.NaN;
   }

   /**
    * Carries the cached line height over but leaves ascent as NaN, so the ascent is recomputed
    * from the copied line height; padding is not copied.
    */
   public TextStyle2(TextStyle2 copy) {
      cachedAscent = cachedLineHeight = Double.NaN;
      family = copy.family;
      size = copy.size;
      color = copy.color;
      style = copy.style;
      cachedLineHeight = copy.cachedLineHeight;
   }

   public TextStyle2(String family, double size, Color2 color, Integer fontStyle) {
      cachedAscent = cachedLineHeight = Double.NaN;
      this.family = family;
      this.size = size;
      this.color = color;
      style = fontStyle;
   }


   /**
    * A null or 0 old style yields the new one, and a new style of 0 keeps the old one. Underline,
    * code 8, overrides everything else; otherwise the bits combine, so italic 1 and bold 2 give 3,
    * bold italic.
    */
   public static int mergeStyles(Integer oldType, Integer newType) {
      if(oldType == null || oldType == 0 || oldType == newType) return newType;
      if(newType == 0) return oldType;
      if (oldType == 8 || newType == 8) return 8;  // underlined wins over any other style
      return oldType | newType;  // bitwise OR
   }


   /**
    * Checks words in a fixed order. Any "underline" returns 8 at once; "italic" combines with
    * bold, light or medium into 3, 5 or 7, and is 1 on its own. Otherwise bold, light and medium
    * give 2, 4 and 6, and plain or normal give 0. "Bold Italic" therefore gives 3, and text that
    * matches none of these keeps oldType.
    */
   public static int parseStyle(int oldType, String s) {
      int newType = oldType;
      if(s == null) return newType;
      s = s.trim().toLowerCase();
      if(s.length() <= 0) return newType;
      if(s.contains("underline")) return 8;
      if(s.contains("italic")) {
         if(s.contains("bold")) newType = 3;
         else if(s.contains("light")) newType = 5;
         else if(s.contains("medium")) newType = 7;
         else newType = 1;
      }
      else if (s.contains("bold")) newType = 2;
      else if (s.contains("light")) newType = 4;
      else if (s.contains("medium")) newType = 6;
      else if(s.contains("plain") || s.contains("normal")) newType = 0;

      return newType;
   }
   
   
   /**
    * Case-insensitive keywords map to 18, 14, 12 and 10; anything else, including "x-small", gives
    * 11.
    */
   public static double parseSize(String sizeName) {
      double size = 11;  // default
      String s = sizeName.toLowerCase();
      if(s.equals("largest") || s.equals("x-large"))
         size = 18;
      else if(s.equals("larger") || s.equals("large"))
         size = 14;
      else if(s.equals("medium"))
         size = 12;
      else if(s.equals("smaller") || s.equals("small"))
         size = 10;
      return size;
   }


   public TextStyle2 copy() {
      // The caches start fresh here, and padding is not carried over.
      TextStyle2 copy = new TextStyle2(size, color, family);
      copy.style = style;
      return copy;
   }

   public double getAscent(CanvasSink canvas) {
      // Ascent is taken as 66% of the line height, so a line height of 14 gives 9.24, which
      // getRoundedAscent turns into 9.
      if(Double.isNaN(cachedAscent)) cachedAscent = computeLineHeight(canvas) * 0.66;
      return cachedAscent;
   }

   public int getRoundedAscent(CanvasSink canvas) {
      return (int) Math.round(getAscent(canvas));
   }

   /**
    * Offset and thickness are 10% and 23% of the line height; they are recomputed on each call,
    * though the line height itself is cached.
    */
   public double getUnderlineOffset(CanvasSink canvas) { return computeLineHeight(canvas) * 0.1; }

   public double getUnderlineThickness(CanvasSink canvas) {
      return computeLineHeight(canvas) * 0.23;
   }


   public double computeLineHeight(CanvasSink canvas) {
      if(Double.isNaN(cachedLineHeight)) {
         // A null family, or one starting with "Open", skips measuring and uses size * 1.2
         // rounded, so size 12 gives (int) 14.9 = 14. Other families measure "A" on the canvas,
         // which is only needed on the first call.
         if(family != null && !family.startsWith("Open")) {
            TextSize metrics = canvas.measureText("A", this);
            cachedLineHeight = metrics.height;
         } else {
            cachedLineHeight = (int) (size * 1.2 + 0.5);
         }
      }
      return cachedLineHeight;
   }

   /**
    * Clears the cached line height and ascent so the next use measures again.
    */
   public void setSize(double newSize) {
      size = newSize;
      cachedAscent = cachedLineHeight = Double.NaN;
   }


   public String toString() {
      String s = "normal ";
      // A null style, or any code outside 1 to 7 (including 0 and underline's 8), prints as
      // normal.
      if (style != null) {
         if(style == 1) s = "italic ";
         else if(style == 2) s = "bold ";
         else if(style == 3) s = "bold italic ";
         else if(style == 4) s = "light ";
         else if(style == 5) s = "light italic ";
         else if(style == 6) s = "medium ";
         else if(style == 7) s = "medium italic ";
      }

      return s + Math.round(size) + "px " + family;
   }
}
