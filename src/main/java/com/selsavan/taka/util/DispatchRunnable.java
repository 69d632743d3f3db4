/*
 * Bundles three deferred actions into one Runnable, each built from a kind code, a boolean and two
 * captured objects. Kind 0 starts an intent's activity through DeepLinksManager, kind 1 refreshes
 * a PageAnalyzer after a filter change, and any other kind positions an annotation thumb view at a
 * point. run casts the captured objects only when it executes, so a mismatched pairing fails then,
 * not at construction.
 */
package com.selsavan.taka.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzer;
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzer$setupAnalyzerViewController$1;
import com.selsavan.taka.views.csr.Renderer;

import render.Point2;

/**
 * Runnable shared by several call sites; {@code kind} selects which body {@code run()} executes.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final boolean flag;

    public final Object target;

    public final Object argument;

    public DispatchRunnable(int kind, Object target, boolean flag, Object argument) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Constructor that fixes kind to 1, so callers using it cannot pair the PageAnalyzer arguments
     * with a different branch.
     */
    public DispatchRunnable(PageAnalyzer target, ColumnDataFilter argument, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            final Intent intent = (Intent) target;
            final DeepLinksManager.Companion companion = DeepLinksManager.Companion;
            // Here argument holds the Context and target the Intent, the reverse of the order they
            // appear in the call.
            companion.startIntentActivity((Context) argument, intent, flag);
            return;
        case 1:
            PageAnalyzer$setupAnalyzerViewController$1.refreshAfterFilterChanged((PageAnalyzer) target, (ColumnDataFilter) argument, flag);
            return;
        // The default handles kind 2 and any other unlisted value, and it passes the flag first.
        default:
            Renderer.positionAnnotationThumb(flag, (View) target, (Point2) argument);
            return;
        }
    }
}
