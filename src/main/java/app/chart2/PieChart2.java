/*
 * Draws a pie or donut chart and its slice labels, and animates slices between builds. draw reads
 * the options through render, centres a circle in the host's bounds and puts one SeriesTransition
 * per visible row into the single ListHolder at overlays index 0. It then calls layoutSlices,
 * which turns each slice into a clip region in its end state. setup gives each slice a
 * SinInOutTween and rebuilds the regions at a given time, and hover input only changes the host's
 * title. Every later step reads the slice list at overlays index 0, so draw must run before setup
 * has anything to animate.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.Node2;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import map.ParamChecks;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.RoundRect;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * The pie (chart type 8) and donut (type 9, donutFraction 0.57): one slice per visible row, its
 * angle in proportion to the row's value, the rows past maxBeforeOther folded into one "OTHER"
 * slice.
 */
public class PieChart2 extends ChartItem
{
    /**
     * Set on each draw from the host's bounds; donutFraction is 0 for a plain pie and leaves a
     * hole of radius times donutFraction otherwise.
     */
    public double radius, centerX, centerY, maxValue, donutFraction;
    public int maxBeforeOther = 12;
    public TextStyle2 labelFont = new TextStyle2(14, Color2.WHITE, null);
    public boolean fontSizeOverridden;

    @Override
    public void render()
    {
        // The hover template is set before the options check, so it applies even when the chart
        // has no options.
        this.host.hoverText = "%_CATEGORY_NAME : %_VALUE : %_PERCENT_OF_TOTAL";
        if (!this.host.hasOptions())
            return;
        for (String optionKey : (Set<String>) this.host.getOptionKeys())
        {
            String optionValue = this.host.getOption(optionKey);
            // An unparsable max_before_other falls back to 12, the field's default.
            if (optionKey.equals("max_before_other"))
                this.setMaxBeforeOther(ParamChecks.parseIntOr(optionValue, 12));
            else if (optionKey.equals("label_font_size"))
                this.setLabelFontSize(optionValue);
        }
    }

    @Override
    public void draw(CanvasSink canvas)
    {
        render();
        GraphView graph = this.host;
        ChartData data = graph.dataModel;
        // The old overlay list goes to indexItems before it is replaced by a fresh list holding
        // one empty ListHolder.
        graph.indexItems(graph.overlays);
        graph.overlays = new ArrayList();
        graph.overlays.add(new ListHolder(new ArrayList(), null));
        BaseRenderer bounds = graph.bounds;
        this.centerX = bounds.left + bounds.width / 2.0;
        this.centerY = bounds.top + bounds.height / 2.0;
        // The circle fits the shorter side: bounds of 400 by 300 give a radius of 150, centred 200
        // from the left and 150 from the top.
        this.radius = Math.min(bounds.width, bounds.height) / 2.0;
        // The centre and radius are set before this return, so they are current even when the
        // no-data message shows.
        if (data.visibleCount == 0)
        {
            graph.showNoDataMessage();
            return;
        }
        onReset();
        // With maxBeforeOther 12, 13 rows still get 13 slices (index 12 fits), while 14 rows fold
        // indices 12 and 13 into "OTHER".
        boolean hasOther = data.visibleCount > this.maxBeforeOther + 1;
        this.maxValue = this.computeMaxValue(hasOther);
        // Values count by absolute size, and rows with no cell or a NaN value add nothing.
        double total = 0;
        for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row))
        {
            Cell cell = data.getCell(row.columnIndex, graph.savedCount);
            if (cell != null && !Double.isNaN(cell.getComputedValue()))
                total += Math.abs(cell.getComputedValue());
        }
        // Slices run clockwise from the top (-90 degrees); the slice at the limit takes the rest
        // of the circle as "OTHER" and the rows after it get zero-width slices.
        double startAngle = -90.0;
        int index = 0;
        for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row), index++)
        {
            Cell cell = data.getCell(row.columnIndex, graph.savedCount);
            // The decrement is undone by the loop's index++, so the next row takes the same index.
            if (cell == null || Double.isNaN(cell.getComputedValue()))
            {
                // a row without a value at the limit leaves the "OTHER" slice to the next row
                if (index == this.maxBeforeOther)
                    index--;
                continue;
            }
            // Values 30, -10 and 60 give a total of 100, so the -10 row sweeps 36 degrees; a zero
            // total gives every slice a zero sweep.
            double sweep = total == 0 ? 0 : Math.abs(cell.getComputedValue()) / total * 360.0;
            Fill fill = new Fill(graph.getSeriesColor(cell, this.labelFor(cell), row.rowCount));
            PlotElement previous = findItem(row.rowCount, cell);
            SeriesTransition slice;
            if (hasOther && index >= this.maxBeforeOther)
            {
                // 270 is -90 plus 360, so the slice at the limit closes the circle and later rows
                // start and end at 270.
                slice = new SeriesTransition(this, cell, index == this.maxBeforeOther ? startAngle : 270.0, 270.0, fill, null, previous);
                if (index == this.maxBeforeOther)
                {
                    cell.label = graph.localize("OTHER");
                    slice.usePrevious = true;
                }
            }
            else
            {
                slice = new SeriesTransition(this, cell, startAngle, startAngle + sweep, fill, null, previous);
                // With no label, placeLabelAtSizes falls back to the cell's info summary.
                cell.label = null;
            }
            ((ListHolder) graph.overlays.get(0)).items.add(slice);
            startAngle += sweep;
        }
        graph.onEnabledChanged(false);
        if (graph.children2 != null)
        {
            for (Node2 child : (ArrayList<Node2>) graph.children2)
                child.attachCanvas(canvas);
        }
        // The first build shows every slice in its end state, with no animation.
        this.layoutSlices(canvas);
    }

    /** The largest slice value; with an "OTHER" slice its sum counts too. */
    public double computeMaxValue(boolean hasOther)
    {
        ChartData data = this.host.dataModel;
        // After this starting value, the loop raises max to the largest absolute value of any row
        // that has one.
        double max = hasOther ? Math.abs(data.sumFirstRows(this.maxBeforeOther, this.host.savedCount)) : 0;
        for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row))
        {
            Cell cell = data.getCell(row.columnIndex, this.host.savedCount);
            if (cell != null && !Double.isNaN(cell.getComputedValue()))
                max = Math.max(max, Math.abs(cell.getComputedValue()));
        }
        return max;
    }

    public String labelFor(Cell cell)
    {
        return cell.getInfoSummary();
    }

    /** One clip region per slice holding its end-state shape and, where it fits, its label. */
    public void layoutSlices(CanvasSink canvas)
    {
        this.buildRegions(canvas, "none", 0L);
    }

    /**
     * Rebuilds the regions with each slice at its tween's progress at the given time; a slice's
     * label shows once its tween has finished.
     */
    public final void buildRegions(CanvasSink canvas, String step, long time)
    {
        // The fitted font is used only while label_font_size was absent or "Default".
        TextStyle2 targetFont = this.fontSizeOverridden ? this.labelFont.copy() : this.fitLabelFont(canvas);
        // Clearing first keeps repeated rebuilds from stacking regions.
        this.host.children.clear();
        SeriesTransition last = null;
        for (Object item : ((ListHolder) this.host.overlays.get(0)).items)
        {
            SeriesTransition slice = (SeriesTransition) item;
            // A step of "none", or a slice with no tween, draws at full progress 1.0.
            double progress = slice.annotation != null && !step.equals("none") ? slice.annotation.progress(time) : 1.0;
            ClipItem region = new ClipItem();
            // The slice built just before is handed in, so each slice can draw relative to its
            // neighbour.
            DrawItem shape = slice.stepAnimation(step, progress, last);
            last = slice;
            if (shape != null)
            {
                region.addShapeWithValue(shape, slice);
                // Labels wait until a slice's tween has finished, so moving slices carry no text.
                TextLabel[] labels = progress >= 1 ? this.placeLabel(slice, targetFont, shape, canvas) : null;
                if (labels != null)
                {
                    for (TextLabel label : labels)
                        region.addText(label);
                }
            }
            // A region is added even when there is no shape, so the regions stay one per slice in
            // list order.
            this.host.addClipItem(region);
        }
    }

    /** The hovered slice's formatted value becomes the chart's hover title. */
    public void updateHover(Object newTarget)
    {
        // The title is cleared first, so hovering anything but a slice leaves no title.
        this.host.releaseSecondaryOverlay();
        this.host.title = null;
        if (newTarget instanceof SeriesTransition)
        {
            SeriesTransition cur = (SeriesTransition) newTarget;
            cur.text = this.host.ensureLabelOverlay().formatLabelText(this.host.tertiaryFormatter, cur.value, false);
            this.host.title = cur.text;
        }
    }

    @Override
    public boolean processInput(CanvasSink canvas, Object input)
    {
        this.updateHover(input);
        // Always false: hovering only changes the title.
        return false;
    }

    /** Gives each slice a tween over the step's time span and draws the slices at the given time. */
    @Override
    public void setup(String name, String type, long start, long end, long step, CanvasSink canvas)
    {
        // Before the first draw there is no slice list to animate.
        if (this.host.overlays.size() == 0)
            return;
        for (PlotElement element : (List<PlotElement>) ((ListHolder) this.host.overlays.get(0)).items)
        {
            // A slice keeps a tween it already has, so only new slices get one.
            if (element.annotation == null)
                element.annotation = new SinInOutTween(start, step, type);
        }
        // The regions are built at the end time, so a finished tween shows its labels.
        this.buildRegions(canvas, name, end);
    }

    public TextStyle2 fitLabelFont(CanvasSink canvas)
    {
        return this.labelFont.copy();
    }

    public TextLabel[] placeLabel(SeriesTransition element, TextStyle2 targetFont, DrawItem shape, CanvasSink g)
    {
        return this.placeLabelAtSizes(element, targetFont, shape, g);
    }

    /** The label goes at the middle of the slice, halfway out, and only if it lies inside it. */
    public TextLabel[] placeLabelAtSizes(SeriesTransition element, TextStyle2 targetFont, DrawItem shape, CanvasSink g)
    {
        // The label sits at the middle angle: a slice from -90 to 0 puts it at -45.
        double angle = element.startValue + (element.endValue - element.startValue) / 2;
        // With radius 150 and donutFraction 0.57 the ring starts at 85.5, so the label sits 117.75
        // from the centre and is cut to 60.5 pixels wide.
        double inner = this.radius * this.donutFraction;
        Point2 middle = SeriesTransition.pointOnCircle(inner + (this.radius - inner) / 2, -angle, this.centerX, this.centerY);
        String text = element.value.label;
        if (text == null || text.length() == 0)
            text = element.value.getInfoSummary();
        text = ChartStrings.truncateToWidth(this.radius - inner - 4, targetFont, g, text);
        TextSize size = g.measureText(text, targetFont);
        // x and y are the left edge and baseline of text centred on the middle point.
        int x = (int) (middle.x - size.width / 2);
        int y = (int) (middle.y + size.height / 2);
        // The top-left and bottom-right corners of the text must both lie inside the slice, or it
        // gets no label.
        if (shape == null || !shape.pointInside(x, (int) (y - size.height), g) || !shape.pointInside((int) (x + size.width), y, g))
            return null;
        return new TextLabel[] { new TextLabel(text, element.styleFor(targetFont, shape), x, y) };
    }

    /** A wedge from the center, or a ring segment when donutRatio leaves a hole. */
    public Path2 buildPath(SeriesTransition elem, double donutRatio, double startOffset, double sweep)
    {
        Path2 path = new Path2();
        // A donutRatio of 0 makes inner 0, so the path starts at the centre and forms a wedge.
        double inner = this.radius * donutRatio;
        if (inner > 0)
            path.addSegment(new RoundRect(this.centerX, this.centerY, inner, sweep, startOffset, true));
        else
            path.addSegment(new PathSegment(0, this.centerX, this.centerY));
        path.addSegment(new RoundRect(this.centerX, this.centerY, this.radius, startOffset, sweep));
        path.addSegment(new PathSegment(4, 0, 0));
        return path;
    }

    /** The slice of the previous build for the same cell, so the new one animates from it. */
    public PlotElement findItem(int index, Cell cell)
    {
        // With no earlier build a slice has nothing to animate from.
        if (this.host.previousOverlays == null)
            return null;
        return this.host.findAnnotation(cell, false);
    }

    public void setLabelFontSize(String text)
    {
        if (text == null)
            return;
        // "Default" in any case keeps the fitted font. "Larger" sets 18, "Largest" 20 and
        // "Smaller" 12, and any other text sets 14.
        this.fontSizeOverridden = !text.equalsIgnoreCase("Default");
        this.labelFont.setSize(text.equalsIgnoreCase("Larger") ? 18 : text.equalsIgnoreCase("Largest") ? 20 : text.equalsIgnoreCase("Smaller") ? 12 : 14);
    }

    public void setMaxBeforeOther(int limit)
    {
        // The limit also goes to every ChartLegend child, so the legend and the pie stop at the
        // same count.
        this.maxBeforeOther = limit;
        if (this.host.children2 != null)
        {
            for (Node2 child : (ArrayList<Node2>) this.host.children2)
            {
                if (child instanceof ChartLegend)
                    ((ChartLegend) child).itemLimit = limit;
            }
        }
    }
}
