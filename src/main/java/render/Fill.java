/*
 * A fill style with a start colour and, for gradients, an end colour and gradient settings. The
 * static helpers build new Fill objects for dimmed or grey variants rather than changing the fill
 * passed in.
 */
package render;

public final class Fill extends Style2 {

   public Color2 color, endColor;
   /**
    * toString treats 1 as a gradient and prints any other value as solid.
    */
   public int type;
   public double gradientX, gradientY;
   public int gradientSpread, gradientStyle;

   public static final Fill
         CLEAR_FILL = new Fill(Color2.TRANSPARENT),
         BLACK_FILL = new Fill(Color2.BLACK),
         WHITE_FILL = new Fill(Color2.WHITE),
         SKY_FILL = new Fill(Color2.SKY_BLUE),
         GREY_FILL = new Fill(Color2.GREY),
         RED_FILL = new Fill(Color2.RED);
   public static final Fill BLACK_OVERLAY;

   static {
      // Built in a static block because the overlay needs visible set, which the Fill(Color2)
      // constructor does not do; its alpha of 1 keeps it barely visible.
      Fill overlay = new Fill();
      overlay.color = Color2.NEARLY_INVISIBLE_BLACK;
      overlay.visible = true;
      BLACK_OVERLAY = overlay;
   }


   public Fill(Color2 color) {
      this.color = color;
   }

   public Fill(String colorString) {
      color = new Color2(colorString);
   }

   public Fill() {
   }


   public static Fill withDimmed(Fill fill) {
      // Returns the same object for a null fill, a null colour, or a colour already at alpha 88;
      // otherwise it copies the colour so the source fill keeps its own alpha.
      if(fill == null || fill.color == null || fill.color.alpha == 88) return fill;
      Color2 c = fill.color.copy();
      c.alpha = 88;
      return new Fill(c);
   }


   /** The fill in grey: each channel pulled fully to the weighted grey value. */
   public static Fill toMonochrome(Fill fill) {
      // blend with strength 1 and gain 0 sets every channel to the weighted grey and skips the
      // step toward white; alpha is copied back because blend returns an opaque colour.
      Fill grey = fill.copy();
      grey.color = fill.color.blend(1.0, 0.0);
      grey.color.alpha = fill.color.alpha;
      return grey;
   }

   public Fill copy() {
      // The colour objects are shared, not duplicated, so editing copy.color also edits this
      // fill's colour.
      Fill copy = new Fill(color);
      copy.visible = visible;
      copy.endColor = endColor;
      copy.type = type;
      copy.gradientStyle = gradientStyle;
      copy.gradientX = gradientX;
      copy.gradientY = gradientY;
      copy.gradientSpread = gradientSpread;
      return copy;
   }


   public String toString() {
      String s = "";
      if(type == 1) {
         // This branch reads both color and endColor, so both must be non-null.
         s = "GRADIENT Type " + gradientStyle + " " + color.toString() + " " + endColor.toString();
      } else {
         s = "SOLID " + color.toString();
      }

      return s;
   }
   
}
