/*
 * Holds a cell's formatting and annotation data: alignment, fonts, borders, flags, comments,
 * attribute maps, rule lists and zoom. It has no behavior; every field is public and is read and
 * written directly.
 */
package app.data;

import app.map.RangeTable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import render.Color2;

public final class CellStyle {
    public String alignment;
    public HashMap attributes;
    public String author;
    public Color2 borderBottom;
    public Color2 borderLeft;
    public Color2 borderRight;
    public Color2 borderTop;
    public boolean bold;
    public String comment;
    public String fontFamily;
    public Integer fontSize;
    public String format;
    public boolean hidden;
    public boolean italic;
    public int indent;
    public boolean locked;
    public boolean multiline;
    public LinkedHashMap orderedAttributes;
    public String pattern;
    public boolean quoted;
    public boolean rotated;
    public ArrayList rules;
    public boolean shrink;
    public RangeTable styleSet;
    public boolean underline;
    public boolean visible;
    public double width;
    /**
     * Boolean rather than boolean, so null can mean unspecified, separately from false.
     */
    public Boolean wrapped;
    public ArrayList entries;
    public String note;
    public String fontName;
    /**
     * Also nullable, like wrapped.
     */
    public Boolean numeric;
    public double zoom;
}
