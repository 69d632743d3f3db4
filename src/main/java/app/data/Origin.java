/*
 * Records where a column comes from: its name, an optional label taken from a non-empty settings
 * style, an aggregation kind, a table from the data type, a display path and a metadata map. toKey
 * joins name and table with a colon and, for a non-zero level, appends ">" and the level, e.g.
 * "amt:t>2".
 */
package app.data;

import java.util.List;
import java.util.Map;
import unnamed.TextMathUtils;

public final class Origin {
    public int level = 0;
    public String name;
    public String label;

    public String kind;
    public String table;

    public String path;
    public Map bindings = null;

    public Origin(DataColumn field) {
        this.name = field.name;
        if (null != field.settings && null != field.settings.style && field.settings.style.length() > 0)
            this.label = field.settings.style;

        this.kind = field.getAggregationName();
        this.table = field.dataType;

        this.path = field.getDisplayName();
        this.bindings = field.metadata;
    }

    /**
     * Compares names only, never labels.
     */
    public static boolean containsName(String name, List sources) {
        if (null == sources || null == name)
            return false;
        for (Object f : sources) {
            Origin s = (Origin) f;
            if (null != s.name && s.name.equals(name))
                return true;
        }
        return false;
    }

    public Origin() {

    }

    public final String toKey() {
        int level = this.level;
        String table = this.table;
        String name = this.name;

        if (level == 0) {
            return TextMathUtils.concatThree(name, ":", table);
        }

        return name + ":" + table + ">" + level;
    }
}
