/*
 * Per-column display and sort settings. The copy constructor copies the two booleans
 * unconditionally and each reference field only when the source's is non-null; a null source
 * leaves every field at its default of false or null.
 */
package app.data;

import com.selsavan.charting.data.Aggregation;

public final class ColumnSettings
{
  public boolean ascending;
  public String tooltip;
  public String alignment;
  public String style;
  public String title;
  public String pattern;
  public String color;
  public String font;
  public String prefix;
  public boolean calculated;

  public Aggregation aggregation;

  public ColumnSettings()
  {
  }

  /**
   * In a fresh instance every reference field is still null, so the null checks give the same
   * result as plain copies; the aggregation reference is shared, not duplicated.
   */
  public ColumnSettings(ColumnSettings other)
  {
    if(other != null)
    {
      if(other.title != null)
      {
        this.title = other.title;
      }

      this.ascending = other.ascending;
      this.calculated = other.calculated;

      if(other.prefix != null)
      {
        this.prefix = other.prefix;
      }

      if(other.alignment != null)
      {
        this.alignment = other.alignment;
      }

      if(other.style != null)
      {
        this.style = other.style;
      }

      if(other.pattern != null)
      {
        this.pattern = other.pattern;
      }

      if(other.color != null)
      {
        this.color = other.color;
      }

      if(other.font != null)
      {
        this.font = other.font;
      }

      if(other.tooltip != null)
      {
        this.tooltip = other.tooltip;
      }

      if(other.aggregation != null)
      {
        this.aggregation = other.aggregation;
      }
    }
  }
}
