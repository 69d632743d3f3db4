/*
 * Draws a funnel chart in which each data column's first cell becomes a top-aligned bar, scaled so
 * the first column fills the plot height, and each later bar gets a darkened step polygon joining
 * its bottom to the previous bar's bottom. draw picks a layout from the host bounds and measures
 * column labels into labelFits. It builds one ShapeElement per column into a single ListHolder in
 * host.overlays and emits the clip items. setup attaches tweens to those elements, and
 * updateTooltipValues redraws them per frame. processInput, reached through shouldSkip, restyles
 * the emitted clips for selection, while refresh and onDataChanged swap the data model.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.Node2;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.Set;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * Renderer for Funnel Charts
 */
public final class FunnelChartRenderer extends BarSeriesRenderer {
    /**
     * httpBaseSize is the font size for value labels: draw resets it to 14, sets 10 or 12 per
     * layout, and drops it to 10 if a column label only fits at that size; padding is set per
     * layout.
     */
    public int httpBaseSize, padding;
    /**
     * sourceData is the last non-null data given to onDataChanged, which refresh restores;
     * currentData holds the working clone.
     */
    public ChartData sourceData, currentData;
    /**
     * Set true only in draw's default layout branch; it gates label measurement and drawing of
     * column names.
     */
    public boolean enabled;


    /**
     * Plot rectangle derived from host bounds in draw, then moved down 30 pixels when a
     * ChartLegend is present.
     */
    public BaseRenderer chartArea;
    /**
     * Reserved off the scaled height in draw, and also the horizontal and vertical slant of each
     * step polygon.
     */
    public double labelOffset;

    /**
     * Set only by render from the display_perc_of_prev option.
     */
    public boolean showPercOfPrev;

    /**
     * One PlotOptions per column in column order, filled only when enabled; when left empty, every
     * lookup falls back to null options and no value label is drawn.
     */
    public ArrayList labelFits;

    public FunnelChartRenderer() {
    }

	@Override
    public final boolean processInput(CanvasSink canvas, Object obj) {

        // A non-editable host only refreshes the label, and the false result tells shouldSkip not
        // to force a skip.
        if ( !host.isEditable() ) {
            updateSelectedLabel(obj);
            return false;
        }

        final ChartController controller = host.host;
        boolean card_select = controller != null && controller.usesNativeCardBus();
		// Card selection counts as active only when the controller uses the native card bus and
		// the whole data model is selected.
		boolean card_active = card_select && host.dataModel.allSelected;
        Object shapeAnim;
        for ( ClipItem ci : (List<ClipItem>) host.children ) {
            shapeAnim = host.resolveValue(ci);
            if (shapeAnim == null) {
                continue;
            }
            // A DataColumn input highlights the clip whose element's value reports that column as
            // its displayInfo.
            if ( obj != null && obj instanceof DataColumn && shapeAnim instanceof PlotElement && ((PlotElement) shapeAnim).value.displayInfo == obj ) {
                applyHighlight(ci, shapeAnim);
            } else if ((shapeAnim == obj) || (obj == null)) {
                applyHighlight(ci, shapeAnim);
            } else {
				// Non-matching clips get legend styling, except during active card selection where
				// elements marked highlighted by draw keep their highlight.
				if (!card_active) {
					applyLegendStyle(ci, null);
				} else if (shapeAnim instanceof PlotElement && !((PlotElement) shapeAnim).highlighted) {
					applyLegendStyle(ci, null);
				} else {
					applyHighlight(ci, shapeAnim);
				}
            }
        }

        if ( host.children != null ) {
            // Child nodes are redrawn with the same input object so they follow the selection.
            for ( Node2 l : (List<Node2>) host.children2 ) {
                l.onDraw(canvas, obj);
            }
        }

        // The label is only rebuilt when at least one of the three label modes is on.
        if ( host.showSelectionLabel || host.showHoverLabel || host.showClickLabel ) {
            updateSelectedLabel(obj);
        }

        return true;
    }

	@Override
    public final void updateTooltipValues(CanvasSink canvas, String reason, long timeMs)
    {
        // Per-frame animation: each tweened ShapeElement is drawn at its tween progress for timeMs
        // via scaledBounds. Only when progress reaches 1 are its step polygon and value label
        // added; at 0.5 only the partial bar is emitted.
        ClipItem ci;
        ClipItem resetItem;
        DrawItem item;
        PlotOptions options;

        for (ListHolder drg : (List<ListHolder>) host.overlays) {
            for (PlotElement el : (List<PlotElement>) drg.items) {
                if (el instanceof ShapeElement) {
                    ShapeElement piece = (ShapeElement) el;
                    if (piece.tween == null) {
                        continue;
                    }
                    int gi = piece.value.displayInfo.columnIndex;
                    // labelFits is indexed by column index, matching the order draw filled it in.
                    options = (labelFits.size() > 0) ? (PlotOptions) labelFits.get(gi) : null;
                    // Update the shape to fit the tween value
                    {
                        double pct = piece.tween.progress(timeMs);
                        item = piece.scaledBounds(reason, pct);
                        ci = new ClipItem();
                        ci.addShapeWithValue(item, piece);
                        host.addClip(ci);

                        // Until the tween finishes, the step and label are skipped so they never
                        // sit beside a half-grown bar.
                        if (pct < 1) {
                            continue;
                        }

                        // Reset the original value of the shape
                        resetItem = new ClipItem();
                        resetItem.addShapeWithValue(new DrawItem(piece.shape2, new Fill(piece.style4), null), piece);
                        host.addClip(resetItem);

                        if (options == null || !options.visible) {
                            continue;
                        }

                        // Make sure that the label shows up
                        Color2 defaultColor = piece.style.color;
                        Color2 textColor = host.colorMapper.contrastFor(defaultColor);

                        TextStyle2 style = new TextStyle2(httpBaseSize, textColor, null);
                        // The label is laid out in the bar rectangle grown by 5 pixels and merged
                        // into the bar's clip, so applyHighlight's text recolouring reaches it.
                        ClipItem li = ChartStrings.layoutTextWrapped(canvas, piece.rect.inflate(5), piece.value.getInfoSummary(), style, 1, 1, 10.0, null, null);
                        ci.merge(li);
                    }
                }
            }
        }
    }

    public final void updateSelectedLabel(Object item) {
        // Hover and anchor are cleared first, so null or non-PlotElement input leaves no label
        // anchor.
        host.clearHover();
        host.labelAnchor = null;
        if ( item != null ) {
            final DataLabelRenderer loc = host.ensureLabelOverlay();
            if ( item instanceof PlotElement ) {
                PlotElement elem = (PlotElement) item;
                // The value text is formatted by the label overlay and becomes the anchor.
                elem.text = loc.formatLabelText(host.numberFormatter, elem.value, false);
                host.labelAnchor = elem.text;
            }
        }
    }

    public final PlotOptions measureLabel(CanvasSink canvas, DataColumn col, double mult, double textSize, double groupWidth, double widthToOptimize) {
        // Decides where a column name goes: stacked means below the bar, otherwise inside it.
        // Example: bar 15 px, label 60x14, groupWidth 145, widthToOptimize 105: 60<141 and 14>11,
        // 60<=105, so stacked and visible.
        boolean fits = true, single = true;
        // Hosts narrower than 400 pixels hide every label whatever the measurement.
        boolean dontAllowMultiLine = host.bounds.width < 400;

        String colLabel = col.getDisplayName();
        // Bar height in pixels, computed the same way draw computes it with mult as pixels per
        // unit.
        double height = (col.firstCell().getComputedValue() * mult);
        TextSize dim = canvas.measureText(colLabel,
                        new TextStyle2(textSize, Color2.BLACK, null));

        // Narrower than the column but taller than it: the label goes below the column
        if ( dim.width < (groupWidth - 4)
             && dim.height > (height - 4) )
        {
            if ( dim.width > widthToOptimize ) {
                fits = false;
                single = false;
            }
        }
        else {
            // A label too wide for the column or no taller than the bar is placed inside the bar.
            single = false;
        }

        PlotOptions opt = new PlotOptions();
        opt.stacked = single;
        opt.visible = !dontAllowMultiLine && fits;
        // The tested font size is carried in offset; draw uses it as text size and to size the box
        // below the bar.
        opt.offset = textSize;

        return opt;
    }

    public final void applyHighlight(ClipItem clip, Object target) {
        // Looks up the target in the first overlay group, the single ListHolder draw adds.
        int index = ((ListHolder) host.overlays.get(0)).items.indexOf(target);
        PlotElement elem = (PlotElement) ((ListHolder) host.overlays.get(0)).items.get(index);
        DrawItem shape = (DrawItem) clip.shapes.get(0);
        // A filled shape takes the element's own fill; otherwise a ShapeElement's step colour is
        // used.
        if ( shape != null && shape.isFilled() ) {
            shape.fill = elem.style;
        } else if ( elem instanceof ShapeElement ) {
            shape.fill = new Fill(((ShapeElement) elem).style4);
        }
        shape.stroke = null;
        if ( clip.textItems != null ) {
            for ( TextLabel label : (List<TextLabel>) clip.textItems ) {
                TextStyle2 style = label.font;
                Color2 defaultColor = elem.style.color;
                // Text in the clip is recoloured to contrast with the element's colour.
                style.color = host.colorMapper.contrastFor(defaultColor);
            }
        }
    }

    @Override
    public final void handleMessage(ChartController controller) {
        BaseRenderer bounds = host.getClipBounds();
        // Bounds at least 800 wide and over 350 tall get a 170 px side legend placed 200 px in
        // from the right edge, which draw's 275 px right reserve leaves room for. An existing
        // child list stops a second legend from being added.
        if ( bounds.width >= 800 && bounds.height > 350 ) {
            if ( host.children != null && host.children.size() > 0 ) {
                return;
            }
            ChartLegend panel = new ChartLegend(controller, host);
            panel.setBoundsRect((int) bounds.right() - 200, (int) bounds.top + 30, 170, (int) bounds.height - 30);
            host.addChild(panel);
        } else if ( host.host.showLegend && host.isEditable() && bounds.width > 250 && bounds.height > 150 ) {
            // Smaller editable hosts with legends enabled get a one-row compact legend across the
            // top; anything else has its legend removed.
            ChartLegend legend = new ChartLegend(controller, host);
            legend.mode = 0;
            legend.setBoundsRect((int) bounds.left + 10, (int) bounds.top, (int) bounds.width - 20, 30);
            legend.visibleRowCount = 1;
            legend.compact = true;
            host.addChild(legend);
        } else {
            host.removeLegend();
        }
    }

    @Override
	public final void render() {
        // Only display_perc_of_prev is read; other option keys are ignored.
        if ( host.hasOptions() ) {
            for ( String key : (Set<String>) host.getOptionKeys() ) {
                String value = host.getOption(key);

                switch (key) {
                    case "display_perc_of_prev":
                        showPercOfPrev = ParamChecks.isTrueString(value);
                        break;
                    default:
                        break;
                }
            }
        }
    }

	@Override
    public final void refresh() {
        // With no sourceData the current model is kept; otherwise a different model is disposed
        // before sourceData replaces it.
        if ( this.sourceData != null ) {
            if ( host.dataModel != null && host.dataModel != sourceData ) {
                host.dataModel.dispose();
            }
            host.dataModel = this.sourceData;
        }

        this.currentData = null;

        if ( host.dataModel != null )
            host.dataModel.sortRowsAndSetMode(0);
    }

    @Override
	public final void draw(CanvasSink canvas) 
    { 
        host.numberFormatter.setAutoAbbreviate(false);

		final boolean card_allow = host.host.usesNativeCardBus();
		final boolean card_active = host.dataModel != null && host.dataModel.allSelected;

        host.overlays.clear();
        labelFits = new ArrayList();

        onReset();
        host.dataModel.sortRowsWithMode(1, false);

        httpBaseSize = 14;
        // Example: 600x400 is narrow, 600x300 small, 1000x400 large; exactly 800 wide and taller
        // than 350 matches none and takes the default branch without the right reserve.
        final boolean narrowChart = host.bounds.width < 800 && host.bounds.height > 350;
        final boolean smallChart = host.bounds.width < 800 && host.bounds.height <= 350;
        final boolean largeChart = host.bounds.width > 800 && host.bounds.height > 350;

        // Height of the previous column, used for the step between columns
        double prevHeight = 0;

        if ( narrowChart ) {
            // The 70 px taken at the bottom holds the conversion footer drawn below chartArea.
            chartArea = new BaseRenderer(host.bounds.left + 5, host.bounds.top + 5, host.bounds.width - 30, host.bounds.height - 70);
            padding = 4;
            httpBaseSize = 10;
            enabled = false;
            labelOffset = 14;
        } else if ( smallChart ) {
            chartArea = new BaseRenderer(host.bounds.left + 5, host.bounds.top + 5, host.bounds.width - 10, host.bounds.height - 10);
            padding = 0;
            httpBaseSize = 12;
            enabled = false;
            labelOffset = 8d;
        } else {
            if ( largeChart ) {
                // The 275 px kept on the right leaves room for the side legend.
                chartArea = new BaseRenderer(host.bounds.left + 5, host.bounds.top + 5, host.bounds.width - 275, host.bounds.height - 10);
            } else {
                chartArea = new BaseRenderer(host.bounds.left + 5, host.bounds.top + 5, host.bounds.width - 10, host.bounds.height - 10);
            }
            httpBaseSize = 12;
            padding = 7;
            enabled = true;
            labelOffset = 18;
        }

        if ( host.legend != null && (host.legend instanceof ChartLegend) ) {
            chartArea.top += 30;
            chartArea.height -= 30;
        }

        ArrayList<PlotElement> elements = new ArrayList<>();

        // Measure the label size we can accommodate for each column label
        double penWidth = Math.round(chartArea.width / host.dataModel.getColumnCount());
        double leftOffset = labelOffset;

        // Pixels per unit, scaled so the first column spans the height minus labelOffset. Example:
        // 390 high, offset 18, first value 1000 gives 0.372, so a value of 500 becomes 186 px.
        final double hpp = (chartArea.height - labelOffset) / host.dataModel.getColumn(0).firstCell().getComputedValue();

        if ( enabled ) {
            double textSize = httpBaseSize;

            // Widest a below-bar label may be: column width minus 4 and labelOffset on each side,
            // e.g. 145-4-36=105.
            double longestAvailable = penWidth - 4 - (2 * labelOffset);

            for ( int x = 0; x < host.dataModel.getColumnCount(); ++x ) {
                final DataColumn col = host.dataModel.getColumn(x);
                PlotOptions opt;

                opt = measureLabel(canvas, col, hpp, textSize, penWidth, longestAvailable);
                // A label that fails at the larger size is retried at 10. If it fits there,
                // httpBaseSize drops to 10 for all value labels drawn afterwards.
                if ( !opt.visible && textSize > 10 ) {
                    opt = measureLabel(canvas, col, hpp, 10, penWidth, longestAvailable);
                    if ( opt.visible )
                        httpBaseSize = 10;
                }

                labelFits.add(opt);
            }
        }

        // So we can compute total drop-off...
        int last = host.dataModel.getColumnCount() - 1;
        double first = host.dataModel.getColumn(0).firstCell().getComputedValue();
        double footer = host.dataModel.getColumn(last).firstCell().getComputedValue();
        // Last column's first value as a percentage of the first column's, e.g. 250 of 1000 gives
        // 25.0.
        double overallSuccess = (footer / first) * 100.0;
        String successDisplay = host.numberFormatter.formatWithPercent(overallSuccess, false);

        String conversionLabel = host.localize("OVERALL_CONVERSION");
        // The footer sits in the narrow layout's bottom reserve: a grey rule 10 px under
        // chartArea, the caption at 13 and the rate at 30.
        if ( narrowChart && host.bounds.height > 350 ) {
            // Draw a layer across the bottom with the overall success rate
            ClipItem label = new ClipItem();
            int fontSize = 12;

            TextStyle2 t1 = new TextStyle2(fontSize, host.getTextColor(), null);
            TextLabel lbl_conv = new TextLabel(conversionLabel, t1, (int) chartArea.left, (int) chartArea.bottom() + 13, null);
            TextLabel lbl_rate = new TextLabel(successDisplay, t1, (int) chartArea.left, (int) chartArea.bottom() + 30, null);

            DrawItem item = new DrawItem(new Path2(chartArea.left, chartArea.bottom() + 10, chartArea.right(), chartArea.bottom() + 10), null, new StrokeStyle("#E4E5E5", 1));

            label.addShape(item);
            label.addText(lbl_conv);
            label.addText(lbl_rate);

            host.addHitItem(label);
        }

        Color2 lastColor = null;
        int lmt = host.dataModel.getColumnCount();
        // Drawing is capped at 300 columns; onDataChanged warns when data has more.
        if ( lmt > 300 ) lmt = 300;
        // per column
        for ( int x = 0; x < lmt; ++x ) {
            final PlotOptions col_opts;
            if ( labelFits.size() > 0 )
                col_opts = (PlotOptions) labelFits.get(x);
            else
                col_opts = null;

            DataColumn col = host.dataModel.getColumn(x);

            // Bars run left to right at penWidth spacing, all starting at chartArea.top, so
            // shorter values end higher up.
            double shapeLeft = chartArea.left + (x * penWidth);
            double shapeTop = chartArea.top;
            Color2 useColor = host.getColorAt(x);
            double shapeHeight = col.firstCell().getComputedValue() * hpp;

            // Width penWidth-1 leaves a one-pixel gap between bars.
            BaseRenderer plotArea = new BaseRenderer(shapeLeft, shapeTop, penWidth - 1, shapeHeight);

            // In card-bus mode dimmed columns are muted and never marked highlighted; during
            // active card selection all others are, so processInput keeps them lit.
            final boolean greyed = card_allow && col.dimmed;
			if (greyed) {
				// grey it out
                useColor = useColor.muted();
			}

            Fill defFill = new Fill(useColor);
            ShapeElement pe = new ShapeElement(col.firstCell(), plotArea, defFill, null);
			if (card_allow && card_active && !greyed) {
				pe.highlighted = true;
			}
            elements.add(pe);

            if ( enabled && col_opts != null && col_opts.visible ) {
                if ( col_opts.stacked ) {
                    // Draw label below the column
                    double textHeight = (col_opts.offset * 3.0);
                    BaseRenderer labelBkg = new BaseRenderer(shapeLeft, shapeTop + shapeHeight + 5, penWidth, textHeight);

                    TextStyle2 style = new TextStyle2(col_opts.offset, host.getTextColor(), null);

                    ClipItem li = ChartStrings.layoutTextWrapped(canvas, labelBkg, col.getDisplayName(), style, 1, 0, 5, null, null);
                    host.addClip(li);
                } else {
                    // Can be contained within the column
                    Color2 labelColor = host.colorMapper.contrastFor(useColor);
                    BaseRenderer labelBkg = new BaseRenderer(shapeLeft, shapeTop, penWidth, shapeHeight);
                    ClipItem li = ChartStrings.layoutTextWrapped(canvas, labelBkg, col.getDisplayName(), new TextStyle2(col_opts.offset, labelColor, null), 1, 1, 5, null, null);
                    host.addClip(li);
                }
            }

            // Don't bother with a drop-off for first item
            if ( x > 0 ) {
                // Quadrilateral joining this bar's bottom to the previous bar's bottom, slanted by
                // leftOffset. With top 0, left 145, bottom 200, previous bottom 386 and offset 18
                // the points are (145,200),(163,218),(163,404),(145,386).
                double shapeBottom = shapeTop + shapeHeight;
                double stepX = shapeLeft + leftOffset;
                double prevBottom = shapeTop + prevHeight;
                Path2 path = new Path2("M " + shapeLeft + " " + shapeBottom
                        + " L " + stepX + " " + (shapeBottom + leftOffset)
                        + " L " + stepX + " " + (prevBottom + leftOffset)
                        + " L " + shapeLeft + " " + prevBottom
                        + " L " + shapeLeft + " " + shapeBottom);

                // Darken the previous column's colour for the step
                int shade = (int) Math.round(-25.5);
                int red = lastColor.red + shade;
                if ( red > 255 ) red = 255;
                if ( red < 0 ) red = 0;
                int green = lastColor.green + shade;
                if ( green > 255 ) green = 255;
                if ( green < 0 ) green = 0;
                int blue = lastColor.blue + shade;
                if ( blue > 255 ) blue = 255;
                if ( blue < 0 ) blue = 0;
                Color2 steppedColor = new Color2(red, green, blue, lastColor.alpha);

                //  Assign dimensions and color to shape
                pe.shape2 = path;
                pe.style4 = steppedColor;
            }

            // lastColor is taken after muting, so the next step matches the colour this bar is
            // drawn with.
            lastColor = useColor;
            prevHeight = shapeHeight;
        }

        // Short charts get the conversion text in the bottom 40 px of chartArea and lose the
        // legend instead; 600x300 non-compact qualifies by the first clause, 900x300 by the
        // second.
        if ( (host.bounds.width < 800 && host.bounds.height <= 350 && !host.compactMode && host.bounds.width > 200 && host.bounds.height > 75)
                || (host.bounds.height < 350 && host.bounds.height > 75 && host.bounds.width > 300) ) {
            String endValue = conversionLabel + "\n" + successDisplay;

            // Label area where we cannot otherwise place our value
            TextStyle2 style = new TextStyle2( 12, host.getTextColor(), null );
            BaseRenderer cd = new BaseRenderer(chartArea.left, chartArea.bottom() - 40, chartArea.width, 40 );
            ClipItem li4 = ChartStrings.layoutTextWrapped( canvas, cd, endValue, style,
                        2, 1,
                        5,
                        null, null );

            host.addHitItem(li4);
            host.removeLegend();
        }

        // All bars share one group, which applyHighlight and setup read as overlays index 0; the
        // overlays were cleared at the start of draw.
        final ListHolder drg = new ListHolder( elements, null );
        host.overlays.add( drg );

		host.setRedraw(false);

        ClipItem ci, cii;
        DrawItem item;
        ShapeElement pe;
        PlotOptions options;

        for ( ListHolder dg : (List<ListHolder>) host.overlays ) {
            for ( PlotElement el : (List<PlotElement>) dg.items ) {

                if ( el instanceof ShapeElement ) {
                    pe = (ShapeElement) el;
                    int gi = pe.value.displayInfo.columnIndex;
                    options = (labelFits.size() > 0) ? (PlotOptions) labelFits.get(gi) : null;

                    {
                        // Each bar yields its shape clip, then a separate clip for its step
                        // polygon, then any value label merged into the shape clip.
                        item = pe.buildShape();
                        ci = new ClipItem();
                        ci.addShapeWithValue(item, pe);
                        host.addClip(ci);
                    }
                    {
                        // Set the original value of this shape
                        cii = new ClipItem();
						cii.addShapeWithValue(new DrawItem(pe.shape2, new Fill(pe.style4), null), pe);
                        host.addClip(cii);
                    }
                    {
                        if ( options != null && options.visible ) {
                            Color2 defaultColor = pe.style.color;
                            Color2 textColor = host.colorMapper.contrastFor(defaultColor);
                            TextStyle2 style2 = new TextStyle2( httpBaseSize, textColor, null );

                            ClipItem li = ChartStrings.layoutTextWrapped( canvas, pe.rect.inflate(5), pe.value.getInfoSummary(), style2,
                                    1, 1,
                                    10.0,
                                    null, null );

                            ci.merge( li );
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDataChanged( ChartData nd ) {
        // New data is kept as sourceData while a clone becomes the model and has its percentages
        // recalculated, so refresh can restore the untouched source.
        if ( nd != null ) {
            this.sourceData = nd;
            this.currentData = nd;
            ChartData copy = nd.clone();
            ChartData previous = this.currentData;
            if ( previous != this.sourceData && previous != copy && previous != host.dataModel ) {
                previous.dispose();
            }
            this.currentData = copy;
            host.dataModel = copy;
            copy.recalculatePercentages();
        }

        // Warnings are checked against the current model even when null input left it unchanged.
        if ( host.dataModel.hasNegativeValues() ) {
            host.setMessage( ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS", host.host.locale) );
        }

        if ( host.dataModel.getColumnCount() > 300 ) {
            host.warnNotAllData();
        }
    }

    @Override
    public final void releaseData( ChartData callback ) {
        super.releaseData( callback );
        // Layout state is dropped; labelFits stays null until the next draw.
        chartArea = null;
        labelFits = null;
    }

    @Override
    public final void setup(String timeline, String timefunction, long timepast, long timemax, long timediff, CanvasSink canvas) {
        // Tweens are attached only when the first element has none, which marks the set as not yet
        // animated.
        if ( host.overlays.size() > 0 ) {
            if ( ((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0 ) {
                if ( ((ColoredDataPoint) ((ListHolder) host.overlays.get(0)).items.get(0)).tween == null ) {
                    for ( ListHolder dg : (List<ListHolder>) host.overlays ) {
                        if (timeline.equals("VBar2")) {
                            // Stagger each element's start after the previous one
                            int crtDelay = 0;
                            // VBar2 staggers by 50 ms: for 3 items and timediff 1000, starts are
                            // +0, +50, +100 with durations 850, 900 and 950.
                            int amt = dg.items.size() * 50;
                            for (PlotElement e : (List<PlotElement>) dg.items) {
                                ((ColoredDataPoint) e).tween = new SinInOutTween( timepast + crtDelay, timediff - amt, timefunction );
                                crtDelay += 50;
                                amt -= 50;
                            }
                        } else {
                            for ( PlotElement e : (List<PlotElement>) dg.items ) {
                                ((ColoredDataPoint) e).tween = new SinInOutTween( timepast, timediff, timefunction );
                            }
                        }
                    }
                }
            }

            // Children are cleared so only this frame's clips remain before shapes are re-emitted
            // at timemax.
            host.children.clear();

            // Update shape to the lerp'd values
            updateTooltipValues(canvas, timeline, timemax);

            // A full redraw follows once the animation time reaches timediff and the host is
            // dirty.
            if ( timemax >= timediff && host.dirty ) {
                host.chartTypeView.redraw(canvas, false);
            }
        }
    }

	@Override
	public final boolean shouldSkip(OffsetScaleCanvas canvas, Object invalidKey) {
		boolean res = super.shouldSkip(canvas, invalidKey);
        // processInput runs only when the key differs from the cached one, and its true result
        // forces a skip.
        if ( cachedValue != invalidKey ) {
            cachedValue = invalidKey;
            if ( processInput(canvas, invalidKey) ) res = true;
        }
		return res;
	}

}
