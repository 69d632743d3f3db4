package androidx.core.content;

import java.util.ArrayList;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;
import app.chart2.FlagSet;
import app.chart2.IndexedConfig;
import bralario.AccountDbNameProvider;
import bralario.PathSanitizer;

/**
 * Shared helpers that the chart engine and its cache naming call. Kept in this package, where the
 * callers look for them.
 */
public final class a_2 {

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
