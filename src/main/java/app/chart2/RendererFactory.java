/*
 * Creates a TextSize object for a given canvas sink.
 */
package app.chart2;

import app.canvas.CanvasSink;
import render.TextSize;

public interface RendererFactory {
    TextSize createRenderer(CanvasSink out);
}
