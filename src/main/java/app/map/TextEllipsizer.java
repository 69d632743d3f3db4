/*
 * Shortens text to fit a width by trying prefixes followed by "..". truncated keeps the last
 * candidate and measured keeps its size.
 */
package app.map;

import app.canvas.CanvasSink;
import render.TextSize;
import render.TextStyle2;

public final class TextEllipsizer {
    public TextSize measured;
    public double maxWidth;
    public TextStyle2 paint;
    public String text;
    public String truncated;

    // Binary search for the longest prefix that, followed by "..", fits in maxWidth.
    public final void fitText(int low, int high, CanvasSink measurer) {
        // An empty range returns without measuring, so truncated keeps its earlier value.
        if (low == high) {
            return;
        }
        int mid = (low + high) / 2;
        double limit = this.maxWidth;
        TextStyle2 style = this.paint;
        String fullText = this.text;
        // The range is one step wide here. If low characters plus ".." are too wide, one more
        // character is dropped, and a one-character result drops the ellipsis.
        if (mid == low) {
            this.truncated = fullText.substring(0, mid) + "..";
            this.measured = measurer.measureText(this.truncated, style);
            if (this.measured.width > limit) {
                if (mid == 1) {
                    this.truncated = fullText.substring(0, mid);
                } else if (mid > 1) {
                    this.truncated = fullText.substring(0, mid - 1) + "..";
                }
                this.measured = measurer.measureText(this.truncated, style);
            }
            return;
        }
        this.truncated = fullText.substring(0, mid) + "..";
        this.measured = measurer.measureText(this.truncated, style);
        if (this.measured.width > limit) {
            fitText(low, mid, measurer);
        } else if (this.measured.width < limit) {
            fitText(mid, high, measurer);
        }
    }
}
