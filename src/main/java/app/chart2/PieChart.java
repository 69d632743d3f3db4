/*
 * Lays out and draws one sized chart symbol per visible, non-grouped data cell, packing them
 * around the plot centre, then redraws them with emphasis when the user selects something. draw()
 * drives the whole pass. It reserves legend space, applies options through render(), collects and
 * sorts cells into slices, and sizes them with computeScale() and fitSlices() while shrinking
 * maxSize until their total area fits. It then places them with layoutLabels(), stores the placed
 * list as the single overlay and paints each through addSlice(). The sizing fields (minSize,
 * maxSize, startIndex, scale, minValue, maxValue) are shared state that computeScale() writes and
 * fitSlices() reads, so any change to maxSize must be followed by computeScale(). processInput()
 * reuses that overlay to repaint with highlighted or muted colours and to show a hover label.
 */
package app.chart2;

import unnamed.TextMathUtils;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FeatureComparator;
import app.map.Node2;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Each ChartSymbol in slices carries this chart as its label, so addSlice takes border and data
 * label settings from these fields for every slice.
 */
public final class PieChart extends ChartItem {
    public Color2 labelColor;
    /**
     * Plot area in square pixels, set by draw; fitSlices allows the slices together only 90% of
     * it.
     */
    public double area;

    /**
     * Smallest size step; draw sets it to 6 only when it raises labelLimit to 25, and the shrink
     * loops in draw stop here.
     */
    public int minSize;
    /**
     * Largest size step; draw resets it to 256 each pass, fitSlices replaces it with the first
     * slice's real width, and the shrink loops lower it.
     */
    public int maxSize;
    /**
     * Cap on the number of slices: plot area / 1000, but at least 25.
     */
    public int labelLimit;
    /**
     * Size step given to the smallest value; computeScale keeps it at or above minSize.
     */
    public int startIndex;

    /**
     * computeScale reads maxValue from the first slice and minValue from the last, so these are
     * only the extremes when slices run from largest to smallest.
     */
    public double maxValue;
    public double minValue;
    public double valueRange;
    /**
     * Size steps per unit of value, used by fitSlices to turn a slice's value into its first size
     * step.
     */
    public double scale;

    public ArrayList slices;

    public double centerX, centerY;
    /**
     * Half the height of the central slice; outer slices start their search this far plus half
     * their own width from the centre.
     */
    public int innerRadius;

    /**
     * Reseeded with a fixed seed in every draw, so the same data and bounds give the same layout
     * each time.
     */
    public Random random;
    /**
     * True once draw has sorted rows with mode 1; refresh and onDataChanged clear it so the next
     * draw sorts again.
     */
    public boolean initialized;
    /**
     * Bounds of slices already placed in the current layoutLabels pass; overlaps tests candidates
     * against this list.
     */
    public ArrayList placedBounds;

    // 3 top, 1 bottom, 0 left, 2 right, -1 hidden, -2 chosen from the plot size
    public int legendPosition;
    /**
     * Built by handleMessage only when the data has a SERIES column and the legend is not hidden.
     */
    public SlicerDropdownPanel legend;

    /**
     * Makes the 4 pixel inset in draw happen once; nothing shown here clears it again.
     */
    public boolean legendPadded;
    /**
     * Cleared by refresh and filled from host.bounds by the next draw, which takes legend space
     * and padding from a copy of it.
     */
    public BaseRenderer plotArea;

    /**
     * Colour used when a slice has no fallback colour of its own, and for a slice that is still
     * too wide at minSize.
     */
    public Color2 fallbackColor;

    public double datalabelSize;
    public TextStyle2 datalabelFont;
    public Color2 datalabelFontColor;
    
    public Color2 borderColor;
    public double borderThickness;
    
    /**
     * When true, draw builds a white font of datalabelSize each pass and addSlice drops a label
     * that had to be shrunk to fit.
     */
    public boolean datalabelFixedSize;

    /**
     * Treats each bounds as a circle whose diameter is its width and ignores height; two bounds
     * overlap when their centres are closer than the sum of their half widths. Example: widths 20
     * and 30 with centres 24 apart give 24 < 25, so true. A null or empty list gives false.
     */
    public static boolean overlaps(List placed, BaseRenderer candidate) {
        if (placed != null && placed.size() > 0) {
            for (Iterator it = placed.iterator(); it.hasNext(); ) {
                BaseRenderer b = (BaseRenderer) it.next();
                
                double dis = Math.sqrt(
                    Math.pow(Math.abs(b.centerX() - candidate.centerX()), 2.0) + 
                    Math.pow(Math.abs(b.centerY() - candidate.centerY()), 2.0));

                if (dis < (b.width / 2.0) + (candidate.width / 2.0)) return true;
            }
        }

        return false;
    }

    /**
     * Paints one slice into the clip item: a filled shape over slice.bounds5 in the override
     * colour, or else the slice colour, with an optional border, then the formatted value as a
     * label inside the shape. Text items added for this slice are counted from labelStart, so the
     * fixed size check can remove only them.
     */
    public final void addSlice(CanvasSink target, ClipItem cl, ChartSymbol slice, Color2 override) {
        Color2 color = slice.color;
        Color2 fill = (override != null) ? override : color; 

        double scale = slice.offset;

        double ox = slice.bounds5.centerX(), oy = slice.bounds5.centerY(); 

        Path2 p = new Path2( slice.bounds5.left, slice.bounds5.top, slice.bounds5.width );
                    
        // slice.label is the chart that built the slice, so the border_color and border_thickness
        // options reach every slice; with no border colour the shape has no stroke.
        StrokeStyle stroke = ( slice.label.borderColor != null ) ? new StrokeStyle( slice.label.borderColor, slice.label.borderThickness ) : null;

        DrawItem r = new DrawItem(p, new Fill(fill), stroke);
        r.markDirty();
        // Keeps the symbol with its drawn shape.
        r.tag = slice;
        cl.addShape( r );

        BaseRenderer inside = slice.bounds5.copy();
        // Insets the label box by 15% of the width; for a width of 100 the argument is -15.
        inside.inflateAll((inside.width * 0.15) * -1);

        String caption = host.ensureLabelOverlay().formatLabelText( host.numberFormatter, slice.value, false );

        // Count of text items before this slice's label, so only what this call adds can be
        // removed below.
        int labelStart = cl.textItems != null ? cl.textItems.size() : 0;
        
        // determine data label color and style
        Color2 refColor = host.colorMapper.contrastFor(r.fill.color);
        // A configured data label colour wins; otherwise the colour contrasts with this slice's
        // fill.
        Color2 autoColor = datalabelFontColor != null ? datalabelFontColor : refColor;
        // datalabelFont is shared by all slices, so its colour is reset from a copy for each slice
        // before layout.
        datalabelFont.color = autoColor.copy();
        
        ChartStrings.appendLayoutText(1, cl, datalabelFont, inside, target, caption);

        cl.drawDataLabels( host, target );

        if (datalabelFixedSize) {
            // The last text item is this slice's label; a size different from the configured one
            // means layout had to change it to fit.
            TextLabel last = (TextLabel) TextMathUtils.getFromEnd(cl.textItems, 1);
            if (last.font.size != datalabelFont.size) {
                // the label did not fit at the fixed size, so drop the labels added for this slice
                while (cl.textItems.size() > labelStart) {
                    cl.textItems.remove( cl.textItems.size() - 1 );
                }
            }
        }            
    }
    
    /**
     * Returns true when the slices do not fit, which tells draw to shrink maxSize and call again.
     * Each slice gets a first size step from its value, steps down until it fits in host.bounds or
     * reaches startIndex, and adds its area to a running total. The pass stops with true as soon
     * as the total passes 90% of area or a slice is still too large. After the first slice,
     * maxSize becomes its real width and computeScale runs again, so later slices are scaled
     * against it.
     */
    public final boolean fitSlices() {
        double fullArea = area * 0.9;
        int sliceArea = 0;

        int numSlices = 0;
        for (ChartSymbol slice: (ArrayList<ChartSymbol>) slices) {
            // Example with minValue 20, scale 2.5625 and startIndex 51: value 100 gives (80 *
            // 2.5625 + 0.5) truncated to 205, plus 52 = 257. The pre-decrement below makes the
            // first try 256, and value 20 first tries 51.
            int index = (int) ( ( ( slice.scale - minValue ) * scale ) + 0.5 ) + startIndex + 1;
            
            Color2 base = slice.fallbackColor != null ? slice.fallbackColor : fallbackColor;
            
            // allow the scaled color to override
            Cell cell = slice.value;
            Color2 sliceColor = null;
            // With the colour mapper on, a colour from the computed value comes first and the
            // cell's column format colour is the second choice; a NaN value skips the first
            // choice.
            if (host.colorMapper.enabled && cell != null) {
                String columnName = host.dataModel.getColumn(0).name;
                String label = host.dataModel.label;
                if (Double.isNaN( cell.getComputedValue() ) == false) {
                    sliceColor = host.colorFor( columnName, label, cell.getComputedValue() );
                }
                if (sliceColor == null) {
                    DataColumn format = cell.formatInfo;
                    if (format != null) sliceColor = host.getColorForPoint( -1, format );
                }
            }
            
            // override for color
            if (sliceColor != null) base = sliceColor;

            // always keep shape within current render bounds
            double da;
            // setSymbol resizes the slice to the size step and returns its area; the loop stops at
            // startIndex even if the slice is still too big.
            do {
                --index;

                da = slice.setSymbol( index, base );

                if (index <= startIndex) break;
            } while ((slice.bounds5.width > host.bounds.width) ||
                (slice.bounds5.height > host.bounds.height));
            
            // no shape may exceed available width
            if (index == minSize && slice.bounds5.width > host.bounds.width) {
                slice.offset = index;
                slice.color = fallbackColor;
            
                da = slice.setSymbol(index, base); 
            }

            // The cast truncates the running total to whole square pixels at each step.
            sliceArea = (int) (sliceArea + da);
            if (sliceArea > fullArea || 
                (slice.bounds5.width > host.bounds.width) ||
                (slice.bounds5.height > host.bounds.height)) {
                   return true;
            }

            // Only after the first slice, which is expected to be the largest.
            if (numSlices == 0) {
                maxSize = (int) ( (ChartSymbol) slices.get(0) ).bounds5.width;

                computeScale();
            }

            ++numSlices;
        }

        return false;
    }

    /**
     * Maps values to size steps: startIndex goes to the smallest value and maxSize to the largest,
     * with scale steps per unit between them. Example: max 100, min 20, maxSize 256, minSize 6
     * gives valueRange 80, startIndex 20 * 256 / 100 = 51 and scale (256 - 51) / 80 = 2.5625. With
     * no slices nothing changes; with a NaN extreme valueRange is 1, startIndex is minSize and
     * scale keeps its old value.
     */
    public final void computeScale() {
        if (slices.size() > 0) {
            valueRange = 1.0;
            startIndex = minSize;

            maxValue = ( ( (ChartSymbol) slices.get(0) ).scale );
            minValue = ( ( (ChartSymbol) TextMathUtils.getFromEnd(slices, 1) ).scale );

            if (Double.isNaN( maxValue ) == false && Double.isNaN( minValue ) == false) {
                // negative values start the size scale at zero
                double floor = minValue < 0.0 ? 0.0 : minValue;

                valueRange = maxValue - minValue;
                // Equal extremes would divide by zero in scale, so a range of 1 is used instead.
                if (valueRange == 0.0) valueRange = 1.0;

                startIndex = (int) ( ( floor * maxSize ) / maxValue );
                if (startIndex < minSize) startIndex = minSize;

                scale = (double) ( maxSize - startIndex ) / valueRange;
            }
        }
    }

    /**
     * Polar to plot coordinates around the centre; angle is in radians and distance in pixels.
     */
    public final double pointX(double angle, double distance) {
        return Math.cos( angle ) * distance + centerX;
    }

    public final double pointY(double angle, double distance) {
        return Math.sin( angle ) * distance + centerY;
    }

    /**
     * Places slices in list order and returns those placed. The first goes to the plot centre.
     * Each later one starts at a random angle and walks outward on a spiral until it is clear of
     * all placed slices, then slides back inward until it touches, to pack slices tightly. A slice
     * that cannot be placed is left out of the result and has enabled set to true, which draw
     * reads to decide whether to shrink and lay out again.
     */
    public final ArrayList layoutLabels() {
        placedBounds = new ArrayList();

        ArrayList keepers = new ArrayList( slices.size() );

        boolean center = true;
        placing:
        for (ChartSymbol slice : (ArrayList<ChartSymbol>) slices) {
            // BASE BOUNDS REFLECT PIXEL BUFFER TOLERANCE
            if (slice.bounds5 != null) slice.bounds5.inflateAll(1);

            if (center) {
                // the first label sits in the center of the plot
                slice.moveTo(centerX, centerY, host.bounds);
                
                BaseRenderer r = slice.bounds5;

                // keep its top inside the plot
                if (r.top < host.bounds.top) {
                    double gt = host.bounds.top - r.top;
                    r.top += gt;
                }

                // Integer division: a height of 41 gives 20.
                innerRadius = (int) (r.height) / 2;

                keepers.add( slice );
                placedBounds.add( r );

                center = false;
            } else {
                if (slice.bounds5 != null) {
                    double angle = (random.nextDouble() * (Math.PI * 2));
                    double distance = slice.bounds5.width / 2.0 + innerRadius;

                    // walk outward on a spiral until the label no longer overlaps a placed one
                    while (slice.moveTo( pointX( angle, distance ), pointY( angle, distance ), host.getClipBounds() )) {
                        BaseRenderer target = slice.bounds5;

                        if (overlaps( placedBounds, target )) {
                            // Turns by a random amount of up to 10 times PI / 180 radians and
                            // wraps past a full turn, while the distance grows by half a pixel per
                            // step.
                            angle += random.nextDouble() * (Math.PI / 180) * 10;
                            if (angle > Math.PI * 2) angle -= Math.PI * 2;
                            
                            distance += 0.5;
                            // Past half of width plus height the spiral is given up; the distance
                            // is set to -1 to start again.
                            if (distance > (host.bounds.width + host.bounds.height) / 2.0) distance = -1;

                            if (distance < 0) {
                                // A slice already at minSize or below is given up instead of
                                // shrunk.
                                if (slice.offset <= minSize) break;

                                angle = (random.nextDouble() * (Math.PI * 2));
                                distance = innerRadius;

                                // shrink the label by 10%, at least one step
                                int newSize = (int) ((slice.offset) * 0.9);
                                // Shrinks by 10% but by at least one step: an offset of 25 gives
                                // 22 and an offset of 9 gives 8. The spiral then restarts at
                                // innerRadius with a new random angle.
                                if (newSize == (int) slice.offset) --newSize; 

                                slice.setSymbol( newSize, slice.color );
                            }
                            continue;
                        }

                        // free spot found: move back inward until it touches a placed label
                        double inner = distance - 0.5;
                        slice.moveTo( pointX( angle, inner ), pointY( angle, inner ), host.getClipBounds() );
                        while (!overlaps( placedBounds, target )) {
                            inner -= 0.5;
                            slice.moveTo( pointX( angle, inner ), pointY( angle, inner ), host.getClipBounds() );
                        }

                        // then try to slide a little further inward after a small turn either way
                        double turned = angle - 0.017453333362936974;
                        slice.moveTo( pointX( turned, inner ), pointY( turned, inner ), host.getClipBounds() );
                        if (!overlaps( placedBounds, target )) {
                            while (!overlaps( placedBounds, target )) {
                                inner -= 0.5;
                                slice.moveTo( pointX( turned, inner ), pointY( turned, inner ), host.getClipBounds() );
                            }
                        } else {
                            turned = angle + 0.017453333362936974;
                            slice.moveTo( pointX( turned, inner ), pointY( turned, inner ), host.getClipBounds() );
                            if (!overlaps( placedBounds, target )) {
                                while (!overlaps( placedBounds, target )) {
                                    inner -= 0.5;
                                    slice.moveTo( pointX( turned, inner ), pointY( turned, inner ), host.getClipBounds() );
                                }
                            } else {
                                turned = angle;
                            }
                        }

                        // step back to the last free position
                        double settled = inner + 0.5;
                        slice.moveTo( pointX( turned, settled ), pointY( turned, settled ), host.getClipBounds() );

                        placedBounds.add( target );

                        keepers.add( slice );

                        continue placing;
                    }
                }

                // the label could not be placed
                slice.enabled = true;
            }
        }
        
        return keepers;
    }

    /**
     * Case-insensitive: top 3, bottom 1, left 0, right 2, hide -1; null or any other text gives
     * -2, which lets the plot size choose.
     */
    public final void setLegendPosition(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase( "top" )) this.legendPosition = 3;
            else if (value.equalsIgnoreCase( "bottom" )) this.legendPosition = 1;
            else if (value.equalsIgnoreCase( "left" )) this.legendPosition = 0;
            else if (value.equalsIgnoreCase( "right" )) this.legendPosition = 2;
            else if (value.equalsIgnoreCase( "hide" )) this.legendPosition = -1;
            else this.legendPosition = -2;
        } else {
            legendPosition = -2;
        }
    }

    /**
     * Applies the legend_position option, then builds a legend only when it is not hidden and the
     * data has a SERIES column. Automatic placement picks right, or bottom when the plot is under
     * 400 wide or taller than wide: 800x600 gives right, while 350x300 and 600x800 give bottom.
     */
    @Override
    public final void handleMessage(final ChartController messenger) {
        if (host.getOption( "legend_position" ) != null) setLegendPosition( host.getOption( "legend_position" ) ); 
        
        if (legendPosition == -1) return;
        
        if (host.dataModel != null && host.dataModel.containsName( "SERIES" ) == true) {
            host.clearLegendState();
        } else {
            return;
        }

        host.resetLegendState();

        int qual = legendPosition;
        
        // automatic placement: right, or bottom for narrow or tall plots
        if (qual == -2) {
            qual = 2;
            
            if (host.bounds.width < 400 || host.bounds.height > host.bounds.width) {
                qual = 1;
            }
        }

        legend = new SlicerDropdownPanel( messenger, "legend", host, qual ); 

        host.addLegend( legend );
    }
    
    /**
     * Copies each option into its field when the host reports changed options; draw calls it every
     * pass, after setting its default hover text, so a hover_text option replaces that default.
     */
    @Override
    public final void render() {
        if (host.hasChangedOptions()) {
            for (String option: (Set<String>) host.getOptionKeys()) {
                String value = host.getOption(option);
                
                switch (option) {
                    case "legend_position":
                        setLegendPosition(value);
                        break;
                        
                    case "datalabel_fixed_size":
                        this.datalabelFixedSize = ParamChecks.isTrueString(value);
                        break;
                        
                    case "datalabel_font_face":
                        // set explicit font face
                        int fontStyle = TextStyle2.parseStyle(0, value);
                        
                        datalabelFont.style = fontStyle;
                        
                        break;
                    
                    // Named weights give 5, 3, 2, 1 or 0.5; null or any other text gives 1.
                    case "border_thickness":
                        {
                            double baseWeight = 1.0;
                           
                            if (value != null) {
                                String valueLower = value.toLowerCase();
                               if (valueLower.equals("extra thick")) {
                                   baseWeight = 5.0;
                               } else if (valueLower.equals("thick")) {
                                   baseWeight = 3.0;
                               } else if (valueLower.equals("medium")) {
                                   baseWeight = 2.0;
                               } else if (valueLower.equals("thin")) {
                                   baseWeight = 1.0;
                               } else if (valueLower.equals("extra thin")) {
                                   baseWeight = 0.5;
                               }
                            }
                            
                            borderThickness = baseWeight;
                        }
                        
                        break;
                        
                    case "hover_text":
                        // Entities are decoded before line breaks are normalised.
                        host.hoverText = ChartStrings.decodeEntities(host.getOption("hover_text"));
                        host.hoverText = ChartStrings.normalizeLineBreaks(host.hoverText);
                        break;
                        
                    // small, medium and large give 10, 14 and 20, ignoring case; other text goes
                    // to parseIntOr with 14 as the fallback.
                    case "datalabel_size":
                        if (value != null) {
                            if (value.equalsIgnoreCase("small")) {
                                datalabelSize = 10;
                            } else if (value.equalsIgnoreCase("medium")) {
                                datalabelSize = 14;
                            } else if (value.equalsIgnoreCase("large")) {
                                datalabelSize = 20;
                            } else {
                                datalabelSize = ParamChecks.parseIntOr(value, 14);
                            }
                            
                        } else datalabelSize = ParamChecks.parseIntOr(value, 14);
                        
                        break;
                    
                    case "datalabel_text":
                        host.labelText = ChartStrings.decodeEntities(host.getOption("datalabel_text"));
                        host.labelText = ChartStrings.normalizeLineBreaks(host.labelText);
                        break;
                    
                    case "datalabel_font_color":
                        datalabelFontColor = host.colorMapper.parseColor(value, false);
                        break;
                        
                    case "datalabel_font_family":
                        datalabelFont.family = value;
                        break;
                        
                    case "border_color":
                        borderColor = host.colorMapper.parseColor(value, false);
                        break;
                }
            }
        }
    }
    
    /**
     * Makes the next draw take host.bounds afresh and, if rows were sorted for sizing, restores
     * sort mode 0 so the next draw sorts again.
     */
    @Override
    public final void refresh() {
        plotArea = null;

        // reset the initialization parameter if this is a refresh
        if (initialized && host.dataModel != null) {
            host.dataModel.sortRowsAndSetMode(0);
            initialized = false;
        }
    }
    
    /**
     * Full layout pass: reserve legend space and padding, reset sizes, apply options, build slices
     * from visible cells, shrink sizes until fitSlices succeeds, lay out with retries, store the
     * result as the only overlay and paint it. The order matters: computeScale must run after
     * slices are built and after every change to maxSize.
     */
    @Override
    public final void draw(CanvasSink target) {
        if (host.layoutChanged && legend != null) legend.dirty = true;
        
        if (plotArea == null) plotArea = host.bounds;

        // A copy, so plotArea keeps its full size and only the copy loses legend space and
        // padding.
        BaseRenderer b = plotArea.copy();

        if (legendPosition != -1) {
            if (legend != null && legend.bounds != null && legend.dirty == false) {
                // Side legends (right 2, left 0) may take at most half the width; a wider one is
                // marked dirty and no space is reserved for it in this pass. Example: plot 600
                // wide, legend 320 gives 320 > 300, so dirty.
                boolean autoAdjust = legend.position == 2 || legend.position == 0;
                
                // a side legend may take at most half of the width
                if (autoAdjust ) {
                    if (legend.bounds.width > b.width / 2.0) {
                        legend.dirty = true;
                    } else {
                        // Right: the legend moves to the right edge and the plot narrows by its
                        // width; left: the plot starts after the legend.
                        if (legend.position == 2 && legend.bounds.width > 0) {
                            legend.bounds.left = b.right() - legend.bounds.width;
                            b.width -= legend.bounds.width;
                        } else if (legend.position == 0 && legend.bounds.width > 0) {
                            legend.bounds.left = b.left;
                            b.left += legend.bounds.width;
                            b.width -= legend.bounds.width;
                        }    
                    }
                } else {
                    // Bottom (1) and top (3) legends take their height from the plot in the same
                    // way.
                    if (legend.position == 1 && legend.bounds.height > 0) {
                        legend.bounds.top = b.bottom() - legend.bounds.height;
                        b.height -= legend.bounds.height;
                    } else if (legend.position == 3 && legend.bounds.height > 0) {
                        legend.bounds.top = b.top;
                        b.top += legend.bounds.height;
                        b.height -= legend.bounds.height;
                    }
                }
            }
        }

        // still apply defined padding
        if (legendPadded == false && host.suppressPadding == false) {
            b.inflateAll(-4);
            legendPadded = true;
        }

        host.setBounds(b.copy());

        random = new Random(123456789L);

        if (datalabelFixedSize) {
            this.datalabelFont = new TextStyle2(datalabelSize, Color2.WHITE, null);
        }

        host.hoverText = "%_VALUE";

        // Sizing starts from 256 on every pass, since the fitting loops below only shrink it.
        maxSize = 256;

        double size = b.width * b.height;
        // Example: 800x500 gives 400,000 / 1000 = 400 slices at most; 200x100 gives 20, which is
        // raised to 25 with minSize 6.
        labelLimit = (int) size / 1000;

        if (labelLimit < 25) {
            labelLimit = 25;
            minSize = 6;
        }
        
        centerX = b.width / 2.0 + b.left;
        centerY = b.height / 2.0 + b.top;

        host.shapeCache.clear();
        
        host.createHover();

        render();

        area = b.width * b.height;

        // Sorts rows with mode 1 only once until refresh or a data change clears initialized.
        if (!initialized && host.dataModel != null) {
            host.dataModel.sortRowsWithMode(1, false);
            initialized = true;
        }

        ChartData data = host.dataModel;

        if (slices == null) slices = new ArrayList();

        if (data != null && data.visibleCount != 0) {
            slices.clear();

            // Walks visible rows and gathers every cell whose displayInfo is present and not
            // grouped.
            DataColumn column = data.firstVisibleRow();

            // Without a SERIES column, colours are created for each row.
            if (!data.containsName( "SERIES" )) {
                ChartData layout = host.dataModel;
                if (layout != null) {
                    host.itemOrder = host.colorMapper.createColors( layout.getRowCount(), host.dataModel.getRowCount(), host, false );
                }
            }

            ArrayList all = new ArrayList();

            for (; column != null; column = data.nextVisibleRow(column)) {
                for (Integer value : (Set<Integer>) column.cells.keySet()) {
                    Cell c = (Cell) column.cells.get(value);
                    
                    // grouped cells are left out
                    if (c != null && c.displayInfo != null && !c.displayInfo.grouped) {
                        all.add(column.cells.get(value));
                    }
                }
            }

            // With distinct colours, item order comes from columnAt over the visible columns for
            // SERIES data, or over the gathered cells otherwise.
            if (host.distinctColors) {
                if (data.containsName( "SERIES" )) {
                    int bars = data.visibleColumnCount;
                    
                    ArrayList types = new ArrayList();
                    for (int i = 0; i < bars; ++i) types.add( host.columnAt( i, bars ) );
                    host.itemOrder = types;
                } else {
                    int bars = all.size();
                
                    ArrayList types = new ArrayList();
                    for (int i = 0; i < bars; ++i) types.add( host.columnAt( i, bars ) );
                    host.itemOrder = types;
                }
            }

            Collections.sort( all, new FeatureComparator( this, 3 ) );
            
            int added = 0;
            // Takes at most labelLimit cells in sorted order and skips any whose local value is
            // null or empty; skipped cells do not count toward the limit.
            for (int i = 0; i < all.size(); ++i) {
                if (added >= labelLimit) break;

                Cell cell = (Cell) all.get(i);

                if (cell == null || 
                    cell.formatInfo.getLocalValue( null, cell.formatInfo.metadata ) == null ||
                    cell.formatInfo.getLocalValue( null, cell.formatInfo.metadata ).length() == 0) continue;
                
                cell.formatInfo.getLocalValue( null, cell.formatInfo.metadata );
                
                ChartSymbol shape = new ChartSymbol( cell, null, null, null );
                shape.label = this;
                // The computed value drives the size step, so minValue and maxValue come from
                // these numbers.
                shape.scale = cell.getComputedValue();

                // update shape color as required
                if (host.dataModel.containsName( "SERIES" ) == true) {
                    shape.fallbackColor = host.getColorForPoint( cell.displayInfo.rowCount, cell.displayInfo );
                } else {
                    if (host.distinctColors) {
                        shape.fallbackColor = host.getColorAt( cell.formatInfo.columnIndex );
                    } else {
                        shape.fallbackColor = host.getColorAt( cell.formatInfo.rowCount );
                    }
                }

                slices.add(shape);

                ++added;
            }
        }

        computeScale();

        // startIndex may not exceed the largest size.
        if (startIndex > maxSize) startIndex = maxSize;

        // shrink all shapes by 10% until they fit
        while (fitSlices()) {
            maxSize *= 0.9;

            startIndex *= 0.9;
            if (startIndex < minSize) startIndex = minSize;

            if (maxSize <= minSize) {
                maxSize = minSize;
                break;
            }

            computeScale();
        }

        ChartData laidOut = host.dataModel;

        if (laidOut != null && laidOut.visibleCount != 0) {
            ArrayList labels = layoutLabels();

            // when a label among the first checked could not be placed, shrink and lay out again
            fail:
            while (slices != null) {
                int acceptableFailures = (int) (slices.size() / 2.0);
                if (acceptableFailures <= 20) acceptableFailures = 20;

                int failures = 0;

                for (Iterator it = slices.iterator(); it.hasNext(); ) {
                    ChartSymbol slice = (ChartSymbol) it.next();

                    if (slice.enabled == true) {
                        maxSize -= 10;
                        if (maxSize <= 6) break fail;

                        for (Iterator it2 = slices.iterator(); it2.hasNext(); ) {
                            ChartSymbol s = (ChartSymbol) it2.next();

                            s.enabled = false;
                        }

                        computeScale();

                        fitSlices();

                        labels = layoutLabels();
                        continue fail;
                    }

                    ++failures;
                    if (failures >= acceptableFailures) break;
                }

                break;
            }
            
            // The placed list becomes the only overlay; processInput and the painting below read
            // overlays.get(0).
            ListHolder holder = new ListHolder( labels, null );

            host.overlays.clear();
            host.overlays.add( holder );
        }
        
        boolean isHover = host.host.usesNativeCardBus();
        // Muting below applies only when the host uses the native card bus and some data is
        // selected.
        boolean highlighted_collection = host.dataModel != null && host.dataModel.anySelected;

        // render shapes
        host.ensureLabelOverlay();
        host.shapeCache.clear();

        // Paints only when the first overlay holds at least one item.
        if (host.overlays.size() > 0 && ((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0) {
            ClipItem cl = new ClipItem();

            for (Iterator it = ((ListHolder) host.overlays.get(0)).items.iterator(); it.hasNext(); ) {
                PlotElement element = (PlotElement) it.next();

                if (element instanceof ChartSymbol) {
                    ChartSymbol slice = (ChartSymbol) element;

                    Color2 color = null;

                    // mute locked slices while something is selected
                    if (isHover && highlighted_collection && element.value.displayInfo.lockedLayout && slice.getColor() != null) {
                        color = slice.getColor().muted();
                    }

                    addSlice(target, cl, slice, color);
                }
            }

            host.addClipItem( cl );
        }

        host.setRedraw(false);
    }

    /**
     * Clears caches and forces a fresh sort on the next draw. A legend_position option is applied
     * again; if it leaves automatic placement (-2), the option is removed.
     */
    @Override
    public final void onDataChanged(ChartData chartData) {
        host.clearCaches();

        // reset the initialization parameter, since this is a reflow
        initialized = false;

        // if an option is defined, overwrite whatever default we have set
        if (host.hasChangedOptions()) {
            if (host.getOption( "legend_position" ) != null)  setLegendPosition( host.getOption( "legend_position" ) );
        }

        if (legendPosition == -2 && host.getOption( "legend_position" ) != null) {
            host.removeOption( "legend_position" );
        }
    }

    /**
     * Drops per-data state; the next draw creates a new slice list and Random, and layoutLabels a
     * new placed list.
     */
    @Override
    public final void releaseData(ChartData chartData) {
        super.releaseData(chartData);

        labelColor = null;

        placedBounds = null;
        random = null;
        slices = null;    
    }

    @Override
    public final void setup(String startDate, String endDate, long start, long end, long intervalSize, CanvasSink canvas) {
    }

    /**
     * When editable, repaints the overlay with one element emphasised and drawn last. A LegendItem
     * picks every slice of its column, and a ChartSymbol or DataColumn picks one slice. For SERIES
     * data, node items are then redrawn with the matching legend entry. Any non-null ChartSymbol
     * may also get a text label when the canvas has no native hover, and a null value clears these
     * labels. The result is true only if the editable path ran.
     */
    @Override
    public final boolean processInput( CanvasSink canvas, Object value ) {
        boolean handled;
        if (host.isEditable()) {
            if (value != null && value instanceof LegendItem) {
                LegendItem legendItem = (LegendItem) value;

                // the column of this legend entry
                DataColumn c = legendItem.textStyle;

                host.shapeCache.clear();

                boolean isHover2 = host.host.usesNativeCardBus();

                boolean highlighted_collection2 = host.dataModel != null && host.dataModel.anySelected;

                // slices of the selected column are drawn on top of all others
                ArrayList highlighted = new ArrayList();

                // Collects slices whose displayInfo is the legend item's column, so they can be
                // painted after all the others.
                if (host.overlays != null && host.overlays.size() > 0) {
                    for (Iterator it = ((ListHolder) host.overlays.get(0)).items.iterator(); it.hasNext(); ) {
                        PlotElement element = (PlotElement) it.next();

                        if (element.value != null && element.value.displayInfo == c) {
                            highlighted.add( (ChartSymbol) element );
                        }
                    }
                }

                if (host.overlays.size() > 0 && ((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0) {
                    ClipItem cl = new ClipItem();

                    for (Iterator it = ((ListHolder) host.overlays.get(0)).items.iterator(); it.hasNext(); ) {
                        PlotElement element = (PlotElement) it.next();

                        if (element instanceof ChartSymbol) {
                            ChartSymbol symbol = (ChartSymbol) element;

                            Color2 color = symbol.getColor();

                            // With a selection active, only locked slices are muted; otherwise
                            // every slice not in the picked column is drawn light grey.
                            if (isHover2 && highlighted_collection2) {
                                if (element.value.displayInfo.lockedLayout) {
                                    color = symbol.getColor().muted();
                                }
                            } else {
                                color = Color2.LIGHT_GREY;
                            }

                            if (highlighted.contains( symbol ) == false) {
                                addSlice(canvas, cl, symbol, color);
                            }
                        }
                    }

                    // add highlighted shapes last
                    for (Iterator it = highlighted.iterator(); it.hasNext(); ) {
                        ChartSymbol slice = (ChartSymbol) it.next();

                        Color2 base = slice.getColor();

                        if (isHover2 && highlighted_collection2 && slice.value.displayInfo.lockedLayout) {
                            // A locked slice in the picked column is blended rather than muted
                            // while a selection is active.
                            base = slice.getColor().blend( 0.1, 0.5 );
                        }

                        addSlice(canvas, cl, slice, base);
                    }

                    host.addClipItem( cl );
                }
            } else {
                DataLabelRenderer labels = host.ensureLabelOverlay();

                host.shapeCache.clear();

                boolean isHover2 = host.host.usesNativeCardBus();

                boolean highlighted_collection2 = host.dataModel != null && host.dataModel.anySelected;

                ChartSymbol sym = null;

                // A DataColumn from the legend is matched to the first overlay slice whose
                // formatInfo is that same object.
                if (value != null && value instanceof ChartSymbol) {
                    sym = (ChartSymbol) value;
                } else if (value != null && value instanceof DataColumn) {
                    // message from the legend, that a feature has been selected
                    DataColumn c = (DataColumn) value;

                    // find the matching symbol among those drawn in the overlay
                    if (host.overlays != null && host.overlays.size() > 0) {
                        for (Iterator it = ((ListHolder) host.overlays.get(0)).items.iterator(); it.hasNext(); ) {
                            PlotElement element = (PlotElement) it.next();

                            if (element.value != null && element.value.formatInfo == c) {
                                 sym = (ChartSymbol) element;
                                 break;
                            }
                        }
                    }
                }

                if (host.overlays.size() > 0 && ((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0) {
                    ClipItem cl = new ClipItem();

                    for (Iterator it = ((ListHolder) host.overlays.get(0)).items.iterator(); it.hasNext(); ) {
                        PlotElement element = (PlotElement) it.next();

                        if (element instanceof ChartSymbol) {
                            ChartSymbol slice = (ChartSymbol) element;

                            Color2 color = slice.getColor();

                            if (isHover2 && highlighted_collection2) {
                                if (element.value.displayInfo.lockedLayout) color = slice.getColor().muted();
                            } else if (sym != null) {
                                color = Color2.LIGHT_GREY;
                            }

                            if (slice != sym) addSlice(canvas, cl, slice, color);
                        }
                    }

                    // the selected slice is drawn last
                    if (sym != null) {
                        Color2 base = sym.getColor();

                        if (isHover2) {
                            if (highlighted_collection2 && sym.value.displayInfo.lockedLayout) {
                                base = sym.getColor().blend( 0.1, 0.5 );
                            }
                        }

                        addSlice(canvas, cl, sym, base);

                        // The picked slice's formatted text becomes host.labelTemplate, which the
                        // hover label below shows.
                        host.labelTemplate = labels.formatLabelText(host.getFormatForCell(sym.value), sym.value, false);
                    }

                    host.addClipItem( cl );
                }
            }

            // For SERIES data the legend entry is the value itself or the history entry whose
            // column matches the picked slice, and each node redraws with it, or with null.
            if (host.nodeList != null && host.dataModel.containsName( "SERIES" ) == true) {
                LegendItem selectedItem = null;
                
                if (value instanceof LegendItem) {
                    selectedItem = (LegendItem) value;
                } else {
                    ChartSymbol sym = null;
                    if (value != null && value instanceof ChartSymbol) {
                        sym = (ChartSymbol) value;
                    }

                    if (legend != null && sym != null) {
                        for (Iterator it = legend.history.iterator(); it.hasNext(); ) {
                            LegendItem item = (LegendItem) it.next();

                            if (item.textStyle == sym.value.displayInfo) {
                                selectedItem = item;
                                break;
                            }
                        }
                    }
                }

                for (Node2 node : (ArrayList<Node2>) host.nodeList) {
                    node.onDraw(canvas, selectedItem);
                }

                // Set when a non-null value matched no legend entry.
                if (selectedItem == null && legend != null && value != null) {
                    legend.lastEvent = "TEMP";
                }
            }

            handled = true;
        } else {
            handled = false;
        }

        if (value != null) {
            String message = host.labelTemplate;

            if (canvas.supportsNativeHover() == false && value instanceof ChartSymbol) {
                if (message != null && message.length() > 0) {
                    // clear any existing
                    ParamChecks.disposeAll( host.disposables );
                    
                    DataLabelRenderer layout = host.ensureLabelOverlay();

                    ChartSymbol s = (ChartSymbol) value;

                    // The label is centred horizontally and placed a quarter of the way down the
                    // slice.
                    Point2 p = s.bounds5.center();
                    p.y = s.bounds5.top + (s.bounds5.height / 4.0);

                    layout.addTextLabel( canvas, message, p, 0, false );
                }
            }
        } else {
            ParamChecks.disposeAll( host.disposables );
        }

        return handled;
    }

    /**
     * Runs processInput only when the value differs by reference from cachedValue, so passing the
     * same symbol twice returns false the second time without repainting.
     */
    @Override
    public final boolean shouldSkip( OffsetScaleCanvas target, Object value ) {
        boolean skip = false;
        if (cachedValue != value) {
            cachedValue = value;
            skip = processInput( target, value );
        }

        return skip;
    }

    /**
     * Lists every column as a legend entry for SERIES data; otherwise returns null.
     */
    @Override
    public final List getLegendEntries() {
        if (host.dataModel != null && host.dataModel.containsName( "SERIES" ) == true) {
            ArrayList chartLabels = new ArrayList();
            for (DataColumn column: (List<DataColumn>) host.dataModel.columns) {
                chartLabels.add(column);
            }
            return chartLabels;
        }

        return null;
    }

    /**
     * Builds a legend entry whose fill is the column's point colour, from its rowCount and the
     * column itself.
     */
    @Override
    public final LegendItem createRenderer( FilterTool legend, DataColumn key ) {
        LegendItem label = new LegendItem( 
            legend, 
            key, 
            new Fill( host.getColorForPoint( key.rowCount, key ) ), 
            null );

        label.itemType = 3;
        label.style = 1;

        return label;
    }
}
