/*
 * Holds a column's descriptive metadata (names, title, alias, format, description, allowed values,
 * children, attribute and property maps, a renderer and a resolver) plus a lazily created list of
 * ScaleMarker listeners. copyFrom assigns references, so both objects then share the same set,
 * list and map instances.
 */
package app.data;

import app.chart3.ScaleMarker;
import app.map.MapChart;
import render.BaseRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ColumnInfo2
{
  public Set allowedValues;

  public String name;
  public String title;
  public String alias;
  public String format;
  public String description;

  public ArrayList listeners;

  public List children;

  public Map attributes;
  public Map properties;

  public BaseRenderer renderer;
  public MapChart resolver;

  /**
   * Null markers are ignored, and the list is created only on the first non-null add, so listeners
   * stays null until then.
   */
  public final void addListener(ScaleMarker marker)
  {
    if(marker != null)
    {
      if(this.listeners == null)
      {
        this.listeners = new ArrayList();
      }

      this.listeners.add(marker);
    }
  }

  /**
   * Copies every field except listeners; other must be non-null.
   */
  public final void copyFrom(ColumnInfo2 other)
  {
    this.name = other.name;
    this.alias = other.alias;
    this.allowedValues = other.allowedValues;
    this.title = other.title;
    this.format = other.format;
    this.description = other.description;
    this.renderer = other.renderer;
    this.resolver = other.resolver;
    this.properties = other.properties;
    this.attributes = other.attributes;
    this.children = other.children;
  }
}
