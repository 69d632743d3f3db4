/*
 * Defers a Kotlin Function0 completion hook by wrapping it in a Runnable. Kind decides which
 * PageService helper receives the function.
 */
package com.selsavan.taka.services;

import kotlin.jvm.functions.Function0;

public final class FunctionCallRunnable implements Runnable {
    public final Function0 function;
    public final int kind;

    public FunctionCallRunnable(Function0 function0, int kind) {
        this.kind = kind;
        this.function = function0;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 function = this.function;
        // Kind 0 goes to the filter-view helper, and any other value goes to the page-filters
        // response helper.
        switch (kind) {
            case 0:
                PageService.runProcessFilterViewJsonComplete(function);
                return;
            default:
                PageService$loadPageFiltersV3$1$onResponse$1.invokeOnComplete(function);
                return;
        }
    }
}
