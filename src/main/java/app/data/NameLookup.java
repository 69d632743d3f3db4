/*
 * Static helpers that search lists of Origin entries by key, matching either an entry's name or
 * its label.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public final class NameLookup {
    public ArrayList columns;
    public ArrayList names;
    public ArrayList aliases;

    /**
     * Returns the label of the first entry whose name or label equals key, or its name when that
     * label is null or empty. Returns null when nothing matches or the list is empty.
     */
    public static String resolveName(String key, ArrayList refColumns) {
        if (null == refColumns || 0 == refColumns.size())
            return null;
        boolean matched = false;
        for (Object c_ : refColumns) {
            Origin o_ = (Origin) c_;
            if (o_.name.equals(key))
                matched = true;
            if (!matched && null != o_.label && o_.label.equals(key))
                matched = true;
            if (matched) {
                if (null == o_.label || o_.label.length() <= 0)
                    return o_.name;
                return o_.label;
            }
        }

        return null;
    }

    /**
     * Returns the position of the first such entry, or -1.
     */
    public static int indexOfName(String key, List source) {
        if (null == source || 0 == source.size())
            return -1;
        int index = 0;
        for (Object o : source) {
            Origin o1 = (Origin) o;
            if (o1.name.equals(key))
                return index;
            if (null != o1.label && o1.label.equals(key))
                return index;
            index++;
        }

        return -1;
    }
}
