package app.chart;

import app.map.DataUtils;
import app.map.FeatureLayer;
import app.map.RangeTable;
import app.map.ChartSeries;
import app.map.FormatOptions;
import app.map.AppHelpers;

import com.selsavan.charting.json.JSONException;

import app.data.Cell;
import app.data.CellComparator;
import app.data.DataColumn;

import dagger.MembersInjector;
import app.chart2.LinearRegression;
import app.chart2.ConfigEntry;
import app.chart2.ChartView2;
import app.chart2.GraphView;
import app.chart2.GaugeChart;

import app.chart3.ScaleMarker;
import app.chart3.SpcLineRenderer;

import app.json.JsonObject2;
import app.json.JsonArray2;

import app.canvas.OffsetScaleCanvas;
import app.locale.ChartLocalization;

import render.Point2;
import render.Path2;
import render.Rectangle;
import render.Color2;
import render.Stroke;
import render.TextStyle2;

import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class ChartJsonParser implements MembersInjector {
	/**
	 * Builds the trend line and forecast for one series. When there is nothing to fit it returns a
	 * NaN entry. Otherwise it returns the last point's y, the index of the last fitted point
	 * before the forecast, the fitted points with forecasts appended, and the main regression.
	 */
	public static ConfigEntry computeAxisTicks(int seriesIndex, GraphView graph, boolean includeProjection, int forecastCount, int chartType, boolean filtered) {
	    int firstPointIndex = 0;
	    int periodSize = 0;
	    ArrayList points = getSeriesPoints(seriesIndex, graph, filtered);
	    Collections.sort(points, new CellComparator(10));
	    // A trend needs two points, unless forecast points are asked for.
	    if(points.size() < 2 && forecastCount == 0) {
	        return new ConfigEntry(Double.NaN, firstPointIndex, null, null);
	    }
	    Point2 lastPoint = null;
	    if(points.size() > 0) 
	        lastPoint = (Point2)androidx.compose.material.icons.automirrored.filled.a_2.f(points, 1);
	    if(lastPoint == null) {
	        return new ConfigEntry(Double.NaN, firstPointIndex, null, null);
	    }
	    // Taken before the last point may be removed below, so the result reports the last point's
	    // y either way.
	    double y0 = lastPoint.y;
	    
	    // Monthly series: place the earlier points on consecutive month starts before the last point.
	    Point2 firstPoint = (Point2)points.get(0);
	    // x values of 0 or less are treated as plain positions, not dates. The last point keeps
	    // its x. Each earlier point is moved in place to the first of the month before the one
	    // after it. Example: a last point on 15 March gives 1 Feb, 1 Jan, then 1 Dec of the year
	    // before, since java.util.Date rolls month -1 into the previous year.
	    if(firstPoint.x > 0 && graph.dataModel.timeSeries 
	            && graph.dataModel.timeUnit != null && graph.dataModel.timeUnit.equals("MONTH")) {
	        
	        Date maxDate = new Date((long)lastPoint.x);
	        int month = maxDate.getMonth();
	        int year = maxDate.getYear();
	        double t = new Date(year, month - 1, 1).getTime();
	        
	        for(int i = points.size() - 2; i >= 0; i--) {
	            firstPoint = (Point2)points.get(i);
	            firstPoint.x = t;
	            
	            Date d = new Date((long)t);
	            month = d.getMonth();
	            year = d.getYear();
	            t = new Date(year, month - 1, 1).getTime();
	        }
	    }
	    // Without projection the last point is left out of the fit. lastPoint still holds it, so
	    // the line can be extended to it below.
	    if(!includeProjection && points.size() > 0) {
	        points.remove(points.size() - 1);
	    }
	    String timeUnit = graph.dataModel.timeUnit;
	    String monthDayStr = null;
	    // The unit is inferred only when a unit is set and the model is dirty. Otherwise the given
	    // unit, possibly null, is used as it is.
	    if((timeUnit == null || timeUnit.isEmpty() || !graph.dataModel.dirty) ) {
	        ChartView2 cv = (ChartView2)graph;
	        SpcLineRenderer controlRenderer3 = null;
	        if(chartType == 5 || chartType == 6 || chartType == 7) {
	            controlRenderer3 = (SpcLineRenderer)cv.getItemByTypeIndex(3, 0);
	            if(controlRenderer3 != null) {
	                periodSize = controlRenderer3.resolveSeasonLength(timeUnit);
	            }
	        }
	    }
	    else {
	        // Derive the time unit from the smallest gap between neighbouring points.
	        long minDx = Long.MAX_VALUE;
	        for(int i = 1; i < points.size(); i++) {
	            Point2 p1 = (Point2)points.get(i);
	            Point2 p0 = (Point2)points.get(i-1);
	            
	            long dx = (long)(p1.x - p0.x);
	            if(dx < minDx) {
	                minDx = dx;
	            }
	        }
	        // Smallest gap in whole days, truncated. Example: a 31-day gap of 2,678,400,000 ms
	        // gives 31, so MONTH. Gaps of 89 to 92 days and of 356 to 373 days both give QUARTER.
	        // Exactly 6 gives WEEK, and anything else gives DAY.
	        int apartDays = (int)(minDx / 86400000L);
	        if(apartDays > 26 && apartDays < 32) {
	            timeUnit = "MONTH";
	        }
	        else if((apartDays > 88 && apartDays < 93) || (apartDays > 355 && apartDays < 374)) {
	            timeUnit = "QUARTER";
	        }
	        else if(apartDays == 6) {
	            timeUnit = "WEEK";
	        }
	        else {
	            timeUnit = "DAY";
	        }
	        ChartView2 cv = (ChartView2)graph;
	        SpcLineRenderer controlRenderer = null;
	        if(chartType == 5 || chartType == 6 || chartType == 7) {
	            controlRenderer = (SpcLineRenderer)cv.getItemByTypeIndex(3, 0);
	            if(controlRenderer != null) {
	                periodSize = controlRenderer.resolveSeasonLength(timeUnit);
	            }
	        }
	        // Detect whether monthly points share a day of month or all fall on the last day.
	        if(timeUnit.equalsIgnoreCase("MONTH")) {
	            double dayOfMonth1 = ((Point2)points.get(0)).x;
	            // Only x values above 5000 are read as dates here.
	            if(dayOfMonth1 > 5000) {
	                boolean allMatch = true;
	                boolean allLastDay = false;
	                int dayOfMonth = 0;
	                // Only the first four points are checked. dayOfMonth 0 means not yet set,
	                // since getDate returns 1 to 31.
	                for(int i = 0; i < 4; i++){
	                    if(i < points.size()) {
	                        Point2 p0 = (Point2)points.get(i);
	                        Date date = new Date((long)p0.x);
	                        int dom = date.getDate();
	                        if(dayOfMonth == 0) {
	                            dayOfMonth = dom;
	                        }
	                        else if(dom != dayOfMonth || !allMatch) {
	                            // A point counts as the last day of its month when the DAY step
	                            // from it lands on day 1.
	                            double dx = roundToDateGrain("DAY", null, date.getTime());
	                            int lastDayOfMonth = new Date((long)dx).getDate();
	                            boolean lastDay = lastDayOfMonth == 1;
	                            if(!allLastDay){
	                                allMatch = false;
	                                if(lastDay)
	                                    allLastDay = true;
	                                else 
	                                    break;
	                            }
	                            else {
	                                allMatch = false;
	                                if(!lastDay) {
	                                    allLastDay = false;
	                                    break;
	                                }
	                            }
	                        }
	                    }
	                }
	                // monthDayStr is the shared day number, or "lastDay" when every mismatch was a
	                // month end. It stays null when the days differ in any other way.
	                if(allMatch)
	                    monthDayStr = androidx.core.content.a_2.f(dayOfMonth);
	                else if(allLastDay)
	                    monthDayStr = "lastDay";
	            }
	        }
	    }
	    
	    // Chart type 7 fits only the last periodSize points. Example: 10 points and periodSize 4
	    // start at index 6. If that leaves fewer than three points, including when periodSize is
	    // 0, the whole series is fitted.
	    if(chartType == 7) {
	        firstPointIndex = points.size() - periodSize;
	        if(firstPointIndex < 0)
	            firstPointIndex = 0;
	        if(points.size() - 1 - firstPointIndex < 2)
	            firstPointIndex = 0;
	    }
	    
	    LinearRegression reg = LinearRegression.regress(firstPointIndex, points);
	    
	    List fittedPoints2 = reg.fittedPoints;
	    if(fittedPoints2 != null && fittedPoints2.size() < 2) {
	        return new ConfigEntry(Double.NaN, 0, null, null);
	    }
	    
	    Point2 p2 = (Point2)TextMathUtils.getFromEnd(fittedPoints2, 1);
	    
	    double dx = 0;
	    
	    double x2 = p2.x;
	    
	    
	    // Extends the fitted line to the x of the dropped last point. A single remaining point
	    // gives a flat line at its y. Otherwise the slope runs from the fitted point at
	    // firstPointIndex to the last fitted point, and a zero x span is replaced by 0.5.
	    if(!includeProjection) {
	        
	        if(points.size() == 1) {
	            p2 = (Point2)points.get(0);
	            
	            fittedPoints2.add(new Point2(lastPoint.x, p2.y));
	            x2 = lastPoint.x;
	        }
	        else {
	            Point2 p0 = (Point2)fittedPoints2.get(fittedPoints2.size() - 1);
	            Point2 p1 = (Point2)fittedPoints2.get(firstPointIndex);
	            dx = p0.x - p1.x;
	            double dy = p0.y - p1.y;
	            double slope = dx == 0 ? dy / 0.5 : dy / dx;
	            Point2 pm1 = (Point2)androidx.compose.material.icons.automirrored.filled.a_2.f(points, 1);
	            
	            double x1 = lastPoint.x; 
	            double x11 = pm1.x; 
	            double y11 = p0.y; 
	            double m = slope;
	            double y12 = androidx.compose.material.icons.automirrored.filled.a_2.B(x1, x11, m, y11);
	            fittedPoints2.add(new Point2(x1, y12));
	            x2 = lastPoint.x;
	        }
	    }
	    
	    // Index of the last point before the forecasts. Forecast points are appended after it, and
	    // seasonal adjustment is measured from it.
	    int projSizeIndex = fittedPoints2.size() - 1;
	    if(forecastCount > 0 && timeUnit != null) {
	        boolean supportsSatForecast = true, supportsSunForecast = true;
	        boolean onlyWorkDays = false;
	        // For daily data with playback and at least seven points, a weekend day is forecast
	        // only if that weekday occurs in the data. getDay gives 0 for Sunday and 6 for
	        // Saturday. The scan stops once both have been seen.
	        if(graph.supportsPlayback() 
	                && timeUnit.equals("DAY") 
	                && points.size() >= 7) {
	            onlyWorkDays = true;
	            for(int i = 0; i < points.size(); i++) {
	                if(supportsSatForecast || supportsSunForecast) {
	                    Date d = new Date((long)((Point2)points.get(i)).x);
	                    int dayOfWeek = d.getDay();
	                    if(dayOfWeek == 0)
	                        supportsSunForecast = false;
	                    if(dayOfWeek == 6)
	                        supportsSatForecast = false;
	                }
	                else  {
	                    break;
	                }
	            }
	        }
	        int added = 0;
	        while(added < forecastCount) {
	            // A first x of 0 marks a position axis, so forecasts step by 1 instead of by date.
	            double lastX = ((Point2)points.get(0)).x;
	            if(lastX == 0) {
	                x2++;
	            }
	            else {
	                x2 =  roundToDateGrain(timeUnit, monthDayStr, x2);
	            }
	            double lastY = 0;
	            if(points.size() == 1) {
	                lastY = ((Point2) points.get(0)).y;
	            }
	            else {
	                // Forecasts follow the main regression, or stay flat at the only point's y.
	                lastY = reg.slope * x2 + reg.intercept;
	            }
	            if(!onlyWorkDays || (!supportsSatForecast && !supportsSunForecast))  {
	                fittedPoints2.add(new Point2(x2, lastY));
	            }
	            else {
	                Date nextDate = new Date((long)x2);
	                int dayOfWeek = nextDate.getDay();
	                boolean workday = true;
	                if(dayOfWeek > 0 && dayOfWeek < 6) {
	                }
	                else if(dayOfWeek == 0 && !supportsSunForecast) {
	                }
	                else if(dayOfWeek == 6 && !supportsSatForecast) {
	                }
	                else workday = false;
	                // Skipped weekend days do not count toward the forecast length.
	                if(!workday)
	                    continue;
	                fittedPoints2.add(new Point2(x2, lastY));
	            }
	            added++;
	        }
	    }
	    
	    // Seasonal adjustment needs a season longer than one step and at least periodSize points
	    // before the forecast.
	    if(periodSize > 1 && periodSize <= projSizeIndex) {
	        boolean seasonFix = (chartType == 5 || chartType == 7) && projSizeIndex >= periodSize;
	        if(seasonFix) {
	            // Shift each forecast point by the offset seen one season earlier.
	            HashMap map = new HashMap();
	            // Maps x to index for the last periodSize + 1 fitted points. Lookups use exact
	            // double keys, so shiftDate has to produce exactly the same timestamps as the
	            // points.
	            for(int i = projSizeIndex; i >= projSizeIndex - periodSize; i--) {
	                if(fittedPoints2.size() > i)
	                    map.put(((Point2)fittedPoints2.get(i)).x, i);
	            }
	            int firstForecast = projSizeIndex + 1;
	            // Without projection, the point added for the dropped last point is adjusted too.
	            if(!includeProjection)
	                firstForecast = projSizeIndex;
	            x2 = ((Point2)fittedPoints2.get(projSizeIndex)).x;
	            for(int i = firstForecast; i < fittedPoints2.size(); i++) {
	                // Steps back whole seasons until at or before the last fitted x. It goes
	                // strictly before that x when the point there is itself being adjusted. The
	                // cap of 10000 steps ends the loop if the date never gets there.
	                double tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, ((Point2)fittedPoints2.get(i)).x, periodSize);
	                
	                int count = 0;
	                
	                if(includeProjection) {
	                    while(tCorrespondingPrev > x2 && count < 10000) {
	                        count++;
	                        tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                    }
	                }
	                else {
	                    while(tCorrespondingPrev >= x2 && count < 10000) {
	                        count++;
	                        tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                    }
	                }
	                
	                // The new y is the trend value plus the residual one season earlier. Example:
	                // trend 120, with fitted 100 and actual 90 a season back, gives offset 10 and
	                // y 110. With no match the point is set to 0.
	                Integer prevIndex = (Integer)map.get(tCorrespondingPrev);
	                if(prevIndex != null) {
	                    double valPrev = ((Point2) points.get(prevIndex.intValue())).y;
	                    double offset = ((Point2) fittedPoints2.get(prevIndex.intValue())).y - valPrev;
	                    double offset0 = ((Point2) fittedPoints2.get(i)).y;
	                    double val = offset0 - offset;
	                    ((Point2) fittedPoints2.get(i)).y = val;
	                }
	                else {
	                    ((Point2) fittedPoints2.get(i)).y = 0;
	                }
	            }
	        }
	        else if(chartType == 6 && projSizeIndex >= periodSize * 2 - 1) {
	            // One regression per position in the season, over points a whole season apart.
	            HashMap whatIfMap = new HashMap();
	            HashMap mapPeriodToRegress = new HashMap();
	            double minX = ((Point2)points.get(0)).x;
	            for(int i = projSizeIndex; i >= 0; i--) {
	                if(points.size() > i)
	                    whatIfMap.put(((Point2)points.get(i)).x, points.get(i));
	            }
	            
	            // For each position in the season, collects the actual points at that position in
	            // every earlier season. They are inserted at the front so they stay in ascending
	            // x. With projection, the last position starts at maxX itself. A regression is
	            // kept only when there are two or more points, and it is keyed by periodStart.
	            for(int period = 1; period <= periodSize; period++) {
	                ArrayList regressPoints = new ArrayList();
	                
	                double maxX = ((Point2)fittedPoints2.get(projSizeIndex)).x;
	                double periodStart = shiftDate(timeUnit, monthDayStr, maxX, period);
	                double tCorrespondingPrev = periodStart;
	                int offset = period;  
	                int count = 0;
	                
	                if(periodSize == period && includeProjection) {
	                    offset = 0;
	                    tCorrespondingPrev = maxX;
	                }
	                
	                while(tCorrespondingPrev >= minX && count < 10000) {
	                    Point2 pt = (Point2)whatIfMap.get(tCorrespondingPrev);
	                    if(pt != null)
	                        regressPoints.add(0, pt);
	                    offset += periodSize;
	                    tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, maxX, offset);
	                    count++;
	                }
	                
	                if(regressPoints.size() > 1) {
	                    LinearRegression regPeriod = LinearRegression.regress(0, regressPoints);
	                    mapPeriodToRegress.put(periodStart, regPeriod);
	                }
	            }
	            x2 = ((Point2)fittedPoints2.get(projSizeIndex)).x;
	            
	            // Each point from projSizeIndex on is shifted back whole seasons to a date
	            // strictly before the last fitted x. It takes its y from the regression for that
	            // position, or 0 when there is none.
	            for(int i = projSizeIndex; i < fittedPoints2.size(); i++) {
	                Point2 forecastPt = (Point2)fittedPoints2.get(i);
	                double t = ((Point2)fittedPoints2.get(i)).x;
	                double tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, t, periodSize);
	                int count = 0;
	                while(tCorrespondingPrev >= x2 && count < 10000) {
	                    count++;
	                    tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                }
	                LinearRegression reg2 = (LinearRegression)mapPeriodToRegress.get(tCorrespondingPrev);
	                if(reg2 != null)
	                    forecastPt.y = reg2.slope * forecastPt.x + reg2.intercept;
	                else {
	                    forecastPt.y = 0;
	                }
	            }
	        }
	    }
	    return new ConfigEntry(y0, projSizeIndex, fittedPoints2, reg);
	}
	/**
	 * Reads a rectangle from the object under key, or from jsonShape itself when key is "ThisObj"
	 * in any case. left and top win over x and y, and missing fields are 0. Returns null when
	 * there is no such object or parsing fails.
	 */
	public static Rectangle readRect(JsonObject2 jsonShape, String key) {
	    Rectangle currentSpace = null;
	    try {
	        JsonObject2 jsonRect = null;
	        if(key.equalsIgnoreCase("ThisObj")) {
	            jsonRect = jsonShape;
	        }
	        else {
	            jsonShape.getValue(key);
	            jsonRect = jsonShape.getJsonObject(key);
	        }
	        if(jsonRect != null) {
	            double l = 0;
	            double t = 0;
	            double w = 0;
	            double h = 0;
	            if(jsonRect.map.containsKey("x"))
	                l = jsonRect.optDouble("x", 0);
	            if(jsonRect.map.containsKey("y"))
	                t = jsonRect.optDouble("y", 0);
	            
	            if(jsonRect.map.containsKey("left"))
	                l = jsonRect.optDouble("left", 0);
	            if(jsonRect.map.containsKey("top"))
	                t = jsonRect.optDouble("top", 0);
	            
	            if(jsonRect.map.containsKey("width"))
	                w = jsonRect.optDouble("width", 0);
	            if(jsonRect.map.containsKey("height"))
	                h = jsonRect.optDouble("height", 0);
	            currentSpace = new Rectangle(l, t, w, h);
	        }
	    } catch(JSONException e) {
	    }
	    return currentSpace;
	}
	/**
	 * "high" makes a band from "low" (0 when missing) to "high", without the goal flag or title
	 * position. "value" makes a single marker. With neither, or on a parse error, returns null.
	 */
	public static ScaleMarker readDataSeries(JsonObject2 jsonShape, boolean isGoalLine) {
	    try {
	        String name = null;
	        if(jsonShape.map.containsKey("name"))
	            name = jsonShape.getString("name");
	        Color2 color = null;
	        if(jsonShape.map.containsKey("color")) {
	            String cs = jsonShape.getString("color");
	            color = new Color2(cs);
	        }
	        ScaleMarker series = null;
	        if(jsonShape.map.containsKey("high")) {
	            double y0 = jsonShape.optDouble("low", 0);
	            double y1 = jsonShape.optDouble("high", 0);
	            return new ScaleMarker(y0, y1, color, name);
	        }
	        else if(jsonShape.map.containsKey("value")) {
	            series = new ScaleMarker(jsonShape.optDouble("value", 0), color, name);
	            series.isGoal = isGoalLine;
	            series.titlePosition = 2;
	        }
	        return series;
	    } catch(JSONException e) {
	        return null;
	    }
	}
	/**
	 * Each entry is a [column, row] pair. Any failure, including a missing key, drops the whole
	 * list and returns null.
	 */
	public static ArrayList readPoints(RangeTable model, JsonObject2 jsonShape, String key) {
	    try {
	        ArrayList points = new ArrayList();
	        JsonArray2 array = jsonShape.getJsonArray(key);
	        for(int i = 0; i < array.length(); i++) {
	            JsonArray2 coord = array.getJsonArray(i);
	            int colIndex = coord.getInt(0);
	            int rowIndex = coord.getInt(1);
	            Cell c = model.getCell(colIndex, rowIndex);
	            points.add(c);
	        }
	        return points;
	    } catch(Exception e) {
	        return null;
	    }
	}
	
	/**
	 * Each selector group is added to model.jumps before its cells are read. A parse error
	 * therefore keeps the earlier groups and leaves the last one partly filled. The error is
	 * logged only when embedded is given.
	 */
	public static void readSelectors(OffsetScaleCanvas embedded,  JsonObject2 jsonBlock, RangeTable model) {
	    try {
	        JsonArray2 selectorArray2 = jsonBlock.getJsonArray("selector");
	        for(int i = 0; i < selectorArray2.length(); i++) {
	            ArrayList selectorCells = new ArrayList();
	            model.jumps.add(selectorCells);
	            JsonArray2 selectorArray = selectorArray2.getJsonArray(i);
	            for(int s = 0; s < selectorArray.length(); s++) {
	                JsonArray2 cellPosition = selectorArray.getJsonArray(s);
	                
	                int colIndex = cellPosition.getInt(0);
	                int rowIndex = cellPosition.getInt(1);
	                Cell c = model.getCell(colIndex, rowIndex);
	                selectorCells.add(c);
	            }
	        }
	    } catch(JSONException e) {
	        if(embedded != null)
	            embedded.log(DataUtils.stackTraceToString(e));
	    }
	}
	public static Cell parseValue(String valueType, String value2) {
	    // "STRING" and any type containing "DATE" stay as text. Everything else is parsed as a
	    // number, or NaN when it does not parse.
	    if(valueType.equals("STRING") || valueType.contains("DATE")) {
	        return new Cell(value2, valueType);
	    }
	    else {
	        double xTemp = DataUtils.parseDoubleOr(value2, Double.NaN);
	        return new Cell(xTemp);
	    }
	}
	/**
	 * Only the first of rect, circle, text or polys found, in that order, is used.
	 */
	public static ChartSeries readShape(JsonObject2 jsonShape, FeatureLayer parent) {
	    ChartSeries result = null;
	    try {
	        if(jsonShape != null) {
	            HashMap m = jsonShape.map;
	            Rectangle rShape = readRect(jsonShape, "ThisObj");
	            Color2 fill = m.containsKey("fill") ? new Color2(jsonShape.getString("fill")) : null;
	            Stroke stroke = null;
	            if(m.containsKey("stroke")) {
	                stroke = new Stroke(jsonShape.getString("stroke"), 1.0);
	                if(m.containsKey("strokewidth")) {
	                    stroke.width = jsonShape.optDouble("strokewidth", 1.0);
	                }
	            }
	            // Text shapes are placed by their own x and y, so the frame's origin is zeroed.
	            if(m.containsKey("text")) {
	                rShape.left = 0;
	                rShape.top = 0;
	            }
	            ChartSeries series = new ChartSeries(null, null);
	            series.margin = rShape;
	            series.color = fill;
	            series.stroke = stroke;
	            // A failure below still returns the partly built shape.
	            result = series;
	            series.host2 = parent;
	            if(m.containsKey("rect")) {
	                series.addItem(parseRect(jsonShape.getString("rect")));
	            }
	            else if(m.containsKey("circle")) {
	                series.addItem(parseTriple(jsonShape.getString("circle")));
	            }
	            else if(m.containsKey("text")) {
	                double x = jsonShape.getDouble("x");
	                double y = jsonShape.getDouble("y");
	                Rectangle loc = new Rectangle(x, y, 0, 0);
	                series.addItem(new Path2(loc));
	                
	                // Text without a fill is drawn black.
	                if(m.containsKey("fill"))
	                    series.color = new Color2(jsonShape.getString("fill"));
	                else 
	                    series.color = Color2.BLACK;
	                series.label2 = jsonShape.getString("text");
	                if(m.containsKey("fontsize") || m.containsKey("fontface")) {
	                    TextStyle2 style = new TextStyle2(16.0, series.color, null);
	                    if(m.containsKey("fontsize")) {
	                        style.setSize(jsonShape.optDouble("fontsize", 16));
	                    }
	                    if(m.containsKey("fontface")) {
	                        style.style = jsonShape.getInt("fontface");
	                    }
	                    series.font = style;
	                }
	                if(m.containsKey("textrotation"))
	                    series.sides = jsonShape.optDouble("textrotation", 0);
	            }
	            else if(m.containsKey("polys")) {
	                JsonArray2 polys = jsonShape.getJsonArray("polys");
	                if(polys.length() > 0) {
	                    for(int i = 0; i < polys.length(); i++) {
	                        JsonObject2 jsonPath = polys.getJsonObject(i);
	                        if(jsonPath != null) {
	                            // Entries without a path are skipped.
	                            if(jsonPath.map.containsKey("path")) {
	                                String sPath = jsonPath.getString("path");
	                                Path2 poly = new Path2(sPath, 0);
	                                series.addItem(poly);
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    } catch(Exception e) {
	    }
	    return result;
	}
	
	/**
	 * Formats the change from v0 to v1. When v0 is 0, a percent change shows "-" and any other
	 * shows the difference in the secondary format. When change is false, the difference uses the
	 * main number format. Otherwise the percentage is shown.
	 */
	public static String formatChange(double v0, double v1, boolean change, GraphView graph, boolean percent) {
	    double percentNumber = GaugeChart.computePercent(v0, v1);
	    FormatOptions tempFormatter = new FormatOptions(graph.numberFormatter);
	    tempFormatter.setStyleFromName("Percentage");
	    if(percent && change && tempFormatter.percentage) {
	        tempFormatter.setPercentage(false);
	        tempFormatter.usePercentPrecision = true;
	    }
	    String x = tempFormatter.formatNumber(percentNumber);
	    
	    if(v0 == 0) {
	        if(percent && change)
	            x = "-";
	        else
	            x = graph.secondaryFormatter.formatNumber(v1 - v0);
	    }
	    else if(!change)
	        x = graph.numberFormatter.formatNumber(v1 - v0);
	    return x;
	}
	/**
	 * Date.getYear counts from 1900 and getMonth from 0. Null or unknown units, and projected WEEK
	 * or MONTH ticks, get the "PROJECTED" label with i. DAY always shows yyyy-MM-dd.
	 */
	public static String formatDateLabel(long time, String timeUnit, boolean projected, int i, String locale, GraphView graph, boolean firstAxis) {
	    String tick2 = null;
	    if(timeUnit == null) {
	        tick2 = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	    }
	    else if(timeUnit.equals("DAY") || timeUnit.equals("WEEK")) {
	        if(timeUnit.equals("WEEK") && projected) {
	            tick2 = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	        }
	        else {
	            tick2 = DataUtils.formatDateTime(time, "yyyy-MM-dd",locale, graph.host.locale);
	        }
	    }
	    else {
	        Date monthDate = new Date(time);
	        int year = monthDate.getYear();
	        int month = monthDate.getMonth();
	        monthDate.getDate();
	        
	        if(timeUnit.equals("MONTH")) {
	            if(projected) {
	                tick2 = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	            }
	            else {
	                
	                if(locale != null && (locale.equals("zh-CN"))) {
	                    if(firstAxis)
	                        tick2 = (year + 1900) + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale);
	                    else
	                        tick2 = (ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale));
	                    
	                }
	                else {
	                    if(firstAxis)
	                        tick2 = (year + 1900) +"-" +ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale);
	                    else
	                        tick2 = (ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale));
	                    
	                }
	            }
	        }
	        else if(timeUnit.equals("QUARTER")) {
	            int quarter = 1;
	            
	            // Months 0 to 2 are quarter 1, 3 to 5 quarter 2, 6 to 8 quarter 3, and the rest
	            // quarter 4. Example: month 7, August, is quarter 3.
	            if(month <= 2) {
	                quarter = 1;
	            }
	            else if(month > 2 && month < 6) {
	                quarter = 2;
	            }
	            else if(month > 5 && month < 9) {
	                quarter = 3;
	            }
	            else {
	                quarter = 4;
	            }
	            
	            if((locale != null && (locale.equals("fr-FR")))) {
	                if(firstAxis)
	                    tick2 = (year + 1900) +"-T" + quarter;
	                else
	                    tick2 = TextMathUtils.concatInt("T", quarter);
	            }
	            else if(locale != null && (locale.equals("zh-CN"))) {
	                if(firstAxis)
	                    tick2 = (year + 1900) +"年" + quarter + "季度";
	                else
	                    tick2 = quarter + "季度";
	            }
	            else {
	                if(firstAxis)
	                    tick2 = (year + 1900) +"-Q" + quarter;
	                else
	                    tick2 = TextMathUtils.concatInt("Q", quarter);
	            }
	        }
	        else if(timeUnit.equals("YEAR")) {
	            tick2 = androidx.core.content.a_2.f(year+1900);
	        }
	        else {
	            tick2 = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	        }
	    }
	    return tick2;
	}
	
	/**
	 * Change from the first cell to the last. By column, the penultimate cell is used instead of
	 * the first. Missing cells count as 0, and projected is passed as the change flag.
	 */
	public static String formatRangeLabel(boolean projected, DataColumn series, GraphView graph, boolean byColumn, boolean percent) {
	    Cell c0 = series.firstCell();
	    double v0 = c0 != null ? c0.getComputedValue() : 0;
	    Cell c1 = series.lastCell();
	    double v1 = c1 != null ? c1.getComputedValue() : 0;
	    if(byColumn) {
	        Cell c = series.penultimateCell();
	        if(c != null)
	            v0 = c.getComputedValue();
	    }
	    
	    return formatChange(v0, v1, projected, graph, percent); 
	}
}
