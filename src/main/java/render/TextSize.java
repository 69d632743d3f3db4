package render;

/**
 * The measured size of a piece of text, or of any content: a width and a height.
 */
public final class TextSize {

   public double width, height;

   public TextSize(double width, double height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public String toString() {
      return "TextSize(" + width + ", " + height + ")";
   }
}
