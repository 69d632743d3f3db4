/*
 * A single map feature that holds a route's drawn shapes, its tooltip text and its click filter,
 * and that responds to pointer events on them. drawSegments turns the stored paths into scaled
 * clip items and sets the frame. setRouteGroup, updateRouteStyle and refreshRoute keep the
 * routeGroup fill in step with the feature's color. A click either toggles a red highlight or,
 * with a native card bus, toggles the feature's data row and refreshes every route in the host
 * layer. label holds the filter built by updateMapFilter, and label3 holds the tooltip that
 * handleEvent turns into a hover callout.
 */
package app.map;

import map.ParamChecks;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart2.DataLabelRenderer;
import app.data.Condition2;
import app.data.ChartData;
import app.data.DataColumn;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrackItem extends ChartSeries {

  public boolean marked, highlighted;
  /**
   * The shape that currently carries the red stroke, so the next click on another shape can
   * restore it first.
   */
  private DrawItem highlightedItem;

  public RandomSampleLayer extraInfo;
  public String description, routeId;
  public Map attributes;
  public String label3, displayName;
  public String subtitle, note;
  public String startLabel;
  public String url;
  public String mapName, mapNameAlt, inputName;
  public HashMap extraParams;
  public Color2 routeStyle;
  public DataColumn feature;
  public Fill routeGroup;
  /**
   * Set to NaN by reset; while it stays NaN, hitTest ignores the feature on maps that hide city
   * controls.
   */
  public double lastValue;
  /**
   * slopeX and slopeY are offsets from the frame's top-left corner, multiplied by the scale in
   * getPointAt.
   */
  public double slopeX;
  public double slopeY;

  public TrackItem(ChartController parent, String name) {
    super(parent, name);
  }

  public TrackItem(ChartSeries src) {
    super(src);
  }

  /**
   * Returns null when there is no host layer, so a detached feature never hits.
   */
  @Override
  public final DrawItem hitTest(int x, int y, CanvasSink gc) {
    FeatureLayer p = this.host2;
    if (p != null) {
      if (p.mapModel != null && p.mapModel.hideCityControls && Double.isNaN(lastValue)) return null;
      return super.hitTest(x, y, gc);
    }
    return null;
  }

  @Override
  public final boolean acceptsItem(DrawItem item) {
    boolean handled = false;
    Object token = this.resolveItem(item);
    if (item != null && token instanceof MapChart) {
      MapChart parent = (MapChart) token;
      if (parent.showTooltips) {
        // Each toggle multiplies the width by 5 and turns it red, or divides by 5 and sets black,
        // so alternating toggles restore the width. The item must already have a stroke.
        // Clicking a different shape first restores the one highlighted before.
        if (highlighted && highlightedItem != item) {
          if (highlightedItem != null)
            highlightedItem.stroke =
                new StrokeStyle("#000000", highlightedItem.stroke.width / 5);
          highlighted = false;
        }
        highlighted = !highlighted;
        if (highlighted) item.stroke = new StrokeStyle("#FF0000", item.stroke.width * 5);
        else item.stroke = new StrokeStyle("#000000", item.stroke.width / 5);
        highlightedItem = highlighted ? item : null;
        handled = true;
      } else {
        // Without tooltips, a click is handled only when the controller uses the native card bus;
        // otherwise the method returns false.
        ChartController pl = parent.host;
        if (pl != null && pl.usesNativeCardBus()) {
          DataColumn column = this.feature;
          if (column != null) {
            ChartData data = parent.dataModel;
            // A true result means the row is now disabled, and the filter label is dropped so
            // handleEvent rebuilds it on the next event.
            boolean disabled = data.toggleRowAndNotify(column, parent);
            if (disabled) this.label = null;

            FeatureLayer fi = this.host2;
            if (fi != null) {
              if (fi.features != null) {
                // Every feature in the host layer is cast to TrackItem, so the layer must hold
                // only TrackItems. Each one recomputes its route style from its column's
                // lockedLayout.
                for (int i = 0; i < fi.features.size(); i++) {
                  TrackItem ti = (TrackItem) fi.features.get(i);
                  ti.refreshRoute();
                }
              }
              if (parent.dataModel != null) parent.refreshFilterValues(true);
            }
            // The parent's layers are disposed after the refresh so that they are rebuilt with the
            // toggled data.
            ParamChecks.disposeAll(parent.layers);
          }
          handled = true;
        }
      }
    } else handled = false;
    return handled;
  }

  /**
   * extraParams gets a fresh map instead of null, so callers can add to it without a null check.
   */
  @Override
  public final void reset() {
    super.reset();
    lastValue = Double.NaN;
    startLabel = null;
    extraInfo = null;
    routeGroup = null;
    color = null;
    extraParams = new HashMap();
  }

  @Override
  public final void markComplete() {
    marked = true;
  }

  @Override
  public final boolean handleEvent(OffsetScaleCanvas gc, Object token) {
    MapChart parent;
    if (token != null && token instanceof MapChart) {
      // The filter label is built lazily on the first event, from the column title and the last
      // inputName.
      if (feature != null && label == null) {
        DataColumn column = feature;
        String label2 = column.title;
        updateMapFilter(column, label2, inputName, null);
      }
      parent = (MapChart) token;
      boolean handled = parent.handleEvent(gc, this);
      // Canvases without native hover get a drawn callout, placed at getPointAt for the map's
      // current scale or at the frame's center.
      if (!gc.supportsNativeHover()) {
        if (this.label3 != null && this.label3.trim().length() > 0) {
          DataLabelRenderer parser = new DataLabelRenderer(this.host2.mapModel);
          TextStyle2 ts =
              new TextStyle2(
                  12.0, Color2.DEFAULT_FILL, null);
          Point2 pt = this.getPointAt(this.host2.mapModel.currentScale);
          if (pt == null) pt = this.frame.center();
          BaseRenderer rc = parser.getBoundsFor(gc, ts, pt, this.label3, 0, true, true);
          String text = this.label3;
          ClipItem temp = DataLabelRenderer.buildCallout(gc, parser.textStyle, text, pt, rc, 0);
          this.host2.mapModel.hoverLayer = temp;
          // label3 is cleared once the callout is stored, so later events while it is shown do not
          // build another one.
          this.clearLabel();
        }
      }
      return handled;
    } else {
      // A null token means the pointer left. The hover callout is removed, and true is returned
      // only if one existed.
      if (token == null) {
        parent = (MapChart) this.host2.mapModel;
        if (parent.hoverLayer != null) {
          parent.hoverLayer = null;
          return true;
        }
      }
      return false;
    }
  }
  // select map field by params
  public final void updateMapFilter(DataColumn column, String id, String label, String rootMap) {
    // Builds the click filter into label (label3 is the tooltip): a condition that the column's id
    // is IN a one-element list holding label, which is also saved as inputName.
    this.inputName = label;
    Condition2 cf;
    ArrayList sv;
    sv = new ArrayList();
    sv.add(label);
    cf = new Condition2(column, id, "IN");
    cf.values = sv;
    String value = ChartStrings.filterJson(cf, false);

    FeatureLayer l = this.host2;
    // When the feature names a map and the map does not use explicit custom drill, the filter is
    // wrapped with a passThrough object of map_name, map_name_alt and root_map_name, giving
    // {"filters":[...],"passThrough":{...}}.
    if (this.mapName != null && l != null) {
      MapChart mapPanel = l.mapModel;
      if (mapPanel != null && !mapPanel.explicitCustomDrill) {
        // pass the map names through with the filter
        HashMap params = null;

        params = new HashMap();

        params.put("map_name", this.mapName);
        if (this.mapNameAlt != null) params.put("map_name_alt", this.mapNameAlt);

        if (rootMap != null) {
          params.put("root_map_name", rootMap);
        }

        String row;
        if (params.size() > 0) {
          if (params.size() == 0) {
            row = "";
          } else {
            StringBuilder rb = new StringBuilder().append(ChartStrings.quote("passThrough")).append(":");
            ArrayList pairs = new ArrayList();
            for (String key : (Set<String>) params.keySet()) {
              pairs.add(ChartStrings.stringProperty(key, params.get(key).toString()));
            }
            row = rb.append(ChartStrings.jsonObject(pairs)).toString();
          }
        } else {
          row = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (value != null) sb.append("\"filters\":[").append(value).append("]");
        if (row != null) sb.append(",").append(row);
        sb.append("}");
        // An empty "{}" becomes null rather than an empty filter.
        this.label = sb.length() > 2 ? sb.toString() : null;
        return;
      }
    }
    this.label = ChartStrings.combineFilters(value, null);
  }

  /**
   * Does nothing until both feature and routeGroup are set. A locked layout copies this feature's
   * color, or else the group color, into routeStyle and the fill. Otherwise routeStyle is cleared
   * and the fill takes this.color.
   */
  public final void refreshRoute() {
    DataColumn column = (DataColumn) this.feature;
    if (column != null && this.routeGroup != null) {
      if (column.lockedLayout) {
        if (this.color != null) {
          this.routeStyle = this.color.copy();
          this.updateRouteStyle(this.routeStyle);
        } else {
          this.routeStyle = this.routeGroup.color.copy();
          this.updateRouteStyle(this.routeStyle);
        }
      } else {
        // map recalc colors
        this.routeStyle = null;
        this.updateRouteStyle(this.color);
      }
    }
  }

  /**
   * Returns null when either slope is NaN or there is no frame. For example, frame left 100, top
   * 50, slopes 2 and 3 at scale 10 give (120, 80).
   */
  public final Point2 getPointAt(double scale) {
    if (!Double.isNaN(slopeX) && !Double.isNaN(slopeY) && this.frame != null) {
      double x = this.frame.left + (slopeX * scale);
      double y = this.frame.top + (slopeY * scale);
      return new Point2(x, y);
    }
    return null;
  }

  /**
   * extraInfo is released with the same parent before its reference is dropped.
   */
  @Override
  public void release(ChartData parent) {
    super.release(parent);
    if (extraInfo != null) extraInfo.release(parent);
    extraInfo = null;
    description = null;
    routeId = null;
    startLabel = null;
    attributes = null;
    label3 = null;
    displayName = null;
    subtitle = null;
    note = null;
    url = null;
    routeGroup = null;
    feature = null;
    mapName = null;
    inputName = null;
  }

  /**
   * Falls back to refId when displayName is null or empty.
   */
  public final String getDisplayName() {
    if (displayName != null && displayName.length() > 0) return displayName;
    return refId;
  }

  public void drawSegments(
      BaseRenderer rc0, double scale, Fill g0, StrokeStyle s0, BaseRenderer rcClip) {
    // The old children are disposed first, so repeated calls replace the clip items instead of
    // adding to them.
    ParamChecks.disposeAll(children);
    Path2 gp0;
    Fill g1 = g0;
    double x1, y1;
    int i;
    if (this.routeGroup != null) {
      g1 = this.routeGroup;
    }
    x1 = rc0.left;
    y1 = rc0.top;
    BaseRenderer fb = null;
    if (this.items != null) {
      for (i = 0; i < this.items.size(); i++) {
        gp0 = (Path2) this.items.get(i);
        BaseRenderer rc = gp0.getBounds();
        if (rc != null) {
          // Path bounds are shifted by the margin, scaled, then placed at rc0's top-left. With
          // rc0.left 10, margin.left 2, bounds left 5 and width 4 at scale 3, the result is left
          // 31 and width 12.
          rc =
              new BaseRenderer(
                  x1 + ((rc.left + margin.left) * scale),
                  y1 + ((rc.top + margin.top) * scale),
                  rc.width * scale,
                  rc.height * scale);
          // Only paths that meet the clip rectangle are drawn and counted in the frame.
          if (rc.intersects(rcClip)) {
            ClipItem ci = new ClipItem();
            fb = rc.union(fb);
            // ignore arcs for very small areas
            if (rc.width < 3 && rc.height < 3) {
              gp0 = new Path2(rc);
            } else {
              gp0 = gp0.copy();
              gp0.stretchTo(rc);
            }
            gp0.fromShape = true;
            StrokeStyle ns;
            // A stroke with non-zero width is copied for each shape so a later highlight changes
            // only that shape, while a zero-width stroke is shared.
            if (s0.width != 0) ns = s0.copy();
            else ns = s0;
            DrawItem fs = new DrawItem(gp0, g1, ns);
            ci.addShape(fs);
            this.addClipItem(ci);
          }
        }
      }
      // fb starts as null, so if no path meets the clip rectangle the frame is set to null. If
      // items is null, the frame is left as it was.
      this.setFrame(fb);
    }
  }

  @Override
  public final String tooltipText() {
    return label3;
  }

  public void clearLabel() {
    this.label3 = null;
  }

  /**
   * A null group is ignored. This feature's color is set only if it is still unset, and existing
   * filled shapes in every child ClipItem are recolored at once.
   */
  public final void setRouteGroup(Color2 group) {
    List composite;
    if (group != null) {
      DrawItem shape;
      routeGroup = new Fill(group.copy());
      if (this.color == null) this.color = group.copy();
      Color2 gc = routeGroup.color;
      if (gc != null) {
        composite = this.children;
        for (int ci = 0; ci < composite.size(); ci++) {
          ClipItem item = (ClipItem) composite.get(ci);
          if (item.shapes != null && item.shapes.size() > 0) {
            for (int si = 0; si < item.shapes.size(); si++) {
              shape = (DrawItem) item.shapes.get(si);
              if (shape.fill != null) shape.setFillColor(gc);
            }
          }
        }
      }
    }
  }

  /**
   * The group's color object is updated in place when a fill exists, because that Fill is the one
   * drawSegments gives to its shapes.
   */
  public final void updateRouteStyle(Color2 fill) {
    if (this.routeGroup != null) {
      routeGroup.color.assignFrom(fill);
    } else {
      routeGroup = new Fill(fill.copy());
    }
  }

  /**
   * On GeoMapChart maps the anchor sits 3 units above the frame's top-left corner, or at the
   * origin when there is no frame. Other maps get null.
   */
  @Override
  public Point2 anchorPoint() {
    if (this.host2 != null) {
      MapChart mapPanel = this.host2.mapModel;
      if (mapPanel != null && mapPanel instanceof GeoMapChart) {
        if (this.frame != null) {
          double x3 = frame.left;
          double y3 = frame.top - 3;
          return new Point2(x3, y3);
        } else {
          return new Point2(0, 0);
        }
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return refId;
  }
}
