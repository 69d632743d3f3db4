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

   public ConfigEntry(double d1, int i, List list, LinearRegression linearregression2) {
      this.weight = d1;
      this.index = i;
      this.first = list;
      this.second = linearregression2;
   }

   /**
    * A null source gives index 0, empty strings and weight 1. A non-null source must hold Strings
    * in first and second, or the casts throw.
    */
   public ConfigEntry(ConfigEntry configentry1) {
      index = 0;
      first = "";
      second = "";
      weight = 1.0D;
      if (configentry1 != null) {
         first = (String)configentry1.first;
         index = configentry1.index;
         second = (String)configentry1.second;
         weight = configentry1.weight;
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
