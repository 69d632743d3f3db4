/*
 * Runs one of three analyzer refresh routines for the captured PageAnalyzer, chosen by the action
 * index fixed at construction, so one Runnable class can stand in for several posted callbacks.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer;

public final class PageAnalyzerTask implements Runnable {
    public final int actionIndex;
    public final PageAnalyzer analyzer;

    public PageAnalyzerTask(PageAnalyzer analyzer, int actionIndex) {
        this.actionIndex = actionIndex;
        this.analyzer = analyzer;
    }

    @Override
    public final void run() {
        int actionIndex = this.actionIndex;
        PageAnalyzer analyzer = this.analyzer;
        switch (actionIndex) {
            case 0:
                PageAnalyzer$setupAnalyzerViewController$1.refreshAfterSegmentApplied(analyzer);
                return;
            case 1:
                PageAnalyzer$setupAnalyzerViewController$1.refreshAfterFilterRemoved(analyzer);
                return;
            // Every index other than 0 or 1, negatives included, ends up in the filter-view
            // refresh.
            default:
                PageAnalyzer$setupAnalyzerViewController$1.refreshAfterFilterViewSelected(analyzer);
                return;
        }
    }
}
