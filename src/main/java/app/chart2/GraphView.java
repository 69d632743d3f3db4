package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.ColorMapper;
import app.map.FormatOptions;
import app.map.Node2;
import app.map.MapChart;
import app.map.RangeTable;
import app.data.Condition2;
import map.ParamChecks;
import render.CFTheme;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A chart component that shows one chart: its data model, its options and the chart-type model
 * (chartTypeView) that lays the data out. Rendering keeps the plot elements in groups (overlays),
 * turns them into ClipItems in children and adds extras beneath and queuedItems on top, which
 * drawItems paints in that order.
 */
public class GraphView extends ScrollableView {

    public int chartType;
    /** The chart type before the last change, or -1. */
    public int previousType = -1;
    /** The model of the chart type, which lays out and draws the data. */
    public ChartItem chartTypeView;
    public FlagSet options2 = new FlagSet();
    public FlagSet previousOptions;
    public Map savedOptions;
    public boolean active;
    public boolean simpleMode;
    public boolean selectionFlag;
    public boolean allowClick = true;
    public boolean dirty;
    public boolean redrawPending;
    public boolean layoutChanged;
    public boolean needsLayout;
    public boolean useFrame;
    public boolean suppressPadding;
    public boolean transitionsDisabled;
    public boolean monochrome;
    public boolean dimUnselected;
    public boolean distinctColors;
    public boolean compactMode;
    public boolean compactLegend;
    public boolean compactTitle;
    public boolean standardLayout;
    public boolean paletteMode;
    public boolean panning;
    public boolean selecting;
    public boolean showTooltip;
    public boolean labelsEnabled = true;
    public boolean labelsHidden;
    public boolean hollowMarkers;
    public boolean showOnlyVariance;
    public boolean hideNonCurrentPop;
    public boolean newLookFlag;
    /** Set by the slider input when it draws. */
    public boolean darkTheme;
    /** While frozen the chart draws no dependency lines between its bars. */
    public boolean frozen;
    /** Series take custom colours; with a colour source set, their labels take the text colour. */
    public boolean useCustomColor;
    public String colorSource;

    /** The area the chart is laid out in; frame is the component's whole area. */
    public BaseRenderer bounds;
    public BaseRenderer zoomBounds;
    public BaseRenderer canvasBounds;
    public BaseRenderer plotBounds;
    public TextSize legendView;
    public TextSize textSizeHint;
    public int scrollX, scrollY;
    public double headerHeight;
    public int horzOffset, vertOffset, lastOffset, rightInset, trackInset, fixedHeaderHeight;
    public int scrollOffset, scrollFlags;
    public int maxRows;
    public int savedCount = -1;
    public int seriesIndex;
    public int popVarianceMode;
    public int regressionPosition;
    public double density = 1.0;

    /** The groups of plot elements the chart type lays out, a ListHolder for each series. */
    public ArrayList overlays = new ArrayList();
    public ArrayList highlightItems = new ArrayList();
    public ArrayList labelItems = new ArrayList();
    public ArrayList renderedItems = new ArrayList();
    public ArrayList shapeCache = new ArrayList();
    public ArrayList disposables = new ArrayList();
    public ArrayList extraClipItems = new ArrayList();
    public ArrayList items = new ArrayList();
    /** Clip items taken out of children while hidden (goal labels). */
    public ArrayList hiddenItems = new ArrayList();
    /** Backgrounds of controls (button rows), drawn beneath their items. */
    public ArrayList backgrounds = new ArrayList();
    public ArrayList itemOrder;
    public ArrayList nodeList;
    public ArrayList colorList;
    public ArrayList palette;
    public ArrayList colorScale;
    public List seriesItems;
    public List seriesList;
    public LinkedHashMap extraMap;

    public DataLabelRenderer dataLabels;
    public DataLabelRenderer secondaryLabels;
    public BarLayout barLayout;
    public FilterTool legend;
    public FilterTool playbackOverlay;
    public FormatOptions formatOptions;
    public FormatOptions valueFormat;
    public FormatOptions altNumberFormatter;
    public ColorMapper colorMapper = new ColorMapper();
    public MapChart tooltipModel;
    public Object activeControl;
    public Object selectedPoint;
    public Object labelAnchor;
    public Object lastData;
    public Object cachedLegend;

    public String filterExpression;
    public String hintFormat;
    public String hoverLabel;
    public String hoverText;
    public String hoverNegativeFormat;
    public String labelNegativeFormat;
    public String labelTemplate;
    public String labelText;
    public String regressionTemplate;
    public String tooltipFormat;
    public String theme;
    public Color2 foregroundColor;

    public GraphView(ChartController controller, String name, int chartType) {
        super(controller, name);
        this.chartType = chartType;
    }

    // ----- options -----

    public boolean hasOption(String name) {
        return options != null && options.get(name) != null;
    }

    /**
     * True when the chart has options a render has not yet applied; applying them clears it.
     */
    public boolean hasChangedOptions() {
        return hasOptions() && !optionsApplied;
    }

    private boolean optionsApplied;

    public void setGraphOptions(Map map) {
        options = map;
        optionsApplied = false;
    }

    @Override
    public void applyAllOptions() {
        super.applyAllOptions();
        optionsApplied = true;
    }

    /**
     * Rewrites a placeholder in every text option, so that for example "%_VALUE" becomes
     * "%_ORIG_VALUE" before the values are changed for display.
     */
    public void replaceTextPlaceholder(String placeholder, String replacement) {
        if (options == null) {
            return;
        }
        for (Object key : new ArrayList(options.keySet())) {
            Object value = options.get(key);
            if (value instanceof String && ((String) value).contains(placeholder)) {
                options.put(key, ChartStrings.replaceAll((String) value, placeholder, replacement, true));
            }
        }
    }

    /**
     * Adds the chart's saved state to list, as "name": "value" JSON members; a chart that keeps
     * state beyond its options adds its own.
     */
    public void appendOptions(ArrayList list) {
    }

    // ----- data -----

    public void setDataset(ChartData data) {
        this.dataModel = data;
        if (chartTypeView != null) {
            chartTypeView.onDataChanged(data);
        }
        setDirty(true);
    }

    /** Hands the data to the chart-type model before layout. */
    public void prepareData() {
        if (chartTypeView != null) {
            chartTypeView.prepareData(dataModel);
        }
    }

    public ChartData getActiveDataset() {
        return dataModel;
    }

    public static boolean isNoDataState(ChartData data, ChartItem item) {
        return data == null || data.getRowCount() == 0;
    }

    public static boolean isFrozen(ChartData data, ChartItem item) {
        return data != null && data.locked;
    }

    public void setSeriesItems(List items) {
        this.seriesItems = items;
    }

    public void restoreMap(LinkedHashMap markers) {
        this.extraMap = markers;
    }

    public DataColumn columnAt(int index, int count) {
        return dataModel != null && index < count ? dataModel.getColumn(index) : null;
    }

    public void onItemSelected(DataColumn column) {
        if (host != null) {
            host.select(column);
        }
    }

    public void clearColumnSelection(DataColumn column) {
        if (dataModel != null) {
            dataModel.clearColumnSelection();
        }
    }

    public void clearSelection() {
        if (dataModel != null) {
            dataModel.clearRowSelection();
            dataModel.clearColumnSelection();
        }
        setDirty(true);
    }

    public void refreshSelection() {
        updateFilterState();
        setDirty(true);
    }

    public void applyFilterValues(ArrayList values, ArrayList unfiltered, boolean includeRow) {
        applyFilterRows(values, unfiltered, includeRow);
    }

    /**
     * The filter JSON for one value of a column, with the given operand.
     */
    public String filterString(String group, String value, DataColumn column, String operand, boolean quoted) {
        if (column == null || value == null) {
            return null;
        }
        Condition2 condition = new Condition2(column, value, operand);
        condition.tag = group != null ? group : (dataModel != null ? dataModel.filterGroup : null);
        return ChartStrings.filterJson(condition, quoted);
    }

    public String buildSeriesLabel(DataColumn column, String group, String value) {
        return filterString(group, value, column, "IN", true);
    }

    public void updateVariable(DataColumn row) {
        if (host != null && row != null) {
            host.applyFilterOverride(formatFieldValue(row));
        }
    }

    // ----- state -----

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        if (dirty && host != null) {
            host.markDirty(true);
        }
    }

    public void setRedraw(boolean redraw) {
        this.redrawPending = redraw;
        if (redraw && host != null) {
            host.requestRedraw();
        }
    }

    public void refreshView(boolean redraw) {
        setDirty(true);
        if (redraw) {
            setRedraw(true);
        }
    }

    public void refreshAfterUpdate() {
        setDirty(true);
    }

    /**
     * Clears everything the last render built, keeping data and options.
     */
    public void resetRenderState() {
        resetItems();
        overlays.clear();
        extraClipItems.clear();
        renderedItems.clear();
        shapeCache.clear();
        dataLabels = null;
        secondaryLabels = null;
        barLayout = null;
        legend = null;
    }

    public void resetRenderer(ChartItem renderer) {
        if (chartTypeView != null && chartTypeView != renderer) {
            chartTypeView.releaseData(dataModel);
        }
        chartTypeView = renderer;
    }

    public void resetItems() {
        if (children != null) {
            children.clear();
        }
        if (queuedItems != null) {
            queuedItems.clear();
        }
        if (extras != null) {
            extras.clear();
        }
        backgrounds.clear();
    }

    public void resetState() {
        resetRenderState();
        setDirty(true);
    }

    public void resetSelectionState() {
        if (dataModel != null) {
            dataModel.clearRowSelection();
        }
        selectedPoint = null;
    }

    public void resetLegendState() {
        legend = null;
        cachedLegend = null;
    }

    public void clearLegendState() {
        resetLegendState();
    }

    public void clearCaches() {
        shapeCache.clear();
        renderedItems.clear();
    }

    public void clearHover() {
        hoverLabel = null;
        selectedPoint = null;
    }

    public void clearOverlays() {
        overlays.clear();
    }

    public void releaseSecondaryOverlay() {
        if (secondaryLabels != null) {
            secondaryLabels.clearLabels();
        }
    }

    public void initialize() {
        if (chartTypeView != null) {
            chartTypeView.setHost(this);
        }
        applyAllOptions();
    }

    public boolean isEnabled() {
        return active;
    }

    public boolean isChartTypeView() {
        return chartTypeView != null;
    }

    public boolean isGrouped() {
        return options2.grouped || options2.nested;
    }

    public boolean isBarOrColumn() {
        return chartType == 0 || chartType == 1;
    }

    public boolean isBarLineCombo() {
        return chartType == 4 || chartType == 5;
    }

    public boolean isCurvedLine() {
        return (chartType == 2 || chartType == 3) && options2.curved;
    }

    public boolean isSheet() {
        return false;
    }

    public boolean hasGroups() {
        return dataModel != null && dataModel.getColumnCount() > 1;
    }

    public boolean hasLabelState() {
        return dataLabels != null;
    }

    public boolean hasLegend() {
        return legend != null;
    }

    public boolean usesCustomFont() {
        return host != null && host.fontFamily != null;
    }

    public boolean supportsPlayback() {
        return false;
    }

    public boolean supportsSeriesLabels() {
        return false;
    }

    public void showNoDataMessage() {
        setMessage(localize("NO_DATA"));
    }

    public int getPreviousType() {
        return previousType;
    }

    /**
     * The number of rows to draw: the display_limit option when it is set, otherwise the
     * default, and never more than the maximum.
     */
    public int getRowLimit(int defaultLimit, int maxLimit) {
        int limit = ParamChecks.parseIntOr(getOption("display_limit"), defaultLimit);
        return limit <= 0 ? defaultLimit : Math.min(limit, maxLimit);
    }

    // ----- text -----

    public String getText(String key) {
        return localize(key);
    }

    public String getTextOr(String key, String fallback) {
        String text = localize(key);
        return text == null || text.equals(key) ? fallback : text;
    }

    public String formatText(String key, String arg1, String arg2) {
        return formatTwo(key, arg1, arg2);
    }

    public String formatValue(double value) {
        return formatOptions != null ? formatOptions.formatNumber(value) : formatNumber(value);
    }

    public String labelText() {
        return labelText != null ? labelText : title;
    }

    public String getHoverText() {
        return hoverText;
    }

    // ----- colours -----

    private Color2 colorOption(String key) {
        String value = getOption(key);
        return value != null && value.length() > 0 ? colorMapper.parseColor(value, false) : null;
    }

    private RangeTable theme() {
        return host != null ? host.theme : null;
    }

    public boolean hasCustomColor() {
        return colorOption("fill_color") != null;
    }

    public Color2 getCustomColor() {
        return colorOption("fill_color");
    }

    public Color2 getFillColor() {
        Color2 c = colorOption("fill_color");
        return c != null ? c : getFallbackColor();
    }

    /**
     * The colour a colour rule gives the cell, or null.
     */
    public Color2 getFillColor(Cell cell) {
        if (cell == null) {
            return null;
        }
        DataColumn column = cell.formatInfo;
        return column != null ? colorFor(column.name, column.label, cell.getComputedValue()) : null;
    }

    public boolean hasCustomTextColor() {
        return colorOption("font_color") != null;
    }

    public Color2 getCustomTextColor() {
        Color2 c = colorOption("font_color");
        return c != null ? c : getTextColor();
    }

    public boolean hasTextColor() {
        RangeTable t = theme();
        return t != null && t.tertiary != null;
    }

    /**
     * The outline of a named symbol (circle, square, triangle, diamond or cross; a square for any
     * other name) at unit size: callers stretch it to their bounds.
     */
    public Path2 getSymbol(String name) {
        String[] names = {"circle", "square", "triangle", "diamond", "cross"};
        int shape = 2;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                shape = i + 1;
            }
        }
        return new Path2(0.5, 0.5, 1.0, 1.0, shape);
    }

    public boolean hasLineColor() {
        RangeTable t = theme();
        return t != null && t.quaternary != null;
    }

    public boolean hasBorderColor() {
        return colorOption("border_color") != null;
    }

    public Color2 getBorderColor() {
        Color2 c = colorOption("border_color");
        return c != null ? c : Color2.LIGHT_GREY;
    }

    public Color2 getHeaderColor() {
        RangeTable t = theme();
        return t != null && t.secondary != null ? t.secondary : getTextColor();
    }

    public Color2 getLineColor() {
        RangeTable t = theme();
        return t != null && t.quaternary != null ? t.quaternary : Color2.LIGHT_GREY;
    }

    public boolean isDarkTheme() {
        return host != null && host.darkMode;
    }

    public Color2 getDarkColor() {
        return Color2.DIM_GREY;
    }

    public Color2 getThemeColor(String name, String fallback) {
        Color2 c = colorOption(name);
        return c != null ? c : new Color2(fallback);
    }

    public Color2 getColorOrDefault(String name, String fallback) {
        return getThemeColor(name, fallback);
    }

    /**
     * The palette colour for an index; the palette repeats.
     */
    public Color2 getColorAt(int index) {
        RangeTable t = theme();
        List colors = t != null && t.cells != null && t.cells.size() > 0 ? (List) t.cells.get(0) : null;
        if (colors == null || colors.isEmpty()) {
            return colorMapper.colorAt(index);
        }
        return (Color2) colors.get(Math.abs(index) % colors.size());
    }

    public Color2 paletteColor(int index, int count) {
        return getColorAt(index);
    }

    public Color2 getRowColor(int row) {
        return getColorAt(row);
    }

    /**
     * The series colour of a cell: a colour rule first, then the palette colour of its series.
     */
    public Color2 getSeriesColor(Cell cell, String name, int index) {
        Color2 c = cell != null ? getFillColor(cell) : null;
        return c != null ? c : getColorAt(index);
    }

    public Color2 getColorForPoint(int index, DataColumn column) {
        if (column != null && column.color != null) {
            return column.color;
        }
        return getColorAt(index < 0 && column != null ? column.rowCount : index);
    }

    /**
     * The colour the theme's colour rules give a value of the named series, or null when no
     * rule matches.
     */
    public Color2 colorFor(String name, String label, double value) {
        RangeTable t = theme();
        if (t == null || t.index == null) {
            return null;
        }
        Object c = t.index.get(name);
        if (c == null && label != null) {
            c = t.index.get(label);
        }
        return c instanceof Color2 ? (Color2) c : null;
    }

    /** The fill of a cell of the named series: the colour a colour rule gives it, else the fill given. */
    public Fill getStrokeOverride(Cell cell, String name, Fill fill) {
        Color2 c = colorMapper.mapColor(cell, name, null);
        return c != null ? new Fill(c) : fill;
    }

    public void setFillColor(DataColumn column) {
        if (column == null) {
            removeOption("fill_color");
        } else if (column.color != null) {
            putOptionValue("fill_color", column.color.toString());
        }
    }

    public CFTheme buildRenderInfo() {
        CFTheme info = new CFTheme();
        info.textColor = getTextColor();
        info.backgroundColor = getBackgroundColor();
        info.borderColor = getBorderColor();
        info.fontName = host != null ? host.fontFamily : null;
        return info;
    }

    public CFTheme getInputStyle() {
        return buildRenderInfo();
    }

    public CFTheme getSelectionStyle() {
        return buildRenderInfo();
    }

    // ----- layout and drawing -----

    public void setBounds(BaseRenderer bounds) {
        this.bounds = bounds;
    }

    public BaseRenderer getBounds() {
        return bounds != null ? bounds : frame;
    }

    public BaseRenderer getBaseBounds() {
        return getBounds();
    }

    public BaseRenderer getClipBounds() {
        return getBounds();
    }

    public BaseRenderer getContentBounds() {
        return getBounds();
    }

    public BaseRenderer getPlotBounds() {
        return plotBounds != null ? plotBounds : getBounds();
    }

    public void updateLayout() {
        needsLayout = false;
    }

    public void requestCanvasSize(TextSize size, BaseRenderer frame) {
        if (host != null && size != null && frame != null && size.height > frame.height) {
            host.setHeight((int) Math.ceil(size.height));
        }
    }

    /** The item that starts a clip to the bounds (a clipped shape with their path). */
    public ClipItem getSeparatorLine(BaseRenderer bounds) {
        DrawItem clipStart = new DrawItem(bounds, null, null);
        clipStart.clipped = true;
        return new ClipItem(clipStart);
    }

    public FormatOptions getFormatForCell(Cell cell) {
        return numberFormatter;
    }

    public DataLabelRenderer ensureLabelOverlay() {
        if (dataLabels == null) {
            dataLabels = new DataLabelRenderer(this);
        }
        return dataLabels;
    }

    public void createHover() {
        if (secondaryLabels == null) {
            secondaryLabels = new DataLabelRenderer(this);
        }
    }

    public void addClip(ClipItem item) {
        addClipItem(item);
    }

    public void addBackground(ClipItem item) {
        backgrounds.add(item);
    }

    public void addHitItem(ClipItem item) {
        if (extras == null) {
            extras = new ArrayList();
        }
        extras.add(item);
    }

    public void addLegend(FilterTool legend) {
        addChild(legend);
    }

    public void layoutLegend() {
        if (legend != null) {
            legend.setFrame(getBounds());
        }
    }

    /**
     * The node a shape belongs to: its owner when it has one, otherwise this view.
     */
    public Object resolveTarget(DrawItem shape) {
        if (shape == null) {
            return null;
        }
        return shape.tag != null ? shape.tag : shape.data;
    }

    public Object morph(DrawItem item) {
        return item != null ? item.tag : null;
    }

    public boolean handleClick(DrawItem item) {
        if (item != null && host != null) {
            host.handleSelection(item);
            return true;
        }
        return false;
    }

    public void removeItemAt(int index, boolean refresh, boolean multi) {
        if (dataModel != null && index >= 0 && index < dataModel.getRowCount()) {
            dataModel.getRow(index).lockedLayout = false;
        }
        if (refresh) {
            refreshView(true);
        }
    }

    public void removeSeriesAt(int index, boolean refresh) {
        if (dataModel != null && index >= 0 && index < dataModel.getColumnCount()) {
            dataModel.getColumn(index).grouped = true;
        }
        if (refresh) {
            refreshView(true);
        }
    }

    public void startTransition(int offset, int duration, String tag, String easing) {
        onRange(offset, duration, tag, easing);
    }

    /**
     * Lays out the chart-type model and draws the items it built.
     */
    public void render(CanvasSink canvas) {
        attachCanvas(canvas);
        if (chartTypeView != null) {
            chartTypeView.render();
        }
        drawItems(canvas);
    }

    public boolean zoomed, fitToWidth, gradientMode, showSelectionLabel, showHoverLabel, showClickLabel;
    /** A gradient ranked by value instead of by position, and one that runs the other way. */
    public boolean gradientByValue, gradientReverse;
    public ArrayList colorAxis;
    public ArrayList pendingItems = new ArrayList();
    public ChartItem dualLayout, gridRenderer, rowStart;
    public int selectedColumn;
    public Object lastPoint;
    /** The plot elements of the previous build by cell key; a new build morphs from them. */
    public HashMap previousItems = new HashMap();
    /** The groups of the previous build, or null before the first. */
    public ArrayList previousOverlays;

    /**
     * Keeps the elements of the given groups so that the next build can find them (findAnnotation).
     */
    public void indexItems(ArrayList groups) {
        previousItems.clear();
        previousOverlays = groups;
        for (Object group : groups) {
            for (Object o : ((ListHolder) group).items) {
                PlotElement element = (PlotElement) o;
                if (element != null && element.value != null) {
                    previousItems.put(itemKey(element.value), element);
                }
            }
        }
    }

    /**
     * The element the previous build drew for the cell, or null; remove takes it out of the index.
     */
    public PlotElement findAnnotation(Cell cell, boolean remove) {
        if (cell == null) {
            return null;
        }
        String key = itemKey(cell);
        return (PlotElement) (remove ? previousItems.remove(key) : previousItems.get(key));
    }

    public static String itemKey(Cell cell) {
        return cell.getInfoSummary() + "|^|^|" + cell.getHeaderInfo();
    }

    public void disposeItems(ArrayList groups) {
        for (Object group : groups) {
            ((ListHolder) group).clear();
        }
        groups.clear();
    }

    public boolean isFiltered() {
        return dataModel != null && dataModel.filtered;
    }

    public void addOverlay(FilterTool tool) {
        addChild(tool);
    }

    public void removeOverlay(FilterTool tool) {
        if (children2 != null) {
            children2.remove(tool);
        }
    }

    public void removeLegend() {
        if (legend != null) {
            removeOverlay(legend);
            legend = null;
        }
    }

    /**
     * Sends the card a filter on the visible rows from the first-th on (the rows folded into "Other").
     */
    public void applyFilterRange(int first, DataColumn column) {
        ArrayList values = new ArrayList();
        int count = 0;
        for (DataColumn row : (List<DataColumn>) dataModel.rows) {
            if (!row.grouped && count++ >= first) {
                values.add(row.name);
            }
        }
        Condition2 filter = new Condition2(column, column.getDisplayName(), "IN");
        filter.values = values;
        host.applyFilterOverride(ChartStrings.combineFilters(ChartStrings.filterJson(filter, false), null));
    }

    public boolean printing, staticRender, categoryAxisForced, forceDraw, hideForecastPanel, legendDirty, axesDirty,
            noFillMissingDates, outlineStyle, pendingLayout, reversedOrder, showDivisionLabels, showEmptyLabels,
            showMousePosition, showTimeLabels, skipDraw, suppressLabels, tightAxes, timeScaleDisabled;
    public int forecastCount, columnLimit, markerIndex, subUnitMode, totalSortMode;
    public String dateOutputFormat;
    public Color2 gridBackground;
    public Path2 viewportPath;
    public ArrayList linkedComponents = new ArrayList();
    public ArrayList markers = new ArrayList();
    public ArrayList overlayItems = new ArrayList();

    public int getForecastCount() {
        return forecastCount;
    }

    public void setForecastCount(int count) {
        forecastCount = count;
    }

    public boolean hasDataLabels() {
        return dataLabels != null;
    }

    public boolean isGroupStacked() {
        return options2.stacked;
    }

    public boolean isLegacy() {
        return dataModel != null && dataModel.isLegacy();
    }

    /** Moves an option to another name. */
    public void moveOption(String from, String to) {
        String value = getOption(from);
        removeOption(from);
        if (value != null) {
            putOptionValue(to, value);
        }
    }

    /** 0 on the first layout pass of a render, counted up by the passes after it. */
    public int renderPass;

    public void onBeforeDraw() {
    }

    public void drawLabels(CanvasSink canvas) {
    }

    public void drawSelection(CanvasSink canvas) {
    }

    public void drawAnnotations(CanvasSink canvas) {
    }

    /** Date annotations are offered where the chart has an annotation track. */
    public boolean supportsAnnotations() {
        return findBarComponent() != null;
    }

    /** Drops the filter a control set on the series; the card's filters apply again. */
    public void resetSeriesFilter() {
        filterExpression = null;
        setDirty(true);
    }

    /**
     * Lays the chart out on the canvas: the chart type's model builds the items it draws; a chart
     * without data shows the no-data message instead, as ChartView2's layout does.
     */
    @Override
    public void attachCanvas(CanvasSink canvas) {
        super.attachCanvas(canvas);
        if (chartTypeView != null && dataModel == null) {
            showNoDataMessage();
        } else if (chartTypeView != null) {
            chartTypeView.draw(canvas);
        }
    }

    /** A frame of the view's transition (or its end state) is the chart type's frame step (setup). */
    @Override
    public void onDrawSegment(String tag, String easing, long start, long now, long end, CanvasSink canvas) {
        if (chartTypeView != null) {
            chartTypeView.setup(tag, easing, start, now, end, canvas);
        }
    }

    /**
     * Draws the chart: grid lines beneath, the backgrounds and extras, the items the chart type
     * built, the queued items (labels, scroll bars), then the selection, the axis labels and the
     * legend on top.
     */
    @Override
    public void drawItems(CanvasSink canvas) {
        onBeforeDraw();
        drawLabels(canvas);
        ParamChecks.renderAll(canvas, backgrounds);
        ParamChecks.renderAll(canvas, extras);
        super.drawItems(canvas);
        ParamChecks.renderAll(canvas, queuedItems);
        drawSelection(canvas);
        drawAnnotations(canvas);
    }

    /** Bar edges are put on whole pixels (or pixel centres for odd border widths). */
    public boolean snapToPixels;


    /** The width lines are scaled to; -1 for none. */
    public double getLineWidthScale() {
        return -1.0;
    }

    /** Applies the view's own row filters to its data before layout. */
    public void applyDataFilters() {
    }

    /** Applies the view's own row filters (applyDataFilters) to the given data. */
    public void applyFilters(ChartData data) {
        ChartData shown = dataModel;
        dataModel = data;
        applyDataFilters();
        dataModel = shown;
    }

    /** The data the view shows from the given data. */
    public ChartData rebuildData(ChartData data) {
        applyFilters(data);
        return data;
    }

    /** The format of a cell's second value (hover and labels); the chart's own formats by default. */
    public FormatOptions getAltFormat(Cell cell) {
        return altNumberFormatter != null ? altNumberFormatter : getFormatForCell(cell);
    }
}
