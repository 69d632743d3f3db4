/*
 * An RGBA colour with public, mutable int channels. It can be built from numbers, from another
 * colour, or from a string that parse reads as #hex, bare hex, rgb(...), rgba(...) or a word
 * starting with "trans". muted, blend and highlight each return a new instance and leave this one
 * as it is. Among the methods, only assignFrom overwrites this colour in place.
 */
package render;

import map.ParamChecks;

public final class Color2 {

   /**
    * No method here clamps a channel to 0..255, and parse keeps whatever numbers it reads.
    */
   public int red, green, blue, alpha;

   /**
    * The role constants below point at these same objects, so LABEL and DEFAULT_TEXT are the very
    * instance SLATE; call copy() on a constant before changing its fields.
    */
   public static final Color2
         LIGHT_GREY = new Color2("#E4E5E5"), // (228, 229, 229) alpha=255
         SILVER = new Color2("#C4C6C3"),      // (196, 198, 195) alpha=255
         PALE_GREY = new Color2("#BBBBBB"),   // (187, 187, 187) alpha=255
         GREY = new Color2("#808080"),        // (128, 128, 128) alpha=255
         MID_GREY = new Color2("#9A9A9A"),    // (154, 154, 154) alpha=255
         SLATE = new Color2("#54585A"),       // (84, 88, 90) alpha=255
         NEAR_BLACK = new Color2("#222222"),  // (34, 34, 34) alpha=255
         DIM_GREY = new Color2("#757575"),    // (117, 117, 117) alpha=255
         CHARCOAL = new Color2("#444444"),    // (68, 68, 68) alpha=255
         WHITE = new Color2(255, 255, 255),
         BLACK = new Color2(0, 0, 0),
         TRANSPARENT = new Color2(0, 0, 0, 0),
         NEARLY_TRANSPARENT_WHITE = new Color2(1, 1, 1, 1),
         NEARLY_INVISIBLE_BLACK = new Color2(0, 0, 0, 1),
         SKY_BLUE = new Color2("#99CCEE"),
         SKY_BLUE_TRANSLUCENT = new Color2("#99CCEED0"),
         RED = new Color2("#FF0000"),
         ORANGE = new Color2(227, 85, 32),
         ORANGE_TRANSLUCENT = new Color2(227, 85, 32, 180);

   /** Colours by role: text, fills, states and the default series colour. */
   public static final Color2
         DEFAULT = NEAR_BLACK,
         DEFAULT_TEXT = SLATE,
         DEFAULT_FILL = LIGHT_GREY,
         LABEL = SLATE,
         EMPHASIS_TEXT = NEAR_BLACK,
         PRIMARY = NEAR_BLACK,
         SECONDARY = SLATE,
         TERTIARY = GREY,
         MUTED = LIGHT_GREY,
         INACTIVE = LIGHT_GREY,
         DISABLED = PALE_GREY,
         DISABLED_DARK = DIM_GREY,
         ARROW = GREY,
         BUTTON_BORDER = SILVER,
         ALERT = RED,
         SERIES = new Color2("#4B87B0");


   public Color2(int r, int g, int b) {
      red = r;
      green = g;
      blue = b;
      alpha = 255;
   }

   public Color2(int r, int g, int b, int a) {
      red = r;
      green = g;
      blue = b;
      alpha = a;
   }

   /**
    * If parse returns null, as for an empty or unreadable string, all four fields keep their
    * default 0, which gives transparent black rather than an exception.
    */
   public Color2(String colorString) {
      Color2 parsed = parse(colorString);
      if(parsed != null) {
         red = parsed.red;
         green = parsed.green;
         blue = parsed.blue;
         alpha = parsed.alpha;
      }
   }

   public Color2(int newA, Color2 c) {
      if(c != null) {
         red = c.red;
         green = c.green;
         blue = c.blue;
      }
      alpha = newA;
   }

   public Color2(Color2 c) {
      if(c != null) {
         red = c.red;
         green = c.green;
         blue = c.blue;
         alpha = c.alpha;
      }
   }


   /**
    * Pads Integer.toHexString output to at least two lowercase digits, so 10 gives "0a" and 255
    * gives "ff".
    */
   public static String toHexByte(int i) {
      String s = "0";
      try { s = Integer.toHexString(i); } catch(Exception e) {  }
      if(s.length() < 2) s = "0" + s;
      return s;
   }

   /**
    * Picks a format by prefix in a fixed order: "#", "rgba", "rgb(", a case-insensitive "trans",
    * then bare hex. Malformed rgb or rgba text is printed to standard output and gives null.
    */
   public static Color2 parse(String s) {
      if(s == null || s.length() == 0) return null;
      Color2 c = null;

      if(s.startsWith("#")) {
         c = parseHex(s.substring(1));
      } else if(s.startsWith("rgba")) {
         // Drops "rgba(" and then the last character, taking the input to end in the closing
         // parenthesis, so "rgba(10,20,30,0.5)" leaves "10,20,30,0.5".
         s = s.substring(5).trim();
         s = s.substring(0, s.length() - 1);  // drop the closing parenthesis
	      String[] rgba = s.split(",");
	      if(rgba.length == 4) {
		      int r = parseComponent(rgba[0]);
		      int g = parseComponent(rgba[1]);
		      int b = parseComponent(rgba[2]);
          // Alpha here is a fraction, so 0.5 becomes (int) 127.5 = 127; the fallback argument 1
          // maps to 255.
          double a = ParamChecks.parseDoubleOr(rgba[3], 1);
		      int alpha = (int) (255 * a);
		      c = new Color2(r, g, b, alpha);
	      } else System.out.println("Malformed RGBA Color - " + s);
      } else if(s.startsWith("rgb(")) {
         int p2 = s.indexOf(")");
         if(p2 > 0) {
            s = s.substring(4, p2).trim();
            String[] rgb = s.split(",");
	         if(rgb.length == 3) {
		         int r = parseComponent(rgb[0]);
		         int g = parseComponent(rgb[1]);
		         int b = parseComponent(rgb[2]);
		         c = new Color2(r, g, b);
		      } else System.out.println("Malformed RGB Color - " + s);
         } else System.out.println("Malformed RGB Color - " + s);
      } else if (s.toLowerCase().startsWith("trans")) {
         c = new Color2(0, 0, 0, 0);
      } else {  // assume a hex representation without the leading '#' (with or without trailing alpha)
         c = parseHex(s);
      }
      return c;
   }


   /**
    * A trailing "%" maps 0..100 onto 0..255 with rounding, so "50%" gives round(127.5) = 128.
    * Other text goes to parseIntOr with 0 as its fallback, and a "%" at index 0 is not read as a
    * percentage.
    */
   public static int parseComponent(String comp) {
      int val = 0;
      int p = comp.indexOf("%");
      if(p > 0) {
	      double dVal = ParamChecks.parseDoubleOr(comp.substring(0, p), 0);
	      val = (int) Math.round(255 * dVal / 100);
      } else val = ParamChecks.parseIntOr(comp, 0);
      return val;
   }


   public static Color2 parseHex(String s) {
      // Returns null for null, for more than eight digits, and for empty or non-hex text.
      if(s == null || s.length() > 8 || !s.toUpperCase().matches("[0-9A-F]+")) return null;
      String alphaString = null;
      // Seven or eight digits carry alpha in the last two, as in "99CCEED0" where "D0" is 208;
      // with seven digits, five RGB digits remain and are then padded.
      if(s.length() > 6) {  // ensure trailing alpha is chopped first
         alphaString = s.substring(s.length() - 2);
         s = s.substring(0, s.length() - 2);
      }
      // Shorthand expands by doubling each digit, so "ABC" becomes "AABBCC", which is 170, 187,
      // 204.
      if(s.length() == 3) {  // ensure 3-digit hex is converted to 6-digit
         s = "" + s.charAt(0) + s.charAt(0) + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2);
      }
      while(s.length() < 6) s = "0" + s;  // left-pad shorter hex values to 6 digits
      int alpha = 255;
      if(alphaString != null && alphaString.length() > 1) // parse alphaString, if present
         alpha = parseHexComponent(255, alphaString);
      int r = parseHexComponent(0, s.substring(0, 2));
      int g = parseHexComponent(0, s.substring(2, 4));
      int b = parseHexComponent(0, s.substring(4));
      return new Color2(r, g, b, alpha);
   }


   /**
    * Returns defaultVal when the text is not valid hex, which is why the alpha path passes 255 and
    * the RGB paths pass 0.
    */
   public static int parseHexComponent(int defaultVal, String compString) {
      int val = defaultVal;
      try { val = Integer.parseInt(compString.trim(), 16); } catch(Exception e) {  }
      return val;
   }


   /// MANIPULATE:
   
   public Color2 muted() {
      // Fixed settings for blend: move 90% of the way to grey, then 40% of the way to white; pure
      // red (255, 0, 0) comes out as (158, 143, 143).
      double strength = 0.9;
      double gain = 0.4;
      return blend(strength, gain);
   }
   
   // pulls each channel toward the weighted gray value, then optionally toward white
   public Color2 blend(double strength, double gain) {
      int r = red, g = green, b = blue;
      // The grey level weights green 0.6, red 0.3 and blue 0.1; for pure red it is 76.5.
      double i = (0.6 * g) + (0.3 * r) + (0.1 * b);
      // A strength of 0 keeps the channel and a strength of 1 sets it to the grey level; 0.9 turns
      // pure red into 94.35 red and 68.85 for green and blue.
      double newR = (i - r) * strength + r;
      double newG = (i - g) * strength + g;
      double newB = (i - b) * strength + b;
      // The step toward white runs only when gain is strictly between 0 and 1; with 0.4 the red
      // example reaches 158.61, 143.31, 143.31.
      if(gain > 0 && gain < 1) {
         newR = (255 - newR) * gain + newR;
         newG = (255 - newG) * gain + newG;
         newB = (255 - newB) * gain + newB;
      }
      // The cast truncates each channel, and the three-argument constructor makes the result
      // opaque whatever alpha this colour had.
      return new Color2((int) newR, (int) newG, (int) newB);
   }

   /**
    * A stronger version of this colour for selected items: each channel 25% darker, alpha kept.
    */
   public Color2 highlight() {
      // Truncation means a channel of 200 becomes 150 and a channel of 1 becomes 0.
      return new Color2((int) (red * 0.75), (int) (green * 0.75), (int) (blue * 0.75), alpha);
   }

   ///// UTIL
   
   public Color2 copy() {
      return new Color2(red, green, blue, alpha);
   }
   
   public boolean sameAs(Color2 c2) {
      if(c2 == null) return false;
      return (red == c2.red && green == c2.green && blue == c2.blue && alpha == c2.alpha);
   }

   public String toHexString() {
      String s = "#" + toHexByte(red) + toHexByte(green) + toHexByte(blue);
      // Alpha is written only when it is not 255, so opaque colours give six digits and others
      // give eight, e.g. "#99cceed0".
      if(alpha != 255) s = s + toHexByte(alpha);
      return s;
   }


   /**
    * Copies all four channels into this instance; a null source leaves it unchanged.
    */
   public void assignFrom(Color2 c2) {
      if(c2 == null) return;
      red = c2.red;
      green = c2.green;
      blue = c2.blue;
      alpha = c2.alpha;
   }


   public String toString() {
      String s;
      if(alpha == 255) s = "Color(" + red + ", " + green + ", " + blue + ") - " + toHexString();
      else s = "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ") - " + toHexString();
      return s;
   }

}
