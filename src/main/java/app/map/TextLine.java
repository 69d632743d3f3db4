/*
 * Holds measured text either as a list of lines or as one string, and turns it into positioned
 * TextLabel objects inside a rectangle. createLines stacks the list from a top edge chosen by
 * vertical alignment. createVerticalLine places the single string with rotation -90. firstText and
 * joinText read the stored text back.
 */
package app.map;

import app.canvas.CanvasSink;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.List;

public final class TextLine {
    public TextSize size;
    public List lines;
    public String singleText;
    public Object tag;
    public boolean vertical;
    /**
     * Distance between line tops. The single-string constructor sets it to the measured height,
     * and createLines falls back to the style's line height when it is not positive.
     */
    public final double spacing;

    public TextLine(ArrayList lines, TextSize size, boolean vertical, double spacing) {
        this.size = size;
        this.lines = lines;
        this.vertical = vertical;
        this.spacing = spacing;
    }

    public TextLine(String singleText, TextSize size) {
        this.size = size;
        this.singleText = singleText;
        this.spacing = size.height;
    }

    public final void clear() {
        // The field holds the list passed to the constructor, so clearing it also empties the
        // caller's list.
        if (this.lines != null) {
            this.lines.clear();
        }
        this.lines = null;
        this.size = null;
        this.singleText = null;
        this.tag = null;
    }

    public final TextLabel createVerticalLine(CanvasSink target, BaseRenderer rect, TextStyle2 style, int align) {
        double lineHeight = style.computeLineHeight(target);
        double ascent = style.getAscent(target);
        // Centers a line of lineHeight across the rect's width and then adds the ascent.
        double centerOffset = ((rect.width - lineHeight) / 2.0) + rect.left + ascent;
        TextSize measured = target.measureText(this.singleText, style);
        int rectBottom = (int) rect.bottom();
        // Align 1 centers the text on the height, so centerY 60 and width 40 give y 80. Align 2
        // gives top plus width, and any other value uses the bottom.
        if (align == 1) {
            rectBottom = (int) ((measured.width / 2.0) + rect.centerY());
        } else if (align == 2) {
            double horiz = measured.width;
            rectBottom = (int) (rect.top + horiz);
        }
        TextLabel result = new TextLabel(this.singleText, style, (int) centerOffset, rectBottom, -90);
        result.rotation = -90;
        return result;
    }

    public final TextLabel[] createLines(CanvasSink target, BaseRenderer rect, TextStyle2 style, int horizAlign, int vertAlign) {
        BaseRenderer clone = rect.copy();
        TextLabel[] labels = new TextLabel[this.lines.size()];
        // Only vertAlign 1 and 2 move the block; other values keep the rect's top.
        if (vertAlign == 1) {
            clone.top = rect.centerY() - (this.size.height / 2.0);
        } else if (vertAlign == 2) {
            clone.top = rect.bottom() - this.size.height;
        }
        double stepHeight = this.spacing > 0.0 ? this.spacing : style.computeLineHeight(target);
        int index = 0;
        for (String line : (List<String>) this.lines) {
            labels[index] = new TextLabel(target, clone, line, style, horizAlign, 0);
            clone.top += stepHeight;
            index++;
        }
        return labels;
    }

    public final String firstText() {
        if (this.lines != null && this.lines.size() > 0) {
            return (String) this.lines.get(0);
        }
        if (this.singleText != null) {
            return this.singleText;
        }
        return null;
    }

    public final String joinText() {
        // Lines are joined with no separator, and a single-string instance returns an empty
        // string.
        if (this.lines == null) {
            return "";
        }
        String result = "";
        for (String line : (List<String>) this.lines) {
            result = result + line;
        }
        return result;
    }
}
