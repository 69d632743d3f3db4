/*
 * Lays out and draws a summary card of up to five parts: a headline value drawn by a child value
 * graph, a comparison value drawn by a child comparison graph, a title, an additional text built
 * from a token template, and a date-grain label. render() turns the host options into fields and
 * fonts, onDataChanged reshapes incoming data, and handleMessage creates or reattaches the two
 * child graphs. draw() builds the two-column gaugeData, hands datasets to the children, measures
 * every part in setupLayouts, picks a font scale, and places everything through drawLayout
 * according to layoutType. All sizes live in layoutMetrics, where a null size means that part is
 * not shown.
 */
package app.chart2;

import unnamed.TextMathUtils;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.AppHelpers;
import app.map.Node2;
import app.map.TextLine;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SingleValueCard extends ChartItem
{
    /**
     * baseData keeps the first dataset that onDataChanged reshaped; when host.dataModel is
     * replaced there, the old model is disposed only if it is not this one. pendingData is only
     * cleared in the shown code.
     */
    public ChartData baseData, pendingData;

    /**
     * Two-column dataset rebuilt on each draw: its first column carries the comparison's first
     * value as text, its second holds the latest value. The comparison graph gets it as data, and
     * setupLayouts, resolveAddlTextColor and draw read the first value back from it; releaseData
     * disposes it.
     */
    public ChartData gaugeData;
    /**
     * Child graph for the headline value. handleMessage creates it with the full-dataset flag, so
     * draw gives it a clone of the whole host dataset; several methods cast its view to
     * GaugeWidget, and it is null while the value is hidden.
     */
    public GraphView valueGraph;
    /**
     * Child graph for the comparison value, whose view is cast to GaugeChart throughout. It can
     * exist while hideChangeValue is set, because the value or additional-text color may still be
     * taken from it.
     */
    public GraphView compGraph;

    /**
     * Read from hide_change_value and hide_single_value in handleMessage, and mode 3 in render
     * also sets hideChangeValue. With hideChangeValue set, setupLayouts clears the comparison
     * sizes, so no layout places the comparison.
     */
    public boolean hideChangeValue;
    public boolean hideSingleValue;

    /**
     * Selects the branch in measureLayoutFor and drawLayout and the default font sizes in draw;
     * values outside 0 to 12 are handled like 0. render sets it from the mode first and then lets
     * a gauge_layout option override it.
     */
    public int layoutType;

    /**
     * Set in render from the start of gauge_vert_align; alignY reads it for every vertical
     * placement, and layoutStackAlt also checks it before moving the title down.
     */
    public int gaugeVertAlign;
    public String titleText;
    public String addlText;
    /**
     * addlText with its tokens expanded by buildAddlText, set in setupLayouts. Every layout draws
     * this text rather than addlText, and a newline in it switches drawAddlTextLines and
     * computeEdgeOffset to the multi-line rules.
     */
    public String computedAddlText;

    public boolean changeIndicatorAfter;
    /**
     * addlTextColorFromComp is read in handleMessage and keeps the card, with a comparison graph,
     * even when both values are hidden; addlColorFromComp is read in render and makes drawLayout
     * recolor the additional-text font. Both come from addl_text_color_from_comp.
     */
    public boolean addlTextColorFromComp;
    /**
     * When set, every place that positions the value graph first recolors its gauge with
     * setGraphColor(resolveAddlTextColor()).
     */
    public boolean valColorFromComp;
    public boolean addlColorFromComp;
    /**
     * Each is the negation of an auto_abbrev_* option; when set, the matching formatter has
     * auto-abbreviation switched off before the value, comparison or additional-text numbers are
     * formatted.
     */
    public boolean disableAbbrevValue;
    public boolean disableAbbrevCompValue;
    public boolean disableAbbrevAddlText;
    /**
     * indicatorNoChange comes from direction_indicator being None When No Change and, with
     * valueEqualsTarget, zeroes the comparison's offset in setupLayouts; onlyColorIndicator is
     * copied to the comparison gauge's useLabelColor.
     */
    public boolean indicatorNoChange;
    public boolean onlyColorIndicator;
    public String addlTextNegativeFormat;
    /**
     * How many rows back from the last row the periods-ago comparison reads; render clamps it to
     * 1..731 and periodsAgoValue raises anything below 1 to 1.
     */
    public int compPeriodsAgo;
    /**
     * Localized warning left by the last periodsAgoValue call, or null; when set it is also posted
     * to the host.
     */
    public String periodsMessage;

    /**
     * Raw style strings from the options, parsed into the fonts at the end of render. render
     * resets only the value and comparison styles before reading options, so the other three keep
     * an earlier pass's value when their option is absent.
     */
    public String dateGrainStyle;
    public String addlTextStyle;
    public String valueTextStyle;
    public String compValueTextStyle;
    public String titleTextStyle;

    /**
     * Rebuilt by render at size 0; draw sizes them through setPadding and scaleFonts multiplies
     * those sizes. loadMetrics derives every line height from them, so they must be sized before
     * any measuring.
     */
    public TextStyle2 valueFont;
    public TextStyle2 changeFont;
    public TextStyle2 titleFont;
    public TextStyle2 addlTextFont;
    public TextStyle2 dateGrainFont;

    /**
     * Font sizes from the size_* options; setPadding treats 0 as unset and uses the layout's
     * default size instead.
     */
    public double sizeSingleValue;
    public double sizeChangeValue;
    public double sizeTitle;
    public double sizeAddlText;
    public double sizeDateGrain;

    public Color2 titleFontColor;
    public Color2 valueFontColor;
    public Color2 addlTextFontColor;
    public Color2 dateGrainFontColor;
    public String titleFontFamily;
    public String valueFontFamily;
    public String addlTextFontFamily;

    public boolean showDateGrain;
    /**
     * Positive values are a fixed font scale, 1 drawing at the set sizes and others scaling fonts
     * first; zero or negative makes draw fit the layout into the bounds. render sets 1 for modes 1
     * to 3, and gauge_sizing overrides it.
     */
    public double gaugeSizing;
    /**
     * Scale draw last computed to fit the layout into the bounds; scaledPad uses it for gaps when
     * gaugeSizing is not positive.
     */
    public double fitScale;
    /**
     * Full width of the comparison block, computed in setupLayouts as indicator offset plus value
     * text plus suffix. Measuring and placing code uses it wherever the comparison's width is
     * needed.
     */
    public double sideGap;
    /**
     * Extra gap from item_padding: 6 for medium, 12 for large, 0 otherwise. Gaps between
     * side-by-side parts are itemPadding + 4, passed through scaledPad when drawing.
     */
    public double itemPadding;
    /**
     * When positive, draw uses it as the absolute left edge of the drawing area.
     */
    public int summaryLeftMargin;
    public int precision;
    /**
     * Lower-cased tooltipN_value_type options; formatExtraInfo uses each to choose how its
     * EXTRAINFO column is reduced to one number.
     */
    public String tooltip1ValueType;
    public String tooltip2ValueType;
    public String tooltip3ValueType;
    /**
     * Set in draw when the comparison's latest value equals its first value; with
     * indicatorNoChange it removes the comparison's indicator offset.
     */
    public boolean valueEqualsTarget;
    /**
     * Measured sizes and line heights of every part; a null size means that part is not shown, and
     * each measure and draw method tests the size before using it.
     */
    public LayoutMetrics layoutMetrics;
    /**
     * One of the NO_DATA_* codes, set by hasData from no_data_handling.
     */
    public int noDataMode;

    /**
     * Handed to the comparison gauge in setupLayouts with compNoDataMessage and passed to its
     * value formatting there.
     */
    public int compNoDataHandling;
    public String compNoDataMessage;
    public String multiChgHoverText;
    public String multiValHoverText;

    /**
     * Set by getBoundsFor: useAltLayout switches layouts 8 and 9 to their two-row form, and
     * altTargetSize can set the title width in layout 3.
     */
    public boolean useAltLayout;
    public TextSize altTargetSize;

    /**
     * Accepts every input and does nothing with it.
     */
    @Override
    public final boolean processInput(CanvasSink ctx, Object item)
    {
        return true;
    }

    /**
     * && binds tighter than ||, so layouts 8 and 9 are always filtered and layout 3 only in mode
     * 3; layout 3 in mode 1 returns false.
     */
    @Override
    public final boolean isFiltered()
    {
        int type = layoutType;
        return type == 8 || type == 9 || type == 3 && host.options2.mode == 3;
    }

    /**
     * A line break anywhere in the built additional text makes it multi-line; a null text counts
     * as single-line.
     */
    public final boolean hasMultiLineText()
    {
        return computedAddlText != null && computedAddlText.contains("\n");
    }

    /**
     * Recomputes line heights from the current font sizes. measureLayoutFor and drawLayout both
     * call it first, so it has to follow setPadding and scaleFonts to see the sizes they set.
     */
    public final void loadMetrics(CanvasSink ctx)
    {
        layoutMetrics.valueLineHeight = valueFont.computeLineHeight(ctx);
        // Value and comparison lines are trimmed by 40% of their underline thickness: a 30 high
        // line with a 2 thick underline becomes 29.2.
        layoutMetrics.valueLineHeight -= valueFont.getUnderlineThickness(ctx) * 0.4;
        layoutMetrics.compLineHeight = changeFont.computeLineHeight(ctx);
        layoutMetrics.compLineHeight -= changeFont.getUnderlineThickness(ctx) * 0.4;
        layoutMetrics.titleLineHeight = titleFont.computeLineHeight(ctx);
        layoutMetrics.addlLineHeight = addlTextFont.computeLineHeight(ctx);
        layoutMetrics.dateGrainLineHeight = dateGrainFont.computeLineHeight(ctx);
    }

    /**
     * Places the additional text at x and returns x past it plus gap, or x unchanged when there is
     * none. baseline is the shared distance from top to the row's baseline, so each part moves
     * down by baseline less its own height above the baseline.
     */
    public final double drawAddlTextLines(CanvasSink ctx, double top, double x, double baseline, double gap)
    {
        if (layoutMetrics.addlTextSize != null)
        {
            double width;
            if (hasMultiLineText())
            {
                double maxH = maxRowHeight();
                TextSize size = layoutMetrics.addlTextSize;
                double height = size.height;
                // Multi-line text is centered against the tallest single-line part instead of
                // sharing the baseline: maxH 40 and height 30 start it at top + 5, and a taller
                // text starts at top.
                double textY = height < maxH ? top + (maxH - height) / 2.0 : top;
                BaseRenderer tbr = new BaseRenderer(x, textY, size.width + 2.0, height);
                ClipItem addlItem = ChartStrings.layoutTextWrapped(ctx, tbr, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                // The text is registered with the host under ADDL_TEXT and its clip item added,
                // the same two steps every text part takes.
                ParamChecks.addTextItem(host, tbr, "ADDL_TEXT", null, addlItem);
                host.addClipItem(addlItem);
                width = layoutMetrics.addlTextSize.width;
            }
            else
            {
                double ty = top + baseline - (layoutMetrics.addlLineHeight - addlTextFont.getUnderlineThickness(ctx));
                BaseRenderer addlRect = new BaseRenderer(x, ty, layoutMetrics.addlTextSize.width + 2.0, layoutMetrics.addlLineHeight);
                ClipItem addlItem = ChartStrings.layoutTextWrapped(ctx, addlRect, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                ParamChecks.addTextItem(host, addlRect, "ADDL_TEXT", null, addlItem);
                host.addClipItem(addlItem);
                width = layoutMetrics.addlTextSize.width;
            }
            x = width + gap + x;
        }
        return x;
    }

    /**
     * Places the comparison graph on the shared baseline and returns x advanced by sideGap plus
     * gap, or x unchanged without a comparison.
     */
    public final double drawCompGraphRow(CanvasSink pipe, double top, double x, double baseline, double gap)
    {
        if (layoutMetrics.compSize != null)
        {
            double cy = top + baseline - (layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(pipe));
            // The graph starts compOffset.width right of x, and its width covers the text plus the
            // suffix; the int casts drop fractions.
            compGraph.setBoundsRect((int) (layoutMetrics.compOffset.width + x), (int) cy,
                (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
            x += sideGap + gap;
        }
        return x;
    }

    /**
     * Draws the title on the shared baseline and returns x past it plus gap; its rectangle is 2
     * wider than the measured text.
     */
    public final double drawTitleRow(CanvasSink ctx, double top, double x, double baseline, double gap)
    {
        if (layoutMetrics.titleSize != null)
        {
            double titleY = top + baseline - (layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(ctx));
            BaseRenderer trect = new BaseRenderer(x, titleY, layoutMetrics.titleSize.width + 2.0, layoutMetrics.titleLineHeight);
            ClipItem titleItem = ChartStrings.layoutTextWrapped(ctx, trect, titleText, titleFont, 0, 1, 5.0, null, null);
            ParamChecks.addTextItem(host, trect, "TITLE", null, titleItem);
            host.addClipItem(titleItem);
            x = layoutMetrics.titleSize.width + gap + x;
        }
        return x;
    }

    /**
     * Frames the value graph on the shared baseline and returns x past it plus gap; an absent
     * value leaves x unchanged.
     */
    public final double drawValueGraphRow(CanvasSink pipe, double top, double x, double baseline, double gap)
    {
        if (layoutMetrics.valueSize != null)
        {
            double valY = top + baseline - (layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(pipe));
            // The color is set before the frame so the value gauge draws in the comparison's
            // color.
            if (valColorFromComp) setGraphColor(resolveAddlTextColor());
            valueGraph.setFrame(new BaseRenderer(x, valY, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height));
            x = layoutMetrics.valueSize.width + gap + x;
        }
        return x;
    }

    /**
     * Vertical separator between the two groups of layouts 8 and 9. drawTwoColumn passes x, the
     * block top, the block height and the baseline distance, so the line rises from the baseline
     * for 66% of the block height: top 100, height 50, baseline 30 draw from 97 to 130.
     */
    public final void drawDividerLine(double ex, double ey, double ew, double eh)
    {
        double top = 0.66 * ew;
        double vy = ey + eh - top;
        Color2 parsed = new Color2("#E0E0E0");
        // Dark themes use the host's dark color, others the fixed color parsed just above.
        Color2 dc = host.isDarkTheme() ? host.getDarkColor() : parsed;

        DrawItem divLine = new DrawItem(new Path2(ex, vy, ex, vy + top), null,
                new StrokeStyle(dc, 1.0));
        host.addClipItem(new ClipItem(divLine));
    }

    /**
     * Returns the color the comparison is showing, so the value or additional text can match it,
     * or null without a comparison graph.
     */
    public final Color2 resolveAddlTextColor()
    {
        GraphView comp = compGraph;
        Color2 fixed = null;
        if (comp != null)
        {
            GaugeChart gc = (GaugeChart) comp.chartTypeView;
            Cell cZero = gc.host.dataModel.getColumn(0).firstCell();
            // The percent compares the first value, parsed from the comparison dataset's first
            // cell's formatInfo display name and defaulting to 0, with that cell's computed value.
            double rawProportion = GaugeChart.computePercent(ParamChecks.parseDoubleOr(cZero.formatInfo.getDisplayName(), 0.0), cZero.getComputedValue());
            ConfigEntry triple = gc.pickColorSet(rawProportion);
            Color2 col = gc.host.colorMapper.parseColor(gc.positiveColor, false);
            Color2 negC = gc.host.colorMapper.parseColor(gc.negativeColor, false);
            Color2 zeroC = gc.host.colorMapper.parseColor(gc.zeroColor, false);
            Color2 ct = (Color2) triple.first;
            // An override color replaces the color-set entry only, not the positive, negative or
            // zero colors.
            Color2 overrideName = gc.overrideColor;
            if (overrideName != null) fixed = overrideName;
            if (fixed != null) ct = fixed;

            // Choice order: the zero color for exactly 0; the positive color when set and the sign
            // agrees with the direction (non-negative and not reversed, or negative and reversed);
            // otherwise the negative color when set and the sign goes against it, else the
            // color-set entry. NaN fails both sign tests and gets the color-set entry; −0.12, not
            // reversed, with a negative color set gives the negative color.
            if (zeroC != null && rawProportion == 0.0) col = zeroC;
            else if (col == null || (!(rawProportion >= 0.0) || gc.reverseColorDir)
                    && (!(rawProportion < 0.0) || !gc.reverseColorDir))
            {
                if (negC != null && (rawProportion < 0.0 && !gc.reverseColorDir
                        || rawProportion >= 0.0 && gc.reverseColorDir))
                    col = negC;
                else
                    col = ct;
            }
            return col;
        }
        return null;
    }

    /**
     * Localized label for the data's time unit, or null for a null or unlisted unit; setupLayouts
     * measures no date grain when this is null.
     */
    public final String dateGrainLabel()
    {
        String gv = host.dataModel.timeUnit;
        if (gv != null)
            switch (gv)
            {
                case "YEAR": return host.localize("DATE_GRAIN_YEAR");
                case "QUARTER": return host.localize("DATE_GRAIN_QUARTER");
                case "MONTH": return host.localize("DATE_GRAIN_MONTH");
                case "WEEK": return host.localize("DATE_GRAIN_WEEK");
                case "DAY": return host.localize("DATE_GRAIN_DAY");
                case "HOUR": return host.localize("DATE_GRAIN_HOUR");
                case "MINUTE": return host.localize("DATE_GRAIN_MINUTE");
                default: break;
            }
        return null;
    }

    /**
     * Natural size of one left column, used for layouts 0 and 5 and unknown types: heights of
     * shown parts add up and the width is the widest part. Single-line parts count their line
     * height, the additional text its wrapped block height, and the comparison its sideGap width.
     */
    public final TextSize measureDefaultLayout()
    {
        double totalHeight = 0;
        double maxWidth = 0;
        if (layoutMetrics.valueSize != null)
            totalHeight += layoutMetrics.valueLineHeight;
        if (layoutMetrics.compSize != null)
            totalHeight += layoutMetrics.compLineHeight;
        if (layoutMetrics.titleSize != null)
            totalHeight += layoutMetrics.titleLineHeight;
        if (layoutMetrics.addlTextSize != null)
            totalHeight += layoutMetrics.addlTextSize.height;
        if (layoutMetrics.dateGrainSize != null)
            totalHeight += layoutMetrics.dateGrainLineHeight;
        if (layoutMetrics.titleSize != null)
            maxWidth = layoutMetrics.titleSize.width;
        if (layoutMetrics.valueSize != null && layoutMetrics.valueSize.width > maxWidth)
            maxWidth = layoutMetrics.valueSize.width;
        if (layoutMetrics.addlTextSize != null && layoutMetrics.addlTextSize.width > maxWidth)
            maxWidth = layoutMetrics.addlTextSize.width;
        if (layoutMetrics.compSize != null && sideGap > maxWidth)
            maxWidth = sideGap;
        if (layoutMetrics.dateGrainSize != null && layoutMetrics.dateGrainSize.width > maxWidth)
            maxWidth = layoutMetrics.dateGrainSize.width;
        return new TextSize(maxWidth, totalHeight);
    }

    /**
     * Natural size of layout 10: title and value side by side, each followed by a 4 + itemPadding
     * gap, beside a column with the comparison over the additional text. The row's height is the
     * taller of title and value, and the column's height is added to it.
     */
    public final TextSize measureFullLayout()
    {
        double totalHeight = 0;
        double maxWidth = 0;
        if (layoutMetrics.titleSize != null)
        {
            totalHeight += layoutMetrics.titleLineHeight;
            maxWidth += layoutMetrics.titleSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.valueSize != null)
        {
            if (layoutMetrics.valueLineHeight > totalHeight) totalHeight = layoutMetrics.valueLineHeight;
            maxWidth += layoutMetrics.valueSize.width + 4 + itemPadding;
        }
        double graphH = 0;
        double addlW = 0;
        if (layoutMetrics.compSize != null)
        {
            addlW += sideGap;
            graphH += layoutMetrics.compLineHeight;
        }
        if (layoutMetrics.addlTextSize != null)
        {
            if (layoutMetrics.addlTextSize.width > addlW) addlW = layoutMetrics.addlTextSize.width;
            graphH += layoutMetrics.addlTextSize.height;
        }
        // With itemPadding 6: title 100 and value 80 wide give 200, and a comparison of 60 over
        // text 90 wide adds 90 for 290. Heights 20 and 30 give 30, plus 18 and 16, for 64.
        maxWidth += addlW;
        totalHeight += graphH;
        return new TextSize(maxWidth, totalHeight);
    }

    /**
     * First row of the two-row form of layouts 8 and 9: the local named height sums widths, each
     * part adding its width plus 4 + itemPadding, and maxH keeps the taller line.
     */
    public final TextSize measureTitleRow()
    {
        double height = 0;
        double maxH = 0;
        if (layoutMetrics.titleSize != null)
        {
            maxH = layoutMetrics.titleLineHeight;
            height += layoutMetrics.titleSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.valueSize != null)
        {
            if (layoutMetrics.valueLineHeight > maxH) maxH = layoutMetrics.valueLineHeight;
            height += layoutMetrics.valueSize.width + 4 + itemPadding;
        }
        return new TextSize(height, maxH);
    }

    /**
     * Second row of that form, additional text then comparison: maxW keeps the taller line, using
     * the additional text's single-line height, and height sums the widths plus gaps.
     */
    public final TextSize measureValueRow()
    {
        double maxW = 0;
        double height = 0;
        if (layoutMetrics.addlTextSize != null)
        {
            if (layoutMetrics.addlLineHeight > 0) maxW = layoutMetrics.addlLineHeight;
            height += layoutMetrics.addlTextSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.compSize != null)
        {
            if (layoutMetrics.compLineHeight > maxW) maxW = layoutMetrics.compLineHeight;
            height += sideGap + 4 + itemPadding;
        }
        return new TextSize(height, maxW);
    }

    /**
     * Natural size of layouts 8 and 9. In the single-row form totalHeight sums widths and maxWidth
     * keeps the tallest height; they are returned as width and height.
     */
    public final TextSize measureSplitLayout()
    {
        // The two-row form stacks measureTitleRow over measureValueRow: width of the wider row,
        // sum of the two heights.
        if (useAltLayout)
        {
            TextSize tr = measureTitleRow();
            TextSize vr = measureValueRow();
            double width = tr.width > vr.width ? tr.width : vr.width;
            double height = tr.height + vr.height;
            return new TextSize(width, height);
        }
        double totalHeight = 0;
        double maxWidth = 0;
        if (layoutMetrics.titleSize != null)
        {
            maxWidth = layoutMetrics.titleLineHeight;
            totalHeight += layoutMetrics.titleSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.valueSize != null)
        {
            if (layoutMetrics.valueLineHeight > maxWidth) maxWidth = layoutMetrics.valueLineHeight;
            totalHeight += layoutMetrics.valueSize.width + 4 + itemPadding;
        }
        // One more 4 + itemPadding gap when both groups have a part, matching the gap
        // drawTwoColumn adds after its divider; title and comparison alone give title width + 2·(4
        // + itemPadding) + sideGap.
        if ((layoutMetrics.valueSize != null || layoutMetrics.titleSize != null)
                && (layoutMetrics.compSize != null || layoutMetrics.addlTextSize != null))
            totalHeight += itemPadding + 4;
        if (layoutMetrics.addlTextSize != null)
        {
            if (layoutMetrics.addlTextSize.height > maxWidth) maxWidth = layoutMetrics.addlTextSize.height;
            totalHeight += layoutMetrics.addlTextSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.compSize != null)
        {
            if (layoutMetrics.compLineHeight > maxWidth) maxWidth = layoutMetrics.compLineHeight;
            totalHeight += sideGap;
        }
        return new TextSize(totalHeight, maxWidth);
    }

    /**
     * Natural size of layouts 11 and 12: title, value and comparison in one row with the
     * additional text below. totalHeight sums row widths and maxWidth keeps the tallest line; they
     * are returned as width and height.
     */
    public final TextSize measureStackedLayout()
    {
        double totalHeight = 0;
        double maxWidth = 0;
        if (layoutMetrics.titleSize != null)
        {
            maxWidth = layoutMetrics.titleLineHeight;
            totalHeight += layoutMetrics.titleSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.valueSize != null)
        {
            if (layoutMetrics.valueLineHeight > maxWidth) maxWidth = layoutMetrics.valueLineHeight;
            totalHeight += layoutMetrics.valueSize.width + 4 + itemPadding;
        }
        if (layoutMetrics.compSize != null)
        {
            if (layoutMetrics.compLineHeight > maxWidth) maxWidth = layoutMetrics.compLineHeight;
            totalHeight += sideGap;
        }
        // The text below adds its block height, and the width becomes the text's width only when
        // that is wider than the row.
        if (layoutMetrics.addlTextSize != null)
        {
            maxWidth += layoutMetrics.addlTextSize.height;
            if (layoutMetrics.addlTextSize.width > totalHeight) totalHeight = layoutMetrics.addlTextSize.width;
        }
        return new TextSize(totalHeight, maxWidth);
    }

    /**
     * Expands the %_ tokens of an additional-text template into formatted numbers and names from
     * the host data, returning null for a null or blank template. isExtendedPath lets the
     * additional-text abbreviation switch act in the non-KPI branch only.
     */
    public final String buildAddlText(String template, boolean isExtendedPath)
    {
        String result;
        if (template == null || template.trim().length() == 0) return null;

        FlagSet settings = host.options2;
        // KPI data or mode 1: the change runs from the row before the last visible row to the last
        // one, each read with getValueAt(0).
        if (settings.kpiMode || settings.mode == 1)
        {
            boolean hasEx1 = host.dataModel.indexOfColumnLabel("EXTRAINFO1") != -1;
            boolean hasEx2 = host.dataModel.indexOfColumnLabel("EXTRAINFO2") != -1;
            boolean hasEx3 = host.dataModel.indexOfColumnLabel("EXTRAINFO3") != -1;
            DataColumn kpiLast = host.dataModel.lastVisibleRow();
            // Both start at the last visible row and kpiPrev steps back only when an earlier row
            // exists, so with one row the previous tokens repeat the current ones and the change
            // is measured against itself.
            DataColumn kpiPrev = host.dataModel.lastVisibleRow();
            if (kpiPrev != null)
            {
                DataColumn pr = host.dataModel.previousVisibleRow(kpiPrev);
                if (pr != null) kpiPrev = pr;
            }
            String kpiLabel = kpiLast.getDisplayName();
            String prevLabel = kpiPrev.getDisplayName();
            String kpiDate = kpiLast.name;
            String prevDate = kpiPrev.name;
            double dLast = kpiLast.getValueAt(0);
            double dPrev = kpiPrev.getValueAt(0);
            // The same formatChange call gives the percent text with true and the absolute change
            // with false.
            String kpiChg = ChartJsonParser.formatChange(dPrev, dLast, true, host, false);
            String kpiVal = ChartJsonParser.formatChange(dPrev, dLast, false, host, false);

            String tt1 = hasEx1 ? formatExtraInfo(tooltip1ValueType, "EXTRAINFO1", null) : "";
            String tt2 = hasEx2 ? formatExtraInfo(tooltip2ValueType, "EXTRAINFO2", null) : "";
            String tt3 = hasEx3 ? formatExtraInfo(tooltip3ValueType, "EXTRAINFO3", null) : "";

            // A copy of the host formats, with abbreviation switched off, used only for the
            // current and previous values.
            FormatOptions tilFmt = new FormatOptions(host.formatOptions);
            if (disableAbbrevAddlText) tilFmt.setAutoAbbreviate(!disableAbbrevAddlText);

            result = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(template));
            String[] kpiTokens = {
                "%_CHANGE_VALUE", kpiVal,
                "%_CHANGE_PERCENT", kpiChg,
                "%_PERCENT_CHANGE", kpiChg,
                "%_CURRENT_PERIOD_NAME", kpiLabel,
                "%_PREVIOUS_PERIOD_NAME", prevLabel,
                "%_CURRENT_PERIOD_DATE", kpiDate,
                "%_PREVIOUS_PERIOD_DATE", prevDate,
                "%_CURRENT_VALUE", tilFmt.formatNumber(dLast),
                "%_PREVIOUS_VALUE", tilFmt.formatNumber(dPrev),
                "%_TOOLTIP1", tt1,
                "%_TOOLTIP2", tt2,
                "%_TOOLTIP3", tt3
            };
            // Tokens are replaced in array order, each name at an even index followed by its text.
            for (int k = 0; k < kpiTokens.length; k += 2)
                result = ChartStrings.replaceIfPresent(result, kpiTokens[k], kpiTokens[k + 1]);
        }
        else
        {
            // Other modes summarize column 0: first, last, penultimate, minimum, maximum, average
            // and median, plus change, target, comparison and periods-ago values.
            boolean hasTargetCol = host.dataModel.indexOfColumnLabel("TARGET") != -1;
            int idxTarget = host.dataModel.indexOfColumnLabel("TARGET");
            // An EXTRAINFO column counts when found by label or, failing that, by name, the same
            // fallback formatExtraInfo uses.
            boolean hasEx1 = host.dataModel.indexOfColumnLabel("EXTRAINFO1") != -1;
            if (!hasEx1) hasEx1 = host.dataModel.indexOfName("EXTRAINFO1") != -1;
            boolean hasEx2 = host.dataModel.indexOfColumnLabel("EXTRAINFO2") != -1;
            if (!hasEx2) hasEx2 = host.dataModel.indexOfName("EXTRAINFO2") != -1;
            boolean hasEx3 = host.dataModel.indexOfColumnLabel("EXTRAINFO3") != -1;
            if (!hasEx3) hasEx3 = host.dataModel.indexOfName("EXTRAINFO3") != -1;
            // comp_data_used chooses what the change tokens compare, matched without case: last 2
            // values, last target value and last value, or the prefixes penultimate target and
            // last and x periods ago.
            String dof = host.getOption("comp_data_used");
            boolean lastTwo = dof != null && dof.equalsIgnoreCase("last 2 values");
            FormatOptions vFmt = new FormatOptions(host.formatOptions);
            // Abbreviation is switched off only on the extended path, and
            // addl_text_negative_numbers replaces the negative-number format.
            if (disableAbbrevAddlText && isExtendedPath) vFmt.setAutoAbbreviate(!disableAbbrevAddlText);

            if (addlTextNegativeFormat != null) vFmt.setNegativeFormat(addlTextNegativeFormat);

            String fVal = vFmt.formatNumber(host.dataModel.getColumn(0).firstCell().getComputedValue());
            String fCat = host.dataModel.getColumn(0).firstCell().getInfoSummary();

            String lVal = vFmt.formatNumber(host.dataModel.getColumn(0).lastCell().getComputedValue());
            String lCat = host.dataModel.getColumn(0).lastCell().getInfoSummary();

            String lCat2 = host.dataModel.getColumn(0).lastCell().getHeaderInfo();

            String pVal = vFmt.formatNumber(host.dataModel.getColumn(0).penultimateCell().getComputedValue());
            String pCat = host.dataModel.getColumn(0).penultimateCell().getInfoSummary();

            String mVal = vFmt.formatNumber(host.dataModel.getColumn(0).getMinimum());
            String mCat = host.dataModel.getColumn(0).findMinColumn().getDisplayName();
            String maVal = vFmt.formatNumber(host.dataModel.getColumn(0).getMaximum());
            String maCat = host.dataModel.getColumn(0).findMaxColumn().getDisplayName();
            String aVal = vFmt.formatNumber(host.dataModel.getColumn(0).getAverage());

            String medVal = vFmt.formatNumber(ParamChecks.median(host.dataModel.getColumn(0).collectValidValues(false)));

            // These helpers receive the host, so vFmt is put in host.formatOptions for the calls
            // and the host's own options restored after; the same swap wraps the target-based
            // overrides below.
            FormatOptions pctBak = host.formatOptions;
            host.formatOptions = vFmt;

            String chgP = ChartJsonParser.formatRangeLabel(true, host.dataModel.getColumn(0), host, lastTwo, false);
            String cVal = ChartJsonParser.formatRangeLabel(false, host.dataModel.getColumn(0), host, lastTwo, false);
            // Under target comparison, getChange replaces the range-based change texts.
            if (host.options2.targetComparison)
            {
                chgP = ChartJsonParser.getChange(host, true);
                cVal = ChartJsonParser.getChange(host, false);
            }
            host.formatOptions = pctBak;

            String tt1 = hasEx1 ? formatExtraInfo(tooltip1ValueType, "EXTRAINFO1", vFmt) : "";
            String tt2 = hasEx2 ? formatExtraInfo(tooltip2ValueType, "EXTRAINFO2", vFmt) : "";
            String tt3 = hasEx3 ? formatExtraInfo(tooltip3ValueType, "EXTRAINFO3", vFmt) : "";

            String gaugeVal = null;
            String gaugeNo = null;
            // Comparison tokens are filled only under target comparison with a second column, from
            // that column's last cell; otherwise they stay null.
            if (host.options2.targetComparison && host.dataModel.getColumn(1) != null)
            {
                gaugeVal = vFmt.formatNumber(host.dataModel.getColumn(1).lastCell().getComputedValue());
                gaugeNo = host.dataModel.getColumn(1).lastCell().getHeaderInfo();
            }

            double psaV;
            String psaS = "";
            // The periods-ago token stays empty unless the option selects it and periodsAgoValue
            // returns a number; that call can also post a message to the host.
            if (dof != null && dof.toLowerCase().startsWith("last and x periods ago") && !Double.isNaN(psaV = periodsAgoValue()))
                psaS = vFmt.formatNumber(psaV);

            double lastTarget = Double.NaN;
            double prevTarget = Double.NaN;
            String cvFirst = null;
            String cvNext2last = null;
            // Target tokens read the TARGET child of the last visible row's first cell, and the
            // penultimate target only when more than one row is visible.
            if (hasTargetCol)
            {
                lastTarget = host.dataModel.lastVisibleRow().firstCell().getChild(idxTarget).getComputedValue();
                cvFirst = vFmt.formatNumber(lastTarget);
                ChartData model = host.dataModel;
                if (model.visibleCount > 1)
                {
                    prevTarget = model.previousVisibleRow(model.lastVisibleRow()).firstCell().getChild(idxTarget).getComputedValue();
                    cvNext2last = vFmt.formatNumber(prevTarget);
                }
            }

            FormatOptions markupBak = host.formatOptions;
            host.formatOptions = vFmt;

            // These options replace the change texts: from the last target to the last value, or
            // from the previous target to the penultimate value.
            if (dof != null && dof.equalsIgnoreCase("last target value and last value") && hasTargetCol)
            {
                chgP = ChartJsonParser.formatChange(lastTarget, host.dataModel.getColumn(0).lastCell().getComputedValue(), true, host, false);
                cVal = ChartJsonParser.formatChange(lastTarget, host.dataModel.getColumn(0).lastCell().getComputedValue(), false, host, false);
            }
            else if (dof != null && dof.toLowerCase().startsWith("penultimate target") && hasTargetCol)
            {
                // With only one visible row the penultimate-target case keeps the change texts
                // computed earlier.
                if (host.dataModel.visibleCount > 1)
                {
                    chgP = ChartJsonParser.formatChange(prevTarget, host.dataModel.getColumn(0).penultimateCell().getComputedValue(), true, host, false);
                    cVal = ChartJsonParser.formatChange(prevTarget, host.dataModel.getColumn(0).penultimateCell().getComputedValue(), false, host, false);
                }
            }

            host.formatOptions = markupBak;

            int totalVisible = host.dataModel.visibleCount;
            host.dataModel.firstVisibleRow();

            // Pairs are applied in order, so %_VALUE_CATEGORY is replaced before %_VALUE, the text
            // it begins with.
            String[] t1 = {
                "%_CHANGE_PERCENT", chgP,
                "%_CHANGE_VALUE", cVal,
                "%_FIRST_VALUE", fVal,
                "%_FIRST_CATEGORY", fCat,
                "%_LAST_VALUE", lVal,
                "%_VALUE_CATEGORY", lCat2,
                "%_VALUE", lVal,
                "%_COMPARISON_VALUE", gaugeVal,
                "%_COMPARISON_CATEGORY", gaugeNo,
                "%_LAST_CATEGORY", lCat,
                "%_PENULTIMATE_VALUE", pVal,
                "%_PENULTIMATE_CATEGORY", pCat,
                "%_MINIMUM_VALUE", mVal,
                "%_MINIMUM_CATEGORY", mCat,
                "%_MAXIMUM_VALUE", maVal,
                "%_MAXIMUM_CATEGORY", maCat,
                "%_AVERAGE_VALUE", aVal,
                "%_MEDIAN_VALUE", medVal,
                "%_ITEM_COUNT", "" + totalVisible,
                "%_TARGET_VALUE", cvFirst,
                "%_PENULTIMATE_TARGET_VALUE", cvNext2last,
                "%_PERIODS_AGO_VALUE", psaS,
                "%_TOOLTIP1", tt1,
                "%_TOOLTIP2", tt2,
                "%_TOOLTIP3", tt3
            };
            // Entities are decoded and line breaks normalized before substitution, as in the KPI
            // branch.
            result = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(template));
            for (int k = 0; k < t1.length; k += 2)
                result = ChartStrings.replaceIfPresent(result, t1[k], t1[k + 1]);
        }
        return result;
    }

    /**
     * Reads no_data_handling and reports whether the card should draw without data. It also marks
     * the value graph for the full dataset and the comparison graph as the comparison, as
     * onDataChanged does.
     */
    @Override
    public final boolean hasData()
    {
        if (valueGraph != null) valueGraph.options2.fullDataset = true;
        if (compGraph != null) compGraph.options2.comparisonGraph = true;
        String noDataHandle = host.getOption("no_data_handling");
        noDataMode = NO_DATA_IGNORE;
        if (noDataHandle != null)
        {
            // Only the prefix counts: a value starting with blank selects blank, with zero selects
            // zero, anything else leaves ignore. The raw option goes to both child graphs either
            // way.
            if (noDataHandle.toLowerCase().startsWith("blank")) noDataMode = NO_DATA_BLANK;
            else if (noDataHandle.toLowerCase().startsWith("zero")) noDataMode = NO_DATA_ZERO;
            if (compGraph != null) compGraph.putOption(noDataHandle, "no_data_handling");
            if (valueGraph != null) valueGraph.putOption(noDataHandle, "no_data_handling");
        }
        // Zero mode replaces the data with ensureZeroRow's result, refreshes formatting unless
        // this object is a NoRefreshChart, and reports data present.
        if (noDataMode == NO_DATA_ZERO)
        {
            host.dataModel = ensureZeroRow(host.dataModel);
            if (!((Object) this instanceof NoRefreshChart))
            {
                host.refreshFormatter();
                host.updateFormatting(true);
            }
            return true;
        }
        // Blank reports true without touching the data; ignore reports false.
        return noDataMode == NO_DATA_BLANK;
    }

    /**
     * Natural size of the layout chosen by layoutType, from the sizes setupLayouts stored; bounds
     * supplies only the width for the 10% column gap of layouts 1 to 3.
     */
    public final TextSize measureLayoutFor(CanvasSink pipe, BaseRenderer bounds)
    {
        loadMetrics(pipe);
        double lower = 0;
        switch (layoutType)
        {
            case 0:
                return measureDefaultLayout();
            // Layout 1: value and comparison side by side, with a 4 + itemPadding gap only when
            // both exist, the additional text below, and the title to the left of all of them.
            case 1:
            {
                double totalHeight;
                double maxWidth;
                if (layoutMetrics.valueSize != null)
                {
                    totalHeight = layoutMetrics.valueLineHeight;
                    maxWidth = layoutMetrics.valueSize.width;
                }
                else
                {
                    totalHeight = 0;
                    maxWidth = 0;
                }
                if (layoutMetrics.compSize != null)
                {
                    if (layoutMetrics.compLineHeight > totalHeight) totalHeight = layoutMetrics.compLineHeight;
                    maxWidth += sideGap;
                    if (layoutMetrics.valueSize != null) maxWidth += itemPadding + 4;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    totalHeight += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.addlTextSize.width > maxWidth) maxWidth = layoutMetrics.addlTextSize.width;
                }
                if (layoutMetrics.titleSize != null)
                {
                    double withTitle = layoutMetrics.titleSize.width + maxWidth;
                    // The title is separated by 10% of the bounds width when anything follows it:
                    // bounds 1000, title 120 and a block 200 wide give 420.
                    if (maxWidth > 0) maxWidth = bounds.width * 0.1 + withTitle;
                    else maxWidth = withTitle;
                    // Height here uses the title's measured text height rather than its line
                    // height.
                    if (layoutMetrics.titleSize.height > totalHeight) totalHeight = layoutMetrics.titleSize.height;
                }
                return new TextSize(maxWidth, totalHeight);
            }
            // Layout 2: title over additional text on the left, value over comparison on the
            // right; the height is the taller column.
            case 2:
            {
                double leftH;
                double leftW;
                if (layoutMetrics.titleSize != null)
                {
                    leftH = layoutMetrics.titleLineHeight;
                    leftW = layoutMetrics.titleSize.width;
                }
                else
                {
                    leftH = 0;
                    leftW = 0;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    leftH += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.addlTextSize.width > leftW) leftW = layoutMetrics.addlTextSize.width;
                }
                double rightH;
                double rightW;
                if (layoutMetrics.valueSize != null)
                {
                    rightH = layoutMetrics.valueLineHeight;
                    rightW = layoutMetrics.valueSize.width;
                }
                else
                {
                    rightH = 0;
                    rightW = 0;
                }
                if (layoutMetrics.compSize != null)
                {
                    rightH += layoutMetrics.compLineHeight;
                    if (sideGap > rightW) rightW = sideGap;
                }
                double height = rightH > leftH ? rightH : leftH;
                double width = leftW + rightW;
                // The 10% gap applies only when both columns have width: 150 and 120 in bounds
                // 1000 give 370.
                double total = leftW > 0 && rightW > 0 ? width + bounds.width * 0.1 : width;
                return new TextSize(total, height);
            }
            // Layout 3: value over title on the left, comparison over additional text on the
            // right.
            case 3:
            {
                double leftH;
                double leftW;
                if (layoutMetrics.valueSize != null)
                {
                    leftH = layoutMetrics.valueLineHeight;
                    leftW = layoutMetrics.valueSize.width;
                }
                else
                {
                    leftW = 0;
                    leftH = 0;
                }
                if (layoutMetrics.titleSize != null)
                {
                    leftH += layoutMetrics.titleLineHeight;
                    double titleW = layoutMetrics.titleSize.width;
                    // In the merged form a supplied alternative size sets the title column width
                    // instead of the title text.
                    if (useAltLayout && altTargetSize != null) titleW = altTargetSize.width;
                    if (titleW > leftW) leftW = titleW;
                }
                double rightH;
                double rightW;
                if (layoutMetrics.compSize != null)
                {
                    rightH = layoutMetrics.compLineHeight;
                    rightW = sideGap;
                }
                else
                {
                    rightH = 0;
                    rightW = 0;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    rightH += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.addlTextSize.width > rightW) rightW = layoutMetrics.addlTextSize.width;
                }
                double width = leftW + rightW;
                double total = leftW > 0 && rightW > 0 ? width + bounds.width * 0.1 : width;
                double height = rightH > leftH ? rightH : leftH;
                return new TextSize(total, height);
            }
            // Layout 4: value and title side by side with a 4 + itemPadding gap, then the
            // comparison and the additional text below, each widening the block only when wider.
            case 4:
            {
                double maxWidth;
                if (layoutMetrics.valueSize != null)
                {
                    lower = layoutMetrics.valueLineHeight;
                    maxWidth = layoutMetrics.valueSize.width;
                }
                else
                {
                    maxWidth = 0;
                }
                if (layoutMetrics.titleSize != null)
                {
                    if (layoutMetrics.titleLineHeight > lower) lower = layoutMetrics.titleLineHeight;
                    maxWidth += layoutMetrics.titleSize.width;
                    if (layoutMetrics.valueSize != null) maxWidth += itemPadding + 4;
                }
                if (layoutMetrics.compSize != null)
                {
                    lower += layoutMetrics.compLineHeight;
                    if (sideGap > maxWidth) maxWidth = sideGap;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    lower += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.addlTextSize.width > maxWidth) maxWidth = layoutMetrics.addlTextSize.width;
                }
                return new TextSize(maxWidth, lower);
            }
            case 5:
                return measureDefaultLayout();
            // Layout 6: title and date grain, then a row with value and additional text side by
            // side, then the comparison below.
            case 6:
            {
                double totalHeight;
                double maxWidth;
                if (layoutMetrics.titleSize != null)
                {
                    totalHeight = layoutMetrics.titleLineHeight;
                    maxWidth = layoutMetrics.titleSize.width;
                }
                else
                {
                    totalHeight = 0;
                    maxWidth = 0;
                }
                if (layoutMetrics.dateGrainSize != null)
                {
                    totalHeight += layoutMetrics.dateGrainLineHeight;
                    if (layoutMetrics.dateGrainSize.width > maxWidth) maxWidth = layoutMetrics.dateGrainSize.width;
                }
                // The row's height is its taller part and its width both widths plus the gap when
                // both exist.
                if (layoutMetrics.valueSize != null || layoutMetrics.addlTextSize != null)
                {
                    double rowW;
                    if (layoutMetrics.valueSize != null)
                    {
                        lower = layoutMetrics.valueLineHeight;
                        rowW = layoutMetrics.valueSize.width;
                    }
                    else
                    {
                        rowW = 0;
                    }
                    if (layoutMetrics.addlTextSize != null)
                    {
                        if (layoutMetrics.addlTextSize.height > lower) lower = layoutMetrics.addlTextSize.height;
                        rowW += layoutMetrics.addlTextSize.width;
                        if (layoutMetrics.valueSize != null) rowW += itemPadding + 4;
                    }
                    totalHeight += lower;
                    if (rowW > maxWidth) maxWidth = rowW;
                }
                if (layoutMetrics.compSize != null)
                {
                    totalHeight += layoutMetrics.compLineHeight;
                    if (sideGap > maxWidth) maxWidth = sideGap;
                }
                return new TextSize(maxWidth, totalHeight);
            }
            // Layout 7: title, then value and comparison side by side, then the additional text
            // below.
            case 7:
            {
                double totalHeight;
                double maxWidth;
                if (layoutMetrics.titleSize != null)
                {
                    totalHeight = layoutMetrics.titleLineHeight;
                    maxWidth = layoutMetrics.titleSize.width;
                }
                else
                {
                    totalHeight = 0;
                    maxWidth = 0;
                }
                if (layoutMetrics.valueSize != null || layoutMetrics.compSize != null)
                {
                    double rowW;
                    if (layoutMetrics.valueSize != null)
                    {
                        lower = layoutMetrics.valueLineHeight;
                        rowW = layoutMetrics.valueSize.width;
                    }
                    else
                    {
                        rowW = 0;
                    }
                    if (layoutMetrics.compSize != null)
                    {
                        if (layoutMetrics.compLineHeight > lower) lower = layoutMetrics.compLineHeight;
                        rowW += sideGap;
                        if (layoutMetrics.valueSize != null) rowW += itemPadding + 4;
                    }
                    totalHeight += lower;
                    if (rowW > maxWidth) maxWidth = rowW;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    totalHeight += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.addlTextSize.width > maxWidth) maxWidth = layoutMetrics.addlTextSize.width;
                }
                return new TextSize(maxWidth, totalHeight);
            }
            // Layouts 8 and 9 share one measure, and 11 and 12 another; each pair differs only in
            // drawing order.
            case 8:
            case 9:
                return measureSplitLayout();
            case 10:
                return measureFullLayout();
            case 11:
                return measureStackedLayout();
            case 12:
                return measureStackedLayout();
            default:
                return measureDefaultLayout();
        }
    }

    /**
     * Baseline distance (line height minus underline thickness) of the tallest part in a group,
     * used as a row's shared baseline. triggerValueChange true takes both groups; otherwise
     * extendedLayout true takes title and value, false takes comparison and additional text.
     * Absent parts count as 0.
     */
    public final double computeEdgeOffset(CanvasSink pipe, boolean triggerValueChange, boolean extendedLayout)
    {
        double am = 0;
        if (triggerValueChange || extendedLayout)
        {
            if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(pipe) > 0)
                am = layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(pipe);
            if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(pipe) > am)
                am = layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(pipe);
        }
        // Comparison and additional text form the second group; a single-line additional text
        // counts its line height like the others.
        if (triggerValueChange || !extendedLayout)
        {
            if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(pipe) > am)
                am = layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(pipe);
            // Multi-line additional text does not contribute a line height. Its height is set
            // against the tallest single-line row through AppHelpers.scaleForward, and only when
            // it is taller.
            if (hasMultiLineText())
            {
                double m = maxRowHeight();
                if (layoutMetrics.addlTextSize.height > m)
                    am = AppHelpers.scaleForward(layoutMetrics.addlTextSize.height, m, 2.0, am);
            }
            else if (layoutMetrics.addlTextSize != null && layoutMetrics.addlLineHeight - addlTextFont.getUnderlineThickness(pipe) > am)
                am = layoutMetrics.addlLineHeight - addlTextFont.getUnderlineThickness(pipe);
        }
        return am;
    }

    /**
     * Shared baseline for layouts 11 and 12: the largest baseline distance of value, title and
     * comparison, leaving out the additional text those layouts draw under the row.
     */
    public final double computeLeftPadFor(CanvasSink pipe)
    {
        double am = 0;
        if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(pipe) > 0)
            am = layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(pipe);
        if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(pipe) > am)
            am = layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(pipe);
        if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(pipe) > am)
            am = layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(pipe);
        return am;
    }

    /**
     * Tallest line height among value, title and comparison, or 0 when none is shown; multi-line
     * additional text is placed against it.
     */
    public final double maxRowHeight()
    {
        double m = 0;
        if (layoutMetrics.valueSize != null) m = layoutMetrics.valueLineHeight;
        if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight > m) m = layoutMetrics.titleLineHeight;
        if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight > m) m = layoutMetrics.compLineHeight;
        return m;
    }

    /**
     * Converts a design gap to pixels at the current scale: the fixed gaugeSizing when positive,
     * else the fit scale. itemPadding 6 with fitScale 0.5 makes scaledPad(10) return 5.
     */
    public final double scaledPad(double base)
    {
        double sizing = gaugeSizing;
        if (sizing > 0) return base * sizing;
        return base * fitScale;
    }

    /**
     * Rebuilds the host's children around the two child graphs after reading the hide options.
     * Graphs that exist and are needed are reattached, otherwise fresh ones are created with
     * quarter-frame bounds that drawLayout later replaces; both are also kept in the controller's
     * series list.
     */
    @Override
    public final void handleMessage(ChartController ctrl)
    {
        host.clearChildren();
        host.removeAllChildren();
        BaseRenderer bounds = host.getFrame();

        if (host.hasOptions())
        {
            hideSingleValue = ParamChecks.isTrueString(host.getOption("hide_single_value"));
            hideChangeValue = ParamChecks.isTrueString(host.getOption("hide_change_value"));
            addlTextColorFromComp = ParamChecks.isTrueString(host.getOption("addl_text_color_from_comp"));

            // A hidden part loses its graph, so the branch below decides whether one is created.
            if (hideSingleValue && valueGraph != null) valueGraph = null;

            if (hideChangeValue && compGraph != null) compGraph = null;
        }

        // With both values hidden and no color taken from the comparison, the frame is reset and
        // no children are added.
        if (hideSingleValue && hideChangeValue && !addlTextColorFromComp)
        {
            host.setFrame(bounds);
            return;
        }

        double halfHeight = bounds.height / 2.0;
        double halfWidth = bounds.width / 2.0;
        ChartController ctrl2 = host.host;
        ArrayList controllerChildren = ctrl2.series;

        // Reuse needs a comparison graph and either a value graph or a hidden value; every other
        // case builds the needed graphs again, even one that already existed.
        if ((valueGraph != null || hideSingleValue) && compGraph != null)
        {
            if (valueGraph != null) host.addChild(valueGraph);
            if (compGraph != null) host.addChild(compGraph);
        }
        else
        {
            FlagSet cfg = new FlagSet();
            if (!hideSingleValue)
            {
                cfg.fullDataset = true;
                // The old graph leaves the controller's series list before its replacement is
                // created.
                if (valueGraph != null) controllerChildren.remove(valueGraph);
                valueGraph = ChartJsonParser.createElement("graphNum", 15, cfg, ctrl2, false, null);
                valueGraph.setBoundsRect((int) bounds.left, (int) bounds.top, (int) halfWidth, (int) halfHeight);
                ChartItem valueItem = valueGraph.chartTypeView;
                // A GaugeWidget value view is set to use all its space, read the last row and lay
                // out inline, with this card as its labelLayer.
                if (valueItem instanceof GaugeWidget)
                {
                    GaugeWidget gw = (GaugeWidget) valueItem;
                    gw.useAllSpace = true;
                    gw.useLastRow = true;
                    gw.inlineMode = true;
                    gw.labelLayer = this;
                }
                valueGraph.transitionsDisabled = host.transitionsDisabled;
                valueGraph.applyAllOptions();
                host.addChild(valueGraph);
            }

            // The comparison is still built with the change hidden when the value, if present, or
            // the additional text takes its color from it, since resolveAddlTextColor reads the
            // comparison graph.
            boolean color = (valueGraph != null && ParamChecks.isTrueString(host.getOption("val_color_from_comp")))
                || ParamChecks.isTrueString(host.getOption("addl_text_color_from_comp"));

            if (!hideChangeValue || color)
            {
                FlagSet cfg2 = new FlagSet();
                cfg2.comparisonGraph = true;
                if (compGraph != null) controllerChildren.remove(compGraph);
                compGraph = ChartJsonParser.createElement("graphComp", 16, cfg2, host.host, false, null);
                compGraph.setBoundsRect((int) (bounds.left + halfWidth), (int) bounds.top, (int) halfWidth, (int) halfHeight);
                ChartItem compItem = compGraph.chartTypeView;
                // A GaugeChart comparison view fills its frame, uses indicator style 2, and takes
                // this card as its tooltip model.
                if (compItem instanceof GaugeChart)
                {
                    GaugeChart gc = (GaugeChart) compItem;
                    gc.useFullRect = true;
                    gc.sizedToFrame = true;
                    gc.directionIndicator = 2;
                    gc.tooltipModel = this;
                }
                compGraph.transitionsDisabled = host.transitionsDisabled;
                compGraph.applyAllOptions();
                host.addChild(compGraph);
            }
        }
        // Graphs join the controller's series list only when missing, so repeated calls add no
        // duplicates.
        if (valueGraph != null && !controllerChildren.contains(valueGraph)) controllerChildren.add(valueGraph);
        if (compGraph != null && !controllerChildren.contains(compGraph)) controllerChildren.add(compGraph);
    }

    // derive the row N periods back from the latest data row
    public final double periodsAgoValue()
    {
        // A hidden change returns 0 and posts no message.
        if (hideChangeValue) return 0;
        double val1;
        periodsMessage = null;
        // The setting is raised to at least 1 here too, so the last row itself is never chosen.
        if (compPeriodsAgo < 1) compPeriodsAgo = 1;
        // Counted back from the last row: 10 rows and 3 periods ago give index 6.
        int targetRowIdx = host.dataModel.getRowCount() - 1 - compPeriodsAgo;
        // Too few rows, outside modes 1 and 2, fall back to the first row with an
        // insufficient-periods message; in modes 1 and 2 the index is left as computed.
        if (targetRowIdx < 0)
        {
            if (host.options2.mode != 1 && host.options2.mode != 2)
            {
                periodsMessage = host.localize("INSUFFICIENT_PERIODS");
                targetRowIdx = 0;
            }
        }
        val1 = host.dataModel.getColumn(0).getValueAt(targetRowIdx);
        // A missing value in the chosen row sets its own message outside modes 1 and 2, replacing
        // any earlier one, and NaN is returned for the caller to handle.
        if (Double.isNaN(val1)
            && host.options2.mode != 1
            && host.options2.mode != 2)
            periodsMessage = host.localize("NO_DATA_IN_PERIOD");
        if (periodsMessage != null) host.setMessage(periodsMessage);
        return val1;
    }

    /**
     * Without target comparison, rowIdx is the child index within gaugeCol's first cell, as draw
     * passes the TARGET column's index. With target comparison and rowIdx −1 it falls back to the
     * row named TARGET. Every other case returns 0.
     */
    public final double valueForIndex(int rowIdx, DataColumn gaugeCol)
    {
        if (!host.options2.targetComparison && gaugeCol != null && gaugeCol.firstCell() != null
            && gaugeCol.firstCell().getChild(rowIdx) != null)
            return gaugeCol.firstCell().getChild(rowIdx).getComputedValue();
        if (host.options2.targetComparison && rowIdx == -1 && gaugeCol != null)
        {
            int rowTarget = host.dataModel.indexOfName("TARGET");
            if (rowTarget != -1) return gaugeCol.getValueAt(rowTarget);
        }
        return 0;
    }

    /**
     * Text for one %_TOOLTIPn token: the EXTRAINFO column colName is reduced to one number by
     * colSel and formatted; with no number, the first text of a column with that name is used,
     * else an empty string.
     */
    public final String formatExtraInfo(String colSel, String colName, FormatOptions childFmt)
    {
        ChartData dataset = host.dataModel;
        ArrayList<Double> bottom2 = new ArrayList<>();
        int targetColumn = dataset.indexOfColumnLabel(colName);
        if (dataset.getColumnCount() > 0)
        {
            // Each row's first cell holds that row's columns as children; non-NaN values of the
            // wanted child are collected in row order.
            for (DataColumn row : (List<DataColumn>) dataset.rows)
            {
                Cell col3 = row.getCell(0);
                if (col3 == null) continue;
                Cell colObj = col3.getChild(targetColumn);
                if (colObj != null && !Double.isNaN(colObj.getComputedValue()))
                    bottom2.add(colObj.getComputedValue());
            }
        }
        double value = Double.NaN;
        // Reduction runs when a type is given or the data is not selectable; otherwise only a list
        // of exactly two values yields its second.
        if (colSel != null || !host.dataModel.selectable)
        {
            String mm = host.getOption("single_value_type");
            if (mm == null) mm = "Last Row";
            String i1Selection = colSel;
            if (i1Selection == null) i1Selection = mm;
            // A missing or default type uses single_value_type, which itself defaults to Last Row.
            if (i1Selection.equalsIgnoreCase("default")) i1Selection = mm;
            if (bottom2.size() > 0)
            {
                String lowerSel = i1Selection.toLowerCase();
                // Types match lower-cased: average, minimum, maximum, count, sum, first row or
                // first value, last row or last value, and penultimate value when at least two
                // exist. An unknown type or an empty list leaves NaN; values 4, 7, 10 with count
                // give 3.
                if (lowerSel.equals("average")) value = ParamChecks.mean(bottom2);
                else if (lowerSel.equals("minimum")) value = ParamChecks.min(bottom2);
                else if (lowerSel.equals("maximum")) value = ParamChecks.max(bottom2);
                else if (lowerSel.equals("count")) value = bottom2.size();
                else if (lowerSel.equals("first row") || lowerSel.equals("first value")) value = bottom2.get(0);
                else if (lowerSel.equals("last row") || lowerSel.equals("last value")) value = (Double) TextMathUtils.getFromEnd(bottom2, 1);
                else if (lowerSel.equals("penultimate value") && bottom2.size() > 1) value = (Double) TextMathUtils.getFromEnd(bottom2, 2);
                else if (lowerSel.equals("sum")) value = ParamChecks.sum(bottom2);
            }
        }
        else if (bottom2.size() == 2) value = bottom2.get(1);
        // A NaN result falls back to the first value of a column found by name.
        if (Double.isNaN(value) && host.dataModel.indexOfName(colName) != -1)
        {
            int colIndex = host.dataModel.indexOfName(colName);
            value = host.dataModel.getColumn(colIndex).getValueAt(0);
        }
        String extraInfo2;
        if (!Double.isNaN(value))
        {
            // The caller's formats apply, or defaults when none are given; format metadata on the
            // labelled column then replaces them while keeping the caller's abbreviation choice.
            extraInfo2 = (childFmt == null ? new FormatOptions() : childFmt).formatNumber(value);
            int colIndex = host.dataModel.indexOfColumnLabel(colName);
            if (colIndex != -1)
            {
                DataColumn targetCol = host.dataModel.getColumn(colIndex);
                if (targetCol != null)
                {
                    Map formats = targetCol.metadata;
                    if (formats != null && formats.size() > 0)
                    {
                        FormatOptions extraInfoOptions = new FormatOptions();
                        extraInfoOptions.applyOptions(targetCol.metadata);
                        if (childFmt != null) extraInfoOptions.setAutoAbbreviate(childFmt.autoAbbreviate);
                        extraInfo2 = extraInfoOptions.formatNumber(value);
                    }
                }
            }
        }
        else if (host.dataModel.indexOfName(colName) != -1)
        {
            // Without a number, a column found by name supplies its first text as it is.
            int extraIdx = host.dataModel.indexOfName(colName);
            extraInfo2 = host.dataModel.getColumn(extraIdx).getStringAt(0);
        }
        else
        {
            extraInfo2 = "";
        }
        return extraInfo2;
    }

    // gaugeVertAlign: 10 top, 11 middle, 12 bottom, 0 uses the layout's own default
    public final double alignY(BaseRenderer bounds, double metric, int focusTarget)
    {
        // Top returns bounds.y, bottom returns bounds.bottom() − metric, and anything else is
        // placed by AppHelpers.scaleForward over the height. focusTarget applies only when the
        // option is 0.
        int align = gaugeVertAlign;
        // gaugeVertAlign 0 with focusTarget 10 returns bounds.top, while gaugeVertAlign 11 with
        // any focusTarget takes the AppHelpers.scaleForward branch.
        if (align != 10 && (align != 0 || focusTarget != 10))
        {
            if (align != 12 && (align != 0 || focusTarget != 12))
                return AppHelpers.scaleForward(bounds.height, metric, 2.0, bounds.top);
            return bounds.bottom() - metric;
        }
        return bounds.top;
    }

    /**
     * Layout 0 and unknown types: one left-aligned column of title, date grain, value, additional
     * text and comparison, placed top to bottom from a start alignY finds over their total height,
     * top by default.
     */
    public final void layoutStack(CanvasSink c, BaseRenderer bounds)
    {
        BaseRenderer rx;
        double height = 0;
        if (layoutMetrics.titleSize != null) height += layoutMetrics.titleLineHeight;
        if (layoutMetrics.dateGrainSize != null) height += layoutMetrics.dateGrainLineHeight;
        if (layoutMetrics.valueSize != null) height += layoutMetrics.valueLineHeight;
        if (layoutMetrics.addlTextSize != null) height += layoutMetrics.addlTextSize.height;
        double y = alignY(bounds, layoutMetrics.compSize != null ? height + layoutMetrics.compLineHeight : height, 10);

        if (layoutMetrics.titleSize != null)
        {
            rx = new BaseRenderer(bounds.left, y, layoutMetrics.titleSize.width + 2, layoutMetrics.titleLineHeight);
            ClipItem ci = ChartStrings.layoutTextWrapped(c, rx,
                titleText, titleFont, 0, 1, 5.0, null, null);
            ParamChecks.addTextItem(host, rx, "TITLE", null, ci);
            host.addClipItem(ci);
            y += layoutMetrics.titleLineHeight;
        }
        if (layoutMetrics.dateGrainSize != null)
        {
            String gl = dateGrainLabel();
            ClipItem ci = ChartStrings.layoutTextWrapped(c,
                new BaseRenderer(bounds.left, y, layoutMetrics.dateGrainSize.width + 2, layoutMetrics.dateGrainLineHeight),
                gl, dateGrainFont, 0, 1, 5.0, null, null);
            host.addClipItem(ci);
            y += layoutMetrics.dateGrainLineHeight;
        }
        if (layoutMetrics.valueSize != null)
        {
            if (valColorFromComp) setGraphColor(resolveAddlTextColor());
            // The value frame is 2 wider and 2 taller than its measured text.
            valueGraph.setFrame(new BaseRenderer(bounds.left, y, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height + 2));
            y += layoutMetrics.valueLineHeight;
        }
        if (layoutMetrics.addlTextSize != null)
        {
            rx = new BaseRenderer(bounds.left, y, layoutMetrics.addlTextSize.width + 2, layoutMetrics.addlTextSize.height);
            ClipItem ci = ChartStrings.layoutTextWrapped(c, rx,
                computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
            ParamChecks.addTextItem(host, rx, "ADDL_TEXT", null, ci);
            host.addClipItem(ci);
            y += layoutMetrics.addlTextSize.height;
        }
        if (layoutMetrics.compSize != null)
        {
            // The comparison moves right by its indicator offset plus 10.
            compGraph.setBoundsRect((int) (bounds.left + layoutMetrics.compOffset.width + 10.0), (int) y,
                (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width),
                (int) layoutMetrics.compSize.height);
        }
    }

    /**
     * Layout 1: title on the left, value and comparison on the right with the additional text
     * under them. The title and the right stack are placed vertically by alignY, middle by
     * default, and value and comparison share a baseline.
     */
    public final void layoutStackAlt(CanvasSink ctx, BaseRenderer b)
    {
        double innerW = 0;
        double innerH;
        // innerW ends as the taller of the value and comparison line heights, and innerH as the
        // rounded ascent of the font that line belongs to.
        if (layoutMetrics.valueSize != null)
        {
            innerW = layoutMetrics.valueLineHeight;
            innerH = valueFont.getRoundedAscent(ctx);
        }
        else
        {
            innerH = 0;
        }
        if (layoutMetrics.compSize != null)
        {
            double compH = layoutMetrics.compLineHeight;
            if (compH > innerW)
            {
                // When the comparison line is taller, its font's ascent is used if there is no
                // value or its font has the larger line height.
                if (layoutMetrics.valueSize == null || changeFont.computeLineHeight(ctx) > valueFont.computeLineHeight(ctx))
                    innerH = changeFont.getRoundedAscent(ctx);
                innerW = compH;
            }
        }
        // Right stack height: the tallest row plus the additional-text block.
        double stackH = layoutMetrics.addlTextSize != null ? innerW + layoutMetrics.addlTextSize.height : innerW;
        double frameRight = b.right();

        double titleY = alignY(b, layoutMetrics.titleLineHeight, 11);
        // In middle alignment the title moves down by half that ascent when the right stack is
        // taller than the title line.
        if (stackH > layoutMetrics.titleLineHeight && (gaugeVertAlign == 0 || gaugeVertAlign == 11))
            titleY += innerH / 2.0;
        if (layoutMetrics.titleSize != null)
        {
            BaseRenderer rx = new BaseRenderer(b.left, titleY, layoutMetrics.titleSize.width + 2, layoutMetrics.titleSize.height + 2);
            ClipItem ci = ChartStrings.layoutTextWrapped(ctx, rx, titleText, titleFont, 0, 1, 5.0, null, null);
            ParamChecks.addTextItem(host, rx, "TITLE", null, ci);
            host.addClipItem(ci);
        }
        double contentY = alignY(b, stackH, 11);
        // The usable right edge moves left by the comparison width so the value ends before it.
        if (layoutMetrics.compSize != null) frameRight -= sideGap;
        double addlY;
        if (layoutMetrics.valueSize != null)
        {
            double valueW = layoutMetrics.valueSize.width;
            double val1PxX = frameRight - valueW;
            // With a comparison a scaled gap separates the value from it, and the value never
            // starts left of the bounds: right 400, sideGap 60, value 100 and gap 5 give 235.
            if (layoutMetrics.compSize != null) val1PxX = frameRight - (scaledPad(itemPadding + 4.0) + valueW);
            if (val1PxX < b.left) val1PxX = b.left;
            valueGraph.setFrame(new BaseRenderer(val1PxX, contentY, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height + 2));
            addlY = layoutMetrics.valueSize.height + contentY;
        }
        else
        {
            addlY = contentY;
        }
        if (layoutMetrics.compSize != null)
        {
            // When the value line is at least as tall, the comparison's top puts its baseline on
            // the value's: value frame bottom less its underline, minus the comparison's height
            // above its baseline.
            if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight >= layoutMetrics.compLineHeight)
            {
                double valueDescent = valueFont.getUnderlineThickness(ctx);
                contentY = valueGraph.frame.bottom() - valueDescent - (layoutMetrics.compSize.height - changeFont.getUnderlineThickness(ctx));
            }
            double compW = layoutMetrics.compSize.width + layoutMetrics.suffixSize.width;
            compGraph.setBoundsRect((int) (b.right() - compW), (int) contentY, (int) compW, (int) layoutMetrics.compSize.height);
        }
        if (layoutMetrics.valueSize != null)
        {
            if (valColorFromComp) setGraphColor(resolveAddlTextColor());
            // When the comparison line is taller, the value is moved to the comparison's baseline
            // instead, and the additional text starts under the comparison.
            if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight > layoutMetrics.valueLineHeight)
            {
                addlY = layoutMetrics.compSize.height + contentY;
                double compDescent = changeFont.getUnderlineThickness(ctx);
                valueGraph.frame.top = compGraph.frame.bottom() - compDescent - (layoutMetrics.valueSize.height - valueFont.getUnderlineThickness(ctx));
            }
        }
        if (layoutMetrics.addlTextSize != null)
        {
            double addlW = layoutMetrics.addlTextSize.width;
            // The additional text is right-aligned to the bounds.
            BaseRenderer rx = new BaseRenderer(b.right() - addlW, addlY, addlW + 2, layoutMetrics.addlTextSize.height);
            ClipItem ci = ChartStrings.layoutTextWrapped(ctx, rx, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
            ParamChecks.addTextItem(host, rx, "ADDL_TEXT", null, ci);
            host.addClipItem(ci);
        }
    }

    /**
     * Places every part for the current layoutType after loadMetrics refreshes the line heights.
     * Layouts differ in order and alignment; most start a stack with alignY and shift parts of a
     * row so their baselines match.
     */
    public final void drawLayout(CanvasSink ctx, BaseRenderer bounds)
    {
        loadMetrics(ctx);
        // The additional-text font takes the comparison's color, which is null without a
        // comparison graph.
        if (addlColorFromComp) addlTextFont.color = resolveAddlTextColor();
        double lower = 0;
        switch (layoutType)
        {
            case 0:
                layoutStack(ctx, bounds);
                return;
            case 1:
                layoutStackAlt(ctx, bounds);
                return;
            // Layout 2: title and additional text on the left, value and comparison right-aligned
            // on the right; both columns start from alignY over the taller height.
            case 2:
            {
                double leftH;
                TextStyle2 leftFont;
                if (layoutMetrics.titleSize != null)
                {
                    leftH = layoutMetrics.titleLineHeight;
                    leftFont = titleFont;
                }
                else
                {
                    leftH = 0;
                    leftFont = null;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    leftH += layoutMetrics.addlTextSize.height;
                    if (layoutMetrics.titleSize == null) leftFont = addlTextFont;
                }
                TextStyle2 rightFont;
                if (layoutMetrics.valueSize != null)
                {
                    lower = layoutMetrics.valueLineHeight;
                    rightFont = valueFont;
                }
                else
                {
                    rightFont = null;
                }
                if (layoutMetrics.compSize != null)
                {
                    lower += layoutMetrics.compLineHeight;
                    if (layoutMetrics.valueSize == null) rightFont = changeFont;
                }
                if (!(lower > leftH)) lower = leftH;
                double leftTop = alignY(bounds, lower, 11);
                // When the right column's first font has the taller line, the left column moves
                // down by the ascent difference so first lines share a baseline: ascents 24 and 14
                // at 100 give 110.
                double y1 = leftFont != null && rightFont != null && rightFont.computeLineHeight(ctx) > leftFont.computeLineHeight(ctx)
                    ? rightFont.getRoundedAscent(ctx) + leftTop - leftFont.getRoundedAscent(ctx) : leftTop;
                if (layoutMetrics.titleSize != null)
                {
                    BaseRenderer r = new BaseRenderer(bounds.left, y1, layoutMetrics.titleSize.width + 2, layoutMetrics.titleLineHeight + 2);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, titleText, titleFont, 0, 0, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    host.addClipItem(ci);
                    y1 += layoutMetrics.titleLineHeight;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    BaseRenderer r = new BaseRenderer(bounds.left, y1, layoutMetrics.addlTextSize.width + 2, layoutMetrics.addlTextSize.height + 2);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                // The opposite shift moves the right column when the left font is taller.
                double y2 = alignY(bounds, lower, 11);
                if (leftFont != null && rightFont != null && leftFont.computeLineHeight(ctx) > rightFont.computeLineHeight(ctx))
                    y2 = leftFont.getRoundedAscent(ctx) + y2 - rightFont.getRoundedAscent(ctx);
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    double valueW = layoutMetrics.valueSize.width;
                    valueGraph.setFrame(new BaseRenderer(bounds.right() - valueW, y2, (int) valueW + 2, (int) layoutMetrics.valueSize.height + 2));
                    y2 += layoutMetrics.valueLineHeight;
                }
                if (layoutMetrics.compSize != null)
                {
                    double compW = layoutMetrics.compSize.width + layoutMetrics.suffixSize.width;
                    compGraph.setBoundsRect((int) (bounds.right() - compW), (int) y2, (int) compW, (int) layoutMetrics.compSize.height);
                }
                return;
            }
            // Layout 3: value over title on the left, comparison over right-aligned additional
            // text on the right; the shorter column is pushed down so both end at the same bottom.
            case 3:
            {
                double leftH = layoutMetrics.valueSize != null ? layoutMetrics.valueLineHeight : 0;
                if (layoutMetrics.titleSize != null) leftH += layoutMetrics.titleLineHeight;
                if (layoutMetrics.compSize != null) lower = layoutMetrics.compLineHeight;
                if (layoutMetrics.addlTextSize != null) lower += layoutMetrics.addlTextSize.height;
                double maxH = lower > leftH ? lower : leftH;
                double y1 = alignY(bounds, maxH, 11);
                // Column heights 50 and 80 start the left column 30 below the right.
                if (leftH < maxH) y1 += maxH - leftH;
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    valueGraph.setFrame(new BaseRenderer(bounds.left, y1, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height + 2));
                    y1 += layoutMetrics.valueLineHeight;
                }
                if (layoutMetrics.titleSize != null)
                {
                    double titleWidth = layoutMetrics.titleSize.width + 2;
                    ClipItem ci;
                    // In mode 3 the title width can come from the merged size less 5, and its size
                    // argument is the title font size instead of 5.
                    if (host.options2.mode == 3)
                    {
                        if (useAltLayout && altTargetSize != null) titleWidth = altTargetSize.width - 5.0;
                        BaseRenderer r = new BaseRenderer(bounds.left, y1, titleWidth, layoutMetrics.titleLineHeight + 2);
                        ci = ChartStrings.layoutTextWrapped(ctx, r,
                            titleText, titleFont, 0, 0, titleFont.size, null, null);
                        ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    }
                    else
                    {
                        BaseRenderer r = new BaseRenderer(bounds.left, y1, titleWidth, layoutMetrics.titleLineHeight + 2);
                        ci = ChartStrings.layoutTextWrapped(ctx, r,
                            titleText, titleFont, 0, 0, 5.0, null, null);
                        ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    }
                    host.addClipItem(ci);
                }
                double y2 = alignY(bounds, maxH, 11);
                if (lower < maxH) y2 += maxH - lower;
                if (layoutMetrics.compSize != null)
                {
                    double compW = layoutMetrics.compSize.width + layoutMetrics.suffixSize.width;
                    compGraph.setBoundsRect((int) (bounds.right() - compW), (int) y2, (int) compW, (int) layoutMetrics.compSize.height);
                    y2 += layoutMetrics.compLineHeight;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    double addlW = layoutMetrics.addlTextSize.width;
                    BaseRenderer r = new BaseRenderer(bounds.right() - addlW, y2, addlW + 2, layoutMetrics.addlTextSize.height + 2);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx,
                        r, computedAddlText, addlTextFont, 2, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                return;
            }
            // Layout 4: value then title on one row with ascents matched, then comparison and
            // additional text left-aligned below.
            case 4:
            {
                if (layoutMetrics.valueSize != null) lower = layoutMetrics.valueLineHeight;
                if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight > lower) lower = layoutMetrics.titleLineHeight;
                double withComp = layoutMetrics.compSize != null ? lower + layoutMetrics.compLineHeight : lower;
                double valueOrderWeight = layoutMetrics.addlTextSize != null ? withComp + layoutMetrics.addlTextSize.height : withComp;
                double y3 = alignY(bounds, valueOrderWeight, 11);
                double x1 = bounds.left;
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    double vy = layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight > layoutMetrics.valueLineHeight
                        ? titleFont.getRoundedAscent(ctx) + y3 - valueFont.getRoundedAscent(ctx) : y3;
                    valueGraph.setFrame(new BaseRenderer(x1, vy, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height));
                    // The title starts after the value plus a scaled 4 + itemPadding gap.
                    x1 += scaledPad(itemPadding + 4.0) + layoutMetrics.valueSize.width;
                }
                double y4 = alignY(bounds, valueOrderWeight, 11);
                if (layoutMetrics.titleSize != null)
                {
                    double ty = layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight > layoutMetrics.titleLineHeight
                        ? valueFont.getRoundedAscent(ctx) + y4 - titleFont.getRoundedAscent(ctx) : y4;
                    BaseRenderer r = new BaseRenderer(x1, ty, layoutMetrics.titleSize.width + 2, layoutMetrics.titleLineHeight);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, titleText, titleFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    host.addClipItem(ci);
                }
                // Lower rows start below the first row, whose height is the taller of value and
                // title.
                double y5 = alignY(bounds, valueOrderWeight, 11) + lower;
                if (layoutMetrics.compSize != null)
                {
                    compGraph.setBoundsRect((int) (bounds.left + layoutMetrics.compOffset.width), (int) y5,
                        (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
                    y5 += layoutMetrics.compLineHeight;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    BaseRenderer r = new BaseRenderer(bounds.left, y5, layoutMetrics.addlTextSize.width + 2, layoutMetrics.addlTextSize.height);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                return;
            }
            // Layout 5: one column of title, value, additional text and comparison, each placed
            // horizontally by AppHelpers.scaleForward over the bounds width from its own width.
            case 5:
            {
                if (layoutMetrics.valueSize != null) lower = layoutMetrics.valueLineHeight;
                if (layoutMetrics.compSize != null) lower += layoutMetrics.compLineHeight;
                if (layoutMetrics.titleSize != null) lower += layoutMetrics.titleLineHeight;
                double y6 = alignY(bounds, layoutMetrics.addlTextSize != null ? lower + layoutMetrics.addlTextSize.height : lower, 11);
                if (layoutMetrics.titleSize != null)
                {
                    double titleW = layoutMetrics.titleSize.width;
                    double tx = AppHelpers.scaleForward(bounds.width, titleW, 2.0, bounds.left);
                    BaseRenderer r = new BaseRenderer(tx, y6, titleW + 2, layoutMetrics.titleLineHeight);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, titleText, titleFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    host.addClipItem(ci);
                    y6 += layoutMetrics.titleLineHeight;
                }
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    double valueW = layoutMetrics.valueSize.width;
                    double vx = AppHelpers.scaleForward(bounds.width, valueW, 2.0, bounds.left);
                    valueGraph.setFrame(new BaseRenderer(vx, y6, (int) valueW + 2, (int) layoutMetrics.valueSize.height + 2));
                    y6 += layoutMetrics.valueLineHeight;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    double addlW = layoutMetrics.addlTextSize.width;
                    double ax = AppHelpers.scaleForward(bounds.width, addlW, 2.0, bounds.left);
                    BaseRenderer r = new BaseRenderer(ax, y6, addlW + 2, layoutMetrics.addlTextSize.height);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 1, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                    y6 += layoutMetrics.addlTextSize.height;
                }
                if (layoutMetrics.compSize != null)
                {
                    // The comparison is placed by its full width, then shifted by its indicator
                    // offset plus 10 as in layoutStack.
                    double cx = AppHelpers.scaleForward(bounds.width, sideGap, 2.0, bounds.left);
                    compGraph.setBoundsRect((int) (cx + layoutMetrics.compOffset.width + 10.0), (int) y6,
                        (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
                }
                return;
            }
            // Layout 6: title and date grain, then value and additional text side by side on a
            // shared baseline, then the comparison; placed from alignY, top by default.
            case 6:
            {
                double innerCol1Height = layoutMetrics.titleSize != null ? layoutMetrics.titleLineHeight : 0;
                if (layoutMetrics.dateGrainSize != null) innerCol1Height += layoutMetrics.dateGrainLineHeight;
                if (layoutMetrics.valueSize != null) lower = layoutMetrics.valueLineHeight;
                if (layoutMetrics.addlTextSize != null && layoutMetrics.addlTextSize.height > lower)
                    lower = layoutMetrics.addlTextSize.height;
                double upper = innerCol1Height + lower;
                double y7 = alignY(bounds, layoutMetrics.compSize != null ? upper + layoutMetrics.compLineHeight : upper, 10);
                double x2 = bounds.left;
                if (layoutMetrics.titleSize != null)
                {
                    BaseRenderer r = new BaseRenderer(x2, y7, layoutMetrics.titleSize.width + 2, layoutMetrics.titleLineHeight);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, titleText, titleFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    host.addClipItem(ci);
                    y7 += layoutMetrics.titleLineHeight;
                }
                if (layoutMetrics.dateGrainSize != null)
                {
                    String gl2 = dateGrainLabel();
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx,
                        new BaseRenderer(bounds.left, y7, layoutMetrics.dateGrainSize.width + 2, layoutMetrics.dateGrainLineHeight), gl2, dateGrainFont, 0, 1, 5.0, null, null);
                    host.addClipItem(ci);
                    y7 += layoutMetrics.dateGrainLineHeight;
                }
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    double vy = y7;
                    // A taller additional text moves the value down onto its baseline: heights 40
                    // and 30 with underlines 2 and 3 give (40 − 2) − (30 − 3) = 11.
                    if (layoutMetrics.addlTextSize != null && layoutMetrics.addlTextSize.height > layoutMetrics.valueLineHeight)
                        vy = layoutMetrics.addlTextSize.height - addlTextFont.getUnderlineThickness(ctx) - (layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx)) + y7;
                    valueGraph.setFrame(new BaseRenderer(x2, vy, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height));
                    x2 = scaledPad(itemPadding + 4.0) + layoutMetrics.valueSize.width + x2;
                }
                if (layoutMetrics.addlTextSize != null)
                {
                    double vy = y7;
                    // The mirrored shift moves the additional text when the value line is taller.
                    if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight > layoutMetrics.addlTextSize.height)
                        vy = layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx) - (layoutMetrics.addlTextSize.height - addlTextFont.getUnderlineThickness(ctx)) + y7;
                    BaseRenderer r = new BaseRenderer(x2, vy, layoutMetrics.addlTextSize.width + 2, layoutMetrics.addlTextSize.height);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                // The comparison goes under the taller of the two.
                double y8 = y7 + lower;
                if (layoutMetrics.compSize != null)
                {
                    compGraph.setBoundsRect((int) (bounds.left + layoutMetrics.compOffset.width), (int) y8,
                        (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
                    y8 += layoutMetrics.compLineHeight;
                }
                return;
            }
            // Layout 7: title, then value and comparison on a shared baseline, then the additional
            // text; placed from alignY, top by default.
            case 7:
            {
                double titleH = layoutMetrics.titleSize != null ? layoutMetrics.titleLineHeight : 0;
                if (layoutMetrics.valueSize != null) lower = layoutMetrics.valueLineHeight;
                if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight > lower) lower = layoutMetrics.compLineHeight;
                double outerH = titleH + lower;
                double y9 = alignY(bounds, layoutMetrics.addlTextSize != null ? outerH + layoutMetrics.addlTextSize.height : outerH, 10);
                double x3 = bounds.left;
                if (layoutMetrics.titleSize != null)
                {
                    BaseRenderer r = new BaseRenderer(x3, y9, layoutMetrics.titleSize.width + 2, layoutMetrics.titleLineHeight);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, titleText, titleFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "TITLE", null, ci);
                    host.addClipItem(ci);
                    y9 += layoutMetrics.titleLineHeight;
                }
                if (layoutMetrics.valueSize != null)
                {
                    if (valColorFromComp) setGraphColor(resolveAddlTextColor());
                    double vy = y9;
                    if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight > layoutMetrics.valueLineHeight)
                        vy = layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(ctx) - (layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx)) + y9;
                    valueGraph.setFrame(new BaseRenderer(x3, vy, (int) layoutMetrics.valueSize.width + 2, (int) layoutMetrics.valueSize.height));
                    x3 = scaledPad(itemPadding + 4.0) + layoutMetrics.valueSize.width + x3;
                }
                if (layoutMetrics.compSize != null)
                {
                    double vy = y9;
                    if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight > layoutMetrics.compLineHeight)
                        vy = layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx) - (layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(ctx)) + y9;
                    compGraph.setBoundsRect((int) (x3 + layoutMetrics.compOffset.width), (int) vy,
                        (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
                }
                double addlY = y9 + lower;
                if (layoutMetrics.addlTextSize != null)
                {
                    BaseRenderer r = new BaseRenderer(bounds.left, addlY, layoutMetrics.addlTextSize.width + 2, layoutMetrics.addlTextSize.height);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                return;
            }
            // Layout 8 draws value before title and comparison before additional text, layout 9
            // the reverse; useAltLayout picks the two-row form.
            case 8:
                if (useAltLayout) drawTwoColumnLayout(ctx, bounds, true);
                else drawTwoColumn(ctx, bounds, true);
                return;
            case 9:
                if (useAltLayout) drawTwoColumnLayout(ctx, bounds, false);
                else drawTwoColumn(ctx, bounds, false);
                return;
            // Layout 10: title and value on one row, then a column of comparison and additional
            // text beside them.
            case 10:
            {
                // The block starts from alignY over measureFullLayout's height, top by default.
                double y7 = alignY(bounds, measureFullLayout().height, 10);
                double x4 = bounds.left;
                double x5;
                // x5 is the shared baseline, first the largest baseline distance of title and
                // value.
                if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(ctx) > 0)
                    x5 = layoutMetrics.titleLineHeight - titleFont.getUnderlineThickness(ctx);
                else
                    x5 = 0;
                if (layoutMetrics.valueSize != null && layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx) > x5)
                    x5 = layoutMetrics.valueLineHeight - valueFont.getUnderlineThickness(ctx);
                // When the additional text stacks under the comparison, or has several lines, the
                // baseline comes from the two column heights through AppHelpers.scaleForward
                // instead of from the text lines.
                if (layoutMetrics.addlTextSize != null && (layoutMetrics.compSize != null || hasMultiLineText()))
                {
                    double ah = layoutMetrics.valueSize != null ? layoutMetrics.valueLineHeight : 0;
                    if (layoutMetrics.titleSize != null && layoutMetrics.titleLineHeight > ah)
                        ah = layoutMetrics.titleLineHeight;
                    double av = layoutMetrics.compSize != null ? layoutMetrics.compLineHeight : 0;
                    av += layoutMetrics.addlTextSize.height;
                    if (av > ah)
                        x5 = AppHelpers.scaleForward(av, ah, 2.0, x5);
                }
                else
                {
                    if (layoutMetrics.compSize != null && layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(ctx) > x5)
                        x5 = layoutMetrics.compLineHeight - changeFont.getUnderlineThickness(ctx);
                    if (layoutMetrics.addlTextSize != null && layoutMetrics.addlLineHeight - addlTextFont.getUnderlineThickness(ctx) > x5)
                        x5 = layoutMetrics.addlLineHeight - addlTextFont.getUnderlineThickness(ctx);
                }
                if (layoutMetrics.titleSize != null && layoutMetrics.valueSize != null)
                {
                    x4 = drawTitleRow(ctx, y7, x4, x5, scaledPad(itemPadding + 4.0));
                }
                else if (layoutMetrics.titleSize != null)
                {
                    x4 = drawTitleRow(ctx, y7, x4, x5, scaledPad(itemPadding + 4.0));
                }
                // afterValue is where the right-hand column starts.
                double afterValue = drawValueGraphRow(ctx, y7, x4, x5, scaledPad(itemPadding + 4.0));
                if (layoutMetrics.addlTextSize != null && (layoutMetrics.compSize != null || hasMultiLineText()))
                {
                    // The stacked column's width is the wider of the comparison and the additional
                    // text, held in lower.
                    if (layoutMetrics.compSize != null) lower = sideGap;
                    if (layoutMetrics.addlTextSize != null && layoutMetrics.addlTextSize.width > lower)
                        lower = layoutMetrics.addlTextSize.width;
                    if (layoutMetrics.compSize != null)
                    {
                        double adjustedX = afterValue;
                        // A comparison narrower than the additional text below it is offset within
                        // that column width through AppHelpers.scaleForward.
                        if (sideGap < layoutMetrics.addlTextSize.width)
                            adjustedX = AppHelpers.scaleForward(layoutMetrics.addlTextSize.width, sideGap, 2.0, afterValue);
                        compGraph.setBoundsRect((int) (adjustedX + layoutMetrics.compOffset.width), (int) y7,
                            (int) (layoutMetrics.compSize.width + layoutMetrics.suffixSize.width), (int) layoutMetrics.compSize.height);
                        y7 += layoutMetrics.compLineHeight;
                    }
                    if (layoutMetrics.addlTextSize != null)
                    {
                        // The additional text fills that column width under the comparison.
                        BaseRenderer r = new BaseRenderer(afterValue, y7, lower + 2, layoutMetrics.addlTextSize.height);
                        ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 1, 1, 5.0, null, null);
                        ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                        host.addClipItem(ci);
                    }
                }
                else
                {
                    // Otherwise the additional text and then the comparison continue the row on
                    // the same baseline with no gap.
                    drawCompGraphRow(ctx, y7, drawAddlTextLines(ctx, y7, afterValue, x5, 0.0), x5, 0.0);
                }
                return;
            }
            // Layout 11: title, value and comparison across one row on computeLeftPadFor's
            // baseline, with the additional text at the bottom left of the measured stack.
            case 11:
            {
                double stackH = measureStackedLayout().height;
                double y8 = alignY(bounds, stackH, 10);
                double x6 = bounds.left;
                double pad = computeLeftPadFor(ctx);
                // Calls are nested so each returns the next x: title first, then value, then
                // comparison.
                drawCompGraphRow(ctx, y8,
                    drawValueGraphRow(ctx, y8,
                        drawTitleRow(ctx, y8, x6, pad, scaledPad(itemPadding + 4.0)),
                        pad, scaledPad(itemPadding + 4.0)),
                    pad, scaledPad(itemPadding + 4.0));
                if (layoutMetrics.addlTextSize != null)
                {
                    double addlH = layoutMetrics.addlTextSize.height;
                    // The text's top is the stack's bottom less its height.
                    BaseRenderer r = new BaseRenderer(bounds.left, stackH - addlH + y8, layoutMetrics.addlTextSize.width + 2, addlH);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                return;
            }
            // Layout 12: as layout 11, but the value comes before the title.
            case 12:
            {
                double stackH = measureStackedLayout().height;
                double y8 = alignY(bounds, stackH, 10);
                double x6 = bounds.left;
                double pad = computeLeftPadFor(ctx);
                drawCompGraphRow(ctx, y8,
                    drawTitleRow(ctx, y8,
                        drawValueGraphRow(ctx, y8, x6, pad, scaledPad(itemPadding + 4.0)),
                        pad, scaledPad(itemPadding + 4.0)),
                    pad, scaledPad(itemPadding + 4.0));
                if (layoutMetrics.addlTextSize != null)
                {
                    double addlH = layoutMetrics.addlTextSize.height;
                    BaseRenderer r = new BaseRenderer(bounds.left, stackH - addlH + y8, layoutMetrics.addlTextSize.width + 2, addlH);
                    ClipItem ci = ChartStrings.layoutTextWrapped(ctx, r, computedAddlText, addlTextFont, 0, 1, 5.0, null, null);
                    ParamChecks.addTextItem(host, r, "ADDL_TEXT", null, ci);
                    host.addClipItem(ci);
                }
                return;
            }
            default:
                layoutStack(ctx, bounds);
                return;
        }
    }

    /**
     * Single-row form of layouts 8 and 9: one group of value and title, a divider, then comparison
     * and additional text, all from the bounds' left on one baseline from computeEdgeOffset over
     * all parts.
     */
    public final void drawTwoColumn(CanvasSink c, BaseRenderer bounds, boolean isHoriz)
    {
        double colH = measureSplitLayout().height;

        double pivot = alignY(bounds, colH, 10);
        double outerL = bounds.left;
        double offset = computeEdgeOffset(c, true, false);
        double tgt;

        if (isHoriz)
        {
            tgt = drawTitleRow(c, pivot, drawValueGraphRow(c, pivot, outerL, offset, scaledPad(itemPadding + 4.0)), offset, scaledPad(itemPadding + 4.0));
            if ((layoutMetrics.valueSize != null || layoutMetrics.titleSize != null)
                && (layoutMetrics.compSize != null || layoutMetrics.addlTextSize != null))
            {
                // The divider and the gap after it appear only when both groups have a part,
                // matching measureSplitLayout's width.
                drawDividerLine(tgt, pivot, colH, offset);
                tgt = scaledPad(itemPadding + 4.0) + tgt;
            }
            // In the horizontal order the comparison comes before the additional text, which gets
            // no trailing gap.
            drawAddlTextLines(c, pivot, drawCompGraphRow(c, pivot, tgt, offset, scaledPad(itemPadding + 4.0)), offset, 0.0);
        }
        else
        {
            tgt = drawValueGraphRow(c, pivot, drawTitleRow(c, pivot, outerL, offset, scaledPad(itemPadding + 4.0)), offset, scaledPad(itemPadding + 4.0));
            if ((layoutMetrics.valueSize != null || layoutMetrics.titleSize != null)
                && (layoutMetrics.compSize != null || layoutMetrics.addlTextSize != null))
            {
                drawDividerLine(tgt, pivot, colH, offset);
                tgt = scaledPad(itemPadding + 4.0) + tgt;
            }
            // Otherwise the additional text comes first, then the comparison.
            drawCompGraphRow(c, pivot, drawAddlTextLines(c, pivot, tgt, offset, scaledPad(itemPadding + 4.0)), offset, 0.0);
        }
    }

    /**
     * Two-row form of layouts 8 and 9: title and value on the first row, additional text and
     * comparison on the second, both rows starting at the bounds' left with their own baseline
     * from computeEdgeOffset.
     */
    public final void drawTwoColumnLayout(CanvasSink pipe, BaseRenderer bounds, boolean reverse)
    {
        TextSize tr = measureTitleRow();
        TextSize vr = measureValueRow();
        // The block starts from alignY over both rows, top by default; the second row starts the
        // first row's height below.
        double pivot = alignY(bounds, tr.height + vr.height, 10);
        double outerL = bounds.left;
        double headroom = computeEdgeOffset(pipe, false, true);
        double tailroom = computeEdgeOffset(pipe, false, false);

        if (reverse)
        {
            double tgt = outerL;
            // reverse puts the value before the title and the comparison before the additional
            // text.
            if (layoutMetrics.valueSize != null) tgt = drawValueGraphRow(pipe, pivot, tgt, headroom, scaledPad(itemPadding + 4.0));
            if (layoutMetrics.titleSize != null) drawTitleRow(pipe, pivot, tgt, headroom, scaledPad(itemPadding + 4.0));
            double p = pivot + tr.height;
            double next = bounds.left;
            if (layoutMetrics.compSize != null) next = drawCompGraphRow(pipe, p, next, tailroom, scaledPad(itemPadding + 4.0));
            if (layoutMetrics.addlTextSize != null) drawAddlTextLines(pipe, p, next, tailroom, 0.0);
        }
        else
        {
            double tgt = outerL;
            if (layoutMetrics.titleSize != null) tgt = drawTitleRow(pipe, pivot, tgt, headroom, scaledPad(itemPadding + 4.0));
            if (layoutMetrics.valueSize != null) drawValueGraphRow(pipe, pivot, tgt, headroom, scaledPad(itemPadding + 4.0));
            double p = pivot + tr.height;
            double next = bounds.left;
            if (layoutMetrics.addlTextSize != null) next = drawAddlTextLines(pipe, p, next, tailroom, scaledPad(itemPadding + 4.0));
            if (layoutMetrics.compSize != null) drawCompGraphRow(pipe, p, next, tailroom, 0.0);
        }
    }

    /**
     * Multiplies every font size by factor; line heights follow on the next loadMetrics and
     * measured sizes on the next setupLayouts.
     */
    public final void scaleFonts(double factor)
    {
        valueFont.setSize(valueFont.size * factor);
        changeFont.setSize(changeFont.size * factor);
        titleFont.setSize(titleFont.size * factor);
        addlTextFont.setSize(addlTextFont.size * factor);
        dateGrainFont.setSize(dateGrainFont.size * factor);
    }

    /**
     * Reads the options into fields and builds the five fonts, leaving their sizes at 0 for draw.
     * Mode defaults are applied first, so an explicit option overrides them.
     */
    @Override
    public final void render()
    {
        valueTextStyle = null;
        compValueTextStyle = null;

        int mode = host.options2.mode;
        // Modes 1 and 2 force layout 9 at a fixed scale of 1; mode 3 forces layout 3 at scale 1,
        // hides the change, sets value size 22 and fixes the title and value colors; other modes
        // start at layout 0.
        if (mode == 1)
        {
            layoutType = 9;
            gaugeSizing = 1;
        }
        else if (mode == 2)
        {
            layoutType = 9;
            gaugeSizing = 1;
        }
        else if (mode == 3)
        {
            layoutType = 3;
            gaugeSizing = 1;
            hideChangeValue = true;
            sizeSingleValue = 22;
            titleFontColor = new Color2("#8D8D8D");
            valueFontColor = new Color2("#666666");
        }
        else
        {
            layoutType = 0;
        }

        if (host.hasOptions())
        {
            // Keys are handled in the order getOptionKeys yields them; comp_val_suffix reaches the
            // comparison only if that graph exists at that moment.
            for (String key : (Set<String>) host.getOptionKeys())
            {
                String value = host.getOption(key);

                switch (key) {
                case "title_text":
                    titleText = value;
                    break;
                case "addl_text":
                    addlText = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(value));
                    break;
                case "multi_val_hover_text":
                    multiValHoverText = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(value));
                    break;
                case "multi_hover_text":
                case "multi_chg_hover_text":
                    multiChgHoverText = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(value));
                    break;
                case "gauge_layout":
                {
                    // A numeric gauge_layout is used as the layout type directly; a name is first
                    // matched to a list position, then that position is remapped. split right is
                    // position 4, giving layout 2; an unknown name gives 0.
                    int lt = ParamChecks.parseIntOr(value, -1);
                    if (lt == -1) {
                        int index = -1;
                        switch (value.toLowerCase()) {
                        case "top left":
                            index = 0;
                            break;
                        case "single line number":
                            index = 1;
                            break;
                        case "split left":
                            index = 2;
                            break;
                        case "split":
                            index = 3;
                            break;
                        case "split right":
                            index = 4;
                            break;
                        case "title value change wrap text":
                            index = 5;
                            break;
                        case "value title change wrap text":
                            index = 6;
                            break;
                        case "single line text":
                            index = 7;
                            break;
                        case "horizontal":
                            index = 8;
                            break;
                        case "domo summary 2":
                            index = 9;
                            break;
                        case "domo summary 3":
                            index = 10;
                            break;
                        case "center vertical":
                            index = 11;
                            break;
                        case "horizontal multi-line":
                            index = 12;
                            break;
                        default:
                            break;
                        }

                        // Positions 0 and 10 both map to layout 7.
                        switch (index) {
                        case 0:
                        case 10:
                            lt = 7;
                            break;
                        case 1:
                            lt = 8;
                            break;
                        case 2:
                            lt = 4;
                            break;
                        case 3:
                            lt = 3;
                            break;
                        case 4:
                            lt = 2;
                            break;
                        case 5:
                            lt = 11;
                            break;
                        case 6:
                            lt = 12;
                            break;
                        case 7:
                            lt = 9;
                            break;
                        case 8:
                            lt = 1;
                            break;
                        case 9:
                            lt = 6;
                            break;
                        case 11:
                            lt = 5;
                            break;
                        case 12:
                            lt = 10;
                            break;
                        default:
                            lt = 0;
                            break;
                        }
                    }
                    layoutType = lt;
                    break;
                }
                case "addl_text_negative_numbers":
                    addlTextNegativeFormat = value;
                    break;
                case "item_padding":
                    // Any other item_padding text means 0.
                    itemPadding = value.equalsIgnoreCase("medium") ? 6.0 : value.equalsIgnoreCase("large") ? 12.0 : 0.0;
                    break;
                case "date_grain_style":
                    dateGrainStyle = value;
                    break;
                case "title_text_style":
                    titleTextStyle = value;
                    break;
                case "addl_text_style":
                    addlTextStyle = value;
                    break;
                case "value_text_style":
                    valueTextStyle = value;
                    break;
                case "comp_value_text_style":
                    compValueTextStyle = value;
                    break;
                case "comp_val_suffix":
                    if (compGraph != null) ((GaugeChart) compGraph.chartTypeView).valueSuffix = value;
                    break;
                case "gauge_sizing":
                    // gauge_sizing overrides the fixed scale a mode set above.
                    gaugeSizing = GaugeWidget.parseFixedScale(value, host);
                    break;
                case "gauge_vert_align":
                {
                    String align = value.toLowerCase();
                    gaugeVertAlign = align.startsWith("top") ? 10
                        : align.startsWith("middle") ? 11 : align.startsWith("bottom") ? 12 : 0;
                    break;
                }
                case "comp_periods_ago":
                    // Clamped to 1..731, with an unparsable value taken as 1.
                    compPeriodsAgo = ParamChecks.parseIntOr(value, 1);
                    if (compPeriodsAgo < 1) compPeriodsAgo = 1;
                    if (compPeriodsAgo > 731) compPeriodsAgo = 731;
                    break;
                case "val_color_from_comp":
                    valColorFromComp = ParamChecks.isTrueString(value);
                    break;
                case "addl_text_color_from_comp":
                    addlColorFromComp = ParamChecks.isTrueString(value);
                    break;
                // The flag is kept for setupLayouts and also pushed to an existing value graph's
                // formatter.
                case "auto_abbrev_value":
                {
                    boolean tb = ParamChecks.isTrueString(value);
                    disableAbbrevValue = !tb;
                    if (valueGraph != null && valueGraph.formatOptions != null)
                        valueGraph.formatOptions.setAutoAbbreviate(tb);
                    break;
                }
                case "auto_abbrev_comp_value":
                {
                    boolean tb = ParamChecks.isTrueString(value);
                    disableAbbrevCompValue = !tb;
                    if (compGraph != null && compGraph.formatOptions != null)
                        compGraph.formatOptions.setAutoAbbreviate(tb);
                    break;
                }
                case "auto_abbrev_addl_text_values":
                    disableAbbrevAddlText = !ParamChecks.isTrueString(value);
                    break;
                case "only_color_indicator":
                    onlyColorIndicator = ParamChecks.isTrueString(value);
                    break;
                case "direction_indicator":
                    if (value.equalsIgnoreCase("None When No Change"))
                        indicatorNoChange = true;
                    break;
                case "chg_indicator_pos":
                    // Any position starting with after sets changeIndicatorAfter, which
                    // setupLayouts copies to the gauge's showCompLabel.
                    if (value.toLowerCase().startsWith("after")) changeIndicatorAfter = true;
                    break;
                case "value_font_color":
                    valueFontColor = host.colorMapper.parseColor(value, false);
                    break;
                case "value_font_family":
                    valueFontFamily = value;
                    break;
                case "comp_no_data_handling":
                    compNoDataHandling = ChartItem.parseSpecialValue(value);
                    break;
                case "comp_no_data_message":
                    compNoDataMessage = value;
                    break;
                case "tooltip1_value_type":
                    tooltip1ValueType = value.toLowerCase();
                    break;
                case "tooltip2_value_type":
                    tooltip2ValueType = value.toLowerCase();
                    break;
                case "tooltip3_value_type":
                    tooltip3ValueType = value.toLowerCase();
                    break;
                case "title_font_color":
                    titleFontColor = host.colorMapper.parseColor(value, false);
                    break;
                case "title_font_family":
                    titleFontFamily = value;
                    break;
                case "addl_text_font_color":
                    addlTextFontColor = host.colorMapper.parseColor(value, false);
                    break;
                case "addl_text_font_family":
                    addlTextFontFamily = value;
                    break;
                case "date_grain_font_color":
                    dateGrainFontColor = host.colorMapper.parseColor(value, false);
                    break;
                case "size_single_val":
                    // Size keywords are converted by GaugeWidget.fontSizeFromKeyword; setPadding
                    // treats a 0 result as unset.
                    sizeSingleValue = GaugeWidget.fontSizeFromKeyword(value);
                    break;
                case "size_title":
                    sizeTitle = GaugeWidget.fontSizeFromKeyword(value);
                    break;
                case "size_addl_text":
                    sizeAddlText = GaugeWidget.fontSizeFromKeyword(value);
                    break;
                case "size_change_val":
                    sizeChangeValue = GaugeWidget.fontSizeFromKeyword(value);
                    break;
                case "size_date_grain":
                    sizeDateGrain = GaugeWidget.fontSizeFromKeyword(value);
                    break;
                case "show_date_grain":
                    showDateGrain = ParamChecks.isTrueString(value);
                    break;
                case "summary_left_margin":
                    summaryLeftMargin = ParamChecks.parseIntOr(value, 0);
                    break;
                default:
                    break;
                }
            }
        }

        // Fonts start black at size 0 and take colors in rising priority: a layout default, then
        // the host text color for title, additional text and date grain, then the explicit color
        // option.
        Color2 defaultColor = Color2.BLACK;
        valueFont = new TextStyle2(0.0, defaultColor, null);
        // Layouts 8, 9, 11 and 12 give the value a different default color.
        if (layoutType == 9 || layoutType == 8 || layoutType == 12 || layoutType == 11)
            valueFont.color = new Color2("#333333");
        if (valueFontColor != null) valueFont.color = valueFontColor;
        if (valueTextStyle != null) valueFont.style = TextStyle2.parseStyle(0, valueTextStyle);
        if (valueFontFamily != null)
        {
            valueFont.family = valueFontFamily;
            if (valueGraph != null)
            {
                ChartItem gauge = valueGraph.chartTypeView;
                if (gauge != null && gauge instanceof GaugeWidget) ((GaugeWidget) gauge).titleFontFamily = valueFontFamily;
            }
        }

        changeFont = new TextStyle2(0.0, defaultColor, null);
        if (compValueTextStyle != null) changeFont.style = TextStyle2.parseStyle(0, compValueTextStyle);

        titleFont = new TextStyle2(0.0, defaultColor, null);
        if (layoutType == 9 || layoutType == 8 || layoutType == 12 || layoutType == 11)
            titleFont.color = new Color2("#00000080");
        if (host.hasTextColor()) titleFont.color = host.getTextColor();
        if (titleFontColor != null) titleFont.color = titleFontColor;
        if (titleTextStyle != null)
            titleFont.style = TextStyle2.parseStyle(6, titleTextStyle);
        if (titleFontFamily != null) titleFont.family = titleFontFamily;

        addlTextFont = new TextStyle2(0.0, defaultColor, null);
        if (layoutType == 9 || layoutType == 8 || layoutType == 12 || layoutType == 11)
            addlTextFont.color = new Color2("#00000080");
        if (host.hasTextColor()) addlTextFont.color = host.getTextColor();
        if (addlTextFontColor != null) addlTextFont.color = addlTextFontColor;
        if (addlTextStyle != null) addlTextFont.style = TextStyle2.parseStyle(0, addlTextStyle);
        if (addlTextFontFamily != null) addlTextFont.family = addlTextFontFamily;

        dateGrainFont = new TextStyle2(0.0, defaultColor, null);
        if (host.hasTextColor()) dateGrainFont.color = host.getTextColor();
        if (dateGrainFontColor != null) dateGrainFont.color = dateGrainFontColor;
        if (dateGrainStyle != null) dateGrainFont.style = TextStyle2.parseStyle(0, dateGrainStyle);
    }

    /**
     * Measures every shown part at the current font sizes into layoutMetrics; measureLayoutFor and
     * drawLayout only read these. draw calls it again after each font scaling.
     */
    public final void setupLayouts(CanvasSink ctx)
    {
        if (valueGraph != null)
        {
            LayoutMetrics lm = layoutMetrics;
            // The value is measured through the gauge's value. The cast requires the value graph
            // to be a GaugeWidget.
            double val1LbW = ((GaugeWidget) valueGraph.chartTypeView).getAltValue();
            if (disableAbbrevValue)
                valueGraph.formatOptions.setAutoAbbreviate(!disableAbbrevValue);
            // The value is measured as its formatted text, so abbreviation changes the width.
            lm.valueSize = ctx.measureText(valueGraph.formatValue(val1LbW), valueFont);
        }
        GraphView comp = compGraph;
        ChartItem compItem;
        // The comparison is measured only for a GaugeChart view with the change shown; otherwise
        // its sizes are cleared and the graph gets zero bounds.
        if (comp != null && (compItem = comp.chartTypeView) != null && compItem instanceof GaugeChart && !hideChangeValue)
        {
            LayoutMetrics lm = layoutMetrics;
            GaugeChart gsg = (GaugeChart) compItem;
            gsg.noDataMode = compNoDataHandling;
            gsg.emptyText = compNoDataMessage;

            // The first value, stored as text on the shared cell's formatInfo in draw, is parsed
            // back here as NaN when absent and compared with the cell's latest value.
            Cell translatedCell = gaugeData.getColumn(0).firstCell();
            GaugeChart gaugeChart = (GaugeChart) compGraph.chartTypeView;
            double zc = ParamChecks.parseDoubleOr(translatedCell.formatInfo.getDisplayName(), Double.NaN);
            double tempOpt = translatedCell.getComputedValue();
            double proportion = GaugeChart.computePercent(zc, tempOpt);

            // allGood is false only when both the first value and the percent are NaN.
            boolean allGood = !(Double.isNaN(zc) && Double.isNaN(proportion));
            if (disableAbbrevCompValue)
                compGraph.formatOptions.setAutoAbbreviate(!disableAbbrevCompValue);

            // pv is the text the comparison shows, including the no-data message when that
            // handling applies.
            String pv = gaugeChart.formatValueText(proportion, zc, tempOpt, compNoDataHandling, compNoDataMessage);

            // With a suffix set and usable numbers, a text ending in "%" is measured without that
            // sign. Otherwise pv is measured as is.
            lm.compSize = ctx.measureText(gaugeChart.valueSuffix != null && allGood && pv.endsWith("%")
                ? pv.substring(0, pv.length() - 1) : pv, changeFont);
            TextSize compSize = layoutMetrics.compSize;
            // The gauge's label rectangle for a box of the text size gives the offset:
            // compOffset.width is how far that rectangle reaches left of 0, so the text starts
            // that far right.
            BaseRenderer rr = ((GaugeChart) compGraph.chartTypeView).computeLabelRect(new BaseRenderer(0.0, 0.0, compSize.width, compSize.height));
            lm.compOffset = new TextSize(-rr.left, rr.height);

            GaugeChart gaugeCg = (GaugeChart) compGraph.chartTypeView;
            int indicator = gaugeCg.directionIndicator;
            // The offset is dropped for indicator styles 3 and 5, when both numbers are unusable,
            // or when the values are equal and indicatorNoChange is set.
            if (indicator != 3 && indicator != 5)
            {
                Cell cellSourceX = gaugeCg.host.dataModel.getColumn(0).firstCell();
                double zcQQ = ParamChecks.parseDoubleOr(cellSourceX.formatInfo.getDisplayName(), Double.NaN);
                double percentQQ = GaugeChart.computePercent(zcQQ, cellSourceX.getComputedValue());
                if (Double.isNaN(zcQQ) && Double.isNaN(percentQQ) || valueEqualsTarget && indicatorNoChange)
                    layoutMetrics.compOffset.width = 0;
            }
            else
            {
                layoutMetrics.compOffset.width = 0;
            }

            TextSize suffixTextSize = new TextSize(0.0, 0.0);
            String suffix = ((GaugeChart) compGraph.chartTypeView).valueSuffix;
            layoutMetrics.suffixSize = suffix != null ? ctx.measureText(suffix, changeFont) : suffixTextSize;

            // An offset of 12, text 40 wide and a suffix 10 wide give a sideGap of 62.
            sideGap = layoutMetrics.compOffset.width + layoutMetrics.compSize.width + layoutMetrics.suffixSize.width;

            GaugeChart gaugeFlags = (GaugeChart) compGraph.chartTypeView;
            // Passes the label position and the color-only choice to the comparison gauge.
            gaugeFlags.showCompLabel = changeIndicatorAfter;
            gaugeFlags.useLabelColor = onlyColorIndicator;
        }
        else
        {
            // Cleared sizes make every layout skip the comparison.
            layoutMetrics.compSize = null;
            layoutMetrics.compOffset = null;
            if (comp != null)
                comp.setBoundsRect(0, 0, 0, 0);
        }

        // Blank titles are not measured.
        if (titleText != null && titleText.trim().length() > 0) {
            layoutMetrics.titleSize = ctx.measureText(titleText, titleFont);
        }

        if (addlText != null && addlText.trim().length() > 0)
        {
            // Tokens are expanded before measuring so the size matches the drawn text, which is
            // wrapped within a 10000 by 10000 box.
            computedAddlText = buildAddlText(addlText, true);
            TextLine wrapAddl = ChartStrings.wrapLines(ctx, computedAddlText, addlTextFont, 10000.0, 10000.0, -1);
            layoutMetrics.addlTextSize = wrapAddl.size;
        }

        String gl = dateGrainLabel();
        // The date grain needs both a known time unit and show_date_grain.
        if (gl != null && showDateGrain)
        {
            layoutMetrics.dateGrainSize = ctx.measureText(gl, dateGrainFont);
        }
    }

    /**
     * Sets the five font sizes: each configured size, or the given default when the configured
     * size is 0. Layout 3 without size options gives value 18, change 28, title 11, additional
     * text 10 and date grain 11.
     */
    public final void setPadding(double p1, double p2, double p3, double p4, double p5)
    {
        valueFont.setSize(sizeSingleValue);
        if (sizeSingleValue == 0) valueFont.setSize(p1);
        changeFont.setSize(sizeChangeValue);
        if (sizeChangeValue == 0) changeFont.setSize(p2);
        titleFont.setSize(sizeTitle);
        if (sizeTitle == 0) titleFont.setSize(p3);
        addlTextFont.setSize(sizeAddlText);
        if (sizeAddlText == 0) addlTextFont.setSize(p4);
        dateGrainFont.setSize(sizeDateGrain);
        if (sizeDateGrain == 0) dateGrainFont.setSize(p5);
    }

    /**
     * Sets the value gauge's fill color; does nothing without a value graph, and needs its view to
     * be a GaugeWidget.
     */
    public final void setGraphColor(Color2 c)
    {
        if (valueGraph != null)
            ((GaugeWidget) valueGraph.chartTypeView).fillColor = c;
    }

    /**
     * Main pass: sizes the fonts, rebuilds gaugeData and hands datasets to the child graphs,
     * measures every part, picks a scale, then places everything through drawLayout. Each step
     * reads what the previous one produced, so the order matters.
     */
    @Override
    public final void draw(CanvasSink ctx)
    {
        BaseRenderer frame = host.getFrame();
        BaseRenderer bounds = host.useFrame ? host.frame : frame;

        BaseRenderer b = new BaseRenderer(bounds);
        int left_margin = summaryLeftMargin;
        // A positive left margin becomes the bounds' left edge and is taken off the width: margin
        // 20 with width 300 gives left 20, width 280.
        if (left_margin > 0)
        {
            b.left = left_margin;
            b.width -= b.left;
        }

        // The area is then shrunk by 2 through inflateAll.
        b.inflateAll(-2);

        // An explicit value color goes to the value gauge's fill unless the value is hidden.
        if (!hideSingleValue)
        {
            Color2 tempColor = valueFontColor;
            if (tempColor != null) setGraphColor(tempColor);
        }

        // Default font sizes per layout for setPadding; layout 7 takes the same defaults as 0.
        switch (layoutType)
        {
        case 0:
            setPadding(22.0, 16.0, 18.0, 11.0, 11.0);
            break;
        case 1:
            setPadding(22.0, 16.0, 14.0, 11.0, 11.0);
            break;
        case 2:
            setPadding(22.0, 14.0, 22.0, 14.0, 11.0);
            break;
        case 3:
            setPadding(18.0, 28.0, 11.0, 10.0, 11.0);
            break;
        case 4:
            setPadding(28.0, 11.0, 11.0, 11.0, 11.0);
            break;
        case 5:
            setPadding(28.0, 14.0, 10.0, 8.0, 11.0);
            break;
        case 6:
            setPadding(22.0, 16.0, 18.0, 10.0, 14.0);
            break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            setPadding(18.0, 14.0, 11.0, 11.0, 14.0);
            break;
        default:
            setPadding(22.0, 16.0, 18.0, 11.0, 11.0);
            break;
        }

        ChartData dc = host.dataModel;
        // gaugeData is rebuilt unless both values are hidden and no color comes from the
        // comparison; val1 and val2 start as the first and last visible rows' values.
        if (!hideChangeValue || !hideSingleValue || addlTextColorFromComp)
        {
            double val1 = dc.firstVisibleRow().firstCell().getComputedValue();
            double val2 = dc.lastVisibleRow().firstCell().getComputedValue();

            List extraColumns = dc.extraColumns;
            // A target series exists when the first extra column's format is TARGET.
            boolean targetSerieExists = extraColumns != null && extraColumns.size() > 0
                && ((DataColumn) dc.extraColumns.get(0)).format != null
                && ((DataColumn) dc.extraColumns.get(0)).format.equals("TARGET");

            int indexOfTarget = dc.indexOfColumnLabel("TARGET");
            String defLab1 = host.localize("FIRST_VALUE");
            String defLab2 = host.localize("LAST_VALUE");
            String bd3 = host.getOption("comp_data_used");
            boolean useMaxAsSecond;

            // comp_data_used then changes val1 and val2; under target comparison val1 is the last
            // row's target instead.
            if (!host.options2.targetComparison) {
                if (bd3 != null && bd3.equalsIgnoreCase("last 2 values"))
                {
                    // last 2 values compares the next-to-last visible row with the last, when more
                    // than one row is visible.
                    if (dc.visibleCount > 1)
                    {
                        DataColumn liToUse = dc.lastVisibleRow();
                        val1 = host.dataModel.previousVisibleRow(liToUse).firstCell().getComputedValue();
                        defLab1 = host.localize("NEXTTOLAST_VALUE");
                    }
                    useMaxAsSecond = false;
                }
                else if (bd3 != null && bd3.equalsIgnoreCase("last target value and last value") && targetSerieExists)
                {
                    // last target value and last value compares the last row's target with its
                    // value and sets useMaxAsSecond, so a single visible row keeps the first
                    // value.
                    val1 = valueForIndex(indexOfTarget, dc.lastVisibleRow());
                    defLab1 = "Target Value";
                    useMaxAsSecond = true;
                }
                else
                {
                    // penultimate target compares the next-to-last row's target with that row's
                    // own value.
                    if (bd3 != null && bd3.toLowerCase().startsWith("penultimate target") && targetSerieExists)
                    {
                        if (dc.visibleCount > 1)
                        {
                            DataColumn liToUse = dc.lastVisibleRow();
                            DataColumn qq2 = host.dataModel.previousVisibleRow(liToUse);
                            val2 = qq2.firstCell().getComputedValue();
                            defLab2 = host.localize("NEXTTOLAST_VALUE");
                            val1 = valueForIndex(indexOfTarget, qq2);
                            defLab1 = "Target Next To Last Value";
                        }
                    }
                    else if (bd3 != null && bd3.toLowerCase().startsWith("last and x periods ago"))
                    {
                        if (dc.visibleCount > 1)
                        {
                            dc.lastVisibleRow();
                            // The periods-ago value becomes the first value; a NaN is replaced by
                            // the last value, which makes the change zero.
                            val1 = periodsAgoValue();
                            if (Double.isNaN(val1)) val1 = val2;
                            defLab1 = host.localize("NEXTTOLAST_VALUE");
                        }
                    }
                    else if (bd3 != null && bd3.equalsIgnoreCase("last 2 target values"))
                    {
                        // These two options compare targets only: of the last two rows, or of the
                        // first and last rows.
                        if (dc.visibleCount > 1)
                        {
                            DataColumn liToUse = dc.lastVisibleRow();
                            val1 = valueForIndex(indexOfTarget, host.dataModel.previousVisibleRow(liToUse));
                            val2 = valueForIndex(indexOfTarget, liToUse);
                        }
                    }
                    else if (bd3 != null && bd3.equalsIgnoreCase("first and last target values") && dc.visibleCount > 1)
                    {
                        DataColumn liToUse = dc.lastVisibleRow();
                        DataColumn firstOrd = dc.firstVisibleRow();
                        val2 = valueForIndex(indexOfTarget, liToUse);
                        val1 = valueForIndex(indexOfTarget, firstOrd);
                    }
                    useMaxAsSecond = false;
                }
            } else {
                val1 = valueForIndex(indexOfTarget, dc.lastVisibleRow());
                defLab1 = "Target Value";
                useMaxAsSecond = true;
            }

            List<DataColumn> newA = new ArrayList<DataColumn>();
            List<DataColumn> newADD = new ArrayList<DataColumn>();

            // c1 carries val1 as text and c2 holds val2 in a cell; the shared cell's formatInfo is
            // set to c1, from which setupLayouts, resolveAddlTextColor and the check below parse
            // the first value.
            DataColumn c1 = new DataColumn(defLab1, Double.toString(val1), "DOUBLE", 0, null, true, 0);
            DataColumn c2 = new DataColumn(null, defLab2, "DOUBLE", 0, new Cell(val2), false, 0);

            // Naming c1 NaN makes the first value unusable: when val1 is 0 and the first row has
            // no name, or when one row is visible and useMaxAsSecond is false.
            if (val1 == 0 && (dc.firstVisibleRow().getDisplayName() == null || dc.firstVisibleRow().getDisplayName().length() == 0)
                || dc.visibleCount == 1 && !useMaxAsSecond)
                c1.name = "NaN";
            Cell subCell = c2.firstCell();
            subCell.formatInfo = c1;
            c1.cells.put(0, subCell);

            newA.add(c1);
            newADD.add(c2);

            gaugeData = new ChartData("GaugeData", "GaugeData", "Item-Value", newA, newADD, null);
            gaugeData.selectable = dc.selectable;

            List children = host.children;
            if (children != null)
                for (Node2 node : (ArrayList<Node2>) children)
                    if (node instanceof GraphView) {
                        GraphView child = (GraphView) node;
                        // A child flagged for the full dataset gets a clone of the host data, the
                        // others gaugeData; each gets its own copy of the host formats and
                        // reapplies its options.
                        if (child.options2.fullDataset) child.setDataset(dc.clone());
                        else child.setDataset(gaugeData);
                        child.formatOptions = new FormatOptions(host.formatOptions);
                        child.applyAllOptions();
                        node.onEnabledChanged(true);
                    }
        }

        // Compares the latest value with the parsed first value; a NaN first value makes it false.
        if (gaugeData != null)
        {
            Cell translatedCell = gaugeData.getColumn(0).firstCell();
            double zc = ParamChecks.parseDoubleOr(translatedCell.formatInfo.getDisplayName(), Double.NaN);
            valueEqualsTarget = translatedCell.getComputedValue() == zc;
        }

        // Sizes are measured at the setPadding sizes; the fitting path below needs them before
        // measureLayoutFor.
        setupLayouts(ctx);

        // A fixed scale of 1 draws at once; another positive scale multiplies the fonts and
        // measures again first.
        double sizing = gaugeSizing;
        if (sizing > 0) {
            if (sizing == 1.0) drawLayout(ctx, b);
            else {
                scaleFonts(sizing);
                setupLayouts(ctx);
                drawLayout(ctx, b);
            }
        } else {
            // Fitting takes the smaller of the height and width ratios: bounds 300 by 100 and a
            // natural size 400 by 50 give 2 and 0.75, so 0.75. Fonts are then scaled and measured
            // again before drawing.
            TextSize as = measureLayoutFor(ctx, b);
            double sy = b.height / as.height;
            double sx = b.width / as.width;
            if (!(sy < sx)) sy = sx;
            fitScale = sy;
            scaleFonts(sy);
            setupLayouts(ctx);
            drawLayout(ctx, b);
        }

        // Modes 1 to 3 add a transparent fill over the host frame carrying an empty filter list
        // and an internal drill-filter marker.
        int mode = host.options2.mode;
        if (mode == 1 || mode == 2 || mode == 3)
        {
            DrawItem backgroundFill = new DrawItem(host.frame, Fill.CLEAR_FILL, null);
            backgroundFill.filter = "{\"filters\":[]}";
            ClipItem ci = new ClipItem();
            ci.addShapeWithValue(backgroundFill, "{\"internal\": \"DrillFilter\"}");
            host.addClipItem(ci);
        }

        host.onEnabledChanged(false);
    }

    /**
     * Reshapes incoming data, then refreshes formatting. A selectable one-row dataset in KPI mode
     * or mode 1 becomes a value series; a non-selectable dataset with several columns and a SERIES
     * name is flipped so each row becomes one item of its last column; anything else is kept.
     */
    @Override
    public final void onDataChanged(ChartData d)
    {
        if (valueGraph != null) valueGraph.options2.fullDataset = true;
        if (compGraph != null) compGraph.options2.comparisonGraph = true;

        if (d != null && d.selectable && d.getRowCount() == 1 &&
            (host.options2.kpiMode || host.options2.mode == 1))
        {
            if (baseData == null) baseData = d;
            pendingData = null;
            ChartData ns = d.buildValueSeries(d);
            ns.selectable = true;
            ns.showRows = true;
            ChartData old = host.dataModel;
            // The previous model is disposed unless it is baseData, which these replacements keep.
            if (old != null && old != baseData) old.dispose();
            host.dataModel = ns;
            host.refreshFormatter();
            host.updateFormatting(true);
            return;
        }

        if (d != null && !d.selectable && d.getColumnCount() > 1 && d.containsName("SERIES"))
        {
            if (baseData == null) baseData = d;
            pendingData = null;
            List<DataColumn> newA = new ArrayList<DataColumn>();
            List<DataColumn> newADD = new ArrayList<DataColumn>();

            // The series is the last column; nc gathers the copied cells in order.
            int seriesIndex = d.getColumnCount() - 1;
            DataColumn seriesCol = d.getColumn(seriesIndex);
            int index = 0;
            DataColumn nc = new DataColumn(seriesCol.title, seriesCol.name,
                seriesCol.dataType, 0);

            for (DataColumn col : (List<DataColumn>) d.rows)
            {
                // Rows without a series cell are skipped without using an index, so indexes stay
                // contiguous.
                if (col.getCell(seriesIndex) == null) continue;
                Cell cell = new Cell(col.getCell(seriesIndex));
                DataColumn row = new DataColumn(col.title, col.name,
                    col.dataType, index, cell, true, 0);
                row.rowCount = index;
                cell.displayInfo = nc;
                newA.add(row);
                nc.cells.put(index, cell);
                index++;
            }

            newADD.add(nc);
            ChartData flipped = new ChartData(d.dataKey, d.source,
                "item-value", newA, newADD, null);
            flipped.timeUnit = d.timeUnit;
            flipped.title = d.title;
            // Selected names and extra columns move to the new dataset and are cleared from d.
            flipped.selectedNames = d.selectedNames;
            d.selectedNames = null;
            flipped.label = flipped.subtitle = nc.name;
            List extra = d.extraColumns;
            if (extra != null) {
                flipped.extraColumns = extra;
                d.extraColumns = null;
            }
            ChartData old = host.dataModel;
            if (old != null && old != baseData) old.dispose();
            host.dataModel = flipped;
        }

        // Reached for the flipped and the unchanged cases; the KPI path returns after its own
        // refresh.
        host.refreshFormatter();
        host.updateFormatting(true);
    }

    /**
     * Releases both child graphs, disposes gaugeData, clears every measured size and sets
     * layoutMetrics to null, and drops the colors and fonts; render builds the fonts again on its
     * next call.
     */
    @Override
    public final void releaseData(ChartData d)
    {
        super.releaseData(d);

        if (valueGraph != null) {
            valueGraph.release(d);
            valueGraph = null;
        }
        if (compGraph != null) {
            compGraph.release(d);
            compGraph = null;
        }
        if (gaugeData != null)
        {
            gaugeData.dispose();
            gaugeData = null;
        }

        if (layoutMetrics != null) {
            LayoutMetrics lm = layoutMetrics;
            lm.valueSize = null;
            lm.compSize = null;
            lm.compOffset = null;
            lm.suffixSize = null;
            lm.titleSize = null;
            lm.addlTextSize = null;
            lm.dateGrainSize = null;
            layoutMetrics = null;
        }

        titleFontColor = null;
        addlTextFontColor = null;
        valueFontColor = null;
        dateGrainFontColor = null;

        valueFont = null;
        changeFont = null;
        titleFont = null;
        addlTextFont = null;
        dateGrainFont = null;
    }

    /**
     * Does nothing for this card.
     */
    @Override
    public final void setup(String selectionName, String userFormats, long timeBackground,
        long timeMouseDown, long timeMouseUp, CanvasSink appContext)
    {
    }

    /**
     * Reports the card's natural size. It records the merged-layout inputs used by layouts 3, 8
     * and 9, puts the host in a 1000 by 1000 frame on the given canvas, and measures the layout
     * there from the sizes setupLayouts last stored.
     */
    @Override
    public final BaseRenderer getBoundsFor(OffsetScaleCanvas eg, boolean isMerge, TextSize possibleAltValueSize)
    {
        useAltLayout = isMerge;
        altTargetSize = possibleAltValueSize;

        host.setFrame(new BaseRenderer(0.0, 0.0, 1000.0, 1000.0));
        host.onEnabledChanged(true);
        host.attachCanvas(eg);

        // The fixed 1000 width makes the 10% column gap of layouts 1 to 3 come to 100.
        TextSize as = measureLayoutFor(eg, new BaseRenderer(0.0, 0.0, 1000.0, 1000.0));

        BaseRenderer b2 = new BaseRenderer(0.0, 0.0, as.width, as.height);
        // A bordered controller grows the result by 8 through inflateAll.
        if (host.host.showBorder)
            b2.inflateAll(8.0);

        return b2;
    }

    /**
     * Values of noDataMode: ignore makes hasData report false, blank reports true with the data
     * unchanged, zero substitutes a zero row and reports true.
     */
    private static final int NO_DATA_IGNORE = 0;
    private static final int NO_DATA_BLANK = 1;
    private static final int NO_DATA_ZERO = 2;
}
