/*
 * Draws a pie as concentric rings, one ring per category level, from a table that has a VALUE
 * column and up to five CATEGORY columns. onDataChanged clones the input, moves those columns to
 * the front, sorts the rows and writes each run's summed value into the first cell of the run; it
 * also sets total, categoryCount and the outer-level color indexes. draw reads that shared state
 * to build one overlay list of SeriesTransition slices per ring, with angles taken from each
 * value's share of total. layoutSlices (static) or setup (animated, per frame) then turns the
 * slices into clip regions with optional labels. processInput and shouldSkip recolor regions on
 * hover, and handleMessage sizes the plot and its legends, so onDataChanged must run before draw.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.ColorMapper;
import map.ParamChecks;
import app.map.FeatureComparator;
import app.map.Node2;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.RoundRect;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

/**
 * Fills the PieChart2 hooks for a ring chart; the host field supplies the data model, the
 * overlays, the options and the child nodes that every method here reads or replaces.
 */
public final class PieRenderer extends PieChart2
{
    /**
     * Only handleMessage creates it, and only in its wide layouts, so the font options in render
     * check it for null before use.
     */
    public HoverLegend hoverLegend;
    /**
     * inputData is the table exactly as passed to onDataChanged; activeData is the sorted,
     * aggregated clone that becomes host.dataModel, and refresh swaps the two back.
     */
    public ChartData activeData, inputData;
    /**
     * Labels are fitted and placed only while hidePieLabels is true and the host is not updating;
     * unsortedData switches findItem from lookup by cell to lookup by position.
     */
    public boolean hideHoverLegend, hideLegend, hidePieLabels, unsortedData, initialized, showPercentage;

    /**
     * Number of rings, computed in onDataChanged as the count of VALUE and CATEGORY columns found,
     * minus one.
     */
    public int categoryCount;
    /**
     * Sum of the VALUE column over all rows, used by draw as the 360-degree whole; rows with NaN
     * values after the first row are left out.
     */
    public double total;
    /**
     * After onDataChanged, this equals the number of distinct runs of CATEGORY1 text, and onReset
     * sizes the color scale with it.
     */
    public int nextColorIndex;
    /**
     * Holds the VALUE column followed by the CATEGORY1 to CATEGORY5 columns that exist, in that
     * order; onDataChanged moves them to the front of the table.
     */
    public ArrayList valueFields;
    /**
     * Maps each CATEGORY1 text to its color index in order of first appearance in the sorted rows:
     * the first run gets 0, the next 1, and so on.
     */
    public HashMap categoryIndexes;
    
    /**
     * Looks up the column named name in table, then reads the header name of the cell at that
     * index in formatInfo; it returns null if the column is absent, the cell is null or the cell
     * has no header name.
     */
    public static String getFieldValue(ChartData table, DataColumn formatInfo, String name)
    {
        int index = table.indexOfName(name);
        if (index != -1)
        {
            Cell cell = formatInfo.getCell(index);
            if (cell != null && cell.getHeaderName() != null)
                return cell.getHeaderName();
        }
        return null;
    }
    
    /**
     * Standard 2D rotation of (x, y) about (cx, cy): it moves the point to the origin, applies the
     * cos/sin matrix and moves it back; for example (10, 0) about (0, 0) by 90 degrees gives about
     * (0, 10).
     */
    public static Point2 rotatePoint(double x, double y, double cx, double cy, int degrees)
    {
        double radians = Math.toRadians(degrees);
        double newX = (Math.cos(radians) * (x - cx) - Math.sin(radians) * (y - cy));
        double newY = (Math.sin(radians) * (x - cx) + Math.cos(radians) * (y - cy));
        newX += cx;
        newY += cy;
        return new Point2(newX, newY);
    }
    
    /**
     * Starts at index 1 so that the first entry of fields is left out, then appends the text of
     * parent's cell at each remaining field's column index, joined with "::".
     */
    public static String joinCategoryNames(DataColumn parent, ArrayList fields)
    {
        String joined = "";
        int i;
        for(i=1;i<=fields.size()-1;i++)
        {
            DataColumn col = (DataColumn)fields.get(i);
            joined = TextMathUtils.concat(joined, ((Cell)parent.cells.get(col.columnIndex)).text, "::");
        }
        return joined;
    }
    
    /**
     * Gathers the rows whose cells 1 to level+1 have the same texts as the row of part, so level 0
     * returns every row with the same CATEGORY1 and level 1 the rows with the same CATEGORY1 and
     * CATEGORY2; cell 0 is skipped because onDataChanged puts VALUE there.
     */
    public final ArrayList getMatchingFields(int level, Cell part)
    {
        ArrayList output = new ArrayList();
        String[] targetParts = new String[level + 1];
        // The target path is copied from part's own row once, so the comparison loop below only
        // reads each candidate row.
        for (int j = 0; j <= level; j++)
            targetParts[j] = part.formatInfo.getCell(j + 1).text;
        for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows)
        {
            boolean allEqual = true;
            for (int j = 0; j <= level; j++)
            {
                if (!targetParts[j].equals(row.getCell(j + 1).text))
                {
                    allEqual = false;
                    break;
                }
            }
            if (allEqual)
                output.add(row);
        }
        return output;
    }
    
    /**
     * Builds a single-value "IN" condition for the cell in formatInfo under fieldName and
     * serializes it with ChartStrings.filterJson; it returns null when the column is missing, the
     * cell is null or its text is null or blank.
     */
    public final String formatCategoryLabel(ChartData data, DataColumn formatInfo, String fieldName)
    {
        int index = data.indexOfName(fieldName);
        if (index != -1)
        {
            Cell cell = formatInfo.getCell(index);
            if (cell != null)
            {
               if (cell.text != null && cell.text.trim().length() > 0)
               {
                    String filterName = cell.getHeaderName();
                    DataColumn displayInfo = cell.displayInfo;
                    Condition2 condition = new Condition2(displayInfo, filterName, "IN");
                    condition.addValue(cell.text);
                    ChartData model = this.host.dataModel;
                    // The condition carries the model's filter group and time-series flag, so the
                    // JSON reflects the current data model and not only the cell.
                    condition.tag = model.filterGroup;
                    condition.flagged = model.timeSeries;
                    return ChartStrings.filterJson(condition, false);
               }
            }
        }
        return null;
    }
    
    /**
     * Finds which category level (1 to 5) the hovered slice stands for, by comparing the cell's
     * header name with each level's header, then emits filters for every level from 1 down to that
     * one; a slice on the CATEGORY2 ring gives {"filters":[f1,f2]}, and the result is null when
     * nothing matches or no filter can be built.
     */
    @Override
    public final String getTooltip(PlotElement chartElement1, boolean raw)
    {
        ArrayList filterJSON = new ArrayList();
        SeriesTransition stemp = (SeriesTransition)chartElement1;
        if (stemp != null && stemp.value != null && stemp.value.formatInfo != null)
        {
            ChartData inputData = host.dataModel;
            if (inputData != null)
            {
                Cell thisCell = stemp.value;
                DataColumn formatInfo = stemp.value.formatInfo;
                String cellValue = thisCell.getHeaderName();
                String topValue = getFieldValue(inputData, formatInfo, "CATEGORY1");
                // Levels are tested from 1 upward and the first match wins, so if two levels share
                // a header name the outer one is used.
                int res = -1;
                if (topValue != null && topValue.equals(cellValue))
                    res = 1;
                else
                {
                    String secondValue = getFieldValue(inputData, formatInfo, "CATEGORY2");
                    if (secondValue != null && secondValue.equals(cellValue))
                        res = 2;
                    else
                    {
                        String thirdValue = getFieldValue(inputData, formatInfo, "CATEGORY3");
                        if (thirdValue != null && thirdValue.equals(cellValue))
                            res = 3;
                        else
                        {
                            String fourthValue = getFieldValue(inputData, formatInfo, "CATEGORY4");
                            if (fourthValue != null && fourthValue.equals(cellValue))
                                res = 4;
                            else
                            {
                                String fifthValue = getFieldValue(inputData, formatInfo, "CATEGORY5");
                                if (fifthValue != null && fifthValue.equals(cellValue))
                                    res = 5;
                            }
                        }
                    }
                }
                // Each deeper filter is added only when the one above it was, so the list is
                // always an unbroken prefix of levels 1 to res.
                if (res != -1)
                {
                    String firstFilter = this.formatCategoryLabel(inputData, formatInfo, "CATEGORY1");
                    String nextFilter;
                    if (firstFilter != null && res >= 1)
                    {
                        filterJSON.add(firstFilter);
                        nextFilter = this.formatCategoryLabel(inputData, formatInfo, "CATEGORY2");
                        if (nextFilter != null && res >= 2)
                        {
                            filterJSON.add(nextFilter);
                            nextFilter = this.formatCategoryLabel(inputData, formatInfo, "CATEGORY3");
                            if (nextFilter != null && res >= 3)
                            {
                                filterJSON.add(nextFilter);
                                nextFilter = this.formatCategoryLabel(inputData, formatInfo, "CATEGORY4");
                                if (nextFilter != null && res >= 4)
                                {
                                    filterJSON.add(nextFilter);
                                    nextFilter = this.formatCategoryLabel(inputData, formatInfo, "CATEGORY5");
                                    if (nextFilter != null && res == 5)
                                        filterJSON.add(nextFilter);
                                }
                            }
                        }
                    }
                    if (filterJSON.size() > 0)
                    {
                        String[] pairs = ChartStrings.entityPairs;
                        // The entries are already JSON objects from filterJson, so they are joined
                        // with commas inside the array without further escaping.
                        StringBuilder jsonOutput = new StringBuilder("{");
                        if (filterJSON.size() > 0)
                        {
                            jsonOutput.append("\"filters\":[");
                            for (int i=0;i<filterJSON.size();i++)
                            {
                                jsonOutput.append((String)filterJSON.get(i));
                                if (i < filterJSON.size() - 1)
                                    jsonOutput.append(",");
                            }
                            jsonOutput.append("]");
                        }
                        jsonOutput.append("}");
                        if (jsonOutput.length() > 2)
                            return jsonOutput.toString();
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Static redraw: the label font is fitted unless the user set a size, the host regions are
     * rebuilt from scratch, and every slice of every ring is drawn at full progress ("none", 1.0)
     * and wrapped in its own clip region.
     */
    @Override
    public final void layoutSlices(CanvasSink canvas)
    {
        TextStyle2 targetFont = this.labelFont.copy();
        if (!this.fontSizeOverridden)
            targetFont = this.fitLabelFont(canvas);
        // The old regions must be cleared first, or each redraw would stack new regions on top of
        // the previous ones.
        this.host.children.clear();
        this.host.dataModel.recalculatePercentages();
        boolean labelDrawn = false;
        for (int ringIndex = 0; ringIndex < this.host.overlays.size(); ringIndex++)
        {
            for (PlotElement element : (List<PlotElement>) ((ListHolder)this.host.overlays.get(ringIndex)).items)
            {
                SeriesTransition slice = (SeriesTransition) element;
                ClipItem nRegion = new ClipItem();
                DrawItem shape = slice.stepAnimation("none", 1.0, null);
                if (shape != null)
                {
                    nRegion.addShapeWithValue(shape, element);
                    // labelDrawn is shared across all rings, so label placement stops for the rest
                    // of the chart once it is set below.
                    if (!labelDrawn)
                    {
                        TextLabel[] nlabels = this.placeLabel(slice, targetFont, shape, canvas);
                        if (nlabels != null)
                        {
                            for (TextLabel nLabel : nlabels)
                                nRegion.addText(nLabel);
                        }
                        if (slice.usePrevious)
                            labelDrawn = true;
                    }
                }
                // A region is added even when the slice produced no shape, which keeps one region
                // per slice in ring order.
                this.host.addClipItem(nRegion);
            }
        }
    }
    
    /**
     * Clears the previous hover overlay and title, then for a slice formats its text with the
     * tertiary formatter and stores it both on the slice and as the host title.
     */
    @Override
    public final void updateHover(Object newTarget)
    {
        this.host.releaseSecondaryOverlay();
        this.host.title = null;
        if (newTarget != null)
        {
            DataLabelRenderer labelTool = this.host.ensureLabelOverlay();
            if (newTarget instanceof SeriesTransition)
            {
                SeriesTransition cur = (SeriesTransition)newTarget;
                DataColumn originCellInfo = cur.value.formatInfo;
                boolean isTimeSeries = originCellInfo != null && originCellInfo.timeBased;
                double oldCellValue = 0;
                // For time-based cells the label is formatted from the sum of the first rows, so
                // the cell's own number is swapped out here and put back after formatting; the
                // restore must follow the format call or the cell would keep the sum.
                if (isTimeSeries)
                {
                    oldCellValue = cur.value.number;
                    cur.value.number = this.host.dataModel.sumFirstRows(this.maxBeforeOther, this.host.savedCount);
                }
                String unformattedText = labelTool.formatLabelText(this.host.tertiaryFormatter, cur.value, false);
                cur.text = unformattedText;
                this.host.title = unformattedText;
                if (isTimeSeries)
                    cur.value.number = oldCellValue;
            }
        }
    }
    
    // Shrinks the label font (down to 8) until labels wider than a ring fit into it.
    @Override
    public final TextStyle2 fitLabelFont(CanvasSink canvas)
    {
        // A label counts as too wide when it is wider than one ring's thickness minus 4; with
        // radius 200 and two rings the thickness is 200*0.85/2 = 85, so the limit is 81. When
        // labels are not being placed, a plain copy of labelFont is returned.
        TextStyle2 targetFont = this.labelFont.copy();
        ArrayList labelValues = new ArrayList();
        // Label text follows the same rules as placeLabelAtSizes (cell label, else info summary,
        // replaced by the formatted datalabel_text when that option is set), so the widths
        // measured here match the text that will be drawn.
        boolean customText = this.host.getOption("datalabel_text") != null;
        int j;
        for (ListHolder listHolder1: (List<ListHolder>) this.host.overlays)
        {
            for (PlotElement element: (List<PlotElement>) listHolder1.items)
            {
                DrawItem shape = ((SeriesTransition)element).stepAnimation("none", 1.0, null);
                if (shape != null)
                {
                    Cell cell = element.value;
                    String labelValue;
                    labelValue = cell.label;
                    if (labelValue == null || labelValue.length() == 0)
                        labelValue = cell.getInfoSummary();
                    if (customText)
                        labelValue = this.host.dataLabels.formatLabelText(this.host.numberFormatter, cell, true);
                    labelValues.add(labelValue);
                }
            }
        }
        // Only slices that produced a shape were collected above, so hits hold indexes into that
        // filtered list.
        if (this.hidePieLabels && !this.host.host.updating)
        {
            ArrayList hits = new ArrayList();
            // With categoryCount zero and a positive radius this double division gives infinity,
            // so no label is counted as too wide and the font stays as it is.
            double segmentWidth = this.radius * 0.85 / this.categoryCount;
            for (j = 0; j < labelValues.size(); j++)
            {
                String label = (String)labelValues.get(j);
                TextSize size = canvas.measureText(label, targetFont);
                if (size.width > segmentWidth - 4)
                    hits.add(j);
            }
            int targetCount = hits.size();
            if (targetCount > 0)
            {
                // The search steps down one point at a time to 8; it stops at the first size where
                // all wide labels fit, and otherwise remembers the largest size at which the
                // number of fitting labels last changed.
                int winningCount = 0;
                double winningFontSize = targetFont.size;
                targetFont.setSize(targetFont.size - 1);
                while (targetFont.size >= 8)
                {
                    int successCount = 0;
                    for (int k: (ArrayList<Integer>) hits)
                    {
                        String label = (String)labelValues.get(k);
                        TextSize size = canvas.measureText(label, targetFont);
                        if (size.width <= segmentWidth - 4)
                            successCount++;
                    }
                    // Example with two wide labels starting at 14: 13 fits none, 12 fits one (best
                    // becomes 12), 11 and 10 still fit one (no change), 9 fits both, so 9 is
                    // chosen.
                    if (successCount == targetCount)
                    {
                        winningFontSize = targetFont.size;
                         break;
                    }
                    else if (successCount != winningCount)
                    {
                        winningCount = successCount;
                        winningFontSize = targetFont.size;
                    }
                    targetFont.setSize(targetFont.size - 1);
                }
                // If no smaller size ever made another label fit, the best size is still the
                // starting size, and the font drops straight to the floor of 8.
                if (winningFontSize == this.labelFont.size)
                    targetFont.setSize(8);
                else
                    targetFont.setSize(winningFontSize);
            }
        }
        return targetFont;
    }
    
    /**
     * Gate for label placement: labels are built only while hidePieLabels is true and the host is
     * not in an update; otherwise no labels are returned.
     */
    @Override
    public final TextLabel[] placeLabel(SeriesTransition element, TextStyle2 targetFont, DrawItem shape, CanvasSink g)
    {
        if (this.hidePieLabels && !this.host.host.updating)
            return this.placeLabelAtSizes(element, targetFont, shape, g);
        else
            return null;
    }
    
    // Places the label at the middle of the slice and keeps it only if all four rotated corners lie inside the slice.
    @Override
    public final TextLabel[] placeLabelAtSizes(SeriesTransition element, TextStyle2 targetFont, DrawItem shape, CanvasSink g)
    {
        // Ring c spans radii from 0.15r + c*seg to 0.15r + (c+1)*seg, where seg =
        // 0.85r/categoryCount; the label anchor sits at the middle of that band. With r 200 and
        // two rings, ring 1 spans 115 to 200 and its anchor radius is 157.5.
        double segmentWidth = this.radius * 0.85 / this.categoryCount;
        double offsetPlain = this.radius * 0.15 + (this.radius * 0.85 / this.categoryCount * element.sequence);
        double radialWidth = segmentWidth / 2 + offsetPlain;
        double middleValue = 0;
        double middleEnd = element.endValue - element.startValue;
        middleValue = element.startValue + middleEnd/2;
        // The anchor angle is the middle of the slice sweep, wrapped below 360, and pointOnCircle
        // is given its negation.
        middleValue = middleValue%360;
        double angle = middleValue;
        Point2 offset1 = SeriesTransition.pointOnCircle(radialWidth, angle * -1, this.centerX, this.centerY);
        String text0 = element.value.label;
        boolean stringSet = this.host.getOption("datalabel_text") != null;
        if (text0 == null || text0.length() == 0)
            text0 = element.value.getInfoSummary();
        String final1 = stringSet ? this.host.dataLabels.formatLabelText(this.host.numberFormatter, element.value, true) : text0;
        double legalMaxWidth = segmentWidth;
        // Text is cut to fit the ring thickness minus the same 4-unit margin that fitLabelFont
        // uses.
        final1 = ChartStrings.truncateToWidth(legalMaxWidth - 4, targetFont, g, final1);
        // Angles strictly between 90 and 270 are turned a further half turn, so labels on that
        // side are rotated by the opposite angle.
        if (angle < 270 && angle > 90)
        	angle += 180;
        TextSize textSize = g.measureText(final1, targetFont);
        // offset5 comes from the text width along the label angle and offset6 from the text height
        // at a right angle to it; half of offset5 is taken off the anchor and a quarter of offset6
        // is added. Despite its name, halfHeight is half the y part of offset5.
        Point2 offset5 = ParamChecks.polarOffset(textSize.width, angle);
        Point2 offset6 = ParamChecks.polarOffset(textSize.height, angle + 90);
        double dur = offset5.x/2;
        double halfHeight = offset5.y / 2;
        int xIntercept = (int)(offset1.x - dur + (offset6.x / 4));
        int yIntercept = (int)(offset1.y - halfHeight + (offset6.y / 4));
        int lableAngle = (int)angle;
        TextSize labelSize = g.measureText(final1, targetFont);
        double customX = xIntercept;
        double customY = yIntercept;
        double customFH = labelSize.height;
        // The unrotated box has its baseline at customY and its top one text height above; its
        // four corners are rotated about the anchor by the label angle.
        double top = customY - customFH;
        double textWidth = labelSize.width;
        Point2 p1 = rotatePoint(customX, top, customX, customY, lableAngle);
        Point2 p2 = rotatePoint(customX, top + customFH, customX, customY, lableAngle);
        Point2 p3 = rotatePoint(customX + textWidth, top, customX, customY, lableAngle);
        Point2 p4 = rotatePoint(customX + textWidth, top + customFH, customX, customY, lableAngle);
        // The label is kept only when all four rotated corners, truncated to ints, fall inside the
        // slice shape; otherwise the slice gets no label.
        if (shape != null && shape.pointInside((int)(p1.x), (int)(p1.y), g) && shape.pointInside((int)(p2.x), (int)(p2.y), g) && shape.pointInside((int)(p3.x), (int)(p3.y), g) && shape.pointInside((int)(p4.x), (int)(p4.y), g))
        {
            TextStyle2 rs = element.styleFor(targetFont, shape);
            TextLabel temp2 = new TextLabel(final1, rs, xIntercept, yIntercept, lableAngle);
            return new TextLabel[] { temp2 };
        }
        else
            return null;
    }
    
    /**
     * Traces the ring band of one slice: the inner arc runs backwards at offsetPlain and the outer
     * arc runs forwards at offsetPlain + seg, both between startOffset and sweep.
     */
    @Override
    public final Path2 buildPath(SeriesTransition elem, double donutRatio, double startOffset, double sweep)
    {
        Path2 path = new Path2();
        double segmentWidth = this.radius * 0.85 / this.categoryCount;
        double offsetPlain = this.radius * 0.15 + (this.radius * 0.85 / this.categoryCount * elem.sequence);
        // A full turn is detected only when the difference is exactly 360. In that case each
        // circle gets its own segment at the top point (centerX, centerY minus the radius) before
        // its arc, so the outer and inner circles are drawn as separate loops.
        if (sweep - startOffset == 360)
        {
            double lastRadius = segmentWidth + offsetPlain;
            path.addSegment(new PathSegment(0, this.centerX, this.centerY - lastRadius));
            RoundRect arc = new RoundRect(this.centerX, this.centerY, lastRadius, startOffset, sweep);
            path.addSegment(arc);
            path.addSegment(new PathSegment(0, this.centerX, this.centerY - offsetPlain));
            RoundRect newArc = new RoundRect(this.centerX, this.centerY, offsetPlain, sweep, startOffset, true);
            path.addSegment(newArc);
        }
        else
        {            
            // For a partial slice the inner arc is drawn first with its ends swapped, the outer
            // arc follows, and a final segment is appended after them.
            RoundRect firstArc = new RoundRect(this.centerX, this.centerY, offsetPlain, sweep, startOffset, true);
            path.addSegment(firstArc);
            RoundRect secondArc = new RoundRect(this.centerX, this.centerY, offsetPlain + segmentWidth, startOffset, sweep);
            path.addSegment(secondArc);
            path.addSegment(new PathSegment(4, 0, 0));
        }
        return path;
    }
    
    /**
     * Supplies the element a new slice animates from; it returns null when there are no previous
     * overlays.
     */
    @Override
    public final PlotElement findItem(int labelReplace, Cell tempElement)
    {
        List previous = this.host.previousOverlays;
        if (previous == null)
            return null;
        // In sorted mode the previous element is found through the host by its cell.
        if (!this.unsortedData)
            return this.host.findAnnotation(tempElement, false);
        // In unsorted mode the index is taken from the first previous ring; past its end, a black
        // placeholder slice with equal start and end at 270 (zero sweep) is returned.
        if (labelReplace < ((ListHolder)previous.get(0)).items.size())
            return (PlotElement) ((ListHolder)this.host.previousOverlays.get(0)).items.get(labelReplace);
        StrokeStyle stroke = new StrokeStyle(new Color2(255, 255, 255), 1);
        return new SeriesTransition(this, tempElement, 270, 270, new Fill(Color2.BLACK), stroke, null);
    }
    
    /**
     * Sets the hover text template, then applies every host option this chart knows; unknown keys
     * are ignored, and with no options only the template is set.
     */
    @Override
    public final void render()
    {
        this.host.hoverText = "%_CATEGORY_NAME : %_VALUE : %_PERCENT_OF_TOTAL";
        if (!this.host.hasOptions())
            return;
        FilterTool tool = this.host.legend;
        // Options are applied in the key set's iteration order, which matters where one option
        // reads state set by another (see legend_value).
        for (String optionKey : (Set<String>) this.host.getOptionKeys())
        {
        	String optionValue = this.host.getOption(optionKey);
	        switch(optionKey)
	        {
	            case "datalabel_font_face":
	                this.labelFont.style = TextStyle2.parseStyle(0, optionValue);
	                break;
	            case "datalabel_font_family":
	                this.labelFont.family = optionValue;
	                break;
	            case "hvr_legend_font_face":
	                if (this.hoverLegend != null)
                		this.hoverLegend.setFontFamily(optionValue);
	        		break;
				case "hvr_legend_font_family":
					if (this.hoverLegend != null)
				    {
				        this.hoverLegend.valueStyle.family = optionValue;
				        this.hoverLegend.titleStyle.family = optionValue;
				        this.hoverLegend.smallStyle.family = optionValue;
				    }
					break;
	            case "max_before_other":
                    // Goes through setMaxBeforeOther, so the legend children get the same limit;
                    // 12 is passed to parseIntOr as the fallback.
                    this.setMaxBeforeOther(ParamChecks.parseIntOr(optionValue, 12));
	                break;
	            case "hvr_legend_font_size":
	                if (this.hoverLegend != null)
                        this.hoverLegend.setFontSize(optionValue);	                
	                break;
	            case "hide_hover_legend":
	                this.hideHoverLegend = ParamChecks.isTrueString(optionValue);
	                break;
	            case "label_font_size":
	                this.setLabelFontSize(optionValue);
	                break;
	            case "decimal_places":
	                this.host.numberFormatter.setPrecisionPattern(optionValue);
	                this.host.updateFormatting(false);
	                break;
	            case "show_value_and_pct":
	                // showPercentage is true only for the exact text "Percentage", while any
	                // true-string also puts the legend into summary mode 1.
	                this.showPercentage = optionValue.equals("Percentage");
	                if (tool != null && ParamChecks.isTrueString(optionValue))
	                    ((ChartLegend)tool).summaryMode = 1;
	                break;
	            // Text containing "and" selects summary mode 1 and copies the current
	            // showPercentage, so the result depends on whether show_value_and_pct was applied
	            // earlier in the loop; text containing "label" selects mode 2.
	            case "legend_value":
	                if (tool != null && optionValue != null && optionValue.toLowerCase().indexOf("and") != -1)
	                {
	                    ((ChartLegend)tool).summaryMode = 1;
	                    ((ChartLegend)tool).percentOnly = this.showPercentage;
	                }
	                else if (tool != null && optionValue != null && optionValue.toLowerCase().indexOf("label") != -1)
	                    ((ChartLegend)tool).summaryMode = 2;
	                else
	                {
	                    // In this branch the percentage flag comes from this option's own value
	                    // and is pushed to the legend as well.
	                    this.showPercentage = optionValue.equals("Percentage");
	                    if (tool != null)
	                        ((ChartLegend)tool).percentOnly = this.showPercentage;
	                }
	                break;
	            case "hide_pie_labels":
	                // Both flags are set from isFalseString, so they become true only when the
	                // option reads as false.
	                this.hidePieLabels = ParamChecks.isFalseString(optionValue);
	                break;
	            case "unsorted_data":
	                this.unsortedData = ParamChecks.isFalseString(optionValue);
	                break;
	            default:
	                break;
	        }
        }
    }
    
    /**
     * Builds the slice model for each ring from the aggregated data and then draws it statically.
     */
    @Override
    public final void draw(CanvasSink canvas)
    {
        this.host.numberFormatter.setPercentage(false);
        this.render();
        // Set after render, so any max_before_other option only reaches the legends (through
        // setMaxBeforeOther) while this chart works with 10000.
        this.maxBeforeOther = 10000;
        boolean usesCardV = this.host.host.usesNativeCardBus();
        // Existing overlays are handed to indexItems before a new list replaces them, so the old
        // slices stay intact for findItem's lookups.
        if (this.host.overlays.size() > 0)
        {
            this.host.indexItems(this.host.overlays);
            this.host.overlays = new ArrayList<ListHolder>();
        }
        BaseRenderer temp = this.host.frame;
        this.host.overlays.clear();
        // One empty ListHolder per ring; ring c's slices go into overlays[c], and setup and
        // processInput index rings the same way.
        int dSize = this.categoryCount;
        for (int i = 0;i < dSize;i++)
        {
            ListHolder euele = new ListHolder(new ArrayList(), null);
            this.host.overlays.add(euele);
        }
        double globalTotalValue = this.total;
        // The center is the middle of the host frame, and the radius is half of its shorter side;
        // a 400 by 300 frame gives center (left+200, top+150) and radius 150.
        this.centerX = temp.left + temp.width / 2;
        this.centerY = temp.top + temp.height / 2;
        this.radius = temp.width / 2;
        if (temp.height < temp.width)
            this.radius = temp.height / 2;
        // With no visible rows a message is shown and the rings stay empty, so layoutSlices is not
        // reached.
        if (this.host.dataModel.visibleCount == 0)
        {
            this.host.showNoDataMessage();
            return;
        }
        // The color scale is rebuilt from nextColorIndex before any slice asks for a color.
        this.onReset();
        // Each ring walks every row from row 0 and starts again at -90 degrees, so all rings begin
        // at the same angle.
        for (int c = 0; c < this.categoryCount; c++)
        {
            DataColumn currentRow = this.host.dataModel.getRow(0);
            // segmentStart builds up in degrees; rows that are grouped or have a NaN value do not
            // move it.
            double segmentStart = -90;
            int row2 = 0;
            String categoryName = null;
            Color2 thisColor = null;
            while (currentRow != null)
            {
                int rows = currentRow.rowCount;
                Cell categoryLabelCell = this.host.dataModel.getCell(row2, 1);
                Cell categoryLabelCellValue = this.host.dataModel.getCell(row2, c + 1);
                int rIndex = 0;
                // The color index comes from CATEGORY1's text via categoryIndexes; an unknown text
                // falls back to 0.
                if (categoryLabelCell != null)
                {
                    Integer colorIndex = (Integer)categoryIndexes.get(categoryLabelCell.text);
                    if (colorIndex != null)
                        rIndex = colorIndex;
                }
                if (categoryLabelCell != null && !Double.isNaN(categoryLabelCell.computedValue) && !currentRow.grouped)
                {
                    String cName = categoryLabelCell.text;
                    if (cName != null)
                    {
                        // The base color is cleared when the CATEGORY1 text changes, so each outer
                        // group gets its own color while rows in the same group reuse it.
                        if (!cName.equals(categoryName))
                            thisColor = null;
                    }
                    if (thisColor == null)
                    {
                        // The color key is column 0's name unless the column has settings, in
                        // which case settings.color is used; if colorFor gives nothing, the
                        // indexed point color is used instead.
                        String colorBy = this.host.dataModel.getColumn(0).name;
                        if (this.host.dataModel.getColumn(0).settings != null)
                            colorBy = this.host.dataModel.getColumn(0).settings.color;
                        thisColor = this.host.colorFor(colorBy, colorBy, categoryLabelCell.computedValue);
                    }
                    if (thisColor == null)
                        thisColor = this.host.getColorForPoint(rIndex, categoryLabelCell.displayInfo);
                    categoryName = categoryLabelCell.text;
                }
                if (categoryLabelCellValue != null && !Double.isNaN(categoryLabelCellValue.computedValue) && !currentRow.grouped)
                {
                    // A point color for the value cell itself, when present, overrides the group
                    // color for this slice.
                    Color2 valueColor = this.host.getColorForPoint(-1, categoryLabelCellValue.displayInfo);
                    if (valueColor != null)
                        thisColor = valueColor.copy();
                    double percentage = 0;
                    // A zero total leaves the percentage at 0, so the slices get no sweep; for
                    // example total 200 and value 50 give 0.25, which is a 90-degree slice from
                    // -90 to 0.
                    if (globalTotalValue != 0.0)
                        percentage = categoryLabelCellValue.computedValue / globalTotalValue;
                    double segmentLength = percentage * 360.0;
                    // Cells with empty text produce no slice, but the angle still advances below,
                    // which leaves a gap of the right size in the ring.
                    if (categoryLabelCellValue.text != null && categoryLabelCellValue.text.length() > 0)
                    {
                        Color2 ncolor = thisColor.copy();
                        // Outer rings are more transparent: alpha is 255 for ring 0, 220 for ring
                        // 1, 185 for ring 2 and 115 for ring 4.
                        ncolor.alpha = 255 - c * 35;
                        Fill fillt = new Fill(ncolor);
                        if (usesCardV)
                        {
                            // a locked row, or a locked row further down with the same text, gets the muted fill
                            boolean lockedGroup = currentRow.locked;
                            if (!lockedGroup)
                            {
                                Cell r1 = this.host.dataModel.getCell(row2, c + 1);
                                this.host.dataModel.getRow(row2);
                                String cmpText = r1.text;
                                // Scans the following rows only while this ring's text stays the
                                // same, stopping at the first different or null text; a locked row
                                // in that run mutes the fill.
                                for(int i=row2 + 1;i<this.host.dataModel.rows.size();i++)
                                {
                                    Cell r2 = this.host.dataModel.getCell(i, c + 1);
                                    if (r2.text == null || !r2.text.equals(cmpText))
                                        break;
                                    if (r2.formatInfo.locked)
                                    {
                                        lockedGroup = true;
                                        break;
                                    }
                                }
                            }
                            if (lockedGroup)
                                fillt = new Fill(fillt.color.muted());
                        }
                        StrokeStyle stroke = new StrokeStyle(new Color2(255, 255, 255), 1);
                        // currentRow.rowCount is passed as the index findItem uses in unsorted
                        // mode.
                        PlotElement nregion = findItem(rows, categoryLabelCellValue);
                        SeriesTransition pos = new SeriesTransition(categoryLabelCellValue, fillt, stroke, nregion);
                        pos.series = this;
                        // sequence records the ring, which buildPath and placeLabelAtSizes use to
                        // choose the radii and processInput uses to find the overlay list.
                        pos.startValue = segmentStart;
                        pos.endValue = segmentStart + segmentLength;
                        pos.sequence = c;
                        pos.selected = true;
                        pos.isStacked = true;
                        ((ListHolder) this.host.overlays.get(c)).items.add(pos);
                    }
                    segmentStart += segmentLength;
                }
                row2++;
                currentRow = this.host.dataModel.getRow(row2);
            }
        }
        // Child nodes get the canvas before layoutSlices, which fits fonts and measures text
        // against it.
        this.host.onEnabledChanged(false);
        if (this.host.children2 != null)
        {
            for (Node2 piece: (ArrayList<Node2>) this.host.children2)
            {
                piece.attachCanvas(canvas);
            }
        }
        this.layoutSlices(canvas);
    }
    
    /**
     * Builds the ring model from new data; the sums are written into the cells and no new rows are
     * added. With no data the previous model is kept, and only the flag reset and the
     * negative-value check run.
     */
    @Override
    public final void onDataChanged(ChartData data2)
    {
        if (data2 != null)
        {
            this.inputData = data2;
            // The work is done on a clone so that inputData stays untouched for refresh; the old
            // clone is disposed unless it is the input itself or the same object as the new clone.
            ChartData pieTable = data2.clone();
            if (this.activeData != null && this.activeData != this.inputData && this.activeData != pieTable)
                this.activeData.dispose();
            this.activeData = pieTable;
            this.valueFields = new ArrayList();
            int index = pieTable.indexOfName("VALUE");
            if (index != -1)
                this.valueFields.add(pieTable.getColumn(index));
            int index2 = pieTable.indexOfName("CATEGORY1");
            if (index2 != -1)
                this.valueFields.add(pieTable.getColumn(index2));
            index2 = pieTable.indexOfName("CATEGORY2");
            if (index2 != -1)
                this.valueFields.add(pieTable.getColumn(index2));
            index2 = pieTable.indexOfName("CATEGORY3");
            if (index2 != -1)
                this.valueFields.add(pieTable.getColumn(index2));
            index2 = pieTable.indexOfName("CATEGORY4");
            if (index2 != -1)
                this.valueFields.add(pieTable.getColumn(index2));
            index2 = pieTable.indexOfName("CATEGORY5");
            if (index2 != -1)
                this.valueFields.add(pieTable.getColumn(index2));
            // Going backwards and inserting each field at 0 leaves the columns ordered VALUE,
            // CATEGORY1, CATEGORY2, and so on, followed by the rest; that order is what the cell
            // indexes below and in draw assume.
            for (int k = this.valueFields.size() - 1; k >= 0; k--)
            {
                pieTable.columns.remove(this.valueFields.get(k));
                pieTable.columns.add(0, (DataColumn)this.valueFields.get(k));
            }
            ChartData.assignRowIndexes(pieTable.columns);
            // One ring per category column, on the assumption that VALUE was found as the first
            // field.
            this.categoryCount = this.valueFields.size() - 1;
            // Rows are sorted before aggregation because runs are detected only between
            // neighbouring rows.
            Collections.sort(pieTable.rows, new FeatureComparator(this, 5));
            ChartData.assignRowIndexes(pieTable.rows);
            DataColumn currentRow = this.activeData.getRow(0);
            // These arrays are sized 5 because there are at most five category levels; each slot
            // tracks the open run of one level: its first cell, its text and its running sum.
            Cell[] targetCell = new Cell[5];
            String[] cellDisplayedValue = new String[5];
            double[] primaryValues = new double[5];
            this.nextColorIndex = 1;
            this.categoryIndexes = new HashMap();
            for (int c = 0; c < this.categoryCount; c++)
            {
                targetCell[c] = currentRow.getCell(c + 1);
                cellDisplayedValue[c] = targetCell[c].text;
                Cell catValue = currentRow.getCell(0);
                primaryValues[c] = catValue.getComputedValue();
            }
            // Every level's run starts at row 0 with row 0's value, and the first CATEGORY1 text
            // gets color index 0. The total starts there too, so a NaN in row 0 makes the total
            // NaN.
            this.categoryIndexes.put(cellDisplayedValue[0], 0);
            this.total = primaryValues[0];
            // Example for CATEGORY1 with rows A, A, B and values 10, 20, 5: the A run sums to 30
            // and is written into row 0's cell, B opens with 5, categoryIndexes becomes {A:0,
            // B:1}, nextColorIndex becomes 2 and total becomes 35.
            for (int i = 1; i < this.activeData.getRowCount(); i++)
            {
                currentRow = this.activeData.getRow(i);
                for (int cp = 0; cp < this.categoryCount; cp++)
                {
                    Cell catValue = currentRow.getCell(cp + 1);
                    String cellValue = catValue.text;
                    Cell valueCell = currentRow.getCell(0);
                    double rowValue = valueCell.getComputedValue();
                    // Rows with a NaN value leave every level's run and the total unchanged.
                    if (!Double.isNaN(rowValue))
                    {
                        if (cp == 0)
                            this.total += rowValue;
                        if (!cellValue.equals(cellDisplayedValue[cp]))
                        {
                            // While the open run's text is empty, a row whose cell one level up
                            // matches the previous row's (ignoring case) is treated as empty too,
                            // so it joins that run.
                            if (cellDisplayedValue[cp].length() == 0 && i > 0)
                            {
                                Cell prevCell = this.activeData.getRow(i - 1).getCell(cp);
                                if (currentRow.getCell(cp).text.equalsIgnoreCase(prevCell.text))
                                    cellValue = "";
                            }
                            if (cellValue.equals(cellDisplayedValue[cp]))
                                primaryValues[cp] += rowValue;
                            else
                            {
                                // Closing a run writes its sum into the run's first cell and
                                // copies the text into the label; draw and fitLabelFont read these
                                // two fields.
                                targetCell[cp].computedValue = primaryValues[cp];
                                targetCell[cp].label = targetCell[cp].text;
                                cellDisplayedValue[cp] = cellValue;
                                primaryValues[cp] = rowValue;
                                targetCell[cp] = catValue;
                                // Only the outer level hands out color indexes, one per new
                                // CATEGORY1 run.
                                if (cp == 0)
                                {
                                    this.categoryIndexes.put(cellValue, this.nextColorIndex);
                                    this.nextColorIndex++;
                                }
                            }
                        }
                        else
                            primaryValues[cp] += rowValue;
                    }
                }
            }
            // The last open run of each level is written here because the loop closes a run only
            // when a new one starts; a NaN sum is not written.
            for (int c = 0; c < this.categoryCount; c++)
            {
                if (!Double.isNaN(primaryValues[c]))
                {
                    targetCell[c].computedValue = primaryValues[c];
                    targetCell[c].label = targetCell[c].text;
                }
            }
            // The aggregated clone becomes the model, and its cached values are reset so that
            // derived values are computed from the new sums.
            this.host.dataModel = this.activeData;
            this.host.dataModel.resetCachedValues();
        }
        // This also runs when data2 is null, so the warning checks whichever model the host holds
        // at that point.
        this.initialized = false;
        if (this.host.dataModel.hasNegativeValues())
            this.host.setMessage(ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS", this.host.host.locale));
    }
    
    /**
     * After release, labelFont is null, so methods that copy it cannot run until it is set again.
     */
    @Override
    public final void releaseData(ChartData table)
    {
        super.releaseData(table);
        this.labelFont = null;
        this.valueFields = null;
    }
    
    /**
     * Hover handling: in a non-editable host only the hover text is updated and false is returned;
     * otherwise regions are recolored for the new target, children are notified, and true is
     * returned.
     */
    @Override
    public final boolean processInput(CanvasSink g, Object newTarget)
    {
        if (!this.host.isEditable())
        {
            this.updateHover(newTarget);
            return false;
        }
        // A ClipItem target is treated as no target, so hovering a region itself restores all
        // colors.
        if (newTarget != null && newTarget instanceof ClipItem)
            newTarget = null;
        for (ClipItem nRegion: (List<ClipItem>)this.host.children)
        {
            Object regVal = this.host.resolveValue(nRegion);
            // Regions are recolored only when they resolve to a value, and not at all while a
            // PlaybackController is the target.
            if (regVal != null && (newTarget == null || !(newTarget instanceof PlaybackController)))
            {
                // Any region other than the hovered one, when one exists, gets the inactive fill
                // and label color and skips the restore below.
                if (regVal != newTarget && newTarget != null)
                {
                    // another slice is hovered: draw this one inactive
                    ((DrawItem)nRegion.shapes.get(0)).fill = new Fill(Color2.INACTIVE);
                    if (nRegion.textItems != null && nRegion.textItems.size() >= 1)
                    {
                        for (TextLabel labelRegion: (List<TextLabel>) nRegion.textItems)
                        {
                            labelRegion.font.color = Color2.INACTIVE;
                        }
                    }
                    continue;
                }
                int tSequence = 0;
                if (regVal instanceof SeriesTransition)
                    tSequence = ((SeriesTransition)regVal).sequence;
                // The element is looked up again in its ring's overlay list by sequence, and its
                // style becomes the region's fill again.
                int ind = ((ListHolder)this.host.overlays.get(tSequence)).items.indexOf(regVal);
                PlotElement nele = (PlotElement) ((ListHolder)this.host.overlays.get(tSequence)).items.get(ind);
                ((DrawItem)nRegion.shapes.get(0)).fill = nele.style;
                if (nRegion.textItems == null || nRegion.textItems.size() < 1)
                    continue;
                Color2 elementColor = nele.style.color;
                ColorMapper styleFormatter = this.host.colorMapper;
                // The contrast color is computed from an opaque copy, so the ring alpha set in
                // draw (for example 220) is ignored and the element's own style is not changed.
                if (elementColor.alpha != 255)
                {
                    elementColor = elementColor.copy();
                    elementColor.alpha = 255;
                }
                Color2 eColor = styleFormatter.contrastFor(elementColor);
                for (TextLabel labelRegion: (List<TextLabel>) nRegion.textItems)
                {
                    labelRegion.font.color = eColor;
                }
            }
        }
        // Every child is drawn before the check below, so the legends update even when hover text
        // is skipped.
        if (this.host.children2 != null)
        {
            for (Node2 child: (ArrayList<Node2>) this.host.children2)
                child.onDraw(g, newTarget);
        }
        // When a FilterTool or HoverLegend child is present, the method returns before
        // updateHover, so the host title is not set.
        if (this.host.children2 != null)
        {
            for (Node2 child: (ArrayList<Node2>) this.host.children2)
            {
                if (child instanceof FilterTool || child instanceof HoverLegend)
                    return true;
            }
        }
        this.updateHover(newTarget);
        return true;
    }
    
    /**
     * Runs processInput only when the hover target is a different object than last time, so
     * repeated events over the same slice do no recoloring; skipping is reported if either the
     * parent or processInput asks for it.
     */
    @Override
    public final boolean shouldSkip(OffsetScaleCanvas g, Object newTarget)
    {
        boolean skipRegions = super.shouldSkip(g, newTarget);
        if (this.cachedValue != newTarget)
        {
            this.cachedValue = newTarget;
            if (processInput(g, newTarget))
                skipRegions = true;
        }
        return skipRegions;
    }
    
    /**
     * Puts the original input back as the host model and disposes the aggregated clone when it is
     * a different object; clearing activeData keeps the next onDataChanged from disposing it a
     * second time.
     */
    @Override
    public final void refresh()
    {
        if (this.inputData != null)
        {
            if (this.host.dataModel != null && this.host.dataModel != this.inputData)
                this.host.dataModel.dispose();
            this.host.dataModel = this.inputData;
        }
        this.activeData = null;
        this.initialized = false;
    }
    
    /**
     * Maps named sizes to points (Larger 18, Largest 20, Smaller 12) and marks them as fixed; any
     * other text sets 14 and lets fitLabelFont shrink it again, while null leaves the font
     * unchanged.
     */
    @Override
    public final void setLabelFontSize(String text)
    {
        if (text != null)
        {
            if (text.equalsIgnoreCase("Larger"))
            {
                this.labelFont.setSize(18);
                this.fontSizeOverridden = true;
            }
            else if (text.equalsIgnoreCase("Largest"))
            {
                this.labelFont.setSize(20);
                this.fontSizeOverridden = true;
            }
            else if (text.equalsIgnoreCase("Smaller"))
            {
                this.labelFont.setSize(12);
                this.fontSizeOverridden = true;
            }
            else
            {
                this.labelFont.setSize(14);
                this.fontSizeOverridden = false;
            }
        }
    }

    // Selecting the "other" entry hides all rows from that index on.
    @Override
    public final boolean isSelectable(int newState, boolean altKey)
    {
        // Only the index equal to maxBeforeOther is handled, and true is returned for it even when
        // no row changes; after draw has run that index is 10000.
        if (newState == this.maxBeforeOther)
        {
            // With altKey, the change goes ahead only if more rows are visible than rowCount minus
            // maxBeforeOther; with 20 rows and a limit of 12 that is more than 8.
            int finalEndIndex = this.host.dataModel.getRowCount() - this.maxBeforeOther;
            if (newState >= 0 && newState < this.host.dataModel.getRowCount() && (!altKey || this.host.dataModel.visibleCount > finalEndIndex))
            {
                // altKey is passed as the hidden flag for every row from newState to the end.
                for (int i = newState; i < this.host.dataModel.getRowCount(); i++)
                    this.host.dataModel.setRowHiddenAt(i, altKey);
                // An unfiltered model gets its row_filter option set to "none", and the current
                // chart type is saved as the previous one before the transition starts.
                if (!this.host.dataModel.filtered)
                    this.host.putOptionValue("row_filter", "none");
                this.host.previousType = this.host.chartType;
                this.host.onEnabledChanged(true);
                // Starts a 0 to 500 ms transition with circleOut easing, then asks the outer host
                // to redraw.
                this.host.onRange(0L, 500L, "Transition", "circleOut");
                this.host.host.requestRedraw();
            }
            return true;
        }
        return false;
    }
    
    /**
     * Keeps the limit in step across the chart, the ChartLegend item limit and the HoverLegend row
     * count; children that are added later are not updated.
     */
    @Override
    public final void setMaxBeforeOther(int newTarget)
    {
        this.maxBeforeOther = newTarget;
        if (this.host.children2 != null)
        {
            for (Node2 child: (ArrayList<Node2>) this.host.children2)
            {
                if (child instanceof ChartLegend)
                    ((ChartLegend)child).itemLimit = newTarget;
                if (child instanceof HoverLegend)
                    ((HoverLegend)child).otherRowCount = newTarget;                    
            }
        }
    }
    
    /**
     * Lays out the plot area and the legends from the host's reference box, choosing the first
     * branch whose size test passes; the host is reset and its children removed first so that
     * nodes do not pile up on repeated calls.
     */
    @Override
    public final void handleMessage(ChartController renderer)
    {
        this.host.editable = true;
        this.host.dynamic = true;
        this.host.clearChildren();
        this.host.removeAllChildren();
        BaseRenderer ref = this.host.resolveRef();
        // The hide_hover_legend option is read here because the layout below depends on it, and
        // render may not have run yet.
        if (this.host.getOption("hide_hover_legend") != null)
            this.hideHoverLegend = ParamChecks.isTrueString(this.host.getOption("hide_hover_legend"));
        this.hideLegend = true;
        // Boxes at least 1.5 times as tall as wide get the full area minus 5-unit margins for the
        // chart.
        if (ref.height * 2 / 3 >= ref.width)
        {
            double legendHeight = 0.5 * ref.height;
            double chartHeight = ref.height - 10;
            int bDim = (int)(ref.height * 0.07);
            this.host.setBoundsRect((int)(ref.left + 5), (int)(ref.top + 5), (int)ref.width - 10, (int)chartHeight);
            if (!this.hideLegend)
            {
                ChartLegend l = new ChartLegend(renderer, this.host);
                l.setBoundsRect((int)(ref.left + 5), (int)(ref.top + chartHeight + bDim), (int)(ref.width) - 10, (int)legendHeight);
                this.host.addChild(l);
            }
        }
        else if (ref.width > 700 && ref.height > 211 && ref.height * (double)1.5 <= ref.width)
        {
            // Wide layout: with the hover legend shown, chart and legend each take half; a 1000 by
            // 400 box gives a chart 495 wide and a legend at left+500, 500 wide, with a 70-unit
            // gap.
            double legendWidthD = 0.5*ref.width;
            double chartWidthD = ref.width - legendWidthD;
            if (this.hideHoverLegend)
                chartWidthD = ref.width;
            else
                legendWidthD = chartWidthD;
            int legendGap = (int)(ref.width * 0.07);
            this.host.setBoundsRect((int)(ref.left + 0), (int)(ref.top + 5), (int)(chartWidthD) - 5, (int)ref.height - 10);
            if (!this.hideLegend)
            {
                ChartLegend l = new ChartLegend(renderer, this.host);
                l.useSmallFont();
                l.setBoundsRect((int)(ref.left + 0), (int)(ref.top), (int)(0), (int)ref.height);
                l.labelPadding = legendGap;
                if (ref.width > 900)
                    l.labelColumns = 30;
                this.host.addChild(l);
            }
            if (!this.hideHoverLegend)
            {
                this.hoverLegend = new HoverLegend(renderer, this.host);
                this.hoverLegend.setBoundsRect((int)(ref.left + 0 + chartWidthD), (int)(ref.top), (int)(legendWidthD), (int)ref.height);
                this.hoverLegend.offsetX = legendGap;
                if (ref.width > 900)
                    this.hoverLegend.widthInset = 30;
                // The legend's top offset is 50 for boxes taller than 280 and 2 otherwise.
                if (ref.height > 280)
                    this.hoverLegend.offsetY = 50;
                else
                    this.hoverLegend.offsetY = 2;
                this.host.addChild(this.hoverLegend);
            }
        }
        else if (ref.width > 400 && ref.height > 210)
        {
            // Medium boxes give the chart the whole area, with a slightly wider right margin.
            this.host.setBoundsRect((int)(ref.left + 5), (int)(ref.top + 5), (int)(ref.width - 10) - 5, (int)ref.height - 10);
            if (!this.hideLegend)
            {
                ChartLegend l = new ChartLegend(renderer, this.host);
                l.useLargeFont();
                if (ref.width > 900)
                    l.labelColumns = 30;
                l.setBoundsRect((int)(ref.left), (int)(ref.top), (int)(5), (int)ref.height);
                l.labelPadding = 15;
                this.host.addChild(l);
            }
        }
        else if (!this.hideHoverLegend && ref.width > 2.5 * ref.height && ref.width > 300 && ref.height >= 100)
        {
            // Very wide, short boxes split into chart and hover legend with three 5% margins; 600
            // by 200 gives a margin of 30, a chart 255 wide at left+30, and a legend at left+315.
            double margin = ref.width * 0.05;
            double chartWidth = (ref.width - margin*3)/ 2;
            this.host.setBoundsRect((int)(ref.left + margin), (int)(ref.top + 3), (int)chartWidth, (int)ref.height - 6);
            this.hoverLegend = new HoverLegend(renderer, this.host);
            this.hoverLegend.setBoundsRect((int)(margin*2 + (ref.left + chartWidth)), (int)(ref.top), (int)chartWidth, (int)ref.height);
            this.host.addChild(this.hoverLegend);
        }
        else if (!this.hideHoverLegend && this.host.host.showLegend && !this.host.host.updating && !this.host.staticRender && this.host.isEditable())
        {
            // In an editable interactive host, a 30-unit strip at the top holds a legend with
            // totals and the chart sits below it.
            double height = ref.height - 30.0;
            this.host.setBoundsRect((int)(ref.left + 5), (int)(ref.top + 30), (int)(ref.width) - 10, (int)height - 5);
            ChartLegend l = new ChartLegend(renderer, this.host);
            l.showTotal = true;
            l.setBoundsRect((int)(ref.left + 10), (int)(ref.top), (int)(ref.width) - 20, (int)30);
            this.host.addChild(l);
        }
        else
            this.host.setBoundsRect((int)(ref.left + 5), (int)(ref.top + 5), (int)ref.width - 10, (int)ref.height - 10);
        // Any playback overlay is dropped after the layout is set.
        if (this.host.playbackOverlay != null)
            this.host.playbackOverlay = null;
    }
    
    @Override
    public final void onReset()
    {
        // Both count arguments use nextColorIndex, so the scale has one color per CATEGORY1 run.
        this.host.colorScale = this.host.colorMapper.createColors(this.nextColorIndex, this.nextColorIndex, this.host, false);
    }
    
    @Override
    public final void setup(String op, String easing, long beginTime, long t, long endMS, CanvasSink g)
    {
        // Renders one animation frame at time t; nothing happens until draw has filled the first
        // ring.
        if (this.host.overlays.size() > 0 && ((ListHolder)this.host.overlays.get(0)).items.size() > 0)
        {
            for (int ring = 0; ring < this.categoryCount; ring++)
            {
                // Tweens are created only for rings whose first slice has none yet, so later
                // frames reuse the timing set on the first frame.
                if (((ListHolder)this.host.overlays.get(ring)).items.size() > 0 && ((PlotElement) ((ListHolder)this.host.overlays.get(ring)).items.get(0)).annotation == null)
                {
                    if (op.equals("Pie1"))
                    {
                        // slices of a ring start one after another
                        long sportion = Math.round((endMS - beginTime)/((ListHolder)this.host.overlays.get(ring)).items.size());
                        // "Pie1" splits the duration evenly with integer division and starts each
                        // slice where the previous one ends; 1000 ms over 3 slices gives 333 ms
                        // each, the last ending at 999.
                        long sCount = beginTime;
                        for (PlotElement nPoint: (List<PlotElement>) ((ListHolder)this.host.overlays.get(ring)).items)
                        {
                            nPoint.annotation = new SinInOutTween(sCount, sCount + sportion, easing);
                            sCount += sportion;
                        }
                    }
                    else
                    {
                        // Other operations animate every slice of the ring over the whole interval
                        // at once.
                        for (PlotElement nPoint: (List<PlotElement>) ((ListHolder)this.host.overlays.get(ring)).items)
                        {
                            nPoint.annotation = new SinInOutTween(beginTime, endMS, easing);
                        }
                    }
                }
            }
            // Regions are rebuilt from scratch on every frame, just as in layoutSlices.
            this.host.children.clear();
            boolean labelDrawn = false;
            for (int ringIndex = 0; ringIndex < this.categoryCount; ringIndex++)
            {
                SeriesTransition oval = null;
                SeriesTransition nele = null;
                // The fitted font is computed lazily, at most once per ring, and only when a label
                // is due.
                TextStyle2 targetFont = null;
                for (PlotElement element: (List<PlotElement>) ((ListHolder)this.host.overlays.get(ringIndex)).items)
                {
                    SeriesTransition nPoint = (SeriesTransition) element;
                    // oval trails one step behind, so each slice is stepped with the slice before
                    // it in the same ring (null for the first).
                    oval = nele;
                    nele = nPoint;
                    if (nPoint.annotation != null)
                    {
                    	double tt = nPoint.annotation.progress(t);
                        ClipItem nRegion = new ClipItem();
                        DrawItem shape = nPoint.stepAnimation(op, tt, oval);
                        if (shape != null)
                        {
                            nRegion.addShapeWithValue(shape, element);
                            // Labels appear only once a slice has finished its tween, or at once
                            // when forceAll is set, and stop for the whole chart after a
                            // usePrevious slice gets its label.
                            boolean drawLabel = (tt >= 1 || this.host.options2.forceAll) && !labelDrawn;
                            if (drawLabel)
                            {
                                if (targetFont == null)
                                {
                                    targetFont = this.labelFont.copy();
                                    if (!this.fontSizeOverridden)
                                        targetFont = this.fitLabelFont(g);
                                }
                                TextLabel[] nlabels = this.placeLabel(nPoint, targetFont, shape, g);
                                if (nlabels != null)
                                {
                                    for (TextLabel nLabel:nlabels)
                                    {
                                        nRegion.addText(nLabel);
                                    }
                                }
                                if (nPoint.usePrevious)
                                    labelDrawn = true;
                            }
                            // When a slice finishes, PieToDonut sets the donut fraction to 0.57
                            // and DonutToPie sets it back to 0.
                            if (tt >= 1)
                            {
                                if (op.equals("PieToDonut"))
                                    this.donutFraction = 0.57;
                                else if (op.equals("DonutToPie"))
                                    this.donutFraction = 0.0;
                            }
                            // Unlike layoutSlices, a region is added only when the slice produced
                            // a shape for this frame.
                            this.host.addClipItem(nRegion);
                        }
                    }
                }
            }
        }
    }
}
