/*
 * Holds one text string with its font and measured box as a plot element. measureArea builds the
 * font from a size, a color and the base family, measures the text through the canvas and stores
 * the box in bounds7. paddedBounds later reads bounds7, so it needs measuring first, and scans the
 * text once for descenders to choose the box height. clear resets everything, including the scan
 * flags.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import render.Color2;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

public final class TextLabel extends PlotElement {
   public TextStyle2 font;
   public String text2;
   public WordCloudLayout owner;
   /**
    * cached marks that the descender scan has run; clipped records that it found a descender or a
    * non-ASCII character.
    */
   public boolean cached;
   public boolean clipped;
   public BaseRenderer bounds7;
   /**
    * Returned by getColor only while no font is set.
    */
   public Color2 fallbackColor;
   public int mode;
   public double rotation;

   @Override
   public final void clear() {
      super.clear();
      this.owner = null;
      this.bounds7 = null;
      this.text2 = null;
      this.font = null;
      this.fallbackColor = null;
      this.cached = false;
      this.clipped = false;
   }

   public final double measureArea(CanvasSink canvas, TextStyle2 base, int size, Color2 color) {
      this.font = new TextStyle2(size, color, base.family);
      TextSize measured = canvas.measureText(this.text2, this.font);
      this.bounds7 = new BaseRenderer(0.0D, 0.0D, measured.width, measured.height);
      // The box sits at the origin, and the area returned is width times height, so 40 by 12 gives
      // 480.
      return measured.width * measured.height;
   }

   public final Color2 getColor() {
      return this.font != null ? this.font.color : this.fallbackColor;
   }

   public final BaseRenderer paddedBounds() {
      BaseRenderer box = this.bounds7;
      double top = box.top;
      double height = box.height;
      // For height 20 at top 0, y = 2.2 and lineHeight is 15.2, or 16.8 once a descender is found.
      // The returned box is 6 wider than the text, starts 2 left of it and adds 1 to lineHeight.
      double y = 0.16D * height + top - 1.0D;
      double lineHeight = height * 0.6599999999999999D + 2.0D;

      // Characters reaching below the baseline need the taller box; the scan result is cached.
      measured:
      {
         if (!this.cached) {
            int index = 0;

            while (true) {
               if (index < this.text2.length()) {
                  char ch = this.text2.charAt(index);
                  // Any character at or above 128 counts as a descender without checking the list
                  // below.
                  if (ch < 128) {
                     switch (ch) {
                     case 'J':
                     case 'Q':
                     case '[':
                     case ']':
                     case 'g':
                     case 'j':
                     case 'p':
                     case 'q':
                     case 'y':
                     case '{':
                     case '|':
                     case '}':
                        break;
                     default:
                        ++index;
                        continue;
                     }

                     this.clipped = true;
                     this.cached = true;
                     break;
                  }

                  this.clipped = true;
                  this.cached = true;
                  break;
               }

               this.cached = true;
               break measured;
            }

            lineHeight = this.bounds7.height * 0.84D;
         } else if (this.clipped) {
            lineHeight = this.bounds7.height * 0.84D;
         }
      }

      BaseRenderer bounds = this.bounds7;
      return new BaseRenderer(bounds.left - 2.0D, y, 6.0D + bounds.width, lineHeight + 1.0D);
   }

   public TextLabel(Cell cell, Fill fill, StrokeStyle stroke, PlotElement parent) {
      super(cell, fill, stroke, parent);
   }
}
