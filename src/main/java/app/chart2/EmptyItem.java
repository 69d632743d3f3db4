/*
 * Gives ChartItem a concrete form whose abstract operations do nothing and whose processInput
 * returns false, leaving every other method at the base default.
 */
package app.chart2;

import app.canvas.CanvasSink;

public final class EmptyItem extends ChartItem {
   @Override
   public final boolean processInput(CanvasSink canvas, Object input) {
      return false;
   }

   @Override
   public final void render() {
   }

   @Override
   public final void draw(CanvasSink canvas) {
   }

   @Override
   public final void setup(String name, String type, long start, long end, long step, CanvasSink canvas) {
   }
}
