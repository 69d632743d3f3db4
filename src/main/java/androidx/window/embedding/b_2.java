/*
 * Adapts a split rule into a window-extensions Predicate over WindowMetrics. Each test forwards
 * the stored rule and Context to one of two EmbeddingAdapter checks.
 */
package androidx.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.extensions.core.util.function.Predicate;

public final class b_2 implements Predicate {
    public final int a;
    public final SplitRule c;
    public final Context b;

    /**
     * Kind 0 needs a SplitPlaceholderRule and any other kind needs a SplitPairRule, because test
     * casts the rule to match.
     */
    public b_2(SplitRule rule, Context context, int kind) {
        this.a = kind;
        this.c = rule;
        this.b = context;
    }

    @Override
    public final boolean test(Object metrics) {
        int kind = this.a;
        Context context = this.b;
        SplitRule rule = this.c;
        switch (kind) {
            case 0:
                return EmbeddingAdapter.b((SplitPlaceholderRule) rule, context, (WindowMetrics) metrics);
            default:
                return EmbeddingAdapter.g((SplitPairRule) rule, context, (WindowMetrics) metrics);
        }
    }
}
