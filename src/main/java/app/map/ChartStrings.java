/*
 * Static helpers for a charting layer that do three jobs. They build JSON request fragments
 * (filters, date ranges, paging and sort order, variable values) by string concatenation and read
 * single fields back with JsonObject2. They measure, wrap and shorten text against a CanvasSink
 * and place the lines as TextLabels in a ClipItem. They also encode and decode HTML entities. Text
 * layout runs through layoutTextWrapped, which calls wrapLines again at smaller font sizes;
 * wrapLines uses splitToWidth for words wider than a line and ellipsize for lines it must cut.
 * Entity decoding goes from decodeEntities through entityCode to entityMap, the one shared state,
 * which the static block fills from entityPairs when the class loads.
 */
package app.map;

import app.canvas.CanvasSink;
import app.data.ColumnConfig;
import app.data.Condition2;
import app.data.Criterion;
import app.json.JsonArray2;
import app.json.JsonObject2;
import com.selsavan.charting.json.JSONException;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract and holding only static members, so callers use it without an instance; this code only
 * reads the entity table after the static block fills it.
 */
public abstract class ChartStrings {

    /**
     * Flat list of alternating pairs: an entity name without '&' and ';', then its decimal numeric
     * reference, so even indexes are keys and odd indexes are values. Names are case-sensitive,
     * which is why some appear in two spellings, such as "amp" and "AMP". A new entry means
     * appending two strings; an odd length would make the loader read past the end.
     */
    public static final String[] entityPairs = new String[]{
            "Aacute", "&#193;", "aacute", "&#225;", "Acirc", "&#194;", "acirc", "&#226;", "acute", "&#180;",
            "AElig", "&#198;", "aelig", "&#230;", "Agrave", "&#192;", "agrave", "&#224;", "alefsym", "&#8501;", "Alpha", "&#913;",
            "alpha", "&#945;", "AMP", "&#38;", "amp", "&#38;", "and", "&#8743;", "ang", "&#8736;", "apos", "&#39;", "Aring", "&#197;",
            "aring", "&#229;", "asymp", "&#8776;", "Atilde", "&#195;", "atilde", "&#227;", "Auml", "&#196;", "auml", "&#228;", "bdquo", "&#8222;",
            "Beta", "&#914;", "beta", "&#946;", "brvbar", "&#166;", "bull", "&#8226;", "cap", "&#8745;", "Ccedil", "&#199;", "ccedil", "&#231;",
            "cedil", "&#184;", "cent", "&#162;", "Chi", "&#935;", "chi", "&#967;", "circ", "&#710;", "clubs", "&#9827;", "cong", "&#8773;",
            "copy", "&#169;", "crarr", "&#8629;", "cup", "&#8746;", "curren", "&#164;", "dagger", "&#8224;", "Dagger", "&#8225;", "darr", "&#8595;",
            "dArr", "&#8659;", "deg", "&#176;", "Delta", "&#916;", "delta", "&#948;", "diams", "&#9830;", "divide", "&#247;", "Eacute", "&#201;",
            "eacute", "&#233;", "Ecirc", "&#202;", "ecirc", "&#234;", "Egrave", "&#200;", "egrave", "&#232;", "empty", "&#8709;", "emsp", "&#8195;",
            "ensp", "&#8194;", "Epsilon", "&#917;", "epsilon", "&#949;", "equiv", "&#8801;", "Eta", "&#919;", "eta", "&#951;", "ETH", "&#208;",
            "eth", "&#240;", "Euml", "&#203;", "euml", "&#235;", "euro", "&#8364;", "exist", "&#8707;", "fnof", "&#402;", "forall", "&#8704;",
            "frac12", "&#189;", "frac14", "&#188;", "frac34", "&#190;", "frasl", "&#8260;", "Gamma", "&#915;", "gamma", "&#947;", "ge", "&#8805;", "gt", "&#62;",
            "GT", "&#62;", "harr", "&#8596;", "hArr", "&#8660;", "hearts", "&#9829;", "hellip", "&#8230;", "Iacute", "&#205;", "iacute", "&#237;", "Icirc", "&#206;",
            "icirc", "&#238;", "iexcl", "&#161;", "Igrave", "&#204;", "igrave", "&#236;", "image", "&#8465;", "infin", "&#8734;", "int", "&#8747;",
            "Iota", "&#921;", "iota", "&#953;", "iquest", "&#191;", "isin", "&#8712;", "Iuml", "&#207;", "iuml", "&#239;", "Kappa", "&#922;", "kappa", "&#954;", "Lambda",
            "&#923;", "lambda", "&#955;", "lang", "&#9001;", "laquo", "&#171;", "larr", "&#8592;", "lArr", "&#8656;", "lceil", "&#8968;", "ldquo", "&#8220;", "le", "&#8804;",
            "lfloor", "&#8970;", "lowast", "&#8727;", "loz", "&#9674;", "lrm", "&#8206;", "lsaquo", "&#8249;", "lsquo", "&#8216;", "lt", "&#60;", "LT", "&#60;", "macr", "&#175;",
            "mdash", "&#8212;", "micro", "&#181;", "middot", "&#183;", "minus", "&#8722;", "Mu", "&#924;", "mu", "&#956;", "nabla", "&#8711;", "nbsp", "&#32;", "NBSP", "&#32;", "ndash", "&#8211;", "ne", "&#8800;",
            "ni", "&#8715;", "not", "&#172;", "notin", "&#8713;", "nsub", "&#8836;", "Ntilde", "&#209;", "ntilde", "&#241;", "Nu", "&#925;", "nu", "&#957;", "Oacute", "&#211;",
            "oacute", "&#243;", "Ocirc", "&#212;", "ocirc", "&#244;", "OElig", "&#338;", "oelig", "&#339;", "Ograve", "&#210;", "ograve", "&#242;", "oline", "&#8254;", "Omega", "&#937;",
            "omega", "&#969;", "Omicron", "&#927;", "omicron", "&#959;", "oplus", "&#8853;", "or", "&#8744;", "ordf", "&#170;", "ordm", "&#186;", "Oslash", "&#216;", "oslash", "&#248;", "Otilde", "&#213;", "otilde", "&#245;",
            "otimes", "&#8855;", "Ouml", "&#214;", "ouml", "&#246;", "para", "&#182;", "part", "&#8706;", "permil", "&#8240;", "perp", "&#8869;", "Phi", "&#934;", "phi", "&#966;",
            "Pi", "&#928;", "pi", "&#960;", "piv", "&#982;", "plusmn", "&#177;", "pound", "&#163;", "prime", "&#8242;", "Prime", "&#8243;", "prod", "&#8719;", "prop", "&#8733;", "Psi", "&#936;",
            "psi", "&#968;", "quot", "&#34;", "QUOT", "&#34;", "radic", "&#8730;", "rang", "&#9002;", "raquo", "&#187;", "rarr", "&#8594;", "rArr", "&#8658;", "rceil", "&#8969;", "rdquo", "&#8221;", "real", "&#8476;",
            "reg", "&#174;", "rfloor", "&#8971;", "Rho", "&#929;", "rho", "&#961;", "rlm", "&#8207;", "rsaquo", "&#8250;", "rsquo", "&#8217;", "sbquo", "&#8218;", "Scaron", "&#352;", "scaron", "&#353;",
            "sdot", "&#8901;", "sect", "&#167;", "shy", "&#173;", "Sigma", "&#931;", "sigma", "&#963;", "sigmaf", "&#962;", "sim", "&#8764;", "spades", "&#9824;", "sub", "&#8834;", "sube", "&#8838;",
            "sum", "&#8721;", "sup", "&#8835;", "sup1", "&#185;", "sup2", "&#178;", "sup3", "&#179;", "supe", "&#8839;", "szlig", "&#223;", "Tau", "&#932;", "tau", "&#964;", "there4", "&#8756;", "Theta", "&#920;",
            "theta", "&#952;", "thetasym", "&#977;", "thinsp", "&#8201;", "THORN", "&#222;", "thorn", "&#254;", "tilde", "&#732;", "times", "&#215;", "trade", "&#8482;", "Uacute", "&#218;", "uacute", "&#250;", "uarr", "&#8593;", "uArr", "&#8657;", "Ucirc", "&#219;", "ucirc", "&#251;",
            "Ugrave", "&#217;", "ugrave", "&#249;", "uml", "&#168;", "upsih", "&#978;", "Upsilon", "&#933;", "upsilon", "&#965;", "Uuml", "&#220;", "uuml", "&#252;", "weierp", "&#8472;", "Xi", "&#926;", "xi", "&#958;",
            "Yacute", "&#221;", "yacute", "&#253;", "yen", "&#165;", "yuml", "&#255;", "Yuml", "&#376;", "Zeta", "&#918;", "zeta", "&#950;", "zwj", "&#8205;", "zwnj", "&#8204;"
    };

    /**
     * Name-to-reference lookup built from entityPairs. entityCode resolves a named entity by
     * fetching its reference here and parsing that reference. Because this is a raw HashMap,
     * values must be cast to String.
     */
    public static final HashMap entityMap;

    static {
        // Sized to the number of pairs. If a name appears twice, the later reference wins because
        // put overwrites.
        entityMap = new HashMap(entityPairs.length / 2);

        // Steps by two, so entityPairs[i] is the name and entityPairs[i + 1] its reference; an
        // odd-length array would throw ArrayIndexOutOfBoundsException here at class load.
        for (int i = 0; i < entityPairs.length; i += 2) {
            entityMap.put(entityPairs[i], entityPairs[i + 1]);
        }

    }


    /**
     * Builds a column-plus-date-range JSON fragment by plain concatenation. column, rangeType and
     * interval are appended verbatim, so they must not need JSON escaping. A null rangeType writes
     * "dateTimeRange":null and ignores interval and count.
     */
    public static String columnDateRangeJson(String column, String rangeType, String interval, int count) {
//    {"column":{"column":"Number of Builds","exprType":"COLUMN"},"dateTimeRange":{"dateTimeRangeType":"CURRENT_PERIOD","interval":"MONTH","offset":0}}
//    {"column":{"column":"beginDate","exprType":"COLUMN"},"dateTimeRange":{"dateTimeRangeType":"CURRENT_PERIOD","interval":"MONTH","offset":0}}
        StringBuilder sb = new StringBuilder();
        sb.append("{\"column\":{\"column\":\"");
        sb.append(column);

        if (rangeType != null) {
            sb.append("\",\"exprType\":\"COLUMN\"},\"dateTimeRange\":{\"dateTimeRangeType\":\"");
            sb.append(rangeType);
            sb.append("\",\"interval\":\"");
            sb.append(interval);
            // Range types whose lowercase form starts with "rolling" write the number as "count";
            // all others write it as "offset". For example ("d", "ROLLING_DAYS", "DAY", 7) ends
            // with "interval":"DAY","count":7}}, while ("d", "CURRENT_PERIOD", "MONTH", 0) ends
            // with "interval":"MONTH","offset":0}}.
            if (rangeType.toLowerCase().startsWith("rolling")) {
                sb.append("\",\"count\":");
            } else {
                sb.append("\",\"offset\":");
            }
            sb.append(count);
            // Closes the dateTimeRange object and the outer object; the column object was already
            // closed by the prefix appended above.
            sb.append("}}");
        } else {
            sb.append("\",\"exprType\":\"COLUMN\"},\"dateTimeRange\":null}");
        }
        String s = sb.toString();

        return s;
    }


    /**
     * Rounds to at most five decimal places and prints with Java's default double text. For
     * 1.234567, val * 100000 is 123456.7, rounding gives 123457, and dividing gives 1.23457; 2.0
     * prints as "2.0".
     */
    public static String formatDouble(double val) {
        // NaN is handled first because Math.round(NaN) returns 0, which would print a NaN input as
        // "0.0".
        if (Double.isNaN(val)) {
            return "NaN";
        }
        String rtn = "" + (Math.round(val * 100000) / 100000.0);
        return rtn;

    }


    /**
     * Builds a paging object with optional sort entries taken from ColumnConfig items. Each
     * ColumnConfig field goes under the key the code assigns: pattern as "formulaId", suffix as
     * "dataSourceId", includeTotal as "distinct", ascending as "calendar" and label as "type".
     * Null or empty fields are left out, and values are written without escaping.
     */
    public static String offsetLimitJson(int offset, int limit, ArrayList orderBy) {
        // Negative offsets are clamped to 0. limit is written as given, including zero or negative
        // values.
        if (offset < 0) {
            offset = 0;
        }

        StringBuilder sb = new StringBuilder(TextMathUtils.concatInt("{\"offset\":", offset));
        sb.append(", \"limit\":" + limit);

        // A null or empty list writes no "orderBy" key at all, rather than an empty array.
        if (orderBy != null && orderBy.size() > 0) {
            sb.append(",\"orderBy\":[");
            Iterator it = orderBy.iterator();
            while (it.hasNext()) {
                // Every element must be a ColumnConfig, otherwise this cast throws
                // ClassCastException.
                ColumnConfig cc = (ColumnConfig) it.next();
                StringBuilder orderByItem = new StringBuilder();
                orderByItem.append("{");
                // Each present field adds its key and a trailing comma. A config with columnName
                // "Sales", label "x" and nothing else becomes {"column":"Sales","type":"x"}.
                boolean hasCol = cc.columnName != null && cc.columnName.length() > 0;
                if (hasCol) {
                    orderByItem.append("\"column\":\"").append(cc.columnName).append("\",");
                }
                if (cc.pattern != null && cc.pattern.length() > 0) {
                    orderByItem.append("\"formulaId\":\"").append(cc.pattern).append("\",");
                }
                if (cc.suffix != null && cc.suffix.length() > 0) {
                    orderByItem.append("\"dataSourceId\":\"").append(cc.suffix).append("\",");
                }
                if (cc.includeTotal != null) {
                    // Boolean fields are written as the quoted strings "true" or "false", not as
                    // JSON booleans.
                    orderByItem.append("\"distinct\":\"").append(cc.includeTotal.booleanValue() ? "true" : "false").append("\",");
                }
                if (cc.ascending != null) {
                    orderByItem.append("\"calendar\":\"").append(cc.ascending.booleanValue() ? "true" : "false").append("\",");
                }
                if (cc.aggregation != null) {
                    orderByItem.append("\"aggregation\":\"").append(cc.aggregation.toString()).append("\",");
                }
                if (cc.sortOrder != null) {
                    orderByItem.append("\"order\":\"").append(cc.sortOrder.toString()).append("\",");
                }
                if (cc.label != null) {
                    orderByItem.append("\"type\":\"").append(cc.label).append("\",");
                }
                // Drops the comma left by the last field. If no field was present the builder
                // holds only "{", and the item becomes {}.
                removeTrailingComma(orderByItem);
                orderByItem.append("}");
                sb.append(orderByItem.toString());
                sb.append(",");
            }
            // The list was non-empty, so a comma is the last character here and this removes the
            // separator after the final item.
            removeTrailingComma(sb);
            sb.append("]");
        }
        sb.append("}");

        return sb.toString();
    }


    /**
     * Parses a JSON object string and returns its "column" string. Returns null when the key is
     * absent, or when parsing throws JSONException, after printing the stack trace.
     */
    public static String extractColumn(String column) {
        try {
            JsonObject2 o = new JsonObject2(column);
            if (o.map.containsKey("column")) {
                return o.getString("column");
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the "values" of a single filter object as strings, via parseOperandValues. Returns
     * null when the text does not parse or when either "operand" or "values" is missing.
     */
    public static ArrayList parseFilterValues(String filter) {
        try {
            JsonObject2 o = new JsonObject2(filter);
            return parseOperandValues(o);
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }


    /**
     * Like parseFilterValues, but only for filters whose operand is exactly "IN", compared
     * case-sensitively. Any other operand, including "in" or "NOT_IN", yields null.
     */
    public static ArrayList parseInFilterValues(String filter) {
        try {
            JsonObject2 o = new JsonObject2(filter);
            if (o.map.containsKey("operand") && o.map.containsKey("values") && "IN".equals(o.getString("operand"))) {
                return toStringList(o.getJsonArray("values"));
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }


    /**
     * Requires both the "operand" and "values" keys. The operand is read but its text does not
     * affect the result, so any operand returns the values list.
     */
    public static ArrayList parseOperandValues(JsonObject2 o) {
        try {
            if (o.map.containsKey("operand") && o.map.containsKey("values")) {
                o.getString("operand");
                JsonArray2 values = o.getJsonArray("values");
                return toStringList(values);
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }


    /**
     * Copies each array element via getString. An element for which getString throws JSONException
     * is skipped, so the list can be shorter than the array, but it is never null.
     */
    public static ArrayList toStringList(JsonArray2 values) {
        ArrayList rtn = new ArrayList();

        for (int i = 0; i < values.length(); i++) {
            try {
                String val = values.getString(i);
                rtn.add(val);
            } catch (JSONException er) {
            }
        }

        return rtn;
    }


    /**
     * Turns a filters wrapper such as {"filters":[{"operand":"IN","values":["a","b"]}]} into a
     * variable-setting command, using only the first filter. With multipleValues true both values
     * go to setVariableValuesJson; with false only "a" goes to setVariableValueJson. Returns null
     * when parsing fails, when the array is missing or empty, or when the first filter has no
     * values.
     */
    public static String buildVariableValueJson(String id, String filter, boolean multipleValues) {
        JsonObject2 f = null;
        try {
            JsonObject2 json = new JsonObject2(filter);
            if (json.map.containsKey("filters")) {
                JsonArray2 arr = json.getJsonArray("filters");
                if (arr.length() > 0) {
                    f = arr.getJsonObject(0);
                }
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }

        if (f != null) {
            // Filters after index 0 are ignored.
            ArrayList values = parseOperandValues(f);
            if (values != null && values.size() > 0) {
                if (multipleValues) {
                    return setVariableValuesJson(id, values, false);
                } else {
                    return setVariableValueJson(id, (String) values.get(0));
                }
            }
        }
        return null;
    }


    /**
     * Returns the measured width unchanged with an estimated height. The height is about 66% of
     * the measured height plus 2, or 84% with nothing added when any character is non-ASCII or one
     * of the listed characters. For a measured height of 20, "ABC" gives 15.2 and "Apy" gives
     * 16.8.
     */
    public static TextSize measureLabel(CanvasSink canvas, String label, TextStyle2 style) {
        TextSize size = canvas.measureText(label, style);

        double extra = 2;
        double height = size.height * 0.6599999999999999 + extra;

        for (int i = 0; i < label.length(); i++) {
            char ch = label.charAt(i);
            // non-ASCII characters and characters that have glyphs below the baseline
            if (ch >= 128 || ch == 'J' || ch == 'Q' || ch == '[' || ch == ']' || ch == 'g' || ch == 'j' || ch == 'y' || ch == 'p' || ch == 'q' || ch == '{' || ch == '|' || ch == '}') {
                // The first matching character decides the taller height, and later characters
                // cannot change it, hence the break.
                height = size.height * 0.84;
                break;
            }
        }

        TextSize rtn = new TextSize(size.width, height);
        return rtn;
    }


    /**
     * Wraps with no height or line limit; -1 is the value wrapLines treats as "no limit" for both.
     */
    public static TextLine wrapText(double width, TextStyle2 style, CanvasSink canvas, String text) {
        return wrapLines(canvas, text, style, width, -1, -1);
    }


    /**
     * Splits text into display lines that fit width, optionally limited by maxHeight and
     * maxLineCount (each -1 for no limit). It returns the lines, their overall size, a truncated
     * flag and the line height. Paragraphs are wrapped at spaces, and words too long for a line
     * are split by splitToWidth. Text past a limit is joined onto the last kept line, which
     * ellipsize may then shorten.
     */
    public static TextLine wrapLines(CanvasSink canvas, String paragraph, TextStyle2 style, double width, double maxHeight, int maxLineCount) {
        ArrayList sources = new ArrayList();

        // start with valid inputs to work on
        boolean truncated = false;
        if (paragraph != null && paragraph.length() > 0) {
            String[] paras;
            // Line endings are unified to "\n". "\r\n" is replaced before a lone "\r", so "a\r\nb"
            // becomes "a\nb" rather than "a\n\nb" with an empty paragraph between.
            if (paragraph.indexOf("\r") != -1) {
                paragraph = replaceAll(paragraph, "\r\n", "\n", false);
                paragraph = replaceAll(paragraph, "\n\r", "\n", false);
                paragraph = replaceAll(paragraph, "\r", "\n", false);
            }
            // String.split drops trailing empty strings, so "a\n\n" yields only the paragraph "a".
            // Blank lines in the middle stay as empty paragraphs.
            paras = paragraph.split("\n");
            for (int i=0; i<paras.length; i++) {
                sources.add(paras[i]);
            }
        } else {
            // Null or empty input still produces one empty paragraph, so there is a line to
            // measure and size.
            sources.add("");
        }
        // Paragraphs beyond maxLineCount are dropped before wrapping, since each kept paragraph
        // takes at least one line.
        if (maxLineCount != -1 && sources.size() > maxLineCount) {
            while (sources.size() > maxLineCount) {
                sources.remove(maxLineCount);
            }
        }

        // find size of space
        ArrayList lines = new ArrayList();
        // Line height is the height of a single space rounded to the nearest whole unit, so 13.6
        // becomes 14. It is used for the height budget and as the minimum line height in the final
        // size.
        double height = (int) (canvas.measureText(" ", style).height + 0.5);
        // When not even one line fits in maxHeight, the result is a lone "..." flagged truncated,
        // sized to the full width and one line's height.
        if (maxHeight != -1 && maxHeight < height) {
            lines.add("...");
            TextSize size = new TextSize(width, height);
            return new TextLine(lines, size, true, height);
        }

        // Holds the part count of the last paragraph processed only; the check after the loop
        // compares it with the number of kept lines.
        int itemCount = 0;
        // A single-line limit skips wrapping and keeps the first paragraph whole. The check after
        // the loop ellipsizes it if it is too wide.
        if (maxLineCount == 1) {
            lines.add(sources.get(0));

        } else {
            double heightUsed = 0;

            for (Iterator it = sources.iterator(); it.hasNext(); ) {
                String text = (String) it.next();
                ArrayList parts = new ArrayList();

                // check if it fits as one line first
                TextSize size = canvas.measureText(text, style);
                // The comparison is strict less-than, so a paragraph exactly as wide as the limit
                // goes through the wrapping path.
                if (size.width < width && (maxHeight == -1 || size.height <= maxHeight)) {
                    parts.add(text);
                } else if (width < 0) {
                    // no room at all
                    parts.add("");

                } else {
                    // wrap long lines
                    TextSize spaceSize = canvas.measureText(" ", style);
                    double spaceWidth = spaceSize.width;

                    String source;
                    String line = "";
                    // Splitting on single spaces turns runs of spaces into empty words. Each empty
                    // word still costs one space when joined, so the spacing of the source
                    // survives.
                    String[] words = text.split(" ");
                    // Word widths are cached so that moving the last word back can subtract its
                    // width without measuring again.
                    double[] widths = new double[words.length];
                    double lineWidth = 0;
                    double calcWidth = 0;
                    double sumHeight = 0;
                    int wIndex = 0;
                    int lastBreak = 0;
                    boolean complete = false;
                    boolean breakLines = false;

                    // Each pass fills one line: the inner loop keeps adding words while the
                    // running width is within the limit. So whenever the line overflows, it ends
                    // holding one word too many. lastBreak is the index of the first word of the
                    // current line.
                    while (!complete) {
                        // add words while the line still fits
                        while (calcWidth <= width && wIndex < words.length) {
                            if (line.length() > 0) {
                                line = line.concat(" ");
                                calcWidth = calcWidth + spaceWidth;
                            }
                            line = line + words[wIndex];
                            double wordWidth = canvas.measureText(words[wIndex], style).width;
                            calcWidth = calcWidth + wordWidth;
                            widths[wIndex] = wordWidth;
                            wIndex++;
                        }

                        // On overflow there are two cases. Either the only word on the line is too
                        // wide and gets split, or the last added word is moved to the next line.
                        if (calcWidth > width) {
                            // is the word too big to fit on its own line
                            if (wIndex == lastBreak + 1 || line.equals(words[wIndex - 1])) {
                                // The overlong word is split into width-sized pieces. Every piece
                                // but the last becomes its own line, and the last piece takes the
                                // word's place so later words can follow it on the same line.
                                int wordIndex = wIndex - 1;
                                String[] wrapped = splitToWidth(width, maxHeight, style, canvas, words[wordIndex]);
                                for (int k = 0; k < wrapped.length - 2; k++) {
                                    source = wrapped[k];
                                    source.charAt(source.length() - 1);
                                }
                                int lastPart = wrapped.length - 1;
                                for (int k = 0; k < lastPart; k++) {
                                    source = wrapped[k];
                                    double textWidth = canvas.measureText(source, style).width;
                                    if (textWidth > lineWidth) {
                                        lineWidth = textWidth;
                                    }
                                    parts.add(source);
                                }
                                // For a word cut into three pieces, pieces 0 and 1 are emitted,
                                // and piece 2 is written back into words and widths to seed the
                                // next line.
                                if (wrapped.length > 1) {
                                    source = words[wordIndex] = wrapped[lastPart];
                                    calcWidth = widths[wordIndex] = canvas.measureText(source, style).width;
                                    line = source;
                                } else {
                                    // With one piece or none, that piece is emitted and the rest
                                    // of the paragraph is not wrapped further. A word whose first
                                    // character alone is too wide gives [""].
                                    if (wrapped.length > 0) {
                                        parts.add(wrapped[0]);
                                    }
                                    complete = true;
                                    lastBreak = wIndex;
                                }
                                // Any split word marks the whole result truncated. That flag later
                                // also allows the no-space join of a split decimal number.
                                breakLines = true;
                            } else {
                                // move the last word to the next line
                                wIndex--;
                                // cut is the length of the line without the last word and its
                                // joining space. For line "one two" and word "two", cut is 7 - 4 =
                                // 3, which leaves "one".
                                int cut = line.length() - (words[wIndex].length() + 1);
                                if (cut > 0) {
                                    String front = line.substring(0, cut);
                                    // The kept front's width is derived from the cached widths
                                    // rather than measured: the running width minus the moved word
                                    // and one space.
                                    double textWidth = calcWidth - (widths[wIndex] + spaceWidth);
                                    if (textWidth > lineWidth) {
                                        lineWidth = textWidth;
                                    }
                                    parts.add(front);
                                    lastBreak = wIndex;
                                    // Resetting the line lets the inner loop start again at the
                                    // moved word.
                                    calcWidth = 0;
                                    line = "";
                                }
                            }
                        } else {
                            // keep trailing spaces of the original text e.g. double spaces
                            if (text.trim().endsWith(line) && !text.substring(text.length() - line.length()).equals(line)) {
                                // Restores spaces that split dropped. For "ab  ", the trailing
                                // empty words are gone, so the line is "ab"; lastIndexOf gives 0,
                                // count is 4 - 0 - 2 = 2, and the line becomes "ab  " again.
                                int index = text.lastIndexOf(line);
                                int count = text.length() - index - line.length();
                                for (int k = 0; k < count; k++) {
                                    line = line + " ";
                                }
                            }

                            parts.add(line);
                            if (calcWidth > lineWidth) {
                                lineWidth = calcWidth;
                            }
                            complete = true;
                        }
                        // Height is counted per pass using the space height. Once the total passes
                        // maxHeight, the paragraph stops even if words remain.
                        sumHeight = sumHeight + spaceSize.height;
                        if (maxHeight != -1 && sumHeight > maxHeight) {
                            complete = true;
                        }
                    }
                    if (breakLines) {
                        truncated = true;
                    }
                }
                itemCount = parts.size();
                boolean truncatedLine = false;
                for (Iterator i = parts.iterator(); i.hasNext(); ) {
                    String value = (String) i.next();
                    // A part that would exceed the line count or the height budget is not added as
                    // a new line. It is merged into the last line instead, and this paragraph and
                    // all later ones stop.
                    if ((maxLineCount != -1 && lines.size() >= maxLineCount) || (maxHeight != -1 && !(heightUsed + height <= maxHeight))) {
                        // join text to last line if possible
                        if (lines.size() != 1 || !truncated || !((String) lines.get(0)).endsWith(".") || (value == null || value.trim().length() <= 0 || !Character.isDigit(value.charAt(0)))) {
                            // The merge normally inserts a space. The no-space branch covers a
                            // single truncated line ending in "." followed by a part starting with
                            // a digit. So "12.5", cut by splitToWidth into "12." and "5", is
                            // joined back as "12.5".
                            lines.set(lines.size() - 1, (String) TextMathUtils.getFromEnd(lines, 1) + " " + value);
                        } else {
                            lines.set(lines.size() - 1, (String) TextMathUtils.getFromEnd(lines, 1) + value);
                        }
                        truncatedLine = true;
                        break;
                    } else {
                        lines.add(value);
                        // The budget counts the rounded space height for each line, not the
                        // measured height of each part.
                        heightUsed = heightUsed + height;
                    }
                }

                // skip remaining paragraphs once the limit is reached
                if (truncatedLine) {
                    break;
                }
            }
        }

        // if parts were dropped then end the last line with an ellipsis
        if (lines.size() < itemCount) {
            // Compares the total kept lines with the last paragraph's part count. With one
            // paragraph that produced 3 parts under a 2-line limit, 2 < 3, so the merged last line
            // is ellipsized to width.
            lines.set(lines.size() - 1, ellipsize(width, style, canvas, (String) TextMathUtils.getFromEnd(lines, 1)));
        } else if (!truncated) {
            // only check last line for measured width
            String text;
            // Without truncation only the last line is measured. For example, the unwrapped line
            // kept when maxLineCount is 1 is ellipsized here if it is wider than width, and the
            // result is marked truncated.
            int index = lines.size() - 1;
            if (index >= 0) {
                text = (String) lines.get(index);
                TextSize size = canvas.measureText(text, style);
                if (size.width > width) {
                    // ellipsize if line too wide
                    text = ellipsize(width, style, canvas, (String) lines.get(index));
                    lines.set(index, text);
                    truncated = true;
                }
            }
        }

        // calculate line and text size
        double textWidth = 0;
        // The final width is that of the widest line; the height is the line count times the
        // tallest line, with the rounded space height as the floor. Three lines measuring 12, 13
        // and 12 high, with a space height of 14, give a height of 42.
        double lineHeight = height;
        for (Iterator i = lines.iterator(); i.hasNext(); ) {
            String line = (String) i.next();
            TextSize size = canvas.measureText(line, style);
            if (size.width > textWidth) {
                textWidth = size.width;
            }
            if (size.height > lineHeight) {
                lineHeight = size.height;
            }
        }
        TextSize size = new TextSize(textWidth, lines.size() * lineHeight);

        // truncated is set when a word was split, when the last line was ellipsized in the branch
        // above, or on the early "..." return.
        TextLine rtn = new TextLine(lines, size, truncated, lineHeight);

        return rtn;
    }


    public static String escapeJson(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        int len = value.length();
        StringBuilder bld = new StringBuilder(len + 4);
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            switch (c) {
            case '"':
            case '\\':
                bld.append('\\');
                bld.append(c);
                break;
            case '\b':
                bld.append("\\b");
                break;
            case '\t':
                bld.append("\\t");
                break;
            case '\n':
                bld.append("\\n");
                break;
            case '\f':
                bld.append("\\f");
                break;
            case '\r':
                bld.append("\\r");
                break;
            default:
                if (c < ' ') {
                    String t = TextMathUtils.concatPair("000", Integer.toHexString(c));
                    bld.append("\\u" + t.substring(t.length() - 4));
                } else {
                    bld.append(c);
                }
            }
        }
        return bld.toString();
    }


    // String replace, optionally case-insensitive
    public static String replaceAll(String s, String a, String b, boolean caseInsensitive) {
        // A null or empty search string returns the input unchanged. A null replacement deletes
        // the matches.
        if (s == null || a == null || a.length() < 1) {
            return s;
        }
        if (b == null) {
            b = "";
        }
        String t = s;
        String search = a;
        // In case-insensitive mode the search runs on lowercased copies, but the pieces are copied
        // from the original s, so text outside the matches keeps its case. replaceAll("Hello
        // HELLO", "hello", "x", true) gives "x x".
        if (caseInsensitive) {
            t = s.toLowerCase();
            search = a.toLowerCase();
        }
        // With no match the same String instance is returned and no buffer is built.
        int pos = t.indexOf(search, 0);
        if (pos == -1) {
            return s;
        }
        StringBuffer buf = new StringBuffer();
        int start = 0;
        do {
            buf.append(s.substring(start, pos));
            buf.append(b);
            // Matches do not overlap, because the search resumes after the replaced text.
            // Replacing "aa" in "aaa" with "b" gives "ba".
            start = search.length() + pos;
            pos = t.indexOf(search, start);
        } while (pos != -1);
        buf.append(s.substring(start));
        return buf.toString();
    }


    // replace s with b if found in a, case sensitive
    public static String replaceIfPresent(String a, String s, String b) {
        // Always case-sensitive; the indexOf check only skips the replaceAll call when s is
        // absent. A null a is returned as null.
        String rtn = a;
        if (b == null) {
            b = "";
        }
        if (a != null && a.indexOf(s) > -1) {
            rtn = replaceAll(a, s, b, false);
        }
        return rtn;
    }


    /**
     * Moves the value under key from map into entries as a KeyValue named newKey. A missing key or
     * null value adds nothing and leaves the map unchanged. The map must support remove.
     */
    public static void collectEntry(String key, Map map, String newKey, ArrayList entries) {
        Object o = map.get(key);
        if (o != null) {
            map.remove(key);
            KeyValue entry = new KeyValue();
            entry.key = newKey;
            entry.value = o;
            entries.add(entry);
        }
    }


    /**
     * The builder must hold at least one character, since charAt(-1) throws
     * StringIndexOutOfBoundsException. Only one trailing comma is removed.
     */
    public static void removeTrailingComma(StringBuilder o) {
        int last = o.length() - 1;
        if (o.charAt(last) == ',') {
            o.delete(o.length() - 1, o.length());
        }
    }


    /**
     * Finds tag in original but cuts s at that position, so original must be a same-length copy of
     * s, such as the lowercase form normalizeLineBreaks passes. Both sides are trimmed and joined
     * with one newline: s "A <BR> B" with original "a <br> b" gives "A\nB". Only the first
     * occurrence is handled, and the tag must be present.
     */
    public static String joinAroundTag(String s, String original, String tag) {
        int index = original.indexOf(tag);
        int after = index + tag.length();
        String text = TextMathUtils.concatThree(s.substring(0, index).trim(), "\n", s.substring(after).trim());
        return text;
    }


    // return an array of strings <= width, possibly empty if can't fit one char
    // requires height when called internally so can calc total height of all parts
    public static String[] splitToWidth(double targetWidth, double maxHeight, TextStyle2 style, CanvasSink canvas, String value) {
        double width = 0;
        TextSize size = new TextSize(0, 0);
        ArrayList parts = new ArrayList();
        // Grows a prefix one character at a time, measuring it until it is wider than targetWidth.
        // It remembers the last break character (- . ; : = or space) that still fit. A break
        // character at index 0 is ignored, because a spaceAt of 0 means none was found.
        if (value != null && value.length() > 0) {
            String partial = "";
            int spaceAt = 0;
            char ch;

            int i = 0;
            // The loop ends one character past the first overflow, so i is one more than the index
            // of the character that made the prefix too wide.
            while (i < value.length() && width <= targetWidth) {
                ch = value.charAt(i);
                partial += value.charAt(i);
                size = canvas.measureText(partial, style);
                // Any prefix taller than maxHeight aborts with an empty array, which wrapLines
                // treats as a word with no pieces.
                if (maxHeight != -1 && size.height > maxHeight) {
                    return new String[0];
                }
                width = size.width;
                if (width <= targetWidth && (ch == '-' || ch == '.' || ch == ';' || ch == ':' || ch == '=' || ch == ' ')) {
                    spaceAt = i;
                }
                i++;
            }

            // On overflow with at least two characters, the cut falls after the last break
            // character if there was one, otherwise just before the overflowing character. For
            // "abcdef" overflowing at 'e' (i = 5), the piece is "abcd" and "ef" is left over. For
            // "ab-def" with the same overflow, the piece is "ab-" and "def" is left over.
            if (width > targetWidth && partial.length() > 1) {
                int offset = spaceAt > 0 ? spaceAt + 2 : i;
                String truncated = partial.substring(0, offset - 1);
                parts.add(truncated);

                // The remainder is split recursively, with this piece's height taken off the
                // remaining budget; a remainder that fits is added whole.
                if (maxHeight == -1 || (size.height + 0.0 <= maxHeight)) {
                    double usedHeight = 0.0 + size.height;
                    String leftOver = value.substring(offset - 1);
                    size = canvas.measureText(leftOver, style);
                    if (size.width > targetWidth) {
                        double remainingHeight = maxHeight != -1 ? maxHeight - usedHeight : maxHeight;
                        String[] wrapped = splitToWidth(targetWidth, remainingHeight, style, canvas, leftOver);
                        for (int k = 0; k < wrapped.length; k++) {
                            parts.add(wrapped[k]);
                        }
                    } else {
                        parts.add(leftOver);
                    }
                }

            } else if (partial.length() == 1) {
                // edge case of a single character
                // return empty string rather than null
                parts.add("");
            }
        }
        // A value that fits entirely yields an empty array, because neither branch adds a piece,
        // so callers pass only text known to be too wide. A single-character prefix, whether it
        // fits or overflows alone, yields [""].
        String[] rtn = (String[]) parts.toArray(new String[parts.size()]);
        return rtn;
    }


    // fit text to the given width, ending it with an ellipsis if it is too wide
    public static String truncateToWidth(double width, TextStyle2 style, CanvasSink canvas, String text) {
        // Text that already fits is returned unchanged.
        TextSize size = canvas.measureText(text, style);
        if (size.width > width) {
            // The full text's height is passed as maxHeight, so prefixes as tall as the whole text
            // pass the height check. The first two pieces are joined before ellipsize trims them
            // back.
            String[] parts = splitToWidth(width, size.height, style, canvas, text);
            // An empty result from splitToWidth leaves the text as it was.
            if (parts.length > 0) {
                String last = parts[0];
                if (parts.length > 1) {
                    last = last + parts[1];
                }
                String ellipse = ellipsize(width, style, canvas, last);
                text = ellipse;
            }
        }
        return text;
    }


    /**
     * Shortens text so that it plus "..." fits targetWidth: it halves the length, probes one
     * midpoint, then trims one character at a time. The ellipsis is appended even when the whole
     * text would fit, and the result is "" when "..." alone is too wide. With characters 10 wide,
     * "..." 15 wide, a target of 80 and 10 characters: 5 characters give 65 and fit, 7 give 85,
     * and trimming from 7 stops at 6 (75).
     */
    public static String ellipsize(double targetWidth, TextStyle2 style, CanvasSink canvas, String text) {
        TextSize size = canvas.measureText("...", style);
        double ellipsisWidth = size.width;
        String rtn = "";
        // no room even for the ellipsis
        if (ellipsisWidth > targetWidth) {
            rtn = "";
        } else {
            // look around half way through to get a good starting pos
            int max = text.length();
            int min = max / 2;
            double width = 0;
            // halve the length until the text with the ellipsis fits
            while (true) {
                size = canvas.measureText(text.substring(0, min), style);
                double minWidth = size.width + ellipsisWidth;
                if (minWidth <= targetWidth) {
                    break;
                }
                // max stays the shortest length known to be too long, and width holds its width
                // for use after the loop.
                max = min;
                min = min / 2;
                width = minWidth;
            }

            // check half way between the fitting and the too long length
            int newPoint = (min + max) / 2;

            // Probes the midpoint between the fitting length min and the too-long max. A midpoint
            // that reaches or passes the target becomes the new max.
            size = canvas.measureText(text.substring(0, newPoint), style);
            double newWidth = size.width + ellipsisWidth;
            if (newWidth >= targetWidth) {
                max = newPoint;
                width = newWidth;
            }
            // Starts from max, either a length known to be too long or the full text, so the loop
            // below only removes characters.
            rtn = text.substring(0, max);

            // width is still 0 when the very first halving step fit, since no too-long width was
            // recorded, so the full text is measured here.
            if (!(width > 0)) {
                size = canvas.measureText(rtn, style);
                width = size.width + ellipsisWidth;
            }

            // remove any excess width, check rtn.length for no result exits
            // e.g. single word which doesn't fit at all
            while (width > targetWidth && rtn.length() > 0) {
                // Each removal re-measures. An empty rtn ends the loop, so the result can be just
                // "...".
                rtn = rtn.substring(0, rtn.length() - 1);
                size = canvas.measureText(rtn, style);
                width = size.width + ellipsisWidth;
            }

            rtn = rtn + "...";
        }

        return rtn;
    }


    /**
     * A null sValue gives false; sCompare must not be null when sValue is set, since indexOf would
     * throw.
     */
    public static boolean containsText(String sValue, String sCompare)
    {

        boolean rtn = false;
        if (sValue != null) {
            rtn = sValue.indexOf(sCompare) > -1;
        }
        return rtn;
    }


    /**
     * Converts the first line-break marker found to a newline and recurses until none is left.
     * Matching is case-insensitive via the lowercase copy, and strings of two characters or fewer
     * are returned as they are. The markers are <br>, <br/> and the two backslash-n forms, with
     * whitespace around each break trimmed, so "a<BR>b<br/>c" becomes "a\nb\nc".
     */
    public static String normalizeLineBreaks(String rtn) {
        if (rtn != null && rtn.length() > 2) {
            String text = rtn.toLowerCase();
            if (text.indexOf("<br>") > -1) {
                rtn = normalizeLineBreaks(joinAroundTag(rtn, text, "<br>"));

            } else if (text.indexOf("<br/>") > -1) {
                rtn = normalizeLineBreaks(joinAroundTag(rtn, text, "<br/>"));

            } else if (text.indexOf("\\\\n") > -1) {
                // The three-character form (two backslashes then n) is checked before the
                // two-character one. Otherwise the shorter pattern would match its tail and leave
                // a stray backslash before the newline.
                rtn = normalizeLineBreaks(joinAroundTag(rtn, text, "\\\\n"));

            } else if (text.indexOf("\\n") > -1) {
                rtn = normalizeLineBreaks(joinAroundTag(rtn, text, "\\n"));
            }
        }
        return rtn;
    }


    /**
     * Wraps one value as a "setvariablevalue" command, with both strings JSON-escaped. ("v1",
     * "East") gives {"setvariablevalue": {"variableId":"v1","value":"East"}}. A null value returns
     * null because the builder then holds only "{".
     */
    public static String setVariableValueJson(String variableId, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (value != null) {
            sb.append("\"setvariablevalue\": {\"variableId\":\"" + escapeJson(variableId) + "\",\"value\":\"" + escapeJson(value) + "\"}}");
        }
        if (sb.length() > 2) {
            return sb.toString();
        }
        return null;
    }

    /**
     * Values must be Strings and are escaped and comma-separated. An empty list returns null
     * unless all is true, in which case an empty "values" array is written. A null element is
     * written as "", because escapeJson returns "" for null.
     */
    public static String setVariableValuesJson(String variableId, ArrayList values, boolean all) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (values.size() > 0 || all) {
            sb.append("\"setvariablevalues\": {\"variableId\":\"" + escapeJson(variableId) + "\",\"values\":[");
            Iterator it = values.iterator();
            for (int i = 0; it.hasNext(); ++i) {
                String value = (String) it.next();
                if (i > 0) {
                    sb.append(",");
                }
                sb.append("\"" + escapeJson(value) + "\"");
            }

            sb.append("]}}");
        }

        if (sb.length() > 2) {
            return sb.toString();
        }
        return null;
    }


    /**
     * Lays text out with a minimum font size of 5 and no highlighting.
     */
    public static ClipItem layoutText(CanvasSink canvas, BaseRenderer bounds, String text, TextStyle2 location, int horizontalAlign, int verticalAlign) {
        ClipItem rtn = ChartStrings.layoutTextWrapped(canvas, bounds, text, location, horizontalAlign, verticalAlign, 5.0, null, null);
        return rtn;
    }


    /**
     * Fits text into bounds. It caps the font to the box height, shrinks the font one unit at a
     * time until the wrapped text fits, and at the minimum size limits the line count. Each line
     * then becomes a positioned TextLabel, optionally split into plain and highlighted runs. The
     * caller's style is copied, so only estyle changes size.
     */
    public static ClipItem layoutTextWrapped(CanvasSink canvas, BaseRenderer bounds, String text, TextStyle2 style, int horizontalAlign, int verticalAlign, double minimumFontSize, ArrayList regExOffsets, TextStyle2 highlightStyle) {
        ClipItem rtn;
        // Boxes narrower than 5 units, and those failing the height comparison, skip layout and
        // get one empty footnote label at the top-left corner.
        if (!(bounds.height < Math.round(bounds.height * 0.9D)) && !(bounds.width < 5.0D)) {
            rtn = new ClipItem();
            TextStyle2 estyle = style.copy();
            TextLine wrappedText;

            // Upper font bound from the box height: for a height of 20 it is round(18) + 1 = 19,
            // so a size-24 style starts at 19.
            double maxFontSize = Math.round(bounds.height * 0.9D) + 1.0;
            double fontSize = estyle.size;
            if (fontSize > maxFontSize) {
                fontSize = maxFontSize;
                estyle.setSize(fontSize);
            }

            wrappedText = ChartStrings.wrapLines(canvas, text, estyle, bounds.width, bounds.height, -1);

            boolean truncated;

            // reduce the font size until the text fits
            while (true) {
                // truncated is re-read from the vertical flag of the latest wrap result on each
                // pass, so after the loop it describes the final wrap.
                truncated = wrappedText.vertical;
                if (!(fontSize > minimumFontSize)) {
                    break;
                }

                // The text fits when the wrap is within the box, is not truncated, and its last
                // line matches the end of text with trailing newlines removed. Text lost at the
                // end of the wrap therefore keeps the shrinking going.
                if (!(wrappedText.size.height > bounds.height) && !truncated) {
                    // stop once the last line ends the text, ignoring trailing newlines
                    String lastText = text;
                    while (lastText.endsWith("\n")) {
                        lastText = lastText.substring(0, lastText.length() - 1);
                    }
                    if( wrappedText.lines == null ) {
                        break;
                    }
                    String last = (String) TextMathUtils.getFromEnd(wrappedText.lines, 1);
                    int offset = lastText.length() - last.length();
                    if (offset >= 0 && last.equals(lastText.substring(offset))) {
                        break;
                    }
                }

                // Shrinking also stops at size 2, even when minimumFontSize is lower.
                if (fontSize <= 2) {
                    break;
                }

                --fontSize;
                estyle.setSize(fontSize);
                wrappedText = ChartStrings.wrapLines(canvas, text, estyle, bounds.width, bounds.height, -1);
            }


            // Reached only when the loop stopped exactly at minimumFontSize with text still
            // truncated. The text is then rewrapped into one line with no height limit, and
            // wrapLines ellipsizes that line if it is too wide.
            if (fontSize == minimumFontSize && truncated == true) {
                wrappedText = ChartStrings.wrapLines(canvas, text, estyle, bounds.width, -1, 1);
            }


            double lineHeight = estyle.computeLineHeight(canvas);
            int maxLineCount;
            // If the text still overflows at the minimum size, keep as many whole lines as the box
            // holds. A height of 30 with a line height of 12 gives 2 lines; less than one still
            // keeps 1.
            if (fontSize <= minimumFontSize && wrappedText.size.height > bounds.height) {
                maxLineCount = (int) (bounds.height / lineHeight);
                // make sure at least one line returned for smallest point size
                if( maxLineCount < 1 ) {
                    maxLineCount = 1;
                }
                wrappedText = ChartStrings.wrapLines(canvas, text, estyle, bounds.width, -1, maxLineCount);
            }

            double top = bounds.top;
            double diff;
            // verticalAlign 1 centres and 2 bottom-aligns; any other value keeps the top. A
            // negative gap, with text taller than the box, never moves text upward.
            if (verticalAlign == 1) {
                diff = (bounds.height - wrappedText.size.height) / 2.0D;
                if (diff > 0.0D) {
                    top = top + diff;
                }
            } else if (verticalAlign == 2) {
                diff = bounds.height - wrappedText.size.height;
                if (diff > 0.0D) {
                    top = top + diff;
                }
            }
            BaseRenderer line = bounds.copy();
            line.top = top;

            // regExOffsets is a flat list of Integer pairs, start then length. Offsets count
            // characters of the text as laid out, with one separator character assumed between
            // consecutive lines.
            if (regExOffsets != null && regExOffsets.size() > 0 && highlightStyle != null) {
                int lineOffset = 0;
                for (Iterator it = wrappedText.lines.iterator(); it.hasNext(); ) {
                    String source = (String) it.next();

                    // The full-line label supplies the aligned x and y, and highlighted runs are
                    // placed from that x by measuring each run. The caller's highlightStyle is
                    // resized to match estyle.
                    TextLabel label = new TextLabel(canvas, line, source, estyle, horizontalAlign, 0);
                    highlightStyle.setSize(estyle.size);

                    int x = label.x;
                    int y = label.y;
                    boolean used = false;

                    String theRest = source;
                    int sValue, sLength;
                    int lineStart = lineOffset;
                    int lineEnd = lineOffset + source.length();
                    for (int i = 0; i < regExOffsets.size(); i += 2) {
                        sValue = (Integer) regExOffsets.get(i);
                        sLength = (Integer) regExOffsets.get(i + 1);

                        // skip if regEx is in a later line
                        if (sValue >= lineOffset && sValue < lineEnd) {
                            used = true;

                            // show plain text to left of regEx text
                            sValue -= lineOffset;
                            String front = theRest.substring(0, sValue);
                            rtn.addText(new TextLabel(front, estyle, x, y));
                            x += canvas.measureText(front, estyle).width;

                            // show regEx text in the highlight style
                            String hide = theRest.substring(sValue, sValue + sLength);
                            rtn.addText(new TextLabel(hide, highlightStyle, x, y));
                            x += canvas.measureText(hide, highlightStyle).width;

                            theRest = theRest.substring(sValue + sLength);

                            // lineOffset advances past the consumed text, so later pairs on the
                            // same line are taken relative to the remaining theRest.
                            lineOffset += sValue + sLength;
                        }
                    }

                    if (used) {
                        // any remaining plain text to right of regEx text
                        if (theRest.trim().length() > 0) {
                            // A blank remainder is not drawn.
                            rtn.addText(new TextLabel(theRest, estyle, x, y));
                        }
                    } else {
                        rtn.addText(label);
                    }
                    line.top = line.top + lineHeight;
                    // Moves to the start of the next line: this line's start, plus its length,
                    // plus one separator.
                    lineOffset = source.length() + lineStart + 1;
                }
            } else {
                // The for-update moves each following line down by lineHeight from the aligned
                // top.
                for (Iterator it = wrappedText.lines.iterator(); it.hasNext(); line.top = line.top + lineHeight) {
                    String lineText = (String) it.next();
                    TextLabel label = new TextLabel(canvas, line, lineText, estyle, horizontalAlign, 0);
                    rtn.addText(label);
                }
            }

        } else {
            rtn = new ClipItem();
            rtn.addText(new TextLabel("", TextStyle2.FOOTNOTE, (int) bounds.left, (int) bounds.top));
        }
        return rtn;
    }

    /**
     * Lays value out centred vertically (align 1) in bounds and appends the resulting labels to
     * clip. Per the casts, textItems must be an ArrayList of TextLabel.
     */
    public static void appendLayoutText(int horizontalAlign, ClipItem clip, TextStyle2 style, BaseRenderer bounds, CanvasSink canvas, String value) {
        ClipItem item = layoutTextWrapped(canvas, bounds, value, style, horizontalAlign, 1, 5.0, null, null);
        Iterator it = ((ArrayList) item.textItems).iterator();
        while (it.hasNext()) {
            TextLabel text = (TextLabel) it.next();
            clip.addText(text);
        }
    }

    /**
     * Same as appendLayoutText, but with the caller's vertical alignment.
     */
    public static void appendLayoutTextAligned(ClipItem clip, CanvasSink canvas, BaseRenderer bounds, String value, TextStyle2 style, int horizontalAlign, int verticalAlign) {
        ClipItem item = layoutTextWrapped(canvas, bounds, value, style, horizontalAlign, verticalAlign, 5.0, null, null);
        Iterator it = ((ArrayList) item.textItems).iterator();
        while (it.hasNext()) {
            TextLabel text = (TextLabel) it.next();
            clip.addText(text);
        }
    }


    // replace HTML entities with their characters; unknown entities are kept as they are
    public static String decodeEntities(String value) {
        String rtn;
        if (value == null) {
            rtn = null;
        } else {
            // The result defaults to "", so any exception during decoding yields an empty string
            // rather than the input.
            rtn = "";
            try {
                int length = value.length();
                // The input is copied into an array and decoded in place. entity buffers up to 16
                // characters of a candidate, including the '&'.
                char[] chars = new char[length];
                char[] entity = new char[16];
                value.getChars(0, length, chars, 0);
                int readPos = 0;
                int writePos = 0;
                // Decoding rewrites the chars array in place. writePos never passes readPos
                // because every recognised entity is at least as long as what it decodes to,
                // including the two-char surrogate pair from "&#x1F600;".
                while (readPos < length) {
                    int next = readPos + 1;
                    char ch = chars[readPos];
                    // On '&', characters are collected into entity until a ';' is stored, the
                    // input ends, or 16 characters are held. The last two cases are not entities.
                    if (ch == '&') {
                        entity[0] = '&';
                        int entityLength = 1;
                        int outPos;
                        while (true) {
                            // next - readPos always equals entityLength, which the reset below
                            // relies on.
                            if (next >= length || entityLength >= 16) {
                                outPos = writePos;
                                ch = '\0';
                                break;
                            }
                            int newLength = entityLength + 1;
                            int newNext = next + 1;
                            if ((entity[entityLength] = chars[next]) != ';') {
                                entityLength = newLength;
                                next = newNext;
                                continue;
                            }
                            // The candidate includes both '&' and ';', as in "&amp;" or "&#x41;",
                            // which is the form entityCode expects.
                            int code = entityCode(new String(entity, 0, newLength));
                            // entityCode returns 0 for anything unknown, so the '\0' check below
                            // also treats "&#0;" and unknown names as plain text.
                            if (code < 65536) {
                                outPos = writePos;
                                ch = (char) code;
                            } else {
                                // write a surrogate pair
                                int supplementary = code - 65536;
                                // For a code above 0xFFFF, the high surrogate is written at
                                // writePos and the low one at writePos + 1 via ch. For 0x1F600
                                // that is 0xD83D then 0xDE00.
                                outPos = writePos + 1;
                                chars[writePos] = (char) (supplementary >> 10 & 0x3ff | 0xd800);
                                ch = (char) (supplementary & 0x3ff | 0xdc00);
                            }
                            entityLength = newLength;
                            next = newNext;
                            break;
                        }
                        if (ch == '\0') {
                            // not an entity: keep the ampersand and rescan what follows
                            next = next - entityLength + 1;
                            ch = '&';
                        }
                        // For a decoded entity, writePos stays at where the '&' was, or moves one
                        // on for a surrogate pair. The character written next therefore replaces
                        // the start of the entity.
                        writePos = outPos;
                    }
                    chars[writePos] = ch;
                    readPos = next;
                    writePos++;
                }
                // "a&amp;b&lt;c" decodes to "a&b<c": each entity collapses to one character, and
                // readPos jumps past its ';'.
                rtn = new String(chars, 0, writePos);
            } catch (Exception e) {
            }
        }
        return rtn;
    }


    /**
     * Escapes text for HTML. The five markup characters become entities, printable ASCII (space
     * through '~') is copied, a surrogate pair becomes one hex reference for the full code point,
     * and any other character becomes a hex reference. So 'é' gives "&#xe9;" and a newline gives
     * "&#xa;". Null or empty gives "".
     */
    public static String encodeHtml(String value) {
        if (value != null && value.length() != 0) {
            StringBuilder builder = new StringBuilder(value.length());
            int length = value.length();
            // A space means no high surrogate is pending; it works as a marker because a space is
            // never a surrogate. A high half is held until its low half arrives. A low half with
            // none pending is dropped, as is a high half left at the end.
            char highSurrogate = ' ';
            for (int i = 0; i < length; i++) {
                char ch = value.charAt(i);
                if (ch == '\'') {
                    builder.append("&#x27;");
                } else if (ch == '"') {
                    builder.append("&quot;");
                } else if (ch == '<') {
                    builder.append("&lt;");
                } else if (ch == '>') {
                    builder.append("&gt;");
                } else if (ch == '&') {
                    builder.append("&amp;");
                } else if (ch > '\u001f' && ch < '\u007f') {
                    builder.append(ch);
                } else if (ch >= '\ud800' && ch <= '\udfff') {
                    if (ch >= '\ud800' && ch <= '\udbff') {
                        highSurrogate = ch;
                    } else if (ch >= '\udc00' && ch <= '\udfff' && highSurrogate != ' ') {
                        builder.append("&#x" + Integer.toHexString(((highSurrogate & 0x3ff) << 10 | ch & 0x3ff) + 65536) + ";");
                        highSurrogate = ' ';
                    }
                } else {
                    builder.append("&#x");
                    builder.append(Integer.toHexString(ch));
                    builder.append(";");
                }
            }
            return builder.toString();
        }
        return "";
    }


    // character code of an entity such as "&#65;", "&#x41;" or "&amp;", 0 if unknown
    public static int entityCode(String entity) {
        // Only strings starting with '&' and ending with ';' are parsed. Anything else, unparsable
        // numbers and unknown names all give 0.
        int length = entity.length();
        int code = 0;
        if (length > 1 && entity.charAt(0) == '&' && entity.charAt(entity.length() - 1) == ';') {
            if (entity.charAt(1) == '#') {
                // Decimal unless the third character is 'x' or 'X': "&#65;" gives 65, and "&#x41;"
                // gives 0x41, also 65. "&#;" passes the shape check but parses an empty number and
                // gives 0.
                if (entity.charAt(2) != 'x' && entity.charAt(2) != 'X') {
                    String number = entity.substring(2, entity.length() - 1);
                    try {
                        code = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    String number = entity.substring(3, entity.length() - 1);
                    try {
                        code = Integer.parseInt(number, 16);
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                // Named entities are looked up case-sensitively in entityMap, and their numeric
                // reference is resolved by a recursive call. "&amp;" maps to "&#38;", giving 38.
                String name = entity.substring(1, entity.length() - 1);
                Object value = entityMap.get(name);
                if (value != null) {
                    code = entityCode((String) value);
                }
            }
        }
        return code;
    }


    /**
     * Builds a column filter with a FIXED_RANGE date range, with beginDate and endDate as quoted
     * strings. As in columnDateRangeJson, none of the three arguments is escaped.
     */
    public static String fixedDateRangeJson(String column, String beginDate, String endDate) {
        return TextMathUtils.concatTriple(new StringBuilder("{\"column\":{\"column\":\"").append(column)
                .append("\",\"exprType\":\"COLUMN\"},\"dateTimeRange\":{\"dateTimeRangeType\":\"FIXED_RANGE\",\"beginDate\":\"")
                .append(beginDate).append("\",\"endDate\":\""), endDate, "\"}}");
    }


    /**
     * Same pattern as extractColumn, for the "columnType" key: null when the key is absent or when
     * parsing throws JSONException.
     */
    public static String extractColumnType(String column) {
        try {
            JsonObject2 o = new JsonObject2(column);
            if (o.map.containsKey("columnType")) {
                return o.getString("columnType");
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }


    /**
     * Null arguments are skipped. If both are null the list is empty, and filtersJson returns null
     * for it.
     */
    public static String combineFilters(String first, String second) {
        ArrayList filters = new ArrayList();
        if (first != null) {
            filters.add(first);
        }
        if (second != null) {
            filters.add(second);
        }
        return filtersJson(filters);
    }


    /**
     * Wraps already-serialised filter objects in {"filters":[...]} without escaping them. Null
     * entries are skipped, so a list holding only nulls gives {"filters":[]}. Only an empty list
     * gives null, because the builder then holds just "{}".
     */
    public static String filtersJson(ArrayList filters) {
        StringBuilder sb = new StringBuilder("{");
        if (filters.size() > 0) {
            sb.append("\"filters\":[");
            for (int i = 0; i < filters.size(); i++) {
                if ((String) filters.get(i) != null) {
                    sb.append((String) filters.get(i));
                    sb.append(",");
                }
            }
            removeTrailingComma(sb);
            sb.append("]");
        }
        sb.append("}");
        return sb.length() > 2 ? sb.toString() : null;
    }


    /**
     * Serialises a Condition2 as a column filter, or as a link object when there is no column.
     * With includeEmpty false, a filter needs at least one non-null, non-empty value; otherwise
     * control leaves the noValues block for the link fallback. Column "Region", values ["East"]
     * and operator "in" give {"column":"Region","values":["East"],"operand":"IN"}.
     */
    public static String filterJson(Condition2 filter, boolean includeEmpty) {
        noValues:
        {
            if (filter != null && filter.column != null) {
                if (!includeEmpty) {
                    // require at least one non-empty value
                    List values = filter.values;
                    if (values == null || values.size() <= 0) {
                        break noValues;
                    }
                    Iterator it = filter.values.iterator();
                    String value;
                    // Scans values until a non-empty one is found. Reaching the end without one
                    // breaks out of noValues.
                    do {
                        if (!it.hasNext()) {
                            break noValues;
                        }
                        value = (String) it.next();
                    } while (value == null || value.length() <= 0);
                }
                StringBuilder sb = new StringBuilder("{\"column\":\"");
                sb.append(escapeJson(filter.column));
                sb.append("\"");
                List values = filter.values;
                // Values are escaped and comma-joined. A null or empty list reaches this point
                // only when includeEmpty is true, and is then written as "values":[].
                if (values != null && values.size() > 0) {
                    sb.append(",\"values\":[");
                    for (int i = 0; i < values.size(); i++) {
                        sb.append("\"");
                        sb.append(escapeJson((String) values.get(i)));
                        sb.append("\",");
                    }
                    removeTrailingComma(sb);
                    sb.append("]");
                } else if (includeEmpty) {
                    sb.append(",\"values\":[]");
                }
                // The operator is uppercased, so it must be non-null.
                sb.append(",\"operand\":\"" + filter.operator.toUpperCase() + "\"");
                if (filter.dataSourceId != null) {
                    sb.append(",\"dataSourceId\":\"");
                    sb.append(escapeJson(filter.dataSourceId));
                    sb.append("\"");
                }
                if (filter.columnType != null) {
                    sb.append(",\"columnType\":\"");
                    sb.append(escapeJson(filter.columnType));
                    sb.append("\"");
                }
                if (filter.dataType != null) {
                    sb.append(",\"dataType\":\"");
                    sb.append(escapeJson(filter.dataType));
                    sb.append("\"");
                }
                if (filter.cardUrn != null) {
                    sb.append(",\"cardURN\":\"");
                    sb.append(escapeJson(filter.cardUrn));
                    sb.append("\"");
                }
                if (filter.dateGrainFilter) {
                    sb.append(",\"dateGrainFilter\":true");
                }
                if (filter.filterType != null) {
                    sb.append(",\"filterType\":\"");
                    sb.append(escapeJson(filter.filterType));
                    sb.append("\"");
                }
                if (filter.label != null) {
                    sb.append(",\"label\":\"");
                    sb.append(escapeJson(filter.label));
                    sb.append("\"");
                }
                // For date-grain filters fiscal is always written, as true or false, and it is
                // never written otherwise. dateJoinColumn also needs dateGrainFilter.
                if (filter.dateGrainFilter) {
                    if (filter.fiscal) {
                        sb.append(",\"fiscal\":true");
                    } else {
                        sb.append(",\"fiscal\":false");
                    }
                    if (filter.dateJoinColumn != null) {
                        sb.append(",\"dateJoinColumn\":\"");
                        sb.append(escapeJson(filter.dateJoinColumn));
                        sb.append("\"");
                    }
                }
                return sb.append("}").toString();
            }
        }
        // otherwise fall back to a link filter
        if (filter != null) {
            // The link form needs a non-empty linkUrl; target and value are added only when
            // non-empty. Anything else returns null.
            if (filter.linkUrl != null && filter.linkUrl.length() > 0) {
                StringBuilder sb = new StringBuilder("{\"link\":{\"url\":\"");
                sb.append(escapeJson(filter.linkUrl));
                sb.append("\"");
                if (filter.linkTarget != null && filter.linkTarget.length() > 0) {
                    sb.append(",\"target\":\"");
                    sb.append(escapeJson(filter.linkTarget));
                    sb.append("\"");
                }
                if (filter.linkValue != null && filter.linkValue.length() > 0) {
                    sb.append(",\"value\":\"");
                    sb.append(escapeJson(filter.linkValue));
                    sb.append("\"");
                }
                return sb.append("}}").toString();
            }
        }
        return null;
    }


    /**
     * Produces a key-value fragment such as "count":3 for use with jsonObject; the number is
     * written unquoted.
     */
    public static String intProperty(int value, String key) {
        return quote(key) + ":" + value;
    }


    /**
     * Same as intProperty, for long values.
     */
    public static String longProperty(long value, String key) {
        return quote(key) + ":" + value;
    }


    /**
     * Quotes and escapes both key and value, so a null value becomes an empty quoted string.
     */
    public static String stringProperty(String key, String value) {
        return TextMathUtils.concatThree(quote(key), ":", quote(value));
    }


    /**
     * Joins prepared property fragments with commas inside braces, without escaping. ["\"a\":1",
     * "\"b\":2"] gives {"a":1,"b":2}, and an empty list gives {}.
     */
    public static String jsonObject(ArrayList properties) {
        StringBuilder sb = new StringBuilder("{");
        if (properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                if (i == 0) {
                    sb.append((String) properties.get(i));
                } else {
                    sb.append(",");
                    sb.append((String) properties.get(i));
                }
            }
        }
        return sb.append("}").toString();
    }


    /**
     * Escapes value with escapeJson and wraps it in double quotes. Null and empty both produce a
     * pair of quotes with nothing between.
     */
    public static String quote(String value) {
        return TextMathUtils.surround("\"", escapeJson(value), "\"");
    }


    /**
     * Serialises each Condition2, with includeEmpty true, into a JSON array. A filter for which
     * filterJson returns null is appended as the text null, since StringBuilder.append writes a
     * null String that way. An empty list gives [].
     */
    public static String filterListJson(List filters) {
        StringBuilder sb = new StringBuilder("[");
        for (Condition2 filter : (List<Condition2>) filters) {
            sb.append(filterJson(filter, true));
            sb.append(",");
        }
        removeTrailingComma(sb);
        return sb.append("]").toString();
    }


    // value for the key as text if it is a simple type
    public static String valueAsString(String key, Map map) {
        // Only String, Boolean, Integer and Double values are returned as text. Other types such
        // as Long, lists or maps give null, as do a missing key and a null map.
        if (map != null) {
            Object o = map.get(key);
            if (o != null
                    && (o instanceof String || o instanceof Boolean || o instanceof Integer || o instanceof Double)) {
                return o.toString();
            }
        }
        return null;
    }


    /**
     * Returns the "operand" string of a filter object, or null when it is absent or when parsing
     * throws JSONException.
     */
    public static String extractOperand(String filter) {
        try {
            JsonObject2 o = new JsonObject2(filter);
            if (o.map.containsKey("operand")) {
                return o.getString("operand");
            }
        } catch (JSONException er) {
            er.printStackTrace();
        }
        return null;
    }

}
