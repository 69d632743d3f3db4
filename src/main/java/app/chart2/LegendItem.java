/*
 * Describes and draws one legend entry: it holds the label text, fill, stroke, a numeric item type
 * and a marker style, and turns them into shapes and text inside a ClipItem. measure() fills
 * textInfo, either as one line or as wrapped lines, and caches it. buildMarker() then chooses
 * between a chevron path for types 11 and 12 and drawWrappedText or drawText. Each text path adds
 * a transparent background, a symbol from drawSymbol and the labels, then registers the ClipItem
 * with the owner. For anything to be drawn, bounds must be set and textInfo filled; otherwise
 * buildMarker returns null.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Condition2;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.TextLine;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

public final class LegendItem {
    public BaseRenderer bounds;
    public final FilterTool owner;
    public int style;
    public String text;
    public Fill fill;
    public StrokeStyle stroke;
    /**
     * Supplies the title and display name for formatLabel, and its grouped and lockedLayout flags
     * switch the symbol to gray mode and the text colour to the owner's text colour.
     */
    public DataColumn textStyle;
    public Object value;
    public boolean enabled;
    public boolean active;
    /**
     * Edge length used only by item type 4.
     */
    public double symbolSize;
    public int itemType;
    /** Whether it stands for a regression line. */
    public boolean regression;
    /**
     * Cached measurement from measure(): either wrapped lines with a total size, or a single
     * string.
     */
    public TextLine textInfo;

    public LegendItem(FilterTool owner, DataColumn textStyle, Fill fill, StrokeStyle stroke) {
        this.itemType = 0;
        this.style = 0;
        this.owner = owner;
        this.textStyle = textStyle;
        this.fill = fill;
        this.stroke = stroke;
    }

    public LegendItem(FilterTool owner, String text, Fill fill, StrokeStyle stroke) {
        this.itemType = 0;
        this.style = 0;
        this.owner = owner;
        this.text = text;
        this.fill = fill;
        this.stroke = stroke;
    }

    /**
     * Leaves text, fill and stroke null, so drawSymbol and resolveFill work with null paint for
     * items built this way.
     */
    public LegendItem(FilterTool owner, int itemType, BaseRenderer bounds) {
        this.style = 0;
        this.owner = owner;
        this.itemType = itemType;
        this.bounds = bounds;
    }

    /**
     * Picks one shape from the item type and grayMode and appends it to clip. It then appends a
     * transparent hit area carrying this item, so a lookup on the drawn region returns the
     * LegendItem. When grayMode is true, types 1, 7, 2, 14 and 10 skip their own branches and fall
     * through to the later ones.
     */
    public final void drawSymbol(ClipItem clip, BaseRenderer bounds, boolean grayMode, LegendLayout layout, BaseRenderer hitBounds) {
        DrawItem item;
        int type = this.itemType;
        StrokeStyle stroke = this.stroke;
        // Type 2 markers cap stroke width at 2. The change is made on the object returned by
        // copy(), not on the stroke held in this.stroke.
        if (type == 2 && stroke != null && stroke.width > 2.0d) {
            stroke = stroke.copy();
            stroke.width = 2.0d;
        }
        Fill fill = this.fill;
        // Gray mode always ends with a silver stroke, and makes a new 2-wide one when the item has
        // none.
        if (grayMode) {
            if (stroke != null) {
                stroke = stroke.copy();
                stroke.color = Color2.SILVER;
            } else {
                stroke = new StrokeStyle(Color2.SILVER, 2.0d);
            }
        } else if (this.owner != null && this.owner.target != null && (this.owner.target instanceof GraphView) && ((GraphView) this.owner.target).gradientMode && fill != null) {
            stroke = StrokeStyle.fromPaint(fill, stroke);
        }
        if ((type == 1 || type == 7) && !grayMode) {
            // line symbol across the middle of the bounds
            item = new DrawItem(new Path2(bounds.left, bounds.centerY(), bounds.right(), bounds.centerY()), null, stroke);
        } else if (type == 2 && !grayMode) {
            // Type 2 uses the locals, which may have a capped width or a gradient-derived stroke.
            // Type 14 below uses the raw fields.
            item = new DrawItem(PlotElement.createMarker(this.style, bounds.centerX(), bounds.centerY()), fill, stroke);
        } else if (type == 14 && !grayMode) {
            item = new DrawItem(PlotElement.createMarker(this.style, bounds.centerX(), bounds.centerY()), this.fill, this.stroke);
        } else if (type == 3) {
            Path2 marker = PlotElement.createMarker(this.style, bounds.centerX(), bounds.centerY());
            // Marker colour is taken from the stroke first, then the fill. In gray mode the marker
            // is drawn as a 1-wide outline in the fill colour with no fill.
            Color2 color = stroke != null ? stroke.color : fill != null ? fill.color : null;
            Fill markerFill = new Fill(color);
            if (grayMode) {
                item = new DrawItem(marker, null, new StrokeStyle(fill != null ? fill.color : null, 1.0d));
            } else {
                item = new DrawItem(marker, markerFill, null);
            }
        } else if (type == 10 && !grayMode) {
            // thin horizontal bar centered vertically
            BaseRenderer rectangle = bounds.copy();
            // Example: top 10 and height 8 give centerY 14, so the bar spans y 13 to 15.
            rectangle.top = rectangle.centerY() - 1.0d;
            rectangle.height = 2.0d;
            item = new DrawItem(new Path2(rectangle), resolveFill(grayMode), null);
        } else if (type == 4) {
            double halfSize = this.symbolSize / 2.0d;
            // Example: symbolSize 6, centerX 20 and bottom 30 give x 17 and y 26, so the shape is
            // centred horizontally and sits 2 below where it would otherwise rest on the bottom
            // edge.
            item = new DrawItem(new Path2(bounds.centerX() - halfSize, (bounds.bottom() - this.symbolSize) + 2.0d, this.symbolSize), fill, null);
        } else if ((this.owner.target instanceof GraphView) && ((GraphView) this.owner.target).newLookFlag) {
            BaseRenderer inflatedBounds = bounds.copy();
            // Grows the bounds by 1 on each side before the path is built.
            inflatedBounds.inflateAll(1.0d);
            item = new DrawItem(new Path2(2, inflatedBounds), resolveFill(grayMode), stroke);
        } else {
            StrokeStyle symbolStroke = stroke != null ? stroke.copy() : null;
            if (symbolStroke != null) {
                // The default rectangle always gets dash style 0 and a stroke width of at most 3.
                symbolStroke.setDashStyle(0);
                if (symbolStroke.width > 3.0d) {
                    symbolStroke.width = 3.0d;
                }
            }
            item = new DrawItem(new Path2(bounds), resolveFill(grayMode), symbolStroke);
        }
        // Runs after the branch choice, so in layout gradient mode every shape type gets a dimmed
        // fill and a stroke derived from it.
        if (layout != null && layout.target != null && (layout.target instanceof GraphView) && ((GraphView) layout.target).gradientMode) {
            item.fill = Fill.withDimmed(item.fill);
            item.stroke = StrokeStyle.fromPaint(item.fill, item.stroke);
        }
        clip.addShape(item);
        BaseRenderer rectangle2 = new BaseRenderer(bounds);
        // Without hitBounds, the hit area is the symbol bounds grown by 2 on each side.
        rectangle2.inflateAll(2.0d);
        // transparent hit area that links the shape back to this item
        DrawItem hitArea = new DrawItem(new Path2(hitBounds != null ? hitBounds : rectangle2), new Fill("Transparent"), null);
        // drawBackground uses the same filter string, so both hit shapes carry the same tag.
        hitArea.filter = "{\"internal\": \"legend item\"}";
        clip.addShapeWithValue(hitArea, this);
    }

    /**
     * Adds a transparent hit rectangle tied to this item. Example: a LegendLayout owner with
     * itemSpacing 6 and columnSpacing 10, and bounds top 50, height 12, width 80, gives top 47,
     * height 18 and width 90. When itemSpacing is 0, columnSpacing is ignored as well.
     */
    public final void drawBackground(ClipItem clip) {
        double halfSpacing;
        BaseRenderer rectangle = this.bounds;
        double extraWidth;
        if (this.owner == null || !(this.owner instanceof LegendLayout)) {
            halfSpacing = 0.0d;
            extraWidth = 0.0d;
        } else {
            halfSpacing = ((LegendLayout) this.owner).itemSpacing / 2.0d;
            extraWidth = ((LegendLayout) this.owner).columnSpacing;
        }
        if (halfSpacing != 0.0d) {
            rectangle = new BaseRenderer(rectangle.left, rectangle.top - halfSpacing, rectangle.width + extraWidth, rectangle.height + (2.0d * halfSpacing));
        }
        DrawItem background = new DrawItem(new Path2(rectangle), new Fill("Transparent"), null);
        background.filter = "{\"internal\": \"legend item\"}";
        clip.addShapeWithValue(background, this);
    }

    public final ClipItem buildMarker() {
        // The cast requires the owner to be a LegendLayout whenever bounds is set, or a
        // ClassCastException is thrown.
        LegendLayout layout = (LegendLayout) this.owner;
        if (this.bounds != null) {
            if (this.itemType == 11) {
                ClipItem clipItem = new ClipItem();
                Path2 path = new Path2();
                // Wide bounds put the chevron between x+30 and x+40 near the top edge. Other
                // bounds put it at the left edge around centerY. Type 11's apex points up or left.
                if (this.bounds.width > this.bounds.height) {
                    path.addSegment(new PathSegment(0, this.bounds.left + 30.0d, this.bounds.top + 5.0d));
                    path.addSegment(new PathSegment(1, this.bounds.left + 35.0d, this.bounds.top));
                    path.addSegment(new PathSegment(1, this.bounds.left + 40.0d, this.bounds.top + 5.0d));
                } else {
                    path.addSegment(new PathSegment(0, this.bounds.left + 5.0d, this.bounds.centerY() - 5.0d));
                    path.addSegment(new PathSegment(1, this.bounds.left, this.bounds.centerY()));
                    path.addSegment(new PathSegment(1, this.bounds.left + 5.0d, this.bounds.centerY() + 5.0d));
                }
                path.fromShape = true;
                clipItem.addShape(new DrawItem(path, null, new StrokeStyle("#000000", 1.0d)));
                // A clear shape over the whole bounds makes the item itself the hit target.
                clipItem.addShapeWithValue(new DrawItem(this.bounds, Fill.CLEAR_FILL, null), this);
                layout.addClipItem(clipItem);
                return clipItem;
            } else if (this.itemType == 12) {
                ClipItem clipItem = new ClipItem();
                Path2 path = new Path2();
                // Type 12 mirrors type 11, so its apex points down or right.
                if (this.bounds.width > this.bounds.height) {
                    path.addSegment(new PathSegment(0, this.bounds.left + 30.0d, this.bounds.top + 3.0d));
                    path.addSegment(new PathSegment(1, this.bounds.left + 35.0d, this.bounds.top + 8.0d));
                    path.addSegment(new PathSegment(1, this.bounds.left + 40.0d, this.bounds.top + 3.0d));
                } else {
                    path.addSegment(new PathSegment(0, this.bounds.left, this.bounds.centerY() - 5.0d));
                    path.addSegment(new PathSegment(1, this.bounds.left + 5.0d, this.bounds.centerY()));
                    path.addSegment(new PathSegment(1, this.bounds.left, this.bounds.centerY() + 5.0d));
                }
                path.fromShape = true;
                clipItem.addShape(new DrawItem(path, null, new StrokeStyle("#000000", 1.0d)));
                clipItem.addShapeWithValue(new DrawItem(this.bounds, Fill.CLEAR_FILL, null), this);
                layout.addClipItem(clipItem);
                return clipItem;
            } else if (this.textInfo != null && this.textInfo.lines != null) {
                return drawWrappedText(layout);
            } else if (this.textInfo != null && this.textInfo.singleText != null) {
                return drawText(layout);
            }
        }
        return null;
    }

    public final ClipItem drawText(LegendLayout layout) {
        ClipItem clipItem = new ClipItem();
        TextStyle2 textStyle2 = this.owner.style2;
        if (this.textStyle != null && this.textStyle.grouped) {
            textStyle2 = textStyle2.copy();
            textStyle2.color = this.owner.getTextColor();
        }
        // The baseline is the bounds bottom minus (line height − ascent). Example: bottom 40, line
        // height 14 and ascent 11 give 37.
        double bottom = this.bounds.bottom() - ((double) (textStyle2.computeLineHeight(this.owner.target.canvas) - textStyle2.getRoundedAscent(this.owner.target.canvas)));
        drawBackground(clipItem);
        // The symbol square has side gap and its bottom edge 1 above the baseline. With baseline
        // 37 and gap 10 it spans y 26 to 36.
        BaseRenderer rectangle = new BaseRenderer(this.bounds.left, bottom - ((double) (this.owner.gap + 1)), (double) this.owner.gap, (double) this.owner.gap);
        if (this.textStyle != null && (this.textStyle.grouped || this.textStyle.lockedLayout)) {
            drawSymbol(clipItem, rectangle, true, layout, null);
        } else {
            drawSymbol(clipItem, rectangle, false, layout, null);
        }
        double textOffset = (double) (this.owner.gap + layout.itemPadding);
        // Types 5 and 9 start their text at bounds.left instead of after the symbol and padding.
        if (this.itemType == 5 || this.itemType == 9) {
            textOffset = 0.0d;
        }
        if (this.textInfo == null) {
            System.out.println("bad text info. Bad.");
        }
        // The text's y adds layout.columnCount to the truncated baseline.
        TextLabel element = new TextLabel(this.textInfo.singleText, textStyle2, (int) (this.bounds.left + textOffset), ((int) bottom) + layout.columnCount);
        clipItem.addText(element);
        // For type 5, the owner keeps a reference to the label just drawn.
        if (this.itemType == 5) {
            this.owner.theme = element;
        }
        // Registers with the owner rather than the layout argument. When called from buildMarker
        // both are the same object.
        this.owner.addClipItem(clipItem);
        return clipItem;
    }

    /**
     * Draws each wrapped line one lineHeight below the previous one. The symbol is drawn once,
     * beside the first line. Example: a total height of 42 over 3 lines gives lineHeight 14.
     */
    public final ClipItem drawWrappedText(LegendLayout layout) {
        ClipItem clipItem = new ClipItem();
        if (this.textInfo != null) {
            TextStyle2 textStyle2 = this.owner.style2;
            if (this.textStyle != null && this.textStyle.grouped) {
                textStyle2 = textStyle2.copy();
                textStyle2.color = this.owner.getTextColor();
            }
            double lineHeight = this.textInfo.size.height / this.textInfo.lines.size();
            int roundedAscent = textStyle2.getRoundedAscent(this.owner.target.canvas);
            double top = this.bounds.top;
            boolean symbolDrawn = false;
            for (String line : (List<String>) this.textInfo.lines) {
                // Runs once per line, so one background hit rectangle is added per line, all over
                // the same enlarged bounds.
                drawBackground(clipItem);
                // the symbol is drawn next to the first line only
                if (!symbolDrawn) {
                    // The symbol's bottom edge sits 1 above the first baseline (top + ascent).
                    BaseRenderer rectangle = new BaseRenderer(this.bounds.left, ((double) roundedAscent) + top - ((double) (this.owner.gap + 1)), (double) this.owner.gap, (double) this.owner.gap);
                    drawSymbol(clipItem, rectangle, this.textStyle != null && (this.textStyle.grouped || this.textStyle.lockedLayout), layout, null);
                    symbolDrawn = true;
                }
                double textOffset = (double) (this.owner.gap + layout.itemPadding);
                if (this.itemType == 5 || this.itemType == 9) {
                    textOffset = 0.0d;
                }
                TextLabel element = new TextLabel(line, textStyle2, (int) (this.bounds.left + textOffset), ((int) top) + roundedAscent + layout.columnCount);
                clipItem.addText(element);
                if (this.itemType == 5) {
                    this.owner.theme = element;
                }
                top += lineHeight;
            }
            this.owner.addClipItem(clipItem);
        }
        return clipItem;
    }

    /**
     * Builds an EQUALS condition on the column title with the display name as its value, and
     * returns it as filter JSON. Returns null if the column, title, display name or alignment is
     * null. The alignment is only tested for null.
     */
    public final String formatLabel() {
        DataColumn column = this.textStyle;
        if (column != null) {
            String title = column.title;
            String label = column.getDisplayName();
            String alignment = this.textStyle.getAlignment();
            if (title != null && label != null && alignment != null) {
                Condition2 condition2 = new Condition2(this.textStyle, title, "EQUALS");
                condition2.addValue(label);
                if (this.owner != null && this.owner.target != null && this.owner.target.dataModel != null) {
                    // Tag and flag come from the target's data model only when the whole owner
                    // chain is non-null.
                    condition2.tag = this.owner.target.dataModel.filterGroup;
                    condition2.flagged = this.owner.target.dataModel.timeSeries;
                }
                return ChartStrings.combineFilters(ChartStrings.filterJson(condition2, false), null);
            }
        }
        return null;
    }

    public final String getText() {
        String text = this.text;
        if (this.owner instanceof LegendLayout) {
            // A LegendLayout owner may replace the stored text with its own label for the column.
            text = ((LegendLayout) this.owner).getItemLabel(this.textStyle, text);
        }
        return text;
    }

    /**
     * Gray mode returns a white copy of the fill, and gradient mode a dimmed fill. Otherwise the
     * field's own fill is returned. A null fill stays null in every case.
     */
    public final Fill resolveFill(boolean grayMode) {
        Fill fill = this.fill;
        if (grayMode && fill != null) {
            fill = fill.copy();
            fill.color = Color2.WHITE;
        } else if (this.owner != null && this.owner.target != null && (this.owner.target instanceof GraphView) && ((GraphView) this.owner.target).gradientMode && fill != null) {
            fill = Fill.withDimmed(fill);
        }
        return fill;
    }

    /**
     * Wrapping happens only while textInfo is empty, and its cached size is returned. In every
     * other case, including wrap with textInfo already set, the text is measured as one line and
     * textInfo is replaced.
     */
    public final TextSize measure(CanvasSink canvasSink, int maxWidth, boolean wrap) {
        String text = getText();
        if (wrap && this.textInfo == null) {
            this.textInfo = ChartStrings.wrapText(maxWidth, this.owner.style2, canvasSink, text);
            return this.textInfo.size;
        }
        TextSize measureText = canvasSink.measureText(text, this.owner.style2);
        this.textInfo = new TextLine(text, measureText);
        return measureText;
    }
}
