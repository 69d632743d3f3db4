/*
 * Turns each data column into a route on a geographic map. addPoint reads a start point, an end
 * point, a value, an item and a label for the column, then projects both points. It adds to the
 * output layer a CalloutShape whose anchorRect holds the end point. Every field reader uses one
 * layout: multiSeries data is read through named fields from findDataField, while flat data uses
 * fixed children of the column's first cell (0 label, 1 latitude, 2 longitude, 3 end latitude, 4
 * end longitude, 5 series).
 */
package app.map;

import map.ParamChecks;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import render.Color2;
import render.Point2;
import render.BaseRenderer;
import unnamed.TextMathUtils;

import java.util.Set;

public final class RouteOverlay extends GeoMapChart {
  public RouteOverlay(String id, BaseRenderer bounds) {
    super(id, bounds);
  }

  /**
   * Reads the value that sizes a route: the ITEM field for multiSeries data, otherwise the
   * computed value of the first cell itself rather than one of its children. Returns NaN when an
   * argument or the cell is missing.
   */
  public static double getItemValue(ChartData cd, DataColumn dc) {
    Cell item;
    if (dc != null && cd != null) {
      if (cd.multiSeries) {
        item = findDataField(cd, dc, "ITEM");
        if (item != null) return item.getComputedValue();
      } else {
        item = dc.firstCell();
        if (item != null) return item.getComputedValue();
      }
    }
    return Double.NaN;
  }

  /**
   * Eight classes with sizes 2 to 19, narrowed to 1 to 10 for singleColumn, and adjustSymbolSizes
   * runs only after the limits are final.
   */
  @Override
  public final void resetSymbolSizes() {
    this.classCount = 8;
    this.maxSymbolSize = 19;
    this.minSymbolSize = 2;
    if (singleColumn) {
      minSymbolSize = 1;
      this.maxSymbolSize = 10;
    }
    adjustSymbolSizes();
  }

  /**
   * The end point rectangle is added as well, so the map extent covers both ends of a route.
   */
  @Override
  public final void expandBoundsOf(TrackItem tci, Point2 sx, Point2 sy) {
    super.expandBoundsOf(tci, sx, sy);
    if (tci instanceof CalloutShape) {
      CalloutShape shape = (CalloutShape) tci;
      expandBounds(shape.anchorRect, sx, sy);
    }
  }

  /**
   * Copied into each CalloutShape as curved when addPoint builds it, so shapes that already exist
   * keep their old value.
   */
  public boolean useCurvedLine;

  /**
   * Only use_curvedline is read here, and any value that ParamChecks.isFalseString does not flag
   * turns curved lines on.
   */
  @Override
  public final void applyAllOptions() {
    super.applyAllOptions();
    if (hasOptions()) {
      Set<String> options = (Set<String>) getOptionKeys();
      for (String optkey : options) {
        String value = getOption(optkey);
        switch (optkey) {
          case "use_curvedline":
            this.useCurvedLine = !ParamChecks.isFalseString(value);
            break;
        }
      }
    }
  }

  /**
   * Nothing is added for a null column. Missing fields come back as NaN or null and are handled
   * further down.
   */
  @Override
  public final void addPoint(FeatureLayer outputLayer, DataColumn dc) {
    if (dc != null) {
      String name = getCountryName(dataModel, dc);
      double value = getValue2(dataModel, dc);
      double lat = getLatitude(dataModel, dc);
      double lng = getLongitude(dataModel, dc);
      double item = getItemValue(dataModel, dc);

      ChartData ms = dataModel;
      Cell lat2Cell = null;
      if (ms != null) {
        if (ms.multiSeries) {
          lat2Cell = findDataField(ms, dc, "LATITUDE2");
        } else {
          lat2Cell = dc.firstCell();
        }
      }
      // For flat data the same first cell gives both end coordinates: child 3 is the end latitude
      // and child 4 the end longitude.
      double lat2 =
          lat2Cell == null
              ? Double.NaN
              : ms.multiSeries ? lat2Cell.getComputedValue() : lat2Cell.getChildValue(3);

      Cell lng2Cell = null;
      if (ms != null) {
        if (ms.multiSeries) {
          lng2Cell = findDataField(ms, dc, "LONGITUDE2");
        } else {
          lng2Cell = dc.firstCell();
        }
      }
      double lng2 =
          lng2Cell == null
              ? Double.NaN
              : ms.multiSeries ? lng2Cell.getComputedValue() : lng2Cell.getChildValue(4);
      String series = getSeriesName(dataModel, dc);
      String countryKey = getCountryKey(dataModel, dc);
      DataColumn countryF = getCountryField(dataModel, dc);
      if (ms != null) {
        if (ms.multiSeries) {
          Cell countryCell = findDataField(ms, dc, "COUNTRY");
          if (countryCell != null) {
            countryCell.getFormulaText();
          }
        }
      }
      // pick the series color
      Color2 keyColor;
      // A series index wraps around the palette, so with 8 colors series 9 gets color 1. Series 0,
      // and a route with no series, take symbolColor when it is set.
      int seriesCount = colors.size();
      if (series != null) {
        int seriesIndex = (Integer) nameToIndex.get(series);
        keyColor = (Color2) colors.get(seriesIndex % seriesCount);
        if (seriesIndex == 0 && this.symbolColor != null) keyColor = this.symbolColor;
      } else {
        if (this.symbolColor != null) keyColor = this.symbolColor;
        else keyColor = (Color2) colors.get(0);
      }
      Color2 bc = null;
      // A translucent fill is made only for a non-zero symbolAlpha; otherwise fillColor is not
      // assigned.
      if (keyColor != null && symbolAlpha != 0) bc = new Color2(symbolAlpha, keyColor);

      // Routes are built only when a projection is set. Longitudes are held to ±200 and latitudes
      // to ±90. NaN fails every comparison, so it passes through unchanged and is caught by the
      // checks below.
      if (this.projection != null) {

        // force values inside range
        if (lng > 200) lng = 200;
        else if (lng < -200) lng = -200;
        if (lat > 90) lat = 90;
        else if (lat < -90) lat = -90;

        if (lng2 > 200) lng2 = 200;
        else if (lng2 < -200) lng2 = -200;
        if (lat2 > 90) lat2 = 90;
        else if (lat2 < -90) lat2 = -90;

        // A missing coordinate leaves rc or rc2 null instead of projecting NaN, and the shape is
        // still created with that null rectangle.
        BaseRenderer rc = null;
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
          Point2 p2 = this.projection.project(lng, lat);
          rc = new BaseRenderer(p2.x, p2.y, 1, 1);
        }
        BaseRenderer rc2 = null;
        if (!Double.isNaN(lng2) && !Double.isNaN(lat2)) {
          Point2 p2 = this.projection.project(lng2, lat2);
          rc2 = new BaseRenderer(p2.x, p2.y, 1, 1);
        }
        // The sort value comes from the classified value and the diameter from the classified
        // item. A result of zero or below falls back to 4.
        double itemValue = this.classify(value);
        double itemPoint = this.classify(item);
        boolean curvedLine = this.useCurvedLine;
        CalloutShape ci = new CalloutShape(name, rc);
        ci.anchorRect = rc2;
        ci.curved = curvedLine;
        ci.sortValue = itemValue;
        if (itemValue <= 0) ci.sortValue = 4;
        ci.diameter = itemPoint;
        if (itemPoint <= 0) ci.diameter = 4;

        ci.host2 = outputLayer;
        if (keyColor != null) ci.fillOverride = keyColor;
        if (bc != null) ci.fillColor = bc;
        // don't render border
        ci.hideStroke = true;

        String label3;

        // With a blank format the tooltip is the name, then " : " and the value, then an arrow and
        // the item. A NaN part adds nothing.
        if (tooltipFormat == null || tooltipFormat.trim().length() < 1) {
          String v2 = "", item2 = "";
          if (!Double.isNaN(value)) {
            v2 = formatNumber(value);
            v2 = TextMathUtils.concatTwo(" : ",v2);
          }
          if (!Double.isNaN(item)) {
            item2 = formatNumber(item);
            item2 = TextMathUtils.concatTwo(" \u2192 ", item2);
          }
          label3 = TextMathUtils.concatThree(name, v2, item2);
        } else {
          // %_POINT2_VALUE takes the item, not a second coordinate. A NaN number becomes an empty
          // string.
          String s1 = tooltipFormat, v1 = "", v2 = "";
          if (!Double.isNaN(value)) v1 = formatNumber(value);
          if (!Double.isNaN(item)) v2 = formatNumber(item);
          s1 = new String(s1);
          s1 = ChartStrings.replaceIfPresent(s1, "%_ROUTE_LABEL", name);
          s1 = ChartStrings.replaceIfPresent(s1, "%_POINT1_VALUE", v1);
          s1 = ChartStrings.replaceIfPresent(s1, "%_POINT2_VALUE", v2);
          label3 = s1;
        }

        ci.label3 = label3;

        // A click filters on the country field by route name, or on the color field by series name
        // when the route has a series.
        String fkey = countryKey;
        DataColumn ff = countryF;
        String filterValue = name;
        if (series != null) {
          DataColumn sc = getColorField(dataModel, dc);
          fkey = sc == null ? null : sc.name;
          ff = getColorField(dataModel, dc);
          filterValue = series;
        }

        ci.updateMapFilter(ff, fkey, filterValue, null);
        outputLayer.addFeature(null, ci);
      }
    }
  }

  /**
   * Tracks the same item value that addPoint later classifies into a diameter.
   */
  @Override
  public final void onDataPoint(DataColumn dc) {
    double item = getItemValue(this.dataModel, dc);
    this.trackValue(item);
  }

  @Override
  public final String getCountryKey(ChartData dataModel, DataColumn dc) {
    DataColumn field = getCountryField(dataModel, dc);
    return field == null ? null : field.name;
  }

  /**
   * Flat data keeps labels in extra column 0, and multiSeries data uses the display column of its
   * LABEL field.
   */
  @Override
  public final DataColumn getCountryField(ChartData cd, DataColumn dc) {
    if (dc != null && cd != null) {
      if (!cd.multiSeries) {
        return cd.getExtraColumn(0);
      } else {
        Cell field = findDataField(cd, dc, "LABEL");
        if (field != null) return field.displayInfo;
      }
    }
    return null;
  }

  /**
   * Extra column 5 matches child 5, where getSeriesName reads the series name for flat data.
   */
  @Override
  public final DataColumn getColorField(ChartData cd, DataColumn dc) {
    if (dc != null && cd != null) {
      if (!cd.multiSeries) {
        return cd.getExtraColumn(5);
      } else {
        Cell field = findDataField(cd, dc, "COLOR");
        if (field != null) return field.displayInfo;
      }
    }
    return null;
  }

  @Override
  public final int maxRecords() {
    // Record cap is 1000 when host.compact is set, otherwise 5000.
    return host.compact ? 1000 : 5000;
  }

  @Override
  public final double getLatitude(ChartData dm, DataColumn dc) {
    Cell item;
    if (dc != null && dm != null) {
      if (dm.multiSeries) {
        item = findDataField(dm, dc, "LATITUDE");
        if (item != null) return item.getComputedValue();
      } else {
        item = dc.firstCell();
        if (item != null) return item.getChildValue(1);
      }
    }
    return Double.NaN;
  }

  @Override
  public final double getLongitude(ChartData dm, DataColumn dc) {
    Cell item;
    if (dc != null && dm != null) {

      if (dm.multiSeries) {
        item = findDataField(dm, dc, "LONGITUDE");
        if (item != null) return item.getComputedValue();
      } else {
        item = dc.firstCell();
        if (item != null) return item.getChildValue(2);
      }
    }
    return Double.NaN;
  }

  @Override
  public final String formatTooltip(TrackItem item) {
    if (item != null) {
      String label3 = item.label3;
      if (label3 != null && label3.length() > 0) return item.label3;
    }
    return "";
  }

  /**
   * Returns null when any step of the lookup is missing.
   */
  @Override
  public final String getCountryName(ChartData cd, DataColumn dc) {
    Cell found;
    if (dc != null && cd != null) {
      if (cd.multiSeries) {
        found = findDataField(cd, dc, "LABEL");
        if (found != null) return found.text;
      } else {
        found = dc.firstCell();
        if (found != null) {
          found = found.getChild(0);
          if (found != null) {
            String text = found.text;
            if (text != null) return text;
          }
        }
      }
    }
    return null;
  }

  @Override
  public final String getSeriesName(ChartData cd, DataColumn dc) {
    Cell found;
    if (dc != null && cd != null) {
      if (cd.multiSeries) {
        // color option column holds series name
        found = findDataField(cd, dc, "COLOR");
        if (found != null) return found.text;
      } else {
        found = dc.firstCell();
        if (found != null) {
          found = found.getChild(5);
          if (found != null) {
            String text = found.text;
            if (text != null) return text;
          }
        }
      }
    }
    return null;
  }

  /**
   * Flat data carries the route value in the column's display name, which is parsed with NaN as
   * the fallback.
   */
  @Override
  public final double getValue2(ChartData cd, DataColumn dc) {
    Cell item;
    if (dc != null && cd != null) {
      if (!cd.multiSeries) {
        String obj = dc.getDisplayName();
        return ParamChecks.parseDoubleOr(obj, Double.NaN);
      } else {
        item = findDataField(cd, dc, "VALUE");
        if (item != null) return item.getComputedValue();
      }
    }
    return Double.NaN;
  }
}
