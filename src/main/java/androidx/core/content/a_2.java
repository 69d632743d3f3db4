package androidx.core.content;

import java.util.ArrayList;
import java.util.List;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;
import app.chart2.FlagSet;
import app.chart2.IndexedConfig;
import bralario.AccountDbNameProvider;
import bralario.PathSanitizer;

/**
 * Shared short helpers that the chart engine and its cache naming call from many places. Kept in
 * this package, where the callers look for them.
 */
public final class a_2 {

    public static String C(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String o(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String p(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static void A(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void y(String a, String b, String c, ArrayList list) {
        list.add(a + b + c);
    }

    public static String q(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static String k(String a) {
        return a;
    }

    public static String f(int value) {
        return String.valueOf(value);
    }

    /** The list's size times perItem, plus extra. */
    public static int c(List list, int perItem, int extra) {
        return list.size() * perItem + extra;
    }

    /**
     * The name provider of cache database number index (see AccountDbNameProvider). The module
     * only marks where the providers come from.
     */
    public static DbNameProvider d(PathSanitizer module, int index) {
        return new AccountDbNameProvider(index);
    }

    /**
     * Adds the renderer config when it differs from config, then starts a fresh flag set for the
     * next one.
     */
    public static FlagSet e(ArrayList renderers, IndexedConfig config, int id, FlagSet options) {
        ChartJsonParser.addIfChanged(renderers, config, id, options);
        return new FlagSet();
    }
}
