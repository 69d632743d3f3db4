/*
 * Defers a PageService operation over an ArrayList, such as saving provider operations, adding
 * favorites or saving chart states. Kind chooses which of five static helpers receives the service
 * and the list.
 */
package com.selsavan.taka.services;

import java.util.ArrayList;

public final class PageChartStateRunnable implements Runnable {
    public final PageService service;
    /**
     * A raw ArrayList passed unchanged to the chosen helper. Its element type is set by that
     * helper and is not checked here.
     */
    public final ArrayList list;
    public final int kind;

    public PageChartStateRunnable(PageService pageService, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.service = pageService;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ArrayList arrayList = this.list;
        PageService pageService = this.service;
        // Kinds 0 and 2 save card and analyzer provider operations, 1 adds favorites and 3 submits
        // bulk chart-state operations. Any other value saves single-variable chart states.
        switch (kind) {
            case 0:
                PageService.runSaveCardProviderOperations(pageService, arrayList);
                return;
            case 1:
                PageService.runAddFavorites(pageService, arrayList);
                return;
            case 2:
                PageService.runSaveAnalyzerProviderOperations(pageService, arrayList);
                return;
            case 3:
                PageService$loadBulkVariableChartStates$2.submitContentOperations(pageService, arrayList);
                return;
            default:
                PageService$loadSingleVariableChartState$1.saveChartStates(pageService, arrayList);
                return;
        }
    }
}
