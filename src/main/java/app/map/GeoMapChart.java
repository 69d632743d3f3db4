/*
 * Turns table rows into sized, colored point markers on a projected map and lays out legends and
 * zoom around them. attachCanvas drives the build: a first pass tracks value extremes, distinct
 * values and per-series sums and counts; colors, a legend table and size classes follow; a second
 * pass hands each row to addPoint, which projects its coordinates and sizes it through classify.
 * Fields are read by column format name (VALUE, COUNTRY, COLOR, LATITUDE, LONGITUDE) in
 * multiSeries tables and by position in the row's first cell otherwise. hitTest, handleEvent and
 * formatTooltip then serve hovering over the markers.
 */
package app.map;

import map.ParamChecks;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart2.ChartLegend;
import app.chart2.KeyLegend;
import app.chart2.DataLabelRenderer;
import app.chart2.FilterTool;
import app.chart2.SeriesLabel;
import app.chart2.SizeLegend;
import app.chart2.SrsLegend;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColorRange;
import app.data.DataColumn;
import app.data.ExtendedColorRange;
import app.data.RuleEvaluator;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Point2;
import render.BaseRenderer;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Base class for Geo map visualizations
 */
public class GeoMapChart extends MapChart {
    /** how many size classes to split values into */
    public int classCount;
    /** maximum value of symbol sizes */
    public double maxSymbolSize;
    /** minimum value of symbol sizes */
    public double minSymbolSize;
    /** lowest value in the data */
    public double minValue;
    /** highest value in the data */
    public double maxValue;
    /** alpha of symbol colors */
    public int symbolAlpha;

    /** size classes for the bubbles */
    public ArrayList bubbleClasses;
    /**
     * Chooses logarithmic size classes; attachCanvas turns it off again when either extreme is
     * zero or negative, or when both extremes have the same logarithm, so a true value after the
     * build means the range is positive and not constant.
     */
    public boolean useLogScale;

    /** whether the map series has been rebuilt */
    public boolean seriesBuilt;

    /**
     * Spread of maxValue minus minValue, left null until attachCanvas has a tracked or manual
     * extreme on both ends; a zero spread gives every distinct-value class maxSymbolSize.
     */
    public Double valueRange;

    /**
     * Distinct series names in the order their first row appeared; set to null when no row with a
     * value carries a series name.
     */
    public ArrayList seriesNames;
    /**
     * Series name to its position in seriesNames, which is also the index into the per-series
     * sums, the counts and the colors list; null together with seriesNames.
     */
    public HashMap nameToIndex;
    /**
     * Natural logarithms of minValue and maxValue, meaningful only while useLogScale is still true
     * after the build.
     */
    public double logMin;
    public double logMax;

    /**
     * Palette with one entry per series, replaced by resolver colors when colorResolver is
     * enabled, or three palette colors when there are no series; getSymbolColor wraps indexes past
     * its end.
     */
    public ArrayList colors;
    /**
     * Distinct data values keyed by their Double.toString text, so repeated values such as 5.0 and
     * 5.0 share one entry; its size decides whether each distinct value gets its own size class.
     */
    public HashMap valueMap;
    /** custom symbol color, used for the first series or when there are no series */
    public Color2 symbolColor;
    /** if points should be drawn with an outline */
    public boolean symbolBorder;
    /** width of border for symbols */
    public double symbolBorderWidth;
    /** should bubbles scale with the map when zooming */
    public boolean zoomBubbles;
    /** user-specified min value of the data */
    public double manualMinValue;
    /** user-specified max value of the data */
    public double manualMaxValue;

    /** how values are summarized per series in the legend */
    public int legendSummary;

    /** the layer holding individual points */
    public FeatureLayer latLongSeries;
    /**
     * One-row table built in attachCanvas with a DOUBLE column per series holding that series'
     * total, or its average when legendSummary is 1; disposed in release.
     */
    public ChartData legendData;

    /** if the automatic zoom was already applied */
    public boolean legendBuilt;

    /**
     * Maps longitude and latitude to map coordinates; while it is null addPoint creates no
     * markers.
     */
    public Projection2 projection;

    /**
     * Starts minValue at the largest double and maxValue at the most negative one so the first
     * tracked value replaces both, and uses NaN for the manual limits to mean that none was given.
     * The size and alpha defaults match what resetSymbolSizes and the default branch of
     * symbol_transparency assign.
     */
    public GeoMapChart(String id, BaseRenderer frame) {
        super(id, frame);
        this.classCount = 6;
        this.maxSymbolSize = 20;
        this.minSymbolSize = 4;
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -Double.MAX_VALUE;
        this.symbolAlpha = 191;
        this.zoomBubbles = true;
        this.manualMinValue = Double.NaN;
        this.manualMaxValue = Double.NaN;
        this.legendSummary = 0;
    }

    /**
     * Widen the given area to cover the defined shape
     */
    public static void expandBounds(BaseRenderer frame, Point2 topLeft, Point2 bottomRight) {
        // Only the frame's left and top are compared, so the box grows to contain that corner
        // rather than the whole frame; a null frame leaves the box as it is. fitToData seeds
        // topLeft with the largest doubles and bottomRight with the most negative ones so the
        // first call sets both corners.
        if (frame != null) {
            if (frame.left < topLeft.x) topLeft.x = frame.left;
            if (frame.top < topLeft.y) topLeft.y = frame.top;

            if (frame.left > bottomRight.x) bottomRight.x = frame.left;
            if (frame.top > bottomRight.y) bottomRight.y = frame.top;
        }
    }

    /**
     * Find the column that actually contains the value
     */
    public static Cell findDataField(ChartData table, DataColumn column, String name) {
        // Walks the table's columns in order and, at the first column whose format equals name
        // exactly, returns the row's cell at that same index; the match is case-sensitive and the
        // result is null when no column carries that format. With column formats COUNTRY, VALUE,
        // COLOR and name VALUE, the row's cell at index 1 is returned.
        int dex = 0;
        for (DataColumn field : (List<DataColumn>) table.columns) {
            if (field.format != null && field.format.equals(name)) {
                return column.getCell(dex);
            }
            dex++;
        }
        return null;
    }

    /**
     * Picks the cell holding the row's numeric value: the cell under the VALUE column when the
     * table is multiSeries, otherwise the row's first cell. A null table, a null row or a missing
     * cell yield null, which getValue2 turns into NaN.
     */
    public static Cell getValueData(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (table.multiSeries) {
                Cell aCell = findDataField(table, column, "VALUE");
                if (aCell != null) {
                    return aCell;
                }
            } else {
                // first cell is the value
                Cell valueCell = column.firstCell();
                if (valueCell != null) {
                    return valueCell;
                }
            }
        }
        return null;
    }

    /**
     * Reads a coordinate written as up to three numbers, degrees then minutes then seconds. For
     * "40 26 46 N" the pieces are 40, 26 and 46, giving 40 + 26/60 + 46/3600 ≈ 40.446. A W or S
     * anywhere, or a leading minus on the degrees, makes the result negative, so "12.5W" gives
     * −12.5. Null text gives 0 and a piece that fails to parse gives NaN.
     */
    public static double parseCoordinate(String text) {
        double answer = 0;
        try {
            if (text != null) {
                text = text.toUpperCase();
                double dir = 1;
                if (text.indexOf("W") != -1) dir = -1;
                if (text.indexOf("S") != -1) dir = -1;

                // split the text into degrees, minutes and seconds
                StringBuilder bits = new StringBuilder();
                String[] pieces = new String[3];
                int pNum = 0;
                // Digits, dots and minus signs accumulate into the current piece; any other
                // character ends it and advances to the next of the three slots, and scanning
                // stops once all three have been passed.
                for (int i = 0; i < text.length() && pNum < 3; i++) {
                    char c = text.charAt(i);
                    if (c == '.' || c == '-' || (c >= '0' && c <= '9')) {
                        bits.append(c);
                    } else {
                        String piece = bits.toString();
                        if (piece.length() > 0) {
                            pieces[pNum] = piece;
                        }
                        bits.setLength(0);
                        pNum++;
                    }
                }
                // keep the last number when the text ends with a digit
                if (pNum < 3 && bits.length() > 0) {
                    pieces[pNum] = bits.toString();
                }
                String wholeString = pieces[0];
                if (wholeString != null) {
                    answer = Float.parseFloat(wholeString);
                    // The sign is taken off the degrees and kept in dir so minutes and seconds add
                    // to the magnitude: "-40 26" gives −(40 + 26/60) ≈ −40.433 rather than −40 +
                    // 0.433.
                    if (answer < 0) {
                        answer = Math.abs(answer);
                        // a leading minus sign always gives a negative coordinate
                        dir = -1;
                    }
                }
                String minutes = pieces[1];
                if (minutes != null) {
                    answer += Float.parseFloat(minutes) / 60;
                }
                String seconds = pieces[2];
                if (seconds != null) {
                    answer += Float.parseFloat(seconds) / 3600;
                }
                // multiply by direction
                answer *= dir;
            }
        } catch (NumberFormatException err) {
            // One unparsable piece makes the whole coordinate NaN, and addPoint then adds no
            // marker for that row.
            answer = Double.NaN;
        }
        return answer;
    }

    /**
     * Turns one row into a Marker on layer, skipping rows whose value is NaN, and adding nothing
     * while projection is null or the coordinates are NaN. The marker's color starts from the
     * series palette via getSymbolColor and can be replaced by the color resolver; the symbol size
     * from classify is stored as its sortValue.
     */
    public void addPoint(FeatureLayer layer, DataColumn column) {
        if (column != null) {
            String cName = getCountryName(dataSet, column);
            double value = getValue2(dataSet, column);
            if (!Double.isNaN(value)) {
                double lat = getLatitude(dataSet, column);
                double lng = getLongitude(dataSet, column);
                String cCode = getCountryKey(dataSet, column);
                String series = getSeriesName(dataSet, column);
                DataColumn groupCol = getCountryField(dataSet, column);
                Color2 pColor = getSymbolColor(series);

                if (projection != null) {
                    // make sure these are valid lat/long coords
                    if (lng > 200) lng = 200;
                    else if (lng < -200) lng = -200;
                    if (lat > 90) lat = 90;
                    else if (lat < -90) lat = -90;
                    // Clamping leaves NaN unchanged because every comparison with NaN is false, so
                    // this check still rejects missing coordinates; latitude was held to ±90 and
                    // longitude to ±200 just above.
                    if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
                        Point2 where = projection.project(lng, lat);
                        double dimension = classify(value);
                        Marker mark = new Marker(cName, new BaseRenderer(where.x, where.y, 1, 1));
                        mark.host2 = layer;
                        if (colorResolver.enabled) {
                            // allow specific overrides
                            Color2 custom = null;
                            // valueCell is not null here: the same lookup produced the non-NaN
                            // value checked above, and getValue2 returns NaN when it finds no
                            // cell.
                            Cell valueCell = getValueData(dataSet, column);
                            String valueName = valueCell.getHeaderName();
                            if (colorResolver.enabled) {
                                // Rules are tried against the country name and code only when a
                                // code exists, and every rule is checked, so when several rules
                                // match the last one in the list wins. Only when no rule matches
                                // does mapColor pick a color from the value cell.
                                for (RuleEvaluator review : (List<RuleEvaluator>) colorResolver.rules) {
                                    Color2 ruleColor = null;
                                    if (cCode != null) {
                                        if (review.filter.matchString(cName, cCode, cCode)) {
                                            ruleColor = review.ref;
                                        }
                                    }
                                    if (ruleColor != null) {
                                        custom = ruleColor;
                                    }
                                }
                            }
                            if (custom == null) {
                                custom = colorResolver.mapColor(valueCell, valueName, dataSet.viewType);
                            }
                            if (custom != null) {
                                pColor = custom;
                            }
                        }
                        // Whatever color was found, from the palette, symbolColor or the resolver,
                        // fills the marker; with none, fillOverride is not set.
                        if (pColor != null) {
                            mark.fillOverride = pColor;
                        }
                        // With a border the stroke takes the fill color at symbolBorderWidth;
                        // without one the stroke is hidden entirely.
                        if (symbolBorder) {
                            mark.strokeFromFill = true;
                            mark.strokeWidth = symbolBorderWidth;
                        } else {
                            mark.hideStroke = true;
                        }
                        mark.sortValue = dimension;
                        mark.scaleWithMap = zoomBubbles;

                        // With a series, the marker's filter switches from the country to the
                        // series: the code becomes the color column's name, the group field
                        // becomes the color field and the name becomes the series. Without a color
                        // field the code is null.
                        if (series != null) {
                            // filter by series name
                            DataColumn field = getColorField(dataSet, column);
                            if (field != null) {
                                cCode = field.name;
                            } else {
                                cCode = null;
                            }
                            groupCol = getColorField(dataSet, column);
                            cName = series;
                        }
                        // feature keeps the source row, which formatTooltip later reads for the
                        // series name, value and extra fields.
                        mark.updateMapFilter(groupCol, cCode, cName, null);
                        mark.feature = column;
                        layer.addFeature(null, mark);
                    }
                }
            }
        }
    }

    /**
     * Set symbol sizes based on what looks good. On small screens, use
     * smaller points.
     */
    public void resetSymbolSizes() {
        // Restores the default 6 classes and 4–20 size range, halved to 2–10 on small screens,
        // then shrinks them further for a frame below the reference size. attachCanvas calls this
        // before applyAllOptions, so a symbol_size option replaces these values.
        classCount = 6;
        maxSymbolSize = 20;
        minSymbolSize = 4;
        if (smallScreen) {
            minSymbolSize = 2;
            maxSymbolSize = 10;
        }
        adjustSymbolSizes();
    }

    /**
     * Empty hook called during the first pass of attachCanvas, once for each row whose value is
     * not NaN, right after trackValue has recorded it.
     */
    public void onDataPoint(DataColumn source) {

    }

    /**
     * Series colors come from the palette by the series' index in nameToIndex, wrapped when the
     * palette is shorter: with 7 series and 5 colors, index 6 uses color 1. symbolColor replaces
     * index 0 and also serves when there is no series, falling back to the first palette entry. A
     * nonzero symbolAlpha is applied to a new Color2; an alpha of 0, set by the "none"
     * transparency option, returns the color unchanged.
     */
    public final Color2 getSymbolColor(String series) {
        Color2 answer = null;
        if (series != null) {
            Integer dex = (Integer) nameToIndex.get(series);
            if (dex >= colors.size()) {
                dex = dex % colors.size();
            }
            answer = (Color2) colors.get(dex);
            // a custom setting overrides the first color
            if (dex == 0 && symbolColor != null) {
                answer = symbolColor;
            }
        } else {
            answer = symbolColor;
            if (answer == null) {
                answer = (Color2) colors.get(0);
            }
        }
        // apply transparency
        if (answer != null && symbolAlpha != 0) {
            return new Color2(symbolAlpha, answer);
        }
        return answer;
    }

    /**
     * Scales both sizes by the frame's width over 960, but when the height over 400 is smaller
     * than that, by the height over 570 instead; sizes only ever shrink. A 480×600 frame gives
     * 0.5, turning 4–20 into 2–10; a 960×200 frame gives 200/570 ≈ 0.35. The current values are
     * multiplied, so this must follow a fresh assignment of the sizes or the shrink repeats.
     */
    public final void adjustSymbolSizes() {
        // compare our size with the optimal size
        double ratio = frame.width / 960;
        double test = frame.height / 400;
        if (test < ratio) ratio = frame.height / 570;
        // scale symbol sizes to match our current size
        if (ratio < 1) {
            minSymbolSize = minSymbolSize * ratio;
            maxSymbolSize = maxSymbolSize * ratio;
        }
    }

    /**
     * Grows the box with the corner of the item's margin frame, through expandBounds.
     */
    public void expandBoundsOf(TrackItem item, Point2 topLeft, Point2 bottomRight) {
        expandBounds(item.margin, topLeft, bottomRight);
    }

    /**
     * Spreads sizes evenly from minSymbolSize to maxSymbolSize over the classes in list order: six
     * classes over 4–20 step by 3.2, giving 4, 7.2, 10.4, 13.6, 16.8 and 20. A single class gets
     * minSymbolSize, since the step count is held at 1 at least to avoid dividing by zero.
     */
    public final void assignBubbleSizes() {
        if (bubbleClasses != null && bubbleClasses.size() > 0) {
            double base = minSymbolSize;
            int seg = bubbleClasses.size() - 1;
            if (seg <= 0) {
                seg = 1;
            }
            double hop = (maxSymbolSize - minSymbolSize) / seg;
            for (Object thisClass : bubbleClasses) {
                ExtendedColorRange state = (ExtendedColorRange) thisClass;
                state.extraValue = base;
                base += hop;
            }
        }
    }

    /**
     * NaN, returned here when no value cell exists, makes both passes in attachCanvas skip the
     * row.
     */
    public double getValue2(ChartData table, DataColumn column) {
        Cell aCell = getValueData(table, column);
        if (aCell != null) {
            return aCell.getComputedValue();
        }
        return Double.NaN;
    }

    /**
     * The name comes from the row's display name in a single-series table, or from the text of its
     * COUNTRY cell otherwise; addPoint uses it as the marker's name.
     */
    public String getCountryName(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (!table.multiSeries) {
                return column.getDisplayName();
            } else {
                Cell aCell = findDataField(table, column, "COUNTRY");
                if (aCell != null) {
                    return aCell.text;
                }
            }
        }
        return null;
    }

    /**
     * The key is the row's code in a single-series table, or the name of the column behind the
     * COUNTRY cell's displayInfo otherwise; addPoint matches color rules against it and skips all
     * rules when it is null.
     */
    public String getCountryKey(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (!table.multiSeries) {
                return column.code;
            }
            Cell aCell = findDataField(table, column, "COUNTRY");
            if (aCell != null) {
                DataColumn info = aCell.displayInfo;
                if (info != null) {
                    return info.name;
                }
            }
        }
        return null;
    }

    /**
     * The field used to filter a marker by country: the row itself in a single-series table,
     * otherwise the COUNTRY cell's displayInfo.
     */
    public DataColumn getCountryField(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (!table.multiSeries) {
                return column;
            } else {
                Cell aCell = findDataField(table, column, "COUNTRY");
                if (aCell != null) {
                    return aCell.displayInfo;
                }
            }
        }
        return null;
    }

    /**
     * A single-series table answers with its extra column 2 whatever the row, while a multiSeries
     * table answers with the displayInfo of the row's COLOR cell; addPoint and attachCanvas use it
     * to filter and color by series.
     */
    public DataColumn getColorField(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (!table.multiSeries) {
                return table.getExtraColumn(2);
            } else {
                Cell aCell = findDataField(table, column, "COLOR");
                if (aCell != null) {
                    return aCell.displayInfo;
                }
            }
        }
        return null;
    }

    /**
     * The series name is the text of the COLOR cell in a multiSeries table, or the third child of
     * the row's first cell otherwise, whose first two children hold latitude and longitude. Null
     * means the row belongs to no series.
     */
    public String getSeriesName(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (table.multiSeries) {
                Cell aCell = findDataField(table, column, "COLOR");
                if (aCell != null) {
                    return aCell.text;
                }
            } else {
                // third entry of the first cell is the series
                Cell valueCell = column.firstCell();
                if (valueCell != null && valueCell.getChild(2) != null) {
                    return valueCell.getChild(2).text;
                }
            }
        }
        return null;
    }

    /**
     * Legend and control hits win first; otherwise previous highlights are disposed and the region
     * layers are searched, skipping the city layer and layers of kind 0, then the child nodes. A
     * hit from a region layer is tagged with this chart before it is returned.
     */
    @Override
    public final DrawItem hitTest(int x, int y, CanvasSink canvas) {
        // check legend items
        OffsetScaleCanvas map = (OffsetScaleCanvas) canvas;
        DrawItem answer = hitTestControl(x, y, map);
        if (answer != null) {
            return answer;
        }

        // clear previous highlights
        ParamChecks.disposeAll(layers);

        // skip the city layer
        FeatureLayer topLayer = getCityLayer();
        for (Object theLayer : mapRegions) {
            FeatureLayer layer = (FeatureLayer) theLayer;
            answer = null;
            if (layer.kind != 0 && layer != topLayer) {
                if (layer.features != null) {
                    // go from last item to first so we see topmost item first
                    for (int i = layer.features.size() - 1; i >= 0; i--) {
                        TrackItem scan = (TrackItem) layer.features.get(i);
                        // The bounds test skips the item's own hitTest when the point lies outside
                        // its bounds; an item without bounds is always asked directly.
                        BaseRenderer allowed = scan.getBounds();
                        if (allowed != null) {
                            if (allowed.contains(x, y)) {
                                answer = scan.hitTest(x, y, canvas);
                            }
                        } else {
                            answer = scan.hitTest(x, y, canvas);
                        }
                        if (answer != null) {
                            answer.tag = this;
                            return answer;
                        }
                    }
                }
            }
        }
        // Child nodes, including the legends added by layoutViewport, are asked last, after every
        // region layer missed.
        if (children2 != null) {
            for (Object theSub : children2) {
                answer = ((Node2) theSub).hitTest(x, y, canvas);
                if (answer != null) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Prefers the computed numeric value and falls back to parsing the text as degrees, minutes
     * and seconds when that is NaN. A multiSeries table reads the LATITUDE cell, a single-series
     * table the first child of the row's first cell; anything missing gives NaN, which makes
     * addPoint skip the row.
     */
    public double getLatitude(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (table.multiSeries) {
                Cell aCell = findDataField(table, column, "LATITUDE");
                if (aCell != null) {
                    double value = aCell.getComputedValue();
                    if (!Double.isNaN(value)) {
                        return value;
                    } else {
                        return parseCoordinate(aCell.text);
                    }
                }
            } else {
                // first entry of the first cell is lat
                Cell coordinateCell = column.firstCell();
                if (coordinateCell != null && coordinateCell.getChild(0) != null) {
                    double value = coordinateCell.getChildValue(0);
                    if (!Double.isNaN(value)) {
                        return value;
                    } else {
                        return parseCoordinate(coordinateCell.getChild(0).text);
                    }
                }
            }
        }
        return Double.NaN;
    }

    /**
     * Same lookup as getLatitude, reading the LONGITUDE cell or the second child of the row's
     * first cell.
     */
    public double getLongitude(ChartData table, DataColumn column) {
        if (column != null && table != null) {
            if (table.multiSeries) {
                Cell aCell = findDataField(table, column, "LONGITUDE");
                if (aCell != null) {
                    double value = aCell.getComputedValue();
                    if (!Double.isNaN(value)) {
                        return value;
                    } else {
                        return parseCoordinate(aCell.text);
                    }
                }
            } else {
                // second entry of the first cell is long
                Cell coordinateCell = column.firstCell();
                if (coordinateCell != null && coordinateCell.getChild(1) != null) {
                    double value = coordinateCell.getChildValue(1);
                    if (!Double.isNaN(value)) {
                        return value;
                    } else {
                        return parseCoordinate(coordinateCell.getChild(1).text);
                    }
                }
            }
        }
        return Double.NaN;
    }

    /**
     * Runs the superclass options first, then applies each option this chart knows; other keys are
     * ignored. Because attachCanvas calls this after resetSymbolSizes and before building the
     * series, these options override the default sizes and set the manual limits and log scale
     * used for the size classes.
     */
    @Override
    public void applyAllOptions() {
        super.applyAllOptions();
        if (hasOptions()) {
            for (String key : (Set<String>) getOptionKeys()) {
                String text = getOption(key);
                switch (key) {
                    case "symbol_color":
                        if (text != null) {
                            symbolColor = new Color2(text);
                        }
                        break;
                    case "manual_min_value":
                        manualMinValue = ParamChecks.parseLenientDouble(text);
                        break;
                    case "zoom_bubbles":
                        zoomBubbles = ParamChecks.isTrueString(text);
                        break;
                    case "manual_max_value":
                        manualMaxValue = ParamChecks.parseLenientDouble(text);
                        break;
                    case "symbol_size":
                        if (text != null) {
                            // Names are matched case-insensitively and each preset sets fresh
                            // sizes, such as 4–24 for "large", before adjustSymbolSizes shrinks
                            // them for a small frame; an unrecognised name gives 3–18, and null
                            // text leaves the sizes alone.
                            switch (text.toLowerCase()) {
                                case "xx-small":
                                    maxSymbolSize = 6;
                                    minSymbolSize = 2;
                                    break;
                                case "x-small":
                                    maxSymbolSize = 8;
                                    minSymbolSize = 2;
                                    break;
                                case "small":
                                    maxSymbolSize = 12;
                                    minSymbolSize = 2;
                                    break;
                                case "large":
                                    maxSymbolSize = 24;
                                    minSymbolSize = 4;
                                    break;
                                case "x-large":
                                    maxSymbolSize = 36;
                                    minSymbolSize = 6;
                                    break;
                                case "xx-large":
                                    maxSymbolSize = 48;
                                    minSymbolSize = 8;
                                    break;
                                case "3xl":
                                    maxSymbolSize = 72;
                                    minSymbolSize = 8;
                                    break;
                                case "4xl":
                                    maxSymbolSize = 144;
                                    minSymbolSize = 8;
                                    break;
                                case "5xl":
                                    maxSymbolSize = 216;
                                    minSymbolSize = 8;
                                    break;
                                default:
                                    maxSymbolSize = 18;
                                    minSymbolSize = 3;
                                    break;
                            }
                            adjustSymbolSizes();
                        }
                        break;
                    case "hover_text":
                        tooltipFormat = text;
                        break;
                    case "symbol_border":
                        symbolBorder = ParamChecks.isTrueString(text);
                        break;
                    case "symbol_border_width":
                        // The width restarts at 1 for every value, so null or an unrecognised name
                        // gives 1, while light, medium, bold and heavy give 0.7, 2, 3 and 5.
                        symbolBorderWidth = 1;
                        if (text != null) {
                            switch (text.toLowerCase()) {
                                case "light":
                                    symbolBorderWidth = .7;
                                    break;
                                case "medium":
                                    symbolBorderWidth = 2;
                                    break;
                                case "bold":
                                    symbolBorderWidth = 3;
                                    break;
                                case "heavy":
                                    symbolBorderWidth = 5;
                                    break;
                            }
                        }
                        break;
                    case "legend_summary":
                        if (text != null) {
                            // Only the first two letters matter: text starting with "no" sets 2,
                            // which makes layoutViewport pass a "none" legend_summary to the
                            // series legend; "av" sets 1, averaging each series in legendData;
                            // anything else or null sets 0, which keeps series totals.
                            String keyword = text.toLowerCase();
                            if (keyword.startsWith("no")) {
                                legendSummary = 2;
                            } else if (keyword.startsWith("av")) {
                                legendSummary = 1;
                            } else {
                                legendSummary = 0;
                            }
                        } else {
                            legendSummary = 0;
                        }
                        break;
                    case "use_logscale":
                        useLogScale = ParamChecks.isTrueString(text);
                        break;
                    case "symbol_transparency":
                        if (text != null) {
                            // Names must match exactly, including the space before the percent
                            // sign; "none" sets 0, which getSymbolColor treats as leaving colors
                            // untouched, other unknown text restores the default, and null leaves
                            // the alpha alone.
                            switch (text) {
                                case "none":
                                    symbolAlpha = 0;
                                    break;
                                case "10 %":
                                    symbolAlpha = 230;
                                    break;
                                case "20 %":
                                    symbolAlpha = 204;
                                    break;
                                case "30 %":
                                    symbolAlpha = 178;
                                    break;
                                case "40 %":
                                    symbolAlpha = 153;
                                    break;
                                case "50 %":
                                    symbolAlpha = 127;
                                    break;
                                case "60 %":
                                    symbolAlpha = 102;
                                    break;
                                case "70 %":
                                    symbolAlpha = 77;
                                    break;
                                case "80 %":
                                    symbolAlpha = 51;
                                    break;
                                default:
                                    symbolAlpha = 191;
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Acts only once baseRect is known. A fresh layout, whenever visibleArea is null, shrinks the
     * frame by the padding, builds the legends that fit the frame's size and takes their room from
     * visibleArea, then scales baseRect to fit. When visibleArea survives and viewRect is set, the
     * existing legends are kept and only the scale and pan are reapplied.
     */
    @Override
    public final void layoutViewport(CanvasSink canvas) {
        if (baseRect != null) {
            // setup for canvas
            int pad = 0;
            boolean addLL = false;

            // see if we're hiding the series
            String lat = getOption("hide_latlong_legend");
            // When the hide_latlong_legend option is true, the medium and compact branches below
            // build no legend and legendVisible is turned off.
            if (lat != null && ParamChecks.isTrueString(getOption("hide_latlong_legend"))) {
                addLL = true;
            }

            ChartData table = dataSet;
            // A null table, no columns, no rows or the option above turn legendVisible off.
            if (table == null || table.getColumnCount() == 0 || dataSet.getRowCount() == 0 || addLL) {
                if (legendVisible) {
                    // don't build a legend if there's no data
                    legendVisible = false;
                }
            }
            FilterTool seriesKey = null;
            KeyLegend theKey = null;
            // Outside compact mode every layout starts over: visibleArea and zoom are reset and
            // the control bounds cleared, so a fresh layout always follows; frames narrower than
            // 150 get no padding. Compact mode keeps the previous view and always pads by 5.
            if (!isCompact()) {
                // start over with a fresh view
                visibleArea = null;
                zoomFactor = 1;
                zoomInBounds = null;
                zoomOutBounds = null;
                cityToggleBounds = null;
                dataTableBounds = null;
                groupBounds = null;
                controlBarBounds = null;
                if (!(frame.width < 150)) {
                    pad = 5;
                }
            } else {
                pad = 5;
            }
            if (visibleArea == null) {
                visibleArea = frame.copy();
                // shrink based on pad
                visibleArea.inflateAll(-pad);
                visibleArea.height *= zoomFactor;
                visibleArea.width *= zoomFactor;

                // Large views put the series legend, when there are series, in a 220-wide column
                // at the right and the size legend under the map; without series the size legend
                // alone takes the right column as a single row.
                if (isLargeView()) {
                    // add both a symbol-size legend and a color legend
                    if (seriesNames != null && seriesNames.size() > 0) {
                        seriesKey = new ChartLegend(host, refId + "_legend", this);
                        if (legendFontFace != null) {
                            seriesKey.style2.family = legendFontFace;
                        }
                        if (textFontIndex != -1) {
                            seriesKey.style2.style = textFontIndex;
                        }
                        // legendSummary 2, or a RouteOverlay chart, replaces the legend's options
                        // with a new map and then calls putOption with "none" and
                        // "legend_summary".
                        if (legendSummary == 2 || this instanceof RouteOverlay) {
                            seriesKey.options = new HashMap();
                            seriesKey.putOption("none", "legend_summary");
                        }
                    }
                    SizeLegend sizeKey = new SizeLegend(host, this, 1);
                    if (seriesKey != null) {
                        int legendWidth = 220;
                        seriesKey.setFrame(new BaseRenderer(frame.right() - legendWidth, 5, legendWidth, visibleArea.height));
                        visibleArea.width -= legendWidth;
                        sizeKey.setFrame(new BaseRenderer(visibleArea.left, visibleArea.bottom(), visibleArea.width, 0));
                        // The size legend is first laid out at zero height below the map to
                        // measure itself; if its labels overflow it is laid out again with
                        // wrapping. The map then loses that height, the legend moves to the new
                        // bottom and is laid out a final time in its place.
                        sizeKey.layoutItems(canvas);
                        // if the numbers overflow, we need to wrap
                        if (sizeKey.overflow) {
                            sizeKey.wrapLabels = true;
                            sizeKey.layoutItems(canvas);
                        }
                        visibleArea.height -= sizeKey.frame.height;
                        sizeKey.frame.top = visibleArea.bottom();
                        sizeKey.layoutItems(canvas);

                        addChild(seriesKey);
                        legendRows.add(seriesKey);
                        addChild(sizeKey);
                        legendRows.add(sizeKey);
                    } else {
                        // just size symbols
                        int legendWidth = 220;
                        // The frame is given zero width and the map height less 10, while the map
                        // gives up the whole 220 column below.
                        sizeKey.setFrame(new BaseRenderer(frame.right() - legendWidth, 5, 0, visibleArea.height - 10));
                        sizeKey.singleRow = true;
                        sizeKey.mode = 2;
                        sizeKey.layoutItems(canvas);
                        if (sizeKey.overflow) {
                            sizeKey.wrapLabels = true;
                            sizeKey.layoutItems(canvas);
                        }
                        visibleArea.width -= legendWidth;
                        addChild(sizeKey);
                        legendRows.add(sizeKey);
                    }
                    theKey = sizeKey;
                } else if (frame.width > 400 && frame.height > 300 && !addLL) {
                    // Frames wider than 400 and taller than 300 put one legend strip below the
                    // map: series swatches when there are series, otherwise symbol sizes.
                    if (seriesNames != null && seriesNames.size() > 0) {
                        SrsLegend key = new SrsLegend(host, this, 1);
                        theKey = key;
                        theKey.setFrame(new BaseRenderer(visibleArea.left, visibleArea.bottom(), visibleArea.width, 0));

                        // build the layout twice for things to size correctly
                        key.layoutItems(canvas);
                        // The first pass fixes the legend's height; once the map loses that height
                        // and the legend moves to the new bottom, the second pass lays it out at
                        // its final position.
                        visibleArea.height -= theKey.frame.height;
                        theKey.frame.top = visibleArea.bottom();
                        key.layoutItems(canvas);

                        addChild(theKey);
                        legendRows.add(theKey);
                    } else {
                        // just size symbols
                        SizeLegend key = new SizeLegend(host, this, 1);
                        theKey = key;
                        theKey.setFrame(new BaseRenderer(visibleArea.left, visibleArea.bottom(), visibleArea.width, 0));
                        key.layoutItems(canvas);
                        // if the numbers overflow, we need to wrap
                        if (key.overflow) {
                            key.wrapLabels = true;
                            key.layoutItems(canvas);
                        }
                        visibleArea.height -= theKey.frame.height;
                        theKey.frame.top = visibleArea.bottom();
                        key.layoutItems(canvas);

                        addChild(theKey);
                        legendRows.add(theKey);
                    }
                } else if (host.compact && !addLL) {
                    // In a compact host, a landscape frame at least 440 wide gets a 220-wide
                    // legend column on the right in mode 2; otherwise a strip 80 high goes below
                    // the map only when at least 160 of height remain, and smaller frames get no
                    // legend.
                    if (seriesNames != null && seriesNames.size() > 0) {
                        if (frame.width > frame.height && frame.width >= 440) {
                            // larger series
                            SrsLegend key = new SrsLegend(host, this, 2);
                            theKey = key;
                            int visWidth = 220;
                            double begin = 5;
                            theKey.setFrame(new BaseRenderer(frame.right() - visWidth, begin, 0, visibleArea.height));
                            key.layoutItems(canvas);
                            visibleArea.width -= visWidth;

                            addChild(theKey);
                            legendRows.add(theKey);
                        } else if (visibleArea.height >= 160) {
                            SrsLegend key = new SrsLegend(host, this, 1);
                            theKey = key;
                            double size = 80;

                            theKey.setFrame(new BaseRenderer(visibleArea.left, visibleArea.bottom(), visibleArea.width, size));
                            // build the layout twice for things to size correctly
                            key.layoutItems(canvas);
                            visibleArea.height -= theKey.frame.height;
                            theKey.frame.top = visibleArea.bottom();
                            key.layoutItems(canvas);

                            addChild(theKey);
                            legendRows.add(theKey);
                        }
                    } else {
                        if (frame.width > frame.height && frame.width >= 440) {
                            SizeLegend key = new SizeLegend(host, this, 2);
                            theKey = key;
                            int visWidth = 220;
                            double begin = 5;
                            theKey.setFrame(new BaseRenderer(frame.right() - visWidth, begin, 0, visibleArea.height));
                            key.singleRow = true;
                            key.layoutItems(canvas);

                            // always wrap the labels here
                            key.wrapLabels = true;
                            key.layoutItems(canvas);

                            visibleArea.width -= visWidth;

                            addChild(theKey);
                            legendRows.add(theKey);
                        } else if (visibleArea.height >= 160) {
                            // just size symbols
                            SizeLegend key = new SizeLegend(host, this, 1);
                            theKey = key;
                            double size = 80;

                            theKey.setFrame(new BaseRenderer(visibleArea.left, visibleArea.bottom(), visibleArea.width, size));
                            key.layoutItems(canvas);
                            // if the numbers overflow, we need to wrap
                            if (key.overflow) {
                                key.wrapLabels = true;
                                key.layoutItems(canvas);
                            }

                            visibleArea.height -= theKey.frame.height;
                            theKey.frame.top = visibleArea.bottom();
                            key.layoutItems(canvas);

                            addChild(theKey);
                            legendRows.add(theKey);
                        }
                    }
                }

                // determine how much to zoom for view space
                double hr = baseRect.width;
                // The base scale is the smaller of the width and height ratios, so the whole
                // baseRect fits: a 1000×500 base in an 800×600 area gives min(0.8, 1.2) = 0.8.
                double vr = baseRect.height;
                double wr = visibleArea.width / hr;
                double hvr = visibleArea.height / vr;
                if (hvr < wr) {
                    wr = hvr;
                }
                // adjust for scale
                baseScale = wr;
                BaseRenderer rect = visibleArea.copy();
                // keep image centered
                double xOff = (0 - baseRect.left * baseScale);
                // The offsets move baseRect's top-left corner to the origin at that scale, so a
                // base left of 100 at scale 0.8 gives −80; they are kept as panOffset and added to
                // the visible area's corner.
                double yOff = (0 - baseRect.top * baseScale);
                panOffset = new Point2(xOff, yOff);
                rect.left += xOff;
                rect.top += yOff;
                applyViewScale(baseScale, rect);
            } else if (viewRect != null) {
                // make sure all children are in the list
                if (children2 != null) {
                    // Children added earlier are put back into legendRows if missing, since
                    // drawItems draws the legends from that list.
                    for (Object theChild : children2) {
                        Node2 next = (Node2) theChild;
                        if (!legendRows.contains(next)) {
                            legendRows.add(next);
                        }
                    }
                }
                BaseRenderer rect = viewRect.copy();
                double xOff;
                double yOff;
                // At zoom 1 the map snaps back to the fitted base position; otherwise the saved
                // pan offset is kept and the scale becomes the base scale times zoomFactor.
                if (zoomFactor == 1) {
                    // re-center map
                    rect = visibleArea.copy();
                    xOff = (0 - baseRect.left * baseScale);
                    yOff = (0 - baseRect.top * baseScale);
                    panOffset = new Point2(xOff, yOff);
                    rect.left += xOff;
                    rect.top += yOff;
                    applyViewScale(baseScale, rect);
                } else {
                    rect.left = visibleArea.left + panOffset.x;
                    rect.top = visibleArea.top + panOffset.y;
                    applyViewScale(baseScale * zoomFactor, rect);
                }
            }
            // Only a legend built in this pass is told its state changed; a reused layout skips
            // this.
            if (theKey != null) {
                theKey.onStateChanged();
            }
        }
    }

    /**
     * Cities are shown only on frames at least 350 wide and 100 high. Resizing also drops the
     * marker layer, clears seriesBuilt and resets zoom, so the next setup run in attachCanvas
     * rebuilds the markers with symbol sizes scaled for the new frame.
     */
    @Override
    public final void setFrame(BaseRenderer rect) {
        super.setFrame(rect);

        // show city labels only when there's enough room
        showCities = false;
        if (frame != null && frame.width >= 350 && frame.height >= 100) {
            showCities = true;
        }
        seriesBuilt = false;
        if (latLongSeries != null) {
            // mapModel is cleared before the layer leaves mapRegions, detaching it from this
            // chart.
            latLongSeries.mapModel = null;
            mapRegions.remove(latLongSeries);
        }
        latLongSeries = null;
        zoomFactor = 1;
        zoomRestored = false;
    }

    @Override
    public final void resetLayout() {
        super.resetLayout();
        // Clearing legendBuilt lets restoreZoom fit the view to the data again after the next
        // layout.
        legendBuilt = false;
    }

    @Override
    public final void restoreZoom() {
        // With autoZoom the superclass zoom is not restored; fitToData runs instead, once, and
        // legendBuilt stops it from refitting until resetLayout clears the flag.
        if (!autoZoom) {
            super.restoreZoom();
        }
        // fit the view to the data once
        if (autoZoom && !legendBuilt) {
            fitToData();
            legendBuilt = true;
        }
    }

    @Override
    public final void clearRegions() {
        super.clearRegions();
        seriesBuilt = false;
        if (latLongSeries != null) {
            mapRegions.remove(latLongSeries);
            latLongSeries.mapModel = null;
            latLongSeries.clear();
            latLongSeries = null;
        }
        // The extremes return to their sentinels so the next build tracks afresh, and the manual
        // limits are cleared; attachCanvas reapplies them from the options before building.
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        manualMinValue = Double.NaN;
        manualMaxValue = Double.NaN;
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public final void onDrawSegment(String boost, String vertical, long minWidth, long minorWidth, long segSize, CanvasSink canvas) {
        super.onDrawSegment(boost, vertical, minWidth, minorWidth, segSize, canvas);
    }

    /**
     * Without data the superclass handles the canvas. With pendingSetup set, the whole setup runs
     * once and clears the flag: defaults, options, then, unless markers are already built, two
     * passes over the rows with classes and colors built between them, and finally layout, zoom,
     * labels and controls. The passes must stay in that order, since addPoint needs the finished
     * extremes, classes and palette.
     */
    @Override
    public final void attachCanvas(CanvasSink canvas) {
        if (dataSet == null) {
            super.attachCanvas(canvas);
            return;
        }
        if (pendingSetup) {
            // Formatting is rebuilt for the host's locale, and automatic abbreviation is switched
            // off before the format is applied.
            numberFormat = new FormatOptions(host, host.locale);
            // Sizes are reset before applyAllOptions below so a symbol_size option can override
            // them.
            resetSymbolSizes();
            selectedItem = null;
            // clear previous highlights
            ParamChecks.disposeAll(layers);
            // Legend rows and range shapes are emptied so the layout below starts without the
            // previous legends.
            legendRows.clear();
            rangeShapes.clear();
            resetView();
            this.numberFormat.setAutoAbbreviate(false);
            applyNumberFormat(this.numberFormat);
            markLayoutDirty(true);
            assignLabelSizes();
            this.canvas = canvas;
            // Options must be applied before the rows are read: manual limits, log scale and
            // legend summary all feed the class and legend build below.
            applyAllOptions();
            double value;
            Double cValue;
            if (!seriesBuilt) {
                // add the regions to the map
                this.latLongSeries = new FeatureLayer(0.0, "latlong", "latlong");
                // The marker layer is linked back to this chart and joins mapRegions only after
                // every marker has been added.
                latLongSeries.mapModel = this;

                // add data to this series
                if (dataSet != null) {
                    ArrayList<Double> sizes = new ArrayList<>();
                    ArrayList<Integer> counts = new ArrayList<>();
                    seriesNames = new ArrayList();
                    nameToIndex = new HashMap();
                    valueMap = new HashMap();
                    String series;
                    Integer dex;
                    int newDex = 0;
                    // First pass: each row with a value updates the extremes and distinct values,
                    // fires onDataPoint, and adds its value to its series' sum and count. Rows
                    // A=3, B=5, A=4 give seriesNames [A, B], sums [7, 5] and counts [2, 1].
                    for (DataColumn data : (List<DataColumn>) dataSet.rows) {
                        value = getValue2(dataSet, data);
                        cValue = value;
                        if (!Double.isNaN(value)) {
                            trackValue(cValue);
                            onDataPoint(data);
                            series = getSeriesName(dataSet, data);
                            if (series != null) {
                                // sum series total
                                dex = (Integer) nameToIndex.get(series);
                                // A new series takes the next index, so indexes follow first
                                // appearance and match positions in seriesNames, the sums and the
                                // counts.
                                if (dex == null) {
                                    nameToIndex.put(series, newDex);
                                    dex = newDex;
                                    newDex += 1;
                                    seriesNames.add(series);
                                    sizes.add(cValue);
                                    counts.add(1);
                                } else {
                                    sizes.set(dex, sizes.get(dex) + value);
                                    counts.set(dex, counts.get(dex) + 1);
                                }
                            }
                        }
                    }
                    if (seriesNames.size() > 0) {
                        // set colors
                        colors = colorResolver.generatePalette(seriesNames.size());
                        // With the resolver enabled each series may get its own color: the color
                        // field is looked up once from the first visible row and asked for each
                        // series name, and a series without a custom color keeps its palette
                        // entry, wrapping past the palette's end.
                        if (colorResolver.enabled) {
                            // check for custom series colors
                            ArrayList seriesColors = new ArrayList();
                            DataColumn cRow = dataSet.firstVisibleRow();
                            Cell colorCell = findDataField(dataSet, cRow, "COLOR");
                            // A COLOR column is preferred; without one, getColorField supplies the
                            // field.
                            DataColumn cField = colorCell != null ? colorCell.displayInfo : getColorField(dataSet, cRow);
                            int colorDex = 0;
                            for (String colorKey : (ArrayList<String>) seriesNames) {
                                dex = colorDex++;
                                Color2 aColor = null;
                                if (colorResolver.enabled && cField != null) {
                                    aColor = colorResolver.colorForName(cField, colorKey);
                                }
                                if (aColor == null) {
                                    if (dex < colors.size()) {
                                        aColor = (Color2) colors.get(dex);
                                    } else {
                                        dex = dex % colors.size();
                                        aColor = (Color2) colors.get(dex);
                                    }
                                }
                                seriesColors.add(aColor);
                            }
                            if (seriesColors.size() > 0) {
                                colors = seriesColors;
                            }
                        }
                        // These locals shadow the legendRows field, which stays untouched here;
                        // they only feed legendData.
                        ArrayList legendCols = new ArrayList();
                        ArrayList legendRows = new ArrayList();

                        // build a legend table with one row of series totals
                        DataColumn legRow = new DataColumn();
                        legendRows.add(legRow);

                        double per;
                        String theSeries;
                        for (int i = 0; i < seriesNames.size(); i++) {
                            theSeries = (String) seriesNames.get(i);
                            per = (Double) sizes.get((Integer) nameToIndex.get(theSeries));
                            int scan = (Integer) counts.get((Integer) nameToIndex.get(theSeries));
                            // With legendSummary 1 the sum becomes an average, so series A above
                            // shows 7 / 2 = 3.5; otherwise its total 7 is kept.
                            if (legendSummary == 1) {
                                // get the average
                                if (scan > 0) per = per / (double) scan;
                                else per = 0;
                            }
                            Cell data = new Cell(per);
                            data.displayInfo = legRow;
                            // Each series becomes one DOUBLE column indexed by its position, and
                            // its cell goes into the single legend row under the same index.
                            DataColumn legCol = new DataColumn(null, theSeries, "DOUBLE", i, data, true, 0);
                            legRow.cells.put(i, data);
                            legendCols.add(legCol);
                        }
                        legendData = new ChartData("legenddata", "legenddata", null, legendCols, legendRows, null);
                    } else {
                        // Without series, getSymbolColor takes its no-series branch and uses
                        // symbolColor or the first of three palette colors.
                        seriesNames = null;
                        nameToIndex = null;
                        // set base color
                        colors = colorResolver.generatePalette(3);
                    }
                    // Manual limits replace the tracked extremes rather than widening them, and
                    // classify later clips values to this range.
                    if (!Double.isNaN(manualMinValue)) {
                        minValue = manualMinValue;
                    }
                    if (!Double.isNaN(manualMaxValue)) {
                        maxValue = manualMaxValue;
                    }
                    // If no value was tracked and no manual limits were given, the extremes are
                    // still sentinels and no classes are built.
                    if (minValue != Double.MAX_VALUE && maxValue != -Double.MAX_VALUE) {
                        valueRange = maxValue - minValue;
                        // A logarithm needs both extremes above zero, and equal logarithms would
                        // divide by zero in the ratio below.
                        if (maxValue <= 0 || minValue <= 0) {
                            useLogScale = false;
                        }
                        if (useLogScale) {
                            logMin = Math.log(minValue);
                            logMax = Math.log(maxValue);
                            if (logMin == logMax)
                                useLogScale = false;
                        }
                        double segment;
                        double startAt;
                        // When there are at most classCount distinct values, each gets its own
                        // class with min equal to max, and its size is interpolated between the
                        // size limits. Values 10, 20 and 40 over 4–20 give 4, 9.33 and 20 on a
                        // linear scale; on a log scale 20 sits at (ln 20 − ln 10) / (ln 40 − ln
                        // 10) = 0.5 and gets 12.
                        if (valueMap.size() <= classCount) {
                            // if we have less than the minimum, just use each value
                            bubbleClasses = new ArrayList();
                            ArrayList allValues = new ArrayList();
                            String vKey;
                            for (Object valueKey : valueMap.keySet()) {
                                vKey = (String) valueKey;
                                allValues.add((Double) valueMap.get(vKey));
                            }
                            // sort all values
                            Collections.sort(allValues);

                            // Sorting first keeps the classes in ascending value order.
                            for (Object iSize : allValues) {
                                cValue = (Double) iSize;
                                ExtendedColorRange iRange = new ExtendedColorRange(cValue.doubleValue(), cValue.doubleValue());
                                bubbleClasses.add(iRange);
                            }
                            if (bubbleClasses != null && bubbleClasses.size() > 0) {
                                for (Object bSize : bubbleClasses) {
                                    ExtendedColorRange iRange = (ExtendedColorRange) bSize;
                                    double sizeValue;
                                    if (!Double.isNaN(iRange.min)) {
                                        if (useLogScale) {
                                            startAt = logMax - logMin;
                                            double ratio = (Math.log(iRange.min) - logMin) / startAt;

                                            sizeValue = (maxSymbolSize - minSymbolSize) * ratio + minSymbolSize;

                                        } else {
                                            if (valueRange != null && valueRange != 0) {
                                                double ratio = (iRange.min - minValue) / valueRange;
                                                sizeValue = (maxSymbolSize - minSymbolSize) * ratio + minSymbolSize;
                                            } else {
                                                sizeValue = 6;
                                            }
                                            // When min equals max every class takes maxSymbolSize;
                                            // a class with a NaN bound gets size 6.
                                            if (minValue == maxValue) {
                                                // everything is the same size
                                                sizeValue = maxSymbolSize;
                                            }
                                        }
                                    } else {
                                        sizeValue = 6;
                                    }
                                    iRange.extraValue = sizeValue;
                                }
                            }
                        } else if (useLogScale) {
                            // use true logarithmic scaling
                            double hop;
                            // Log classes have bounds spaced evenly in logarithm: from 1 to 1000
                            // with three classes the bounds are 1, 10, 100 and 1000. The first and
                            // last bounds are set to the exact extremes so rounding in exp cannot
                            // leave either extreme outside every class.
                            bubbleClasses = new ArrayList();
                            startAt = logMin;
                            segment = (logMax - logMin) / classCount;
                            for (int i = 0; i < classCount; i++) {
                                hop = Math.exp(startAt);
                                if (i == 0) {
                                    hop = minValue;
                                }
                                startAt += segment;
                                double end = Math.exp(startAt);
                                if (i == classCount - 1) {
                                    end = maxValue;
                                }
                                ExtendedColorRange aClass = new ExtendedColorRange(hop, end);
                                bubbleClasses.add(aClass);
                            }
                            assignBubbleSizes();
                        } else {
                            // use linear scaling
                            bubbleClasses = new ArrayList();
                            // Linear classes split the range evenly: 0 to 60 with six classes
                            // gives [0,10], [10,20] up to [50,60], the last top set to exactly
                            // maxValue. Neighbours share a bound, and classify gives a shared
                            // value such as 10 to the lower class because it returns the first
                            // match. Both branches size their classes evenly with
                            // assignBubbleSizes.
                            startAt = minValue;
                            double hop = valueRange / classCount;
                            for (int i = 0; i < classCount; i++) {
                                double end = startAt + hop;
                                ColorRange iRange = new ExtendedColorRange(startAt, end);
                                if (i == classCount - 1) {
                                    iRange.max = maxValue;
                                }
                                bubbleClasses.add(iRange);
                                startAt = end;
                            }
                            assignBubbleSizes();
                        }
                    }

                    // Second pass: with extremes, classes and colors in place, each row becomes a
                    // marker.
                    for (DataColumn data : (List<DataColumn>) dataSet.rows) {
                        addPoint(latLongSeries, data);
                    }
                }
                mapRegions.add(latLongSeries);
            }
            // seriesBuilt stops later setups from rebuilding markers until setFrame or
            // clearRegions clears it.
            seriesBuilt = true;
            // Layout comes before restoreZoom because fitToData needs the final visibleArea.
            this.layoutViewport(canvas);
            restoreZoom();
            layoutLabels(visibleArea);
            setTotalLines(this.topLine, this.totalAmountRow);
            updateControls();
            pendingSetup = false;
        }
    }

    /**
     * Zoom so that all points fit in the visible area.
     */
    @Override
    public final void fitToData() {
        // The box starts inverted so the first marker sets both corners. The fit needs at least
        // two markers and a nonzero spread on one axis; the margin is 60 when both frame sides are
        // at least 250, else 10. The smaller axis scale wins so both spans fit, and zoomFactor
        // records it relative to the previous currentScale.
        Point2 topLeft = new Point2(Double.MAX_VALUE, Double.MAX_VALUE);
        Point2 bottomRight = new Point2(-Double.MAX_VALUE, -Double.MAX_VALUE);
        if (latLongSeries != null) {
            int count = 0;
            for (TrackItem item : (ArrayList<TrackItem>) latLongSeries.features) {
                expandBoundsOf(item, topLeft, bottomRight);
                count++;
            }
            // At least two points at different places are needed to span an area.
            if (count >= 2 && (bottomRight.x > topLeft.x || bottomRight.y > topLeft.y)) {
                double margin;
                if (!(frame.width < 250) && !(frame.height < 250)) {
                    margin = 60;
                } else {
                    margin = 10;
                }
                double spanX = bottomRight.x - topLeft.x;
                double spanY = bottomRight.y - topLeft.y;
                double areaWidth = visibleArea.width;
                double scaleX = (areaWidth - margin) / spanX;
                double areaHeight = visibleArea.height;
                double scaleY = (areaHeight - margin) / spanY;
                // A zero span on one axis gives an infinite scale there, so the other axis
                // decides.
                if (scaleX < scaleY) {
                    zoomFactor = scaleX / currentScale;
                    currentScale = scaleX;
                } else {
                    zoomFactor = scaleY / currentScale;
                    currentScale = scaleY;
                }
                // Centering splits the spare room evenly: with topLeft.x 100, scale 2, area width
                // 800 and span 370, the spare width (800 − 740) / 2 = 30 puts the view left at
                // −(200 − 30) = −170, so the leftmost point lands at 30.
                double scale = currentScale;
                // center the points in the visible area
                BaseRenderer view = new BaseRenderer(0 - (topLeft.x * scale - (areaWidth - spanX * scale) / 2),
                        0 - (topLeft.y * scale - (areaHeight - spanY * scale) / 2),
                        baseRect.width * scale, baseRect.height * scale);
                viewRect = view;
                panOffset = new Point2(view.left, view.top);
                refreshView();
            }
        }
    }

    /**
     * Event hook for additional item cleanup.
     */
    @Override
    public final void release(ChartData table) {
        // Drops the marker layer, the legend table and the per-build maps after the superclass
        // release; a later setup has to rebuild them.
        super.release(table);
        if (latLongSeries != null) {
            latLongSeries.clear();
        }
        latLongSeries = null;
        if (legendData != null) {
            legendData.dispose();
            legendData = null;
        }
        valueMap = null;
        projection = null;
        seriesNames = null;
        nameToIndex = null;
        colors = null;
    }

    @Override
    public final void createLegendPanel(ChartController manager) {
        boolean enabled = manager.enabled;
    }

    /**
     * Track the value range and the distinct values.
     */
    public final void trackValue(Double value) {
        // Extremes widen to include the value, and the value is stored under its Double.toString
        // text so repeats count once; NaN is ignored.
        if (!Double.isNaN(value)) {
            if (value < minValue) {
                minValue = value;
            }
            if (value > maxValue) {
                maxValue = value;
            }
            valueMap.put(value.toString(), value);
        }
    }

    /**
     * Returns the symbol size for a value: NaN gives 0, values outside the extremes are clipped to
     * them, and the first class whose inclusive range holds the value gives its size. With linear
     * classes [0,10] up to [50,60], 75 is clipped to 60 and gets the last class's size. When no
     * class holds the value, as when none exist, the size is 6.
     */
    public final double classify(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        // clip to data extremes
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }

        if (bubbleClasses != null && bubbleClasses.size() > 0) {
            for (Object aClass : bubbleClasses) {
                ExtendedColorRange iRange = (ExtendedColorRange) aClass;
                if (value >= iRange.min && value <= iRange.max) {
                    return iRange.extraValue;
                }
            }
        }
        return 6;
    }

    @Override
    public final void drawItems(CanvasSink canvas) {
        // Drawing order sets stacking: ocean fill, layer 0, legends, range shapes, layer 1,
        // controls, then the highlight and callout layers on top.
        if (oceanFill != null) {
            // draw oceans
            DrawItem item = new DrawItem(visibleArea.copy(), new Fill(oceanFill), null);
            item.draw(canvas);
        }
        drawLayer(canvas, 0);
        for (Object theNode : legendRows) {
            Node2 item = (Node2) theNode;
            item.drawItems(canvas);
        }

        for (Object theShape : rangeShapes) {
            RandomSampleLayer item = (RandomSampleLayer) theShape;
            item.drawItems(canvas);
        }

        drawLayer(canvas, 1);
        drawControls(canvas);
        for (Object theItem : layers) {
            ClipItem item = (ClipItem) theItem;
            item.draw(canvas);
        }
    }

    @Override
    public final void populate(DataColumn rowItem, HashMap colItem, ChartData table, ArrayList columns) {
        // After the superclass fills the regions, a city layer is added only if none exists;
        // hitTest and handleEvent leave that layer out.
        super.populate(rowItem, colItem, table, columns);
        if (getCityLayer() == null) {
            FeatureLayer cities = new FeatureLayer(0.0, "city", "point");
            mapRegions.add(cities);
        }
    }

    /**
     * Row limit used by setDataSet: 1000 for compact hosts, 25000 otherwise.
     */
    public int maxRecords() {
        int rowDex = 0;
        if (host.compact) {
            rowDex = 1000;
        } else {
            rowDex = 25000;
        }
        return rowDex;
    }

    /**
     * A null source with a selection clears highlights and hover states and reports handled. A new
     * Marker outside the city layer gets a halo and its tooltip, shown by the canvas's native
     * hover when supported or drawn as a callout clamped to the frame, and becomes the selection.
     * A String is kept as the selection and, like any source not handled here, passed to
     * handleInternalAction.
     */
    @Override
    public final boolean handleEvent(OffsetScaleCanvas canvas, Object source) {
        ClipItem rowHeadKey = null;
        if (source == null && selectedItem != null) {
            // clear previous selection
            ParamChecks.disposeAll(layers);
            selectedItem = null;
            zoomInHover = false;
            zoomOutHover = false;
            cityToggleHover = false;
            dataTableHover = false;
            groupElementsEnabled = false;
            updateControls();

            return true;
        } else if (source != null && source != selectedItem) {
            // clear previous selection
            zoomInHover = false;
            // Hover flags of the zoom, city and data-table controls are cleared for any new
            // source.
            zoomOutHover = false;
            cityToggleHover = false;
            dataTableHover = false;
            groupElementsEnabled = false;

            if (source instanceof Node2) {
                Node2 theNode = (Node2) source;
                if (theNode != selectedItem && theNode instanceof Marker) {
                    Marker item = (Marker) theNode;
                    if (item.host2 != getCityLayer()) {
                        String aLabel = formatTooltip(item);
                        item.label3 = aLabel;

                        ClipItem cover = new ClipItem();

                        // A marker named Unmapped gets neither halo nor label but is still
                        // recorded as selected.
                        if (!item.refId.equals("Unmapped")) {
                            // When zooming is enabled the halo sits between two clipped entries,
                            // the first bounded by visibleArea.
                            if (zoomEnabled && visibleArea != null) {
                                DrawItem keyName = new DrawItem(visibleArea, null, null);
                                keyName.clipped = true;
                                cover.addShape(keyName);
                            }
                            // add halo around focused item
                            item.drawHalo(cover);
                            if (zoomEnabled && visibleArea != null) {
                                DrawItem keyRow = new DrawItem();
                                keyRow.clipped = true;
                                cover.addShape(keyRow);
                            }
                            if (aLabel != null && aLabel.trim().length() > 0) {
                                if (canvas.supportsNativeHover()) {
                                    // show label using host
                                    canvas.showHoverText((int) item.frame.centerX(), (int) item.frame.centerY(), item.label3);
                                } else {
                                    // build styles for label
                                    TextStyle2 style1 = new TextStyle2(12, Color2.WHITE, null);
                                    SeriesLabel builder = new DataLabelRenderer(this);
                                    Point2 where = item.anchorPoint();
                                    // The label is measured at the marker's anchor, pushed inside
                                    // the chart frame, and the callout built from the anchor point
                                    // and that box.
                                    BaseRenderer labelBound = builder.getBoundsFor(canvas, style1, where, item.label3, 0, true, false);
                                    SeriesLabel.clampToBounds(labelBound, frame, true);
                                    // draw callout
                                    rowHeadKey = DataLabelRenderer.buildCallout(canvas, style1, item.label3, where, labelBound, 0);
                                }
                            }
                        }
                        // The cover, and any callout, go into layers, which drawItems paints last
                        // and the next selection change or hitTest disposes.
                        layers.add(cover);
                        if (rowHeadKey != null) {
                            layers.add(rowHeadKey);
                        }
                        selectedItem = theNode;
                        return true;
                    }
                }
            } else if (source instanceof String) {
                // else if this is an internal action
                String valRowKey = (String) source;
                selectedItem = valRowKey;
            }
        }
        return handleInternalAction(source);
    }

    @Override
    public final void setDataSet(ChartData table) {
        // A replaced table is disposed unless the same table is set again, and regions and
        // extremes are cleared. A table over maxRecords rows is swapped for a subset of that size,
        // the full table disposed and a warning raised.
        ChartData orig = dataSet;
        if (orig != null && orig != table) {
            orig.dispose();
        }
        clearRegions();
        onEnabledChanged(true);
        int max = maxRecords();
        if (table != null && table.getRowCount() > max) {
            // limit number of rows
            ChartData subTable = table.subset(max, table.getColumnCount());
            table.dispose();
            table = subTable;
            warnNotAllData();
        }
        dataSet = table;
    }

    /**
     * Place values and series names into a tooltip
     */
    @Override
    public String formatTooltip(TrackItem item) {
        // Builds hover text from a template: "%_NAME : %_VALUE", with the series name in front
        // when the row has one, unless hover_text supplies its own. Value, name and series tags
        // are replaced first; %_TOOLTIP1 to %_TOOLTIP20 are then filled from the row's EXTRAINFO1
        // to EXTRAINFO20 cells in multiSeries tables, and become empty otherwise.
        String aLabel = getSeriesName(dataSet, item.feature);
        String theFormat = "%_NAME : %_VALUE";
        if (aLabel != null) {
            theFormat = "%_SERIES_NAME : %_NAME : %_VALUE";
        }
        if (tooltipFormat != null && tooltipFormat.trim().length() > 0) {
            theFormat = new String(tooltipFormat);
        }
        double value = getValue2(dataSet, item.feature);
        String tipValue = null;
        if (!Double.isNaN(value)) {
            tipValue = formatNumber(value);
        }
        // A missing or blank formatted value shows the localized NO_DATA text.
        if (tipValue == null || tipValue.trim().length() == 0) {
            tipValue = localize("NO_DATA");
        }
        theFormat = ChartStrings.replaceIfPresent(theFormat, "%_VALUE", tipValue);
        String refItem = null;
        refItem = item.refId;
        theFormat = ChartStrings.replaceIfPresent(theFormat, "%_NAME", refItem);
        theFormat = ChartStrings.replaceIfPresent(theFormat, "%_SERIES_NAME", aLabel);

        String name = null;
        if (ChartStrings.containsText(theFormat, "%_TOOLTIP")) {
            if (item.feature != null) {
                // Tags are filled from 20 down to 1 so that replacing %_TOOLTIP1 cannot eat the
                // start of %_TOOLTIP10 to %_TOOLTIP19, which are already gone by then.
                for (int loop = 20; loop > 0; loop--) {
                    String tagName = "%_TOOLTIP" + loop;
                    String fName = "EXTRAINFO" + loop;
                    Cell aCell = null;
                    if (item.feature != null && dataSet != null && dataSet.multiSeries) {
                        aCell = findDataField(dataSet, item.feature, fName);
                    }
                    if (ChartStrings.containsText(theFormat, tagName) && dataSet != null) {
                        if (aCell != null) {
                            // add value into name
                            String fType = "STRING";
                            // The type comes from the cell's column and defaults to STRING: text
                            // cells show their text, LONG, DOUBLE and DECIMAL show the number
                            // formatted with the column's metadata without abbreviation or else as
                            // plain Double.toString, a NaN number shows nothing, and other types
                            // show their text.
                            if (aCell.displayInfo != null) {
                                fType = aCell.displayInfo.dataType;
                            }
                            if (fType.equals("STRING")) {
                                name = aCell.text;
                            } else if (fType.equals("LONG") ||
                                    fType.equals("DOUBLE") ||
                                    fType.equals("DECIMAL")) {
                                double fValue = aCell.getComputedValue();
                                if (!Double.isNaN(fValue)) {
                                    FormatOptions formatter = null;
                                    if (aCell.displayInfo.metadata != null) {
                                        formatter = new FormatOptions();
                                        formatter.applyOptions(aCell.displayInfo.metadata);
                                        formatter.setAutoAbbreviate(false);
                                        name = formatter.formatNumber(fValue);
                                    } else {
                                        name = Double.toString(fValue);
                                    }
                                } else {
                                    name = "";
                                }
                            } else {
                                name = aCell.text;
                            }
                        } else {
                            name = "";
                        }
                        theFormat = ChartStrings.replaceIfPresent(theFormat, tagName, name);
                    }
                }
            } else {
                // clear format tags since there's no data
                for (int loop = 20; loop > 0; loop--) {
                    String tagName = "%_TOOLTIP" + loop;
                    // replaceAll takes a regular expression, but these tags hold no special
                    // characters, so they are removed literally.
                    theFormat = theFormat.replaceAll(tagName, "");
                }
            }
        }
        return theFormat;
    }

}
