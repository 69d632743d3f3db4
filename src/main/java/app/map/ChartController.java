package app.map;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.chart2.FlagSet;
import app.chart2.GraphView;
import app.data.CellStyle;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.DataColumn;
import app.json.JsonObject2;
import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.json.JSONException;
import render.DrawItem;
import render.Point2;
import render.BaseRenderer;
import render.TextSize;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * The main object of a card's chart. It reads the card's chart JSON (loadJson), keeps the chart
 * components it describes in series, lays them out in the card's size and draws them on a
 * canvas (render), which also answers taps (handleClick).
 */
public class ChartController {

    /** The controller a nested chart reports to; a card's own controller is its own host. */
    public ChartController host = this;
    /** The canvas the chart was last drawn on. */
    public CanvasSink canvas;
    /** The chart components in drawing order. */
    public ArrayList<Node2> series = new ArrayList<>();
    public RangeTable theme = new RangeTable();
    public String locale = "en-US";
    public FormatOptions localization;
    public FormatOptions numberFormat;
    public String title;
    public String fontFamily;
    public int fontFace;
    public String utcOffset;
    public String timeZoneId;
    public String drillKey;
    public String drillUrlTemplate;

    /** Pixels per chart unit. */
    public double zoom = 1.0;
    public TextSize cardSize;
    public TextSize overrideSize;
    public int maxRowCount = 10000;

    public boolean clickEnabled = true;
    public boolean transitionsDisabled;
    public boolean visibleIfNoPicker = true;
    public boolean darkMode;
    public boolean hideAxes;
    public boolean touchScreen = true;
    public boolean ready;
    public boolean dirty = true;
    public boolean redrawRequested;
    public boolean updating;
    public boolean pickerVisible;
    public boolean annotationMode;
    public boolean showLegend = true;
    public boolean showBorder;
    public boolean canSelect = true;
    public boolean selectionReset;
    public boolean resizeBlocked;
    public boolean scaleLocked;
    public int scaleIndex = -1;
    public boolean useBarIndexing;
    public boolean wideLayout;
    public boolean forecastEnabled;
    public boolean compact;
    public boolean enabled = true;
    public boolean nativeCardBus;
    /** Set by the host when it fixes the font family itself; the charts' own font options then leave it alone. */
    public boolean fontOverride;
    /** Redraws asked for and not yet done; a chart takes one off when its frame or data is set. */
    public double pendingRedraws;

    public Object currentValue;
    public DrawItem selectedItem;
    public ChartData chartData;
    public GraphView primaryCard;
    /** The filter JSON last applied from a tap, or null. */
    public String appliedFilter;
    /** The parse result of the last loadJson. */
    public CellStyle definition;

    /**
     * A controller for a chart of width by height pixels at the given density (pixels per dp).
     */
    public ChartController(int width, int height, float density) {
        this.zoom = density > 0 ? density : 1.0;
        this.cardSize = new TextSize(width / this.zoom, height / this.zoom);
        this.localization = new FormatOptions(this, locale);
        this.numberFormat = this.localization;
    }

    // ----- loading -----

    /**
     * Reads a card's chart JSON: its components, data sources, palette and locale. Each chart
     * component becomes a GraphView in series, holding the data source it names. Malformed JSON
     * throws; a definition the parser cannot read throws AbortException.
     */
    public void loadJson(String json) throws JSONException, AbortException {
        JsonObject2 root = new JsonObject2(json);
        CellStyle sty = ChartJsonParser.readOptions(root);
        if (sty == null || sty.orderedAttributes == null || sty.orderedAttributes.isEmpty()) {
            throw new AbortException();
        }
        releaseCharts();
        this.definition = sty;
        if (sty.fontFamily != null) {
            this.locale = sty.fontFamily;
            this.localization = new FormatOptions(this, locale);
            this.numberFormat = this.localization;
        }
        if (sty.styleSet != null) {
            this.theme = sty.styleSet;
        }
        if (sty.borderTop != null) {
            theme.tertiary = sty.borderTop;
        }
        if (sty.borderLeft != null) {
            theme.quaternary = sty.borderLeft;
        }
        Iterator it = sty.orderedAttributes.keySet().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            ColumnInfo2 component = (ColumnInfo2) sty.orderedAttributes.get(name);
            if (component == null || component.format == null && component.alias == null) {
                continue;
            }
            ChartData data = component.title != null && sty.attributes != null
                    ? (ChartData) sty.attributes.get(component.title) : null;
            if (data == null && sty.attributes != null && sty.attributes.size() == 1) {
                data = (ChartData) sty.attributes.values().iterator().next();
            }
            int chartType = ChartJsonParser.getChartType(component);
            FlagSet flags = ChartJsonParser.readChartFlags(component);
            if (flags == null) {
                flags = new FlagSet();
            }
            Map options = component.attributes;
            GraphView view = ChartJsonParser.createElement(name, chartType, flags, this, false, options);
            view.host = this;
            if (view.chartTypeView != null) {
                view.chartTypeView.setHost(view);
            }
            if (data != null) {
                view.setDataset(data);
            }
            ChartJsonParser.applyMappings(sty, view);
            series.add(view);
            if (primaryCard == null) {
                primaryCard = view;
                chartData = data;
            }
        }
        if (series.isEmpty()) {
            throw new AbortException();
        }
        ready = true;
        markDirty(true);
    }

    // ----- drawing -----

    /**
     * Lays the components out in the card's size and draws them on the canvas.
     */
    public void render(CanvasSink canvas) {
        this.canvas = canvas;
        OffsetScaleCanvas scaled = new OffsetScaleCanvas();
        scaled.delegate = canvas;
        scaled.scale = zoom;
        canvas.setCanvasSize((int) Math.ceil(cardSize.width * zoom), (int) Math.ceil(cardSize.height * zoom));
        BaseRenderer frame = new BaseRenderer(0, 0, cardSize.width, cardSize.height);
        for (Object o : series) {
            Node2 node = (Node2) o;
            if (node.frame == null || dirty) {
                node.setFrame(getSummaryBounds(node.refId) != null ? getSummaryBounds(node.refId) : frame);
            }
            if (node instanceof GraphView) {
                GraphView view = (GraphView) node;
                if (dirty || view.dirty) {
                    view.resetItems();
                    view.bounds = view.frame.copy();
                    view.plotBounds = view.frame.copy();
                    if (view.chartTypeView != null) {
                        view.chartTypeView.render();
                    }
                    view.attachCanvas(scaled);
                    // The view is drawn as it stands at the end of its transition.
                    view.onDrawSegment("Transition", "linear", 0, 1, 0, scaled);
                    view.dirty = false;
                }
            }
            node.advance(scaled, System.currentTimeMillis());
        }
        dirty = false;
        redrawRequested = false;
    }

    /**
     * The shape under a point of the canvas, in canvas pixels, or null. The shape's owner
     * (DrawItem.brush) is the component it was found in.
     */
    public DrawItem handleClick(int x, int y) {
        if (canvas == null) {
            return null;
        }
        OffsetScaleCanvas scaled = new OffsetScaleCanvas();
        scaled.delegate = canvas;
        scaled.scale = zoom;
        for (int i = series.size() - 1; i >= 0; i--) {
            Node2 node = (Node2) series.get(i);
            DrawItem hit = node.hitTest((int) (x / zoom), (int) (y / zoom), scaled);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Applies a tapped shape: its drill filter goes to the canvas, its data item becomes the
     * current value.
     */
    public void handleSelection(DrawItem item) {
        selectedItem = item;
        if (item == null) {
            return;
        }
        currentValue = item.tag;
        if (item.filter != null && canvas != null && !item.filter.startsWith("{\"internal\"")) {
            appliedFilter = item.filter;
            canvas.performDrill(item.filter);
        }
        markDirty(true);
    }

    public GraphView findGraph() {
        for (Object o : series) {
            if (o instanceof GraphView) {
                return (GraphView) o;
            }
        }
        return null;
    }

    public MapChart findMap() {
        for (Object o : series) {
            if (o instanceof MapChart) {
                return (MapChart) o;
            }
        }
        return null;
    }

    public void addSeries(Node2 node) {
        if (!series.contains(node)) {
            series.add(node);
        }
    }

    public void removeSeries(Node2 node) {
        series.remove(node);
    }

    public void releaseCharts() {
        for (Object o : series) {
            ((Node2) o).release(null);
        }
        series.clear();
        primaryCard = null;
        chartData = null;
    }

    /**
     * The area of a component: the whole card.
     */
    public BaseRenderer getSummaryBounds(String refId) {
        return cardSize != null ? new BaseRenderer(0, 0, cardSize.width, cardSize.height) : null;
    }

    public BaseRenderer getExtrudedRegion(String refId) {
        BaseRenderer r = getSummaryBounds(refId);
        return r != null ? r : new BaseRenderer(0, 0, 1, 1);
    }

    // ----- state -----

    public void markDirty(boolean dirty) {
        this.dirty = this.dirty || dirty;
        if (dirty) {
            requestRedraw();
        }
    }

    /** The height of the fixed header rows a table card keeps above its scrolled rows (GridTable sets it). */
    public int headerOffset() {
        return primaryCard != null ? primaryCard.fixedHeaderHeight : 0;
    }

    public void requestRedraw() {
        redrawRequested = true;
        if (canvas != null) {
            canvas.invalidate();
        }
    }

    public void redraw() {
        markDirty(true);
    }

    public void renderSeries(boolean animate) {
        markDirty(true);
    }

    public void setHeight(double height) {
        if (cardSize != null && height > 0) {
            cardSize = new TextSize(cardSize.width, height);
            markDirty(true);
        }
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void setTransitionsEnabled(boolean enabled) {
        this.transitionsDisabled = !enabled;
    }

    public void setFontFamily(String family) {
        this.fontFamily = family;
        if (canvas != null) {
            canvas.setDefaultFontName(family);
        }
    }

    public void setDefaultFontFace(int face) {
        this.fontFace = face;
        if (canvas != null) {
            canvas.setDefaultFontFace(face);
        }
    }

    public void sendInteractiveMessage(String json) {
        if (canvas != null) {
            canvas.sendInteractiveMessage(json);
        }
    }

    public void logZoom(boolean zoomIn) {
        if (canvas != null) {
            canvas.logMetric("zoom", "{\"in\":\"" + zoomIn + "\"}");
        }
    }

    public void logChartChange(String from, String to) {
        if (canvas != null) {
            canvas.logMetric("chartChange", "{\"from\":\"" + from + "\",\"to\":\"" + to + "\"}");
        }
    }

    public void logMetric(String key, String value) {
        if (canvas != null) {
            canvas.logMetric(key, value);
        }
    }

    public void logTableCollapse(boolean collapse) {
        logMetric("tableCollapse", "{\"collapse\":\"" + collapse + "\"}");
    }

    /** Tells the canvas that the user changed the chart's saved state (sort, widths, collapsed groups). */
    public void notifyStateChanged() {
        if (canvas != null) {
            canvas.chartStateChanged(primaryCard != null ? primaryCard.title : null);
        }
    }

    public boolean isInteractive() {
        return clickEnabled;
    }

    public boolean isDrawable() {
        return !updating;
    }

    public boolean isDynamic() {
        return clickEnabled && !updating;
    }

    public boolean isLocked() {
        return updating;
    }

    public boolean isNoneSelected() {
        return selectedItem == null && appliedFilter == null;
    }

    public boolean hasDrillHandler() {
        return canvas != null && !clickEnabled;
    }

    public boolean usesNativeCardBus() {
        return canvas != null && canvas.supportsNativeCardBus();
    }

    public void select(DataColumn column) {
        if (column != null) {
            column.lockedLayout = !column.lockedLayout;
        }
        markDirty(true);
    }

    // ----- filters -----

    public void applyFilter(String filter) {
        applyFilterOverride(filter);
    }

    /** The filter a control starts from before the user picks one; nothing is sent. */
    public void setDefaultFilter(String filter) {
        appliedFilter = filter;
    }

    /**
     * Passes a filter from the chart to the card: over the card bus when the canvas has one,
     * otherwise as a drill.
     */
    public void applyFilterOverride(String filter) {
        appliedFilter = "none".equals(filter) ? null : filter;
        if (canvas != null && filter != null) {
            if (usesNativeCardBus()) {
                canvas.cardBusEvent(filter);
            } else if (!"none".equals(filter)) {
                canvas.performDrill(filter);
            }
        }
        markDirty(true);
    }

    public void applyCardBusFilters(String filter) {
        applyFilterOverride(filter);
    }

    public void notifyFilter(String filter) {
        applyFilterOverride(filter);
    }

    public void notifyFilterCleared(String filter) {
        appliedFilter = null;
        if (canvas != null && usesNativeCardBus()) {
            canvas.cardBusEvent(filter);
        }
        markDirty(true);
    }

    public void refreshFilter() {
        for (Object o : series) {
            if (o instanceof ChartComponent && ((ChartComponent) o).dataModel != null) {
                ((ChartComponent) o).refreshFilter();
            }
        }
    }

    public void applyFilterState(GraphView view) {
        if (appliedFilter != null && view != null) {
            view.putOptionValue("row_filter", appliedFilter);
        }
    }

    // ----- lookups shared by the components -----

    /**
     * The value a shape stands for: its tag, or the value its owner resolves the tag to.
     */
    public static Object resolveValue(DrawItem item, Node2 owner) {
        if (item == null) {
            return null;
        }
        if (item.tag instanceof String && owner != null) {
            Object resolved = parseValueRef(owner, (String) item.tag);
            if (resolved != null) {
                return resolved;
            }
        }
        return item.tag;
    }

    /**
     * A "row:N" or "column:N" reference into the owner's data, or null for any other text.
     */
    public static Object parseValueRef(Node2 owner, String ref) {
        ChartData data = owner.getStyleSet();
        if (data == null || ref == null) {
            return null;
        }
        int colon = ref.indexOf(':');
        if (colon < 0) {
            return null;
        }
        int index = map.ParamChecks.parseIntOr(ref.substring(colon + 1), -1);
        String kind = ref.substring(0, colon);
        if (index < 0) {
            return null;
        }
        if (kind.equals("row") && index < data.getRowCount()) {
            return data.getRow(index);
        }
        if (kind.equals("column") && index < data.getColumnCount()) {
            return data.getColumn(index);
        }
        return null;
    }

    /**
     * The font family of a font option value ("Open Sans", "Open Sans Bold" ...): the text before
     * any style word.
     */
    public static String fontFamilyFor(String value) {
        if (value == null) {
            return null;
        }
        String family = value.trim();
        for (String style : new String[] {" Bold", " Italic", " Light", " Semibold", " Regular"}) {
            int i = family.indexOf(style);
            if (i > 0) {
                family = family.substring(0, i);
            }
        }
        return family;
    }

    /**
     * The easing of the transition into a chart type: pies and gauges spin in, others ease out.
     */
    public static String easingFor(int chartType, GraphView view) {
        return chartType == 8 || chartType == 9 || chartType == 15 ? "bounceOut" : "circleOut";
    }

    /**
     * Types drawn without transitions: tables, slicers and inputs.
     */
    public static boolean isSpecialType(int chartType) {
        return chartType >= 33;
    }


    public boolean enableStacking = true;
    public boolean printMode;
    public boolean dimmingEnabled;

    public boolean isDimmingEnabled() {
        return dimmingEnabled;
    }

    /** Whether the canvas wants the regions of labels (it shows hover text itself). */
    public boolean tracksRegions() {
        return canvas != null && canvas.supportsNativeHover();
    }

    // ----- touch (the card view's gestures, in canvas pixels) -----

    public boolean isReady() {
        return ready;
    }

    public void openPicker() {
        pickerVisible = true;
        markDirty(true);
    }

    public void hidePicker() {
        pickerVisible = false;
        markDirty(true);
    }

    public void setAnnotationMode(boolean annotationMode) {
        this.annotationMode = annotationMode;
        markDirty(true);
    }

    public boolean getAnimationsEnabled() {
        return !transitionsDisabled;
    }

    /** A redraw was asked for and has not been drawn yet. */
    public boolean getTransitionPending() {
        return redrawRequested;
    }

    /** Whether a table, slicer or input is shown: those scroll their own content. */
    public boolean hasSpecialLayers() {
        for (Node2 node : series) {
            if (node instanceof GraphView && isSpecialType(((GraphView) node).chartType)) {
                return true;
            }
        }
        return false;
    }

    /** The topmost component at a point in chart units, or null. */
    public Node2 findSeriesAt(int x, int y) {
        for (int i = series.size() - 1; i >= 0; i--) {
            Node2 node = series.get(i);
            if (!node.hidden && node.containsPoint(x, y)) {
                return node;
            }
        }
        return null;
    }

    public boolean isInsidePlot(Node2 node, Point2 point) {
        return node != null && node.containsPoint((int) (point.x / zoom), (int) (point.y / zoom));
    }

    /** The shape under the pointer becomes the current (hovered) value. */
    public void handlePointerDown(int x, int y) {
        DrawItem item = handleClick(x, y);
        currentValue = item != null ? resolveValue(item, item.brush) : null;
        requestRedraw();
    }

    /**
     * Hands a drag to the component it started in; true when that component took it and must be
     * redrawn.
     */
    public boolean handleDrag(Point2 from, Point2 to, boolean isMove) {
        Node2 node = findSeriesAt((int) (from.x / zoom), (int) (from.y / zoom));
        if (node == null || !node.acceptsDrag(from.x / zoom, from.y / zoom, to.x / zoom, to.y / zoom, isMove)) {
            return false;
        }
        markDirty(true);
        return true;
    }

    /** A drag after a long press selects the range between its ends. */
    public boolean handleZoomDrag(Point2 from, Point2 to) {
        return handleDrag(from, to, false);
    }

    /** The state a card keeps across a reload: the filter applied from the chart, or null. */
    public String buildStateJson() {
        return appliedFilter == null ? null : new JSONObject(Collections.singletonMap("filter", appliedFilter)).toString();
    }
}
