/*
 * Holds a weight, an index and three untyped slots whose contents depend on the constructor used:
 * a list and a regression, or a type, a metadata map and a cell, or strings copied from another
 * entry.
 */
package app.chart2;

import app.data.Cell;
import java.util.List;
import java.util.Map;

public final class ConfigEntry {
   public double weight;
   public int index;
   public Object first;
   public Object second;
   public Object third;

   public ConfigEntry(double weight, int index, List list, LinearRegression regression) {
      this.weight = weight;
      this.index = index;
      this.first = list;
      this.second = regression;
   }

   /**
    * A null source gives index 0, empty strings and weight 1. A non-null source must hold Strings
    * or null in first and second, or the casts throw.
    */
   public ConfigEntry(ConfigEntry source) {
      index = 0;
      first = "";
      second = "";
      weight = 1.0D;
      if (source != null) {
         first = (String)source.first;
         index = source.index;
         second = (String)source.second;
         weight = source.weight;
      }

   }

   public ConfigEntry() {
   }

   /** A cell with its column's data type (first) and metadata (second). */
   public ConfigEntry(Cell cell, String type, Map metadata) {
      this.first = type;
      this.second = metadata;
      this.third = cell;
   }
}
