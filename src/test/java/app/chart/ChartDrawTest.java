/*
 * Renders small charts through ChartController and the app's Renderer onto real bitmaps under
 * Robolectric's native graphics. Each test checks pixels, the model objects the engine built
 * (series, overlays, clip items, data models), or both. chart() builds the JSON of a two-row data
 * set for a given badge type, and draw() loads it and paints it at 400 by 300. The box, barBox,
 * twoLargestColourAreas and texts helpers read the results back. Several tests edit the JSON by
 * exact string replacement, or change options after loading and then call render themselves, so
 * series are read only after loadJson and overlays or texts only after render.
 */
package app.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.canvas.OffsetScaleCanvas;
import app.chart2.CategoryNode;
import app.chart2.Edge;
import app.chart2.GraphView;
import app.chart2.LevelNode;
import app.chart2.ListHolder;
import app.chart2.PivotTable;
import app.chart2.ReportCell;
import app.chart2.ReportLevel;
import app.chart2.SankeyChart;
import app.chart2.SeriesComparator;
import app.chart2.SeriesLabel;
import app.chart2.SeriesTransition;
import app.chart2.SlicerControl;
import app.chart2.SliderInput;
import app.chart3.ScaleMarker;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.DataColumn;
import app.data.SortKey;
import app.json.JsonArray2;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.FormatOptions;
import app.map.MapChart;
import app.map.ProjectionMode;
import app.map.TextLine;
import com.selsavan.taka.views.csr.ChartView;
import com.selsavan.taka.views.csr.Renderer;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The chart engine's job: a card's chart JSON (in the form the card service sends it) is read by
 * the card view's controller and drawn on an Android canvas, as ChartView.onDraw does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawTest {
    /**
     * A loaded bar chart that is shared by the tests that need one, and the base that other tests
     * edit by string replacement.
     */
    private static final String BAR_CHART = chart("badge_vert_bar");

    /**
     * Only the badge, which picks the chart type, varies. The locale, the one graph on datasource
     * "ds", the columns Region (STRING) and Revenue (DOUBLE, SUM) and the rows East 100 and West
     * 50 are fixed. Tests replace exact substrings such as "\"numRows\":2", "\"numColumns\":2" and
     * the rows array, so those pieces must stay written exactly as here.
     */
    private static String chart(String badge) {
        return "{\"locale\":\"en-US\","
            + "\"components\":{\"graph\":{\"type\":\"graph\",\"badgetype\":\"" + badge + "\",\"datasource\":\"ds\"}},"
            + "\"datasources\":{\"ds\":{\"type\":\"item-value\",\"data\":{\"numRows\":2,\"numColumns\":2,\"datasource\":\"ds\",\"columns\":[\"Region\",\"Revenue\"],"
            + "\"rows\":[[\"East\",100],[\"West\",50]],"
            + "\"metadata\":[{\"type\":\"STRING\",\"column\":\"Region\"},{\"type\":\"DOUBLE\",\"column\":\"Revenue\",\"aggregation\":\"SUM\"}]}}}}";
    }

    /**
     * The bitmap starts fully transparent, so any pixel with alpha was painted by the chart. Its
     * 400 by 300 size matches the controllers the tests build.
     */
    private static Bitmap draw(ChartController chart, String json) throws Exception {
        chart.loadJson(json);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(bitmap));
        chart.render(renderer);
        return bitmap;
    }

    @Test
    public void barChartDrawsABarForEachRowAtItsValue() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        Bitmap bitmap = draw(chart, BAR_CHART);

        // One series: each category's bar takes its step of the chart's colour ramp (East the first, West the last).
        GraphView view = (GraphView) chart.series.get(0);
        // barBox matches one exact opaque colour, so blended edge pixels fall outside the box and
        // only the solid body of each bar is measured.
        int[] east = barBox(bitmap, view.interpolateColor(0, 2));
        int[] west = barBox(bitmap, view.interpolateColor(1, 2));
        // east[2] >= 0 first proves East's colour was found at all, since box leaves right at -1
        // when nothing matches.
        assertTrue("East bar drawn left of West", east[2] >= 0 && west[0] > east[2]);
        // The box bounds are inclusive, hence the +1. Example: rows 100 to 199 give a height of
        // 100.
        int eastHeight = east[3] - east[1] + 1, westHeight = west[3] - west[1] + 1;
        // Two pixels of rounding are allowed. westHeight > 20 stops a missing pair of bars
        // (heights 0 and 0) from passing the ratio check.
        assertTrue("East (100) twice as tall as West (50): " + eastHeight + " / " + westHeight,
                westHeight > 20 && Math.abs(eastHeight - 2 * westHeight) <= 2);
        assertEquals("bars stand on one baseline", east[3], west[3]);
    }

    @Test
    public void lineChartRunsThroughEachRowAtItsValue() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        // Opaque pixels whose strongest and weakest channels differ by more than 40. Grey grid
        // pixels such as (200,200,200) have a spread of 0 and fail, while (30,100,200) has a
        // spread of 170 and passes.
        Bitmap bitmap = draw(chart, chart("badge_trendline"));
        // the line is the one coloured thing on the grey grid: East (100) at the top left, West (50) half way down
        int[] line = box(bitmap, p -> Color.alpha(p) == 255
                && Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p)))
                        - Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > 40);
        assertTrue("line drawn across the plot: " + line[0] + ".." + line[2], line[2] - line[0] > 100);
        // The test expects East's 100 at the very top of the 300 px bitmap, within 2 px, and
        // West's 50 at 150 px, half of 300, within 4 px.
        assertEquals("East's point at the top", 0, line[1], 2);
        assertEquals("West's point half way down", 150, line[3], 4);
    }

    @Test
    public void pieTableAndGaugeDrawTheirData() throws Exception {
        // pie: East (100) takes two thirds of the circle from the top, West (50) the last third
        ChartController pie = new ChartController(400, 300, 1f);
        Bitmap bitmap = draw(pie, chart("badge_pie"));
        GraphView view = (GraphView) pie.series.get(0);
        List slices = ((ListHolder) view.overlays.get(0)).items;
        // The total is 150, so East's 100 covers 240 degrees: from -90 (the top) to 150. West's 50
        // covers the remaining 120 degrees, up to 270.
        assertEquals(-90.0, ((SeriesTransition) slices.get(0)).startValue, 0.01);
        assertEquals(150.0, ((SeriesTransition) slices.get(0)).endValue, 0.01);
        assertEquals(270.0, ((SeriesTransition) slices.get(1)).endValue, 0.01);
        // Only fully opaque pixels are counted, so the two largest areas are expected to be the
        // two slices, with a ratio of 2 within 0.1.
        int[] areas = twoLargestColourAreas(bitmap);
        assertEquals("East's slice twice West's: " + areas[0] + " / " + areas[1], 2.0, areas[0] / (double) areas[1], 0.1);
        assertEquals(List.of("East", "West"), texts(view));

        // pivot table: the value column's header over one cell per row
        ChartController table = new ChartController(400, 300, 1f);
        bitmap = draw(table, chart("badge_pivot_table"));
        List<String> cells = texts((GraphView) table.series.get(0));
        // The header must be among the texts, and East's cell must be laid out before West's.
        assertTrue("table cells: " + cells, cells.contains("Revenue") && cells.indexOf("100") < cells.indexOf("50"));
        assertTrue("table drawn", box(bitmap, p -> Color.alpha(p) != 0)[2] > 100);

        // gauge: shows its value
        ChartController gauge = new ChartController(400, 300, 1f);
        bitmap = draw(gauge, chart("badge_gauge"));
        // Exactly one text is expected: East's 100, not the total of 150.
        assertEquals(List.of("100"), texts((GraphView) gauge.series.get(0)));
        // Some pixel to the right of x = 0 has alpha, so the gauge painted something.
        assertTrue("gauge drawn", box(bitmap, p -> Color.alpha(p) != 0)[2] > 0);
    }

    @Test
    public void brokenJsonLeavesTheCardBlankAndBrokenDataShowsNoData() throws Exception {
        ChartView card = new ChartView(RuntimeEnvironment.getApplication());
        card.setChart(new ChartController(400, 300, 1f));
        // The JSON is cut off mid-object. updateChart catches the parse failure and returns before
        // invalidating.
        ChartView.updateChart(card, "{\"components\":{\"graph\":", null, null, null);
        assertFalse("a chart that cannot be read is not drawn", card.getChart().ready);

        ChartController empty = new ChartController(400, 300, 1f);
        // The rows become an empty array while numRows still says 2.
        Bitmap bitmap = draw(empty, chart("badge_pie").replace("[[\"East\",100],[\"West\",50]]", "[]"));
        assertEquals("No Data", ((GraphView) empty.series.get(0)).message);
        // The view carries the "No Data" message, yet no pixel of the bitmap is painted.
        assertEquals("nothing drawn", -1, box(bitmap, p -> Color.alpha(p) != 0)[2]);
    }

    @Test
    public void aLabelStartingWithASpaceKeepsAWordWiderThanItsLine() {
        // as a legend wraps its entry: a leading space, then one word too wide for the line
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        // A 40 px line at text size 12, with the label starting with a space.
        TextLine wrapped = ChartStrings.wrapText(40, new TextStyle2(12, Color2.BLACK, null), renderer, " Northwestern");
        // The lines are joined and trimmed, so the word must come out whole, neither split nor
        // dropped.
        assertEquals("Northwestern", String.join("", (List<String>) wrapped.lines).trim());
    }

    @Test
    public void aGradientFilledShapeIsOutlinedInItsStrokeColour() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(bitmap));
        Fill redToWhite = new Fill(Color2.RED);
        // Type 1 together with endColor gives the two-colour fill the test name calls a gradient.
        redToWhite.type = 1;
        redToWhite.endColor = Color2.WHITE;
        renderer.drawShape(new Path2(50, 50, 60, 60, 2), redToWhite, new StrokeStyle(Color2.BLACK, 4), null, null);
        // The stroke colour is expected at this pixel, not the fill's red or white.
        assertEquals("the left edge, half way down", Color.BLACK, bitmap.getPixel(20, 50));
    }

    @Test
    public void aTextStyleGivenANewSizeMeasuresItsAscentAgain() {
        TextStyle2 style = new TextStyle2(12, Color2.BLACK, null);
        // The ascent is read once at size 12 before the size changes. A value kept from that read
        // would differ from what a fresh size-24 style measures.
        style.getAscent(null);
        style.setSize(24);
        assertEquals(new TextStyle2(24, Color2.BLACK, null).getAscent(null), style.getAscent(null), 0.0);
    }

    @Test
    public void anSvgArcWithATurnedAxisEndsAtItsEndPoint() {
        // An SVG elliptical arc with radii 20 and 10, its axis turned 45 degrees, small arc,
        // positive sweep, ending at (20,10).
        Path2 path = Path2.fromPathString("M0,0 A20,10 45 0 1 20,10");
        PathSegment end = path.segments.get(path.segments.size() - 1);
        assertEquals(20, end.x, 0.01);
        assertEquals(10, end.y, 0.01);
    }

    @Test
    public void aPercentileChartOfOneRowPerRegionShowsThatRowsValue() throws Exception {
        // one row per region: its 90th, 80th and 70th percentiles are all that row's value
        ChartController chart = new ChartController(400, 300, 1f);
        draw(chart, chart("badge_ds_percentile"));
        ChartData data = ((GraphView) chart.series.get(0)).dataModel;
        List<Double> values = new ArrayList<>();
        // Walks only the visible rows and reads the computed value in column 1 of each.
        for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row)) {
            values.add(row.getCell(1).getComputedValue());
        }
        // Three rows per region (the 90th, 80th and 70th percentiles), each equal to that region's
        // only value.
        assertEquals(List.of(100.0, 100.0, 100.0, 50.0, 50.0, 50.0), values);
    }

    @Test
    public void anInFilterListingEveryRowLeavesNoRowSelection() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        draw(chart, BAR_CHART);
        ChartData data = ((GraphView) chart.series.get(0)).dataModel;
        // Lists both regions, that is, every row.
        data.applyFilterOperator("IN", new JsonArray2("[\"East\",\"West\"]"), null);
        // An IN filter that keeps every row counts as no selection at all.
        assertEquals(0, data.selectedRowCount);
        assertNull("no row selection active", data.getUnselectedRows());
    }

    @Test
    public void aMapProjectionAtScaleOneTakesOffItsOffsets() {
        ProjectionMode projection = new ProjectionMode(1);
        Point2 plain = projection.project(10, 20);
        projection.offsetX = 5;
        projection.offsetY = 7;
        Point2 shifted = projection.project(10, 20);
        // The test expects the offsets to be subtracted: x = 10 projects to plain.x - 5.
        assertEquals(plain.x - 5, shifted.x, 1e-4);
        assertEquals(plain.y - 7, shifted.y, 1e-4);
    }

    @Test
    public void aMapDefinedByAFeatureCollectionWithAFeatureGetsItsModel() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        // Inserts a "map" component ahead of the graph. Its mapdef is an inline FeatureCollection
        // holding one Point feature named East.
        chart.loadJson(BAR_CHART.replace("\"components\":{", "\"components\":{\"map\":{\"type\":\"map\",\"mapdef\":"
                + "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"name\":\"East\"},"
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[10,20]}}]}},"));
        MapChart map = ((ColumnInfo2) chart.definition.orderedAttributes.get("map")).resolver;
        assertEquals("the map's one region layer", 1, map.mapRegions.size());
    }

    @Test
    public void aPieWhoseRowAtTheLimitHasNoValueClosesWithTheNextRowAsOther() throws Exception {
        // max_before_other 2: East and West get their slices, North (no value) sits at the limit,
        // so South takes the rest of the circle as OTHER
        ChartController pie = new ChartController(400, 300, 1f);
        // numRows is raised to 4 to match the four rows. North's value is null.
        pie.loadJson(chart("badge_pie").replace("\"numRows\":2", "\"numRows\":4")
                .replace("[[\"East\",100],[\"West\",50]]", "[[\"East\",100],[\"West\",50],[\"North\",null],[\"South\",30]]"));
        GraphView view = (GraphView) pie.series.get(0);
        // The options are set after loading, so render is called again here.
        view.setGraphOptions(new HashMap<>(Map.of("max_before_other", "2")));
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        pie.render(renderer);
        List slices = ((ListHolder) view.overlays.get(0)).items;
        SeriesTransition south = (SeriesTransition) slices.get(slices.size() - 1);
        // North adds nothing, so the total is 180. East takes 200 degrees (-90 to 110), West 100
        // (110 to 210) and South 60 (210 to 270), that is 30/180 of 360.
        assertEquals(210.0, south.startValue, 0.01);
        assertEquals(270.0, south.endValue, 0.01);
    }

    @Test
    public void aPivotSortTreeStartsAGroupUnderAnEmptyParent() {
        ReportLevel boston = new ReportLevel(true);
        boston.cells.put(0, new ReportCell("East"));
        boston.cells.put(1, new ReportCell("Boston"));
        CategoryNode tree = new CategoryNode("body");
        // The tree starts empty. The expected result is a new East group whose first child carries
        // the Boston level.
        CategoryNode.addLeafNodes(tree, boston, 0, 1);
        CategoryNode east = (CategoryNode) tree.children.get(0);
        assertEquals("East", east.label);
        assertEquals(boston, ((CategoryNode) east.children.get(0)).point);
    }

    @Test
    public void aPivotSortWithHiddenLastPutsExcludedLevelsLast() {
        SeriesComparator comparator = new SeriesComparator();
        comparator.settings = new SortKey("Revenue", "DOUBLE", 1);
        comparator.nanReplacement = Double.MAX_VALUE;
        // The hidden node is listed first, so the expected order shows it moved behind the shown
        // one.
        comparator.hiddenLast = true;
        CategoryNode excluded = new CategoryNode("West");
        excluded.point = new ReportLevel(true);
        excluded.point.hidden = true;
        CategoryNode shown = new CategoryNode("East");
        shown.point = new ReportLevel(true);
        List<CategoryNode> nodes = new ArrayList<>(List.of(excluded, shown));
        nodes.sort(comparator);
        assertEquals(List.of(shown, excluded), nodes);
    }

    @Test
    public void theOriginalPercentOfTotalInPercentModeReadsTheValueAsAPercent() throws Exception {
        // one value column already in percent: East's 25 is 25%, as %_PERCENT_OF_TOTAL shows it
        ChartController chart = new ChartController(400, 300, 1f);
        // East's value becomes 25, against West's 50.
        draw(chart, BAR_CHART.replace("[[\"East\",100],[\"West\",50]]", "[[\"East\",25],[\"West\",50]]"));
        GraphView view = (GraphView) chart.series.get(0);
        view.options2.percentMode = true;
        DataColumn east = view.dataModel.firstVisibleRow();
        Cell cell = view.dataModel.getCell(east.columnIndex, view.savedCount);
        SeriesLabel label = new SeriesLabel(view);
        // A share of the total would read 25/75, about 33%. In percent mode both formats are
        // expected to show the stored 25 as 25%.
        assertEquals("25%", label.formatLabel("%_PERCENT_OF_TOTAL", cell, new FormatOptions(), view, false));
        assertEquals("25%", label.formatLabel("%_ORIG_PERCENT_OF_TOTAL", cell, new FormatOptions(), view, false));
    }

    @Test
    public void aSlicerWhoseSelectedItemIsOnNoPageStillShowsItsItems() throws Exception {
        // East is marked selected in the data; West, the one row the slicer itself counts as
        // selected (unmarked), is hidden, so no page shows it
        ChartController slicer = new ChartController(400, 300, 1f);
        slicer.loadJson(chart("badge_slicer"));
        GraphView view = (GraphView) slicer.series.get(0);
        // Row 0 (East) is marked selected and row 1 (West) is hidden.
        view.dataModel.setRowSelected(view.dataModel.getRow(0), true);
        view.dataModel.setRowHiddenAt(1, true);
        Renderer renderer = new Renderer();
        renderer.setInteractiveMode(true);
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        slicer.render(renderer);
        assertTrue("items: " + texts(view), texts(view).contains("East"));
        // No page was recorded in the slicer's history.
        assertEquals(List.of(), ((SlicerControl) view.chartTypeView).pageHistory);
    }

    @Test
    public void aSliderOnADateColumnShowsItsValueAsADate() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        draw(chart, BAR_CHART);
        GraphView view = (GraphView) chart.series.get(0);
        // The column becomes DATE only after the first render, so the slider reads the new type.
        view.dataModel.getRow(0).dataType = "DATE";
        SliderInput slider = new SliderInput();
        slider.setHost(view);
        slider.data = view.dataModel;
        // GregorianCalendar counts months from 0, so 2 is March; the date is the 15th at noon.
        // 86400000 ms is one day, so the slider runs from ten days before to ten days after.
        long day = new GregorianCalendar(2024, 2, 15, 12, 0).getTimeInMillis();
        slider.minValue = day - 10 * 86400000L;
        slider.maxValue = day + 10 * 86400000L;
        slider.currentValue = day;
        slider.needsScale = true;
        // texts reads children, so clearing it leaves only what slider.draw adds.
        view.children.clear();
        // a canvas without native inputs: the value is drawn in the slider's own text box
        slider.draw(new OffsetScaleCanvas());
        // The en-US locale gives the month/day/year form.
        assertTrue("texts: " + texts(view), texts(view).contains("03/15/24"));
    }

    @Test
    public void scalingACopiedDashedStrokeLeavesTheOriginalsDashes() {
        StrokeStyle original = new StrokeStyle(Color2.BLACK, 2);
        // At width 2, dash style 1 gives the 6,5 pattern asserted below.
        original.setDashStyle(1);
        StrokeStyle copy = original.copy();
        // Scaling the copy by 2 doubles its dashes to 12,10, while the original must keep its own
        // array.
        copy.scale(2);
        assertArrayEquals(new float[] {6, 5}, original.dashPattern, 0f);
        assertArrayEquals(new float[] {12, 10}, copy.dashPattern, 0f);
    }

    @Test
    public void aCopiedStrokeKeepsItsOpacityAndFixedColour() {
        StrokeStyle original = new StrokeStyle(Color2.BLACK, 1);
        original.opacity = 0.5;
        original.fixedColor = true;
        StrokeStyle copy = original.copy();
        assertEquals(0.5, copy.opacity, 0.0);
        assertTrue(copy.fixedColor);
    }

    @Test
    public void aWrappingTableFitsItsColumnsToTheCard() throws Exception {
        // wrapping on: at 200 px the long region and city fit beside each other only wrapped at their spaces
        ChartController table = new ChartController(200, 300, 1f);
        table.loadJson(chart("badge_pivot_table")
                .replace("\"numColumns\":2", "\"numColumns\":3")
                .replace("[\"Region\",\"Revenue\"]", "[\"Region\",\"City\",\"Revenue\"]")
                .replace("{\"type\":\"STRING\",\"column\":\"Region\"},", "{\"type\":\"STRING\",\"column\":\"Region\"},{\"type\":\"STRING\",\"column\":\"City\"},")
                .replace("[[\"East\",100],[\"West\",50]]",
                        "[[\"The Northwestern Territories of the East\",\"Boston and the towns around the harbour\",100],[\"West\",\"Seattle\",50]]"));
        PivotTable view = (PivotTable) table.series.get(0);
        view.setGraphOptions(new HashMap<>(Map.of("allow_wrap", "true")));
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)));
        table.render(renderer);
        double width = 0;
        // Adds up the widths of all the table's columns. The total must fit in the 199 px inside
        // the card.
        for (Object column : view.data.rows) {
            width += ((ReportLevel) column).getWidth();
        }
        assertTrue("columns " + width + " px", width <= 199);
    }

    @Test
    public void aFunnelDrawsItsRowsAfterItsTransition() throws Exception {
        // the card's one transition frame draws the rows the layout built, inside the white mask
        ChartController funnel = new ChartController(400, 300, 1f);
        Bitmap bitmap = draw(funnel, chart("badge_funnel"));
        int[] rows = box(bitmap, p -> Color.alpha(p) == 255
                && Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p)))
                        - Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > 40);
        // The painted area must be more than 50 px wide and more than 200 px tall.
        assertTrue("rows drawn: " + rows[0] + ".." + rows[2] + " x " + rows[1] + ".." + rows[3],
                rows[2] - rows[0] > 50 && rows[3] - rows[1] > 200);
    }

    @Test
    public void aClickedSankeyNodeLeavesTheFlowsInTheirFillColourAndHalfOpacity() throws Exception {
        // Salem's 1 of 1001 makes its node too thin to stand alone (it gets a larger hit area)
        ChartController chart = new ChartController(400, 300, 1f);
        // The data becomes an ordered column list with three columns mapped as CATEGORY1,
        // CATEGORY2 and VALUE, and two flows: East to Boston (1000) and East to Salem (1).
        chart.loadJson(chart("badge_sankey").replace("item-value", "ordered-column-list")
                .replace("\"numColumns\":2", "\"numColumns\":3")
                .replace("[\"Region\",\"Revenue\"]", "[\"Region\",\"City\",\"Revenue\"],\"mappings\":[\"CATEGORY1\",\"CATEGORY2\",\"VALUE\"]")
                .replace("{\"type\":\"STRING\",\"column\":\"Region\"},", "{\"type\":\"STRING\",\"column\":\"Region\"},{\"type\":\"STRING\",\"column\":\"City\"},")
                .replace("[[\"East\",100],[\"West\",50]]", "[[\"East\",\"Boston\",1000],[\"East\",\"Salem\",1]]"));
        GraphView view = (GraphView) chart.series.get(0);
        view.setGraphOptions(new HashMap<>(Map.of("flow_fill_color", "#FF0000", "node_fill_color", "#00FF00")));
        view.formatOptions = new FormatOptions(); // the number format the tooltips read
        Renderer renderer = new Renderer();
        renderer.setInteractiveMode(true); // a click selects, as on an interactive card
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        chart.render(renderer);
        Map<String, DrawItem> shapes = new HashMap<>();
        // Keeps the first shape for each key: flows under their target's name plus " flow", nodes
        // under their own name.
        for (Object clip : view.children) {
            for (Object shape : ((ClipItem) clip).shapes) {
                Object tag = ((DrawItem) shape).tag;
                if (tag instanceof Edge || tag instanceof LevelNode) {
                    shapes.putIfAbsent(tag instanceof Edge ? ((Edge) tag).to.name + " flow" : ((LevelNode) tag).name, (DrawItem) shape);
                }
            }
        }
        SankeyChart sankey = (SankeyChart) view.chartTypeView;
        sankey.findPosition(shapes.get("Salem"));
        // After the first call on Salem's node, Salem's flow is expected in the flow fill colour
        // at half alpha (128 of 255).
        assertEquals("255,0,0,128", rgba(shapes.get("Salem flow").fill.color));
        sankey.findPosition(shapes.get("Salem"));
        // After a second call on the same node, East's node is expected in the node fill colour,
        // fully opaque.
        assertEquals("0,255,0,255", rgba(shapes.get("East").fill.color));
    }

    @Test
    public void aQuantileMarkerSpansFromItsLowestToItsHighestCut() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        draw(chart, BAR_CHART);
        GraphView view = (GraphView) chart.series.get(0);
        ScaleMarker quartiles = new ScaleMarker();
        // Kind 2 with a count of 4, which the names describe as quartiles.
        quartiles.kind = 2;
        quartiles.quantileCount = 4;
        double upper = quartiles.computeUpperValue(view);
        double lower = quartiles.computeLowerValue(view);
        // The upper value is the first cut and the lower value the third, and the check below
        // requires the first cut to be the larger.
        assertEquals(quartiles.quantileValues[0], upper, 0.0);
        assertEquals(quartiles.quantileValues[2], lower, 0.0);
        assertTrue("upper " + upper + " above lower " + lower, upper > lower);
    }

    /** A colour as "red,green,blue,alpha". */
    private static String rgba(Color2 c) {
        return c.red + "," + c.green + "," + c.blue + "," + c.alpha;
    }

    /** The texts a chart laid out, in drawing order. */
    private static List<String> texts(GraphView view) {
        List<String> texts = new ArrayList<>();
        // The four layers are read in this order, and a null layer is skipped.
        for (List layer : new List[] {view.backgrounds, view.extras, view.children, view.queuedItems}) {
            for (Object item : layer == null ? List.of() : layer) {
                // Clip items without text items add nothing.
                if (((ClipItem) item).textItems != null) {
                    for (Object text : ((ClipItem) item).textItems) {
                        texts.add(((TextLabel) text).text);
                    }
                }
            }
        }
        return texts;
    }

    /** The pixel counts of the two colours that cover the most of the bitmap, largest first. */
    private static int[] twoLargestColourAreas(Bitmap bitmap) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only fully opaque pixels count, which leaves out the transparent background and
                // blended edges.
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
                }
            }
        }
        List<Integer> sorted = new ArrayList<>(counts.values());
        // Sorted from largest to smallest. A bitmap with fewer than two opaque colours makes
        // get(1) throw.
        sorted.sort((a, b) -> b - a);
        return new int[] {sorted.get(0), sorted.get(1)};
    }

    /** The box (left, top, right, bottom) of the pixels of one colour; right is -1 when there are none. */
    private static int[] barBox(Bitmap bitmap, Color2 c) {
        // Color.rgb sets alpha to 255, so only fully opaque pixels of exactly this colour match.
        int colour = Color.rgb(c.red, c.green, c.blue);
        return box(bitmap, p -> p == colour);
    }

    /** The box (left, top, right, bottom) of the pixels that match; right is -1 when there are none. */
    private static int[] box(Bitmap bitmap, IntPredicate matches) {
        // Left and top start at the largest int, and right and bottom at -1, so the first match
        // sets all four. With no match, left and top stay at the largest int.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (matches.test(bitmap.getPixel(x, y))) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }
}
