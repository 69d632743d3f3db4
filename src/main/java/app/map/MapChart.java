package app.map;

import map.ParamChecks;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart2.LegendItem;
import app.data.ChartData;
import app.data.DataColumn;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.Point2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the map charts: region layers scaled from their base rectangle into the visible area
 * of the frame, with pan and zoom, a selection and its highlight items.
 */
public class MapChart extends ChartComponent {
    /** the region layers (FeatureLayer), drawn in order */
    public ArrayList<FeatureLayer> mapRegions;
    /** the table the map shows */
    public ChartData dataSet;
    /** bounds of all shapes in map units */
    public BaseRenderer baseRect;
    /** the part of the frame the map is drawn into */
    public BaseRenderer visibleArea;
    /** the scaled and panned map rectangle */
    public BaseRenderer viewRect;
    public BaseRenderer zoomInBounds;
    public BaseRenderer zoomOutBounds;
    public BaseRenderer cityToggleBounds;
    public BaseRenderer dataTableBounds;
    public BaseRenderer groupBounds;
    public BaseRenderer controlBarBounds;
    /** scale that fits baseRect into visibleArea */
    public double baseScale = 1;
    /** scale in use, baseScale times the zoom */
    public double currentScale = 1;
    public double zoomFactor = 1;
    public Point2 panOffset;
    /** highlight items of the selection, drawn on top */
    public ArrayList layers = new ArrayList();
    /** legends and other child nodes drawn over the areas */
    public ArrayList legendRows = new ArrayList();
    public ArrayList rangeShapes = new ArrayList();
    public List rangeEntries = new ArrayList();
    public List legendRanges = new ArrayList();
    public Object selectedItem;
    public ClipItem hoverLayer;
    public ColorMapper colorResolver = new ColorMapper();
    /** The summary line above the map and its total row, drawn with the map when set. */
    public ClipItem topLine, totalAmountRow;
    public FormatOptions numberFormat;
    public String tooltipFormat;
    public String legendFontFace;
    public int textFontIndex = -1;
    public Color2 oceanFill;
    public int badgeCode;
    public app.chart2.FlagSet badgeSettings;
    public boolean zoomEnabled = true;
    public boolean autoZoom;
    public boolean zoomRestored;
    public boolean pendingSetup = true;
    public boolean legendVisible = true;
    public boolean showCities;
    public boolean showTooltips = true;
    public boolean smallScreen;
    public boolean hideCityControls;
    public boolean explicitCustomDrill;
    public boolean supportPeriodInName;
    public boolean hasMapName;
    public boolean zoomInHover;
    public boolean zoomOutHover;
    public boolean cityToggleHover;
    public boolean dataTableHover;
    public boolean groupElementsEnabled;

    public MapChart() {
        super(null, null);
    }

    public MapChart(String id, BaseRenderer frame) {
        super(null, id);
        this.frame = frame;
    }

    /** The shapes' own coordinate space; layoutViewport scales it into the frame. */
    public final void scaleShapesTo(BaseRenderer rect) {
        baseRect = rect;
    }

    public void setDataSet(ChartData table) {
        dataSet = table;
    }

    public void populate(DataColumn rowItem, HashMap colItem, ChartData table, ArrayList columns) {
        if (mapRegions == null) mapRegions = new ArrayList<FeatureLayer>();
        setDataSet(table);
        pendingSetup = true;
    }

    /** Drops the data-bound state of the regions: highlights, selection and range shapes. */
    public void clearRegions() {
        ParamChecks.disposeAll(layers);
        selectedItem = null;
        hoverLayer = null;
        rangeShapes.clear();
    }

    @Override
    public void setFrame(BaseRenderer rect) {
        super.setFrame(rect);
        visibleArea = null;
        pendingSetup = true;
    }

    public void resetLayout() {
        visibleArea = null;
        viewRect = null;
        zoomFactor = 1;
        pendingSetup = true;
    }

    /** Goes back to the unzoomed, centered view once after a layout. */
    public void restoreZoom() {
        if (!zoomRestored) {
            zoomRestored = true;
            resetView();
            refreshView();
        }
    }

    public void resetView() {
        zoomFactor = 1;
        currentScale = baseScale;
        viewRect = null;
        panOffset = null;
    }

    /** Fits the whole map; subclasses fit their data. */
    public void fitToData() {
        resetView();
        refreshView();
    }

    /** Scales the map into the frame less a small pad. */
    public void layoutViewport(CanvasSink canvas) {
        if (baseRect == null || frame == null) return;
        visibleArea = frame.copy();
        visibleArea.inflateAll(-5);
        baseScale = Math.min(visibleArea.width / baseRect.width, visibleArea.height / baseRect.height);
        panOffset = new Point2(0 - baseRect.left * baseScale, 0 - baseRect.top * baseScale);
        refreshView();
    }

    /** Recomputes viewRect from the pan offset and the zoom. */
    public void refreshView() {
        if (visibleArea == null || baseRect == null) return;
        if (panOffset == null) panOffset = new Point2(0 - baseRect.left * baseScale, 0 - baseRect.top * baseScale);
        applyViewScale(baseScale * zoomFactor, new BaseRenderer(visibleArea.left + panOffset.x, visibleArea.top + panOffset.y, 0, 0));
    }

    /** Places the map at the rectangle's corner, scaled by the given factor. */
    public void applyViewScale(double scale, BaseRenderer rect) {
        currentScale = scale;
        viewRect = new BaseRenderer(rect.left, rect.top, baseRect.width * scale, baseRect.height * scale);
    }

    public void applyNumberFormat(FormatOptions format) {
        numberFormatter = format;
    }

    public void layoutLabels(BaseRenderer area) {
    }

    public void markLayoutDirty(boolean dirty) {
        pendingSetup = dirty;
    }

    public void invalidate(boolean layout) {
        if (layout) resetLayout();
    }

    public void repaint() {
        if (host != null) host.requestRedraw();
    }

    public void assignLabelSizes() {
    }

    public void updateControls() {
        zoomEnabled = !isCompact();
    }

    public boolean isCompact() {
        return host != null && host.compact;
    }

    public boolean isLargeView() {
        return frame != null && frame.width >= 350 && frame.height >= 250;
    }

    public FeatureLayer getCityLayer() {
        if (mapRegions != null) {
            for (FeatureLayer layer : mapRegions) {
                if ("city".equals(layer.name)) return layer;
            }
        }
        return null;
    }

    /** Draws the area layers (pass 0) or the point layers (pass 1) into the view. */
    public void drawLayer(CanvasSink canvas, int pass) {
        if (mapRegions == null || viewRect == null) return;
        for (FeatureLayer layer : mapRegions) {
            if ((layer.kind == 1) == (pass == 1)) {
                layer.drawLayer(viewRect, currentScale, false, startColor, Color2.WHITE, 0.5, false, visibleArea);
            }
        }
    }

    public void drawControls(CanvasSink canvas) {
    }

    public DrawItem hitTestControl(int x, int y, OffsetScaleCanvas canvas) {
        return null;
    }

    /** Zoom actions by name; anything else is not handled. */
    public boolean handleInternalAction(Object action) {
        if ("zoom_in".equals(action) || "zoom_out".equals(action)) {
            zoomFactor = "zoom_in".equals(action) ? zoomFactor * 2 : Math.max(1, zoomFactor / 2);
            refreshView();
            return true;
        }
        return false;
    }

    public void createLegendPanel(ChartController manager) {
    }

    public String formatTooltip(TrackItem item) {
        return item.label3;
    }

    public Object findItem(DrawItem item) {
        return resolveItem(item);
    }

    public String getRegionTooltip(LegendItem item) {
        return item.text;
    }

    /** A region (layer) of the map is labelled with its name. */
    public String getRegionLabel(FeatureLayer region) {
        return region.name;
    }

    @Override
    public void drawItems(CanvasSink canvas) {
        drawLayer(canvas, 0);
        drawLayer(canvas, 1);
        for (Object theItem : layers) {
            ((ClipItem) theItem).draw(canvas);
        }
    }

    @Override
    public void release(ChartData table) {
        super.release(table);
        if (mapRegions != null) {
            for (FeatureLayer layer : mapRegions) layer.clear();
        }
        mapRegions = null;
        dataSet = null;
    }

    /** Queues the summary lines that are set, to be drawn with the map. */
    public void setTotalLines(ClipItem top, ClipItem total) {
        if (top != null) {
            addClipItem(top);
        }
        if (total != null) {
            addClipItem(total);
        }
    }
}
