/*
 * Wraps one of two PageService static actions in a Runnable. Only the exact kind 0 clears
 * departments, and every other kind loads the industry.
 */
package com.selsavan.taka.services;

public final class PageActionRunnable implements Runnable {
    public final PageService service;
    public final int kind;

    public PageActionRunnable(PageService pageService, int kind) {
        this.kind = kind;
        this.service = pageService;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PageService pageService = this.service;
        switch (kind) {
            case 0:
                PageService.runClearDepartments(pageService);
                return;
            default:
                PageService.runLoadIndustry(pageService);
                return;
        }
    }
}
